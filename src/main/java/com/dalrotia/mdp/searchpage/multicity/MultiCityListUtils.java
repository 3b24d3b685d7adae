/*
 * Compares the sizes of an old and a new multi-city item list to tell whether entries were added
 * or removed, and trims a comma-separated corner list down to its top corners.
 */
package com.dalrotia.mdp.searchpage.multicity;

import flight.booking.model.MultiCityItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiCityListUtils {
    /**
     * Only the sizes are compared, so lists of equal length return false even when their items
     * differ.
     */
    public static final boolean hasMoreCities(ArrayList<MultiCityItem> oldMultiCityList, ArrayList<MultiCityItem> newMultiCityList) {
        return newMultiCityList.size() > oldMultiCityList.size();
    }

    public static final boolean hasFewerCities(ArrayList<MultiCityItem> oldMultiCityList, ArrayList<MultiCityItem> newMultiCityList) {
        return newMultiCityList.size() < oldMultiCityList.size();
    }

    // Keeps only the top corners (TL, TR) of a comma-separated corner list.
    public static final String filterCornerTypes(String cornerType) {
        StringBuilder cornersBuilder = new StringBuilder();

        List<String> cornerList = Arrays.asList(cornerType.split(",", -1));

        if (cornerList.contains("TL")) {
            cornersBuilder.append("TL");
        }

        if (cornerList.contains("TR")) {
            // TL always comes before TR whatever the input order, so "BR,TR,TL" gives "TL,TR", and
            // input with neither gives "".
            if (cornersBuilder.length() > 0) {
                cornersBuilder.append(",");
            }
            cornersBuilder.append("TR");
        }

        return cornersBuilder.toString();
    }
}

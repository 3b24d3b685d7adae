/*
 * Orders SearchData by search time, newest first, by comparing the second element's time against
 * the first's. Any element that is not a SearchData fails the cast.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.comparisons.ComparisonsKt;

import flight.booking.model.SearchData;

import java.util.Comparator;

public final class CardTimestampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Long.valueOf(((SearchData) second).getSearchTimeInMillis()), Long.valueOf(((SearchData) first).getSearchTimeInMillis()));
    }
}

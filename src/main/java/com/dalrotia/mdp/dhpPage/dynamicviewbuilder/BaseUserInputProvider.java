package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import java.util.Arrays;
import java.util.List;

/**
 * Names of the stored settings that form the user input (facts) of the home page rule engine; the
 * values are the ones CardDataStore.saveLocaleSettings and RecentSearchTracker store.
 */
final class BaseUserInputProvider {
    private BaseUserInputProvider() {
    }

    static List<String> getPreBaseUserInput() {
        return Arrays.asList("appCountry", "appLanguage", "searchResultedInBooking", "recentSearch", "lastSearchSince");
    }
}

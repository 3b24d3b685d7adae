/*
 * Records how long ago the user last searched. It is a one-argument Kotlin function that
 * CardDataStore.loadRecentSearches calls back. invoke casts its argument to a list and passes it
 * to handleSearchData. For a non-empty list, handleSearchData saves the age in whole days of the
 * first entry under "lastSearchSince". For an empty list, it saves "false" under "recentSearch"
 * and clears "lastSearchSince".
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import flight.booking.model.SearchData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

final class RecentSearchTracker extends Lambda implements Function1 {
    public static final RecentSearchTracker INSTANCE = new RecentSearchTracker();

    @Override
    public Object invoke(Object searchDataList) {
        handleSearchData((ArrayList) searchDataList);
        return Unit.INSTANCE;
    }

    public final void handleSearchData(ArrayList<SearchData> searchDataList) {
        if (!searchDataList.isEmpty()) {
            SearchData searchData = searchDataList.get(0);
            // Despite its name this is the elapsed time since the search; toDays truncates, so a
            // search 36 hours ago (129600000 ms) is stored as "1".
            long currentTimeInMillis = System.currentTimeMillis() - searchData.getSearchTimeInMillis();
            CardDataStore.saveSetting("lastSearchSince", String.valueOf(TimeUnit.MILLISECONDS.toDays(currentTimeInMillis)));
        } else {
            CardDataStore.saveSetting("recentSearch", "false");
            CardDataStore.saveSetting("lastSearchSince", "");
        }
    }

    RecentSearchTracker() {
        super(1);
    }
}

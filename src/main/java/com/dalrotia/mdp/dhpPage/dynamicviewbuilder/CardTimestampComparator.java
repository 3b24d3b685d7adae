package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.comparisons.ComparisonsKt;

import flight.booking.model.SearchData;

import java.util.Comparator;

/**
 * The arguments are compared in reverse, giving descending search time, so 200 sorts before 100.
 * Elements must be SearchData.
 */
public final class CardTimestampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((SearchData) t2).getSearchTimeInMillis()), Long.valueOf(((SearchData) t).getSearchTimeInMillis()));
    }
}

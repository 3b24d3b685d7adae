/*
 * Captures the generic type ArrayList<SearchData> so that Gson can decode recent searches despite
 * type erasure.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import com.google.gson.reflect.TypeToken;

import flight.booking.model.SearchData;

import java.util.ArrayList;

public final class CardListTypeToken extends TypeToken<ArrayList<SearchData>> {
    CardListTypeToken() {
    }
}

/*
 * Gives Gson the full LinkedHashMap<String, PriceModel> type, so stored price maps decode with
 * their key order kept.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import com.google.gson.reflect.TypeToken;

import flight.booking.model.PriceModel;

import java.util.LinkedHashMap;

public final class StoredMapTypeToken extends TypeToken<LinkedHashMap<String, PriceModel>> {
    StoredMapTypeToken() {
    }
}

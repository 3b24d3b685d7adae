/*
 * Gathers the home page card helpers around stored data: preference reads and writes, version and
 * cache freshness checks, and card parsing. The load methods each build a local Lambda that
 * EntryStore calls with the raw stored string. That Lambda decodes the string with Gson, or maps
 * an empty or null string to an empty or null result, before the caller's callback runs. As a web
 * view plugin it answers "ABGetData" through getStoredValue, and it parcels itself as a marker
 * with no state.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import util.log.Logger;

import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.ui.snackbar.StringUtils;
import mobile.app.common.feature.model.card.CustomCardData;
import flight.booking.model.PriceModel;
import flight.booking.model.SearchData;
import app.trip2.AppInfo;
import mobile.app.common.feature.service.cards.CardParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardDataStore implements com.dalrotia.mdp.webview.FunctionPlugin {
    /**
     * Keeps only the outputs whose getShouldExecute is true, in input order, and serializes them
     * as a JSON array of RuleEngineOutput. With none enabled, the array is built from an empty
     * list.
     */
    public static final String serializeEnabledRules(List<RuleEngineOutput> outputList) {
        ArrayList list = new ArrayList();
        for (Object obj : outputList) {
            if (((RuleEngineOutput) obj).getShouldExecute()) {
                list.add(obj);
            }
        }
        return CoreUtilsKt.toJsonArray(list, RuleEngineOutput.class).toString();
    }

    /**
     * An empty saved version always counts as older, so the first download happens whatever the
     * new version says. Otherwise the StringUtils version codes decide, and an equal code is not
     * newer. Example: saved "" and new "2" gives true without parsing either string.
     */
    public static final boolean isNewerVersion(String savedVersion, String newVersion) {
        return savedVersion.length() == 0 || StringUtils.versionCode(newVersion) > StringUtils.versionCode(savedVersion);
    }

    /**
     * commit writes synchronously, so a read right after this call sees the new value.
     */
    public static final void saveSetting(String key, String value) {
        SharedPreferences.Editor editor = AppPrefsHolder.Companion.getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The callback gets an empty list when nothing is stored.
     */
    public static final void loadRecentSearches(Function1<? super ArrayList<SearchData>, Unit> callback) {

        final class RecentSearchCallback extends Lambda<Unit> implements Function1<String, Unit> {
            RecentSearchCallback() {
                super(1);
            }

            @Override
            public Unit invoke(String json) {
                onRecentSearchData(json);
                return Unit.INSTANCE;
            }

            public final void onRecentSearchData(String json) {
                if (json != null && json.length() != 0) {
                    // CardListTypeToken supplies the full generic type, which Gson needs because
                    // ArrayList<SearchData> is erased at runtime.
                    ArrayList<SearchData> searchDataList = (ArrayList) CoreUtilsKt.getGson().fromJson(json, new CardListTypeToken().getType());
                    // A list of zero or one entry is already in order, so the sort is skipped.
                    if (searchDataList.size() > 1) {
                        // Newest search first
                        CollectionsKt.sortWith(searchDataList, new CardTimestampComparator());
                    }
                    callback.invoke(searchDataList);
                } else {
                    callback.invoke(new ArrayList<SearchData>());
                }
            }
        }

        // Results arrive only through the callback, once EntryStore delivers the entry; nothing is
        // returned here.
        EntryStore.Companion.readEntry("recent_search_data_key", new RecentSearchCallback());
    }

    public static final void loadStoredMap(String key, Function1<? super LinkedHashMap<String, PriceModel>, Unit> callback) {

        final class StoredMapCallback extends Lambda<Unit> implements Function1<String, Unit> {
            StoredMapCallback() {
                super(1);
            }

            @Override
            public Unit invoke(String json) {
                onStoredMap(json);
                return Unit.INSTANCE;
            }

            /**
             * Unlike the recent searches, an absent or empty entry is reported as null rather than
             * as an empty map, so callers must check for null.
             */
            public final void onStoredMap(String json) {
                if (json != null && json.length() != 0) {
                    // StoredMapTypeToken keeps the LinkedHashMap type, so the decoded map iterates
                    // in the order the keys appear in the JSON.
                    LinkedHashMap<String, PriceModel> map = (LinkedHashMap) CoreUtilsKt.getGson().fromJson(json, new StoredMapTypeToken().getType());
                    callback.invoke(map);
                } else {
                    callback.invoke(null);
                }
            }
        }

        EntryStore.Companion.readEntry(key, new StoredMapCallback());
    }

    /**
     * Joins two stores: rule outputs saved in EntryStore under FILTERED_RESULT_JSON, and the full
     * data list saved in preferences as DATA_JSON_STRNG. The callback gets only the data entries
     * picked by those rules. It always runs, with an empty list when either source is empty.
     */
    public static final void loadFilteredResults(Function1<? super RuleEngineOutputDataList, Unit> callback) {
        String storedData = AppPrefsHolder.Companion.getPreferences().getString("DATA_JSON_STRNG", "");
        if (storedData == null) {
            storedData = "";
        }
        // Built here and captured together with dataJson, because the local class can use only
        // effectively final values.
        final Type ruleListType = new TypeToken<List<? extends RuleEngineOutput>>() {}.getType();
        final String dataJson = storedData;

        final class FilteredResultCallback extends Lambda<Unit> implements Function1<String, Unit> {
            FilteredResultCallback() {
                super(1);
            }

            @Override
            public Unit invoke(String json) {
                onFilteredData(json);
                return Unit.INSTANCE;
            }

            // Keeps the data entries whose id matches one of the filtered rules
            public final void onFilteredData(String json) {
                ArrayList<RuleEngineOutputData> arrayList = new ArrayList<>();
                RuleEngineOutputDataList ruleEngineOutputDataList = new RuleEngineOutputDataList(arrayList);
                if (json != null && json.length() != 0) {
                    List<RuleEngineOutput> list = (List) new Gson().fromJson(json, ruleListType);
                    if (dataJson.length() > 0) {
                        try {
                            RuleEngineOutputDataList result = new Gson().fromJson(dataJson, RuleEngineOutputDataList.class);
                            for (RuleEngineOutput ruleEngineOutput : list) {
                                Iterable data = result.getData();
                                ArrayList matchingData = new ArrayList();
                                for (Object entry : data) {
                                    // Each rule id is text, so it is parsed as a number before
                                    // being compared with the numeric data id; rule id "12"
                                    // matches an entry with id 12.0. Output follows rule order,
                                    // and an entry matched by two rules is added twice.
                                    if (Double.parseDouble(ruleEngineOutput.getRuleId()) == ((RuleEngineOutputData) entry).getId()) {
                                        matchingData.add(entry);
                                    }
                                }
                                Iterator it = matchingData.iterator();
                                while (it.hasNext()) {
                                    arrayList.add((RuleEngineOutputData) it.next());
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a non-numeric rule id lands here. The error is
                            // logged and the entries gathered so far are still delivered below.
                            Logger.error(e.toString());
                        }
                    }
                }
                callback.invoke(ruleEngineOutputDataList);
            }
        }

        EntryStore.Companion.readEntry("FILTERED_RESULT_JSON", new FilteredResultCallback());
    }

    /**
     * Uses the text "not found" as the default so that a missing key can be told apart from a
     * stored value. A missing key is logged and read as "".
     */
    public static final String getStoredValue(String key) {
        String defValue = "not found";
        String value = AppPrefsHolder.Companion.getPreferences().getString(key, defValue);
        if (value == null) {
            value = defValue;
        }
        if (defValue.equals(value)) {
            Logger.error("Unable to find key: " + key);
            return "";
        }
        return value;
    }

    /**
     * The country and language are committed synchronously, while the searchResultedInBooking
     * reset uses apply, which writes in the background.
     */
    public static final void saveLocaleSettings() {
        saveSetting("appCountry", AppInfo.getCountry());
        saveSetting("appLanguage", AppInfo.getLanguage());
        AppPrefsHolder.getPreferences().edit().putString("searchResultedInBooking", "false").apply();
    }

    /**
     * The values keep the order of the keys given. A repeated key keeps one entry, and a null list
     * gives an empty map.
     */
    public static final LinkedHashMap<String, String> getStoredValues(List<String> list) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        if (list != null) {
            for (String key : list) {
                values.put(key, getStoredValue(key));
            }
        }
        return values;
    }

    /**
     * Example: index 3 and a URL whose hashCode is 42 give "3_42". Different URLs can share a hash
     * code, so the key alone does not identify a URL.
     */
    public static final String buildCardKey(int index, String cardUrl) {
        return String.valueOf(index) + "_" + cardUrl.hashCode();
    }

    /**
     * A bound of -1 leaves that side open, and both bounds are inclusive. Example: with start 100
     * and end -1, time 100 gives true and time 99 gives false.
     */
    public static final boolean isWithinWindow(CustomCardData customCardObject, long timeMillis) {
        long startTime = customCardObject.getStartTime();
        long endTime = customCardObject.getEndTime();
        return (startTime == -1 || timeMillis >= startTime) && (endTime == -1 || timeMillis <= endTime);
    }

    /**
     * Always returns a non-null list. Malformed JSON is logged and leaves data empty, and a parser
     * failure makes parseCardData return null; both cases give an empty list.
     */
    public static final List<CustomCardData> parseCardsFromJson(String json) {
        ArrayList cards = new ArrayList();
        String data = "";
        String cardType = "";
        try {
            data = new JSONObject(json).optString("data");
            cardType = new JSONObject(json).optString("cardType");
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        if (data.length() > 0) {
            List<CustomCardData> parseCardData = parseCardData(data, cardType);
            if (parseCardData != null) {
                cards.addAll(parseCardData);
            }
            return cards;
        }
        return cards;
    }

    /**
     * Returns null, not an empty list, when CardParser throws, so callers must check the result.
     */
    public static final List<CustomCardData> parseCardData(String data, String cardType) {
        try {
            return CardParser.INSTANCE.parseCards(data, cardType);
        } catch (Exception e) {
            Logger.error(e.toString());
            return null;
        }
    }

    /**
     * The cache counts as fresh only when all of these hold: it is non-empty and younger than
     * maxAgeSeconds, its url is non-empty and equals the requested one, its data is non-empty and
     * accepted by CardParser, and its base facts match the map. Example: maxAgeSeconds 3600 and
     * lastUpdated two hours ago compare 7,200,000 ms against 3,600,000 ms, so the cache is stale.
     */
    public static final boolean isCacheStale(String storedCustomCardData, String url, Map<String, String> map, long maxAgeSeconds) {
        if (storedCustomCardData.length() == 0) {
            return true;
        }
        try {
            JSONObject cacheJson = new JSONObject(storedCustomCardData);
            // getLong and getString throw JSONException for a missing field, and the catch below
            // turns that into stale.
            long lastUpdated = cacheJson.getLong("lastUpdated");
            if (System.currentTimeMillis() - lastUpdated > maxAgeSeconds * 1000) {
                return true;
            }
            String storedUrl = cacheJson.getString("url");
            String data = cacheJson.getString("data");
            if (storedUrl.length() != 0 && data.length() != 0 && storedUrl.equals(url)
                    && !hasBaseFactsChanged(map, cacheJson.optJSONObject("basefacts")) && CardParser.INSTANCE.isValidData(data)) {
                return false;
            }
        } catch (JSONException e) {
            // Unreadable cache counts as stale
        }
        return true;
    }

    /**
     * Both null means unchanged, and exactly one null means changed. Otherwise each map entry is
     * compared with the stored string. optString gives "" for a missing key, and keys present only
     * in the stored object are not examined.
     */
    public static final boolean hasBaseFactsChanged(Map<String, String> sharedPreferencesMap, JSONObject storedBaseFacts) {
        if (storedBaseFacts == null && sharedPreferencesMap == null) {
            return false;
        }
        if (storedBaseFacts == null && sharedPreferencesMap != null || sharedPreferencesMap == null && storedBaseFacts != null) {
            return true;
        }
        if (sharedPreferencesMap != null) {
            for (Map.Entry<String, String> entry : sharedPreferencesMap.entrySet()) {
                String key = entry.getKey();
                if (!Intrinsics.areEqual(entry.getValue(), storedBaseFacts != null ? storedBaseFacts.optString(key) : null)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Parses "rule=version|data=version" into its two key/value pairs
    public static final HashMap<String, String> parseKeyValues(String cardContent) {
        HashMap<String, String> map = new HashMap<>();
        List parts = StringsKt.split(cardContent, new String[]{"|"}, false, 0);
        // Example: "DynamicHomeRule=3|DynamicHomeData=5" gives both pairs. "a=1|b=2|c=3", or any
        // part without exactly one '=', leaves the map empty.
        if (parts.size() == 2) {
            List<String> first = StringsKt.split((CharSequence) parts.get(0), new String[]{"="}, false, 0);
            List<String> second = StringsKt.split((CharSequence) parts.get(1), new String[]{"="}, false, 0);
            if (first.size() == 2 && second.size() == 2) {
                map = MapsKt.hashMapOf(TuplesKt.to(first.get(0), first.get(1)), TuplesKt.to(second.get(0), second.get(1)));
            }
        }
        return map;
    }
    /**
     * As a web view plugin (PluginFactory), it answers the page's "ABGetData" call: data is a JSON array
     * of stored setting keys, the answer holds each key with its stored value ("" when none).
     */
    @Override
    public void handle(String type, String data, com.dalrotia.mdp.webview.calendar.ChatbotResponse returnObject, androidx.appcompat.app.AppCompatActivity context) {
        // Any other type is ignored and returnObject is left untouched.
        if ("ABGetData".equals(type)) {
            returnObject.setType("ABGetData");
            try {
                // A malformed array is logged before any value is added, so the answer carries the
                // type but no params.
                org.json.JSONArray keys = new org.json.JSONArray(data);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < keys.length(); i++) {
                    list.add(keys.getString(i));
                }
                HashMap<String, Object> params = returnObject.getParams();
                // Without a params map, the looked-up values are discarded.
                if (params != null) {
                    params.putAll(getStoredValues(list));
                }
            } catch (JSONException e) {
                Logger.error(e.toString());
            }
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // No state: a marker is enough to rebuild the plugin.
        parcel.writeInt(1);
    }

    /**
     * A nonzero marker, such as the 1 written above, yields a fresh instance because there is no
     * state to restore; a 0 yields null.
     */
    public static final android.os.Parcelable.Creator<CardDataStore> CREATOR = new android.os.Parcelable.Creator<CardDataStore>() {
        @Override
        public CardDataStore createFromParcel(android.os.Parcel in) {
            return (0 != in.readInt()) ? new CardDataStore() : null;
        }

        @Override
        public CardDataStore[] newArray(int size) {
            return new CardDataStore[size];
        }
    };
}

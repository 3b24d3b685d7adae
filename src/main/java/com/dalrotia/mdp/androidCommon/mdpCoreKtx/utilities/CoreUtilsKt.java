/*
 * Static helpers shared across the app: JSON conversion between strings, lists, maps and
 * Gson-serialised objects, date formatting, asset reading, POST body building, and the install and
 * instance ids kept in IdentifierStoreKt. Each overload that takes flags and a marker stands in
 * for Kotlin default arguments: a set bit replaces the matching argument with its default before
 * the full overload runs. Lists and typed objects go through Gson to a string and then back
 * through the string branch. initInstallId must run before generateInstanceId or
 * refreshInstanceId, because both read the install id it stores.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class CoreUtilsKt
{

    /**
     * One Gson instance, reused by every conversion here and exposed through getGson.
     */
    private static final Gson gson = new Gson();

    /**
     * Expiry interval in seconds, held as text; each refreshInstanceId call overwrites it from the
     * localization cache or with the 900 default.
     */
    private static String sessionExpiryInterval = "";

    /**
     * Throws the JSONException unchanged without declaring it, as the Kotlin functions this facade
     * stands for do: callers catch it where they choose to.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    public static final Gson getGson()
    {
        return gson;
    }

    public static JSONArray toJsonArray(Object obj , Class clazz, int flags , Object marker )
    {
        // Bit 1 means the class was left out, so lists are serialised without an element type.
        if((flags & 1) != 0)
        {
            clazz = null;
        }
        return toJsonArray(obj, clazz);
    }

    /**
     * Passes the install id and the current time to String.format and keeps the result only as the
     * in-memory instance id; unlike refreshInstanceId, it writes nothing to preferences.
     */
    public static final void generateInstanceId() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] values  = { IdentifierStoreKt.getInstallId(),System.currentTimeMillis()};
        String instanceId = String.format("", Arrays.copyOf(values, values.length));
        Intrinsics.checkNotNullExpressionValue(instanceId, "java.lang.String.format(format, *args)");
        IdentifierStoreKt.setInstanceId(instanceId);
    }

    /**
     * Returns the whole asset as text decoded with the platform default charset, or null when
     * opening or reading it throws an IOException, which is only logged.
     */
    public static final String readAssetFile(Context context, String jsonName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jsonName, "jsonName");
        String result = null;
        try {
            InputStream is = context.getAssets().open(jsonName);
            Intrinsics.checkNotNullExpressionValue(is, "context.assets.open(jsonName)");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            Charset charset = Charset.defaultCharset();
            Intrinsics.checkNotNullExpressionValue(charset, "Charset.defaultCharset()");
            result = new String(buffer, charset);
        } catch (IOException exception) {
            Timber.e("JSON Parsing: JSON Parsing Exception");
        }

        return result;

    }

    /**
     * Strings are parsed directly, and an ArrayList is serialised by Gson and fed back through the
     * string branch, so both cases end in the same parse. Null or any other type gives an empty
     * array. Invalid JSON text surfaces as the JSONException, thrown without being declared.
     */
    public static final <T> JSONArray toJsonArray(T obj, Class<?> clazz) {
        JSONArray jsonArray;
        if (obj instanceof String) {
            try {
                jsonArray = new JSONArray((String)obj);
            } catch (JSONException e) {
                throw CoreUtilsKt.<RuntimeException>rethrow(e);
            }
        } else if (obj instanceof ArrayList) {
            if (clazz != null) {
                // Gson gets the type ArrayList<clazz>, so each element is written as clazz; a list
                // of two objects becomes a two-element JSON array string before it is parsed.
                return toJsonArray(gson.toJson(obj, TypeToken.getParameterized(ArrayList.class, new Type[]{clazz}).getType()), null, 1, null);
            } else {
                Type listType = (new TypeToken<ArrayList<?>>(){
                }).getType();
                return toJsonArray(gson.toJson(obj, listType), null, 1, null);
            }
        } else {
            jsonArray = new JSONArray();
        }

        return jsonArray;
    }

    /**
     * Bit 2 replaces the pattern, and bit 4 replaces the locale with Locale.US, before the
     * three-argument form runs.
     */
    public static String formatDate(long timeMillis, String  pattern , Locale locale, int flags, Object marker)
    {

            if((flags & 2) != 0) {
                pattern = "";
            }

            if((flags & 4) != 0) {
                locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            }

            return formatDate(timeMillis, pattern, locale);
     }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter is shared between callers; the
     * time is rendered in the device's default zone. For example, 0 with yyyy-MM-dd gives
     * 1970-01-01 in a UTC zone.
     */
    public static final String formatDate(long timeMillis, String pattern, Locale locale) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Date date = new Date(timeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        String formatted = simpleDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(date)");
        return formatted;
    }

    /**
     * Loads the install id from preferences, creating and saving a random UUID on first use, then
     * caches it in IdentifierStoreKt, so later calls keep the stored value.
     */
    public static final void initInstallId() {
        String installId = PreferenceStore.getSharedPreferences().getString("install_id", "");
        if (installId == null) {
            installId = "";
        }
        Intrinsics.checkNotNullExpressionValue(installId, "appSharedPreferences.get\u2026ing(INSTALL_ID, \"\") ?: \"\"");

        // An empty stored value counts as missing, the same as an absent key, because getString
        // falls back to the empty default.
        if ((installId.length() == 0)) {
            String generatedId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(generatedId, "UUID.randomUUID().toString()");
            installId = generatedId;

            SharedPreferences oneSharedPreferences = PreferenceStore.getSharedPreferences();

            SharedPreferences.Editor e = oneSharedPreferences.edit();
            Intrinsics.checkNotNullExpressionValue(e, "editor");
            e.putString("install_id", installId);

            // apply writes asynchronously; the in-memory copy set below is what this process reads
            // straight away.
            e.apply();

        }

        IdentifierStoreKt.setInstallId(installId);

    }

    /**
     * Bit 2 replaces the pattern, bit 4 replaces the zone with the device's default zone id, and
     * bit 8 replaces the locale with Locale.US.
     */
    public static String formatDateInZone(long timeMillis,  String pattern,  String timeZone,  Locale locale, int flags, Object marker)
    {
        if((flags & 2) != 0) {
            pattern = "";
        }

        if((flags & 4) != 0) {
            TimeZone defaultZone = TimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue(defaultZone, "TimeZone.getDefault()");
            timeZone = defaultZone.getID();
            Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault().id");
        }

        if((flags & 8) != 0) {
            locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        }

        return formatDateInZone(timeMillis, pattern, timeZone, locale);
    }

    public static final String formatDateInZone(long timeMillis, String pattern, String timeZone, Locale locale) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(locale, "locale");
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so a misspelt
        // zone yields GMT times rather than an error.
        formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        String formatted = formatter.format(Long.valueOf(timeMillis));
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(timeStamp)");
     return formatted;
    }

    /**
     * Round-trips through the JSON text so Gson can build a HashMap<String, String>; for example,
     * {"a":"1"} becomes a map with key a and value 1.
     */
    public static final HashMap<String, String> toHashMap(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "$this$toHashMap");
        Object result = gson.fromJson(json.toString(), new TypeToken<HashMap<String, String>>() {
        }.getType());
        return (HashMap<String, String>) result;
    }

    public static JSONObject toJsonObject(Object obj, Class clazz, int flags, Object marker)
    {
        // Bit 1 drops the class, which leaves only the String and Map cases; every other value
        // then gives an empty object.
        if((flags & 1) != 0)
        {
            clazz = null;
        }
        return toJsonObject(obj, clazz);
    }

    // The forms Java callers use: Kotlin default-argument bridges (the class left out) and the
    // one-argument and parse names of toJsonObject.
    public static JSONObject toJsonObject$default(Object obj, Object clazz, int flags, Object marker) {
        return toJsonObject(obj, clazz instanceof Class ? (Class) clazz : null, flags, marker);
    }

    public static JSONObject toJsonObject(Object obj) {
        return toJsonObject(obj, null, 1, null);
    }

    public static JSONObject parseJsonObject(Object obj, Class clazz, int flags, Object marker) {
        return toJsonObject(obj, clazz, flags, marker);
    }

    public static JSONArray toJsonArray$default(Object obj, Class clazz, int flags, Object marker) {
        return toJsonArray(obj, clazz, flags, marker);
    }

    /**
     * Strings are parsed and maps are copied into a JSONObject; other objects are serialised by
     * Gson as clazz and then parsed from that text. With no class, anything else, null included,
     * gives an empty object. Invalid JSON text surfaces as the undeclared JSONException.
     */
    public static final <T> JSONObject toJsonObject(T obj, Class<T> clazz) {
        if (obj instanceof String) {
            try {
                return new JSONObject((String) obj);
            } catch (JSONException e) {
                throw CoreUtilsKt.<RuntimeException>rethrow(e);
            }
        } else if (obj instanceof Map) {
            return new JSONObject((Map) obj);
        } else if (clazz != null) {
            return toJsonObject(gson.toJson(obj, clazz), null, 1, null);
        } else {
            return new JSONObject();
        }
    }

    /**
     * Joins the entries as key=value pairs separated by &, in the map's iteration order, with keys
     * and values appended unchanged; {a=1, b=2} gives a=1&b=2, and an empty map gives an empty
     * string.
     */
    public static final String buildPostString(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "$this$buildPostString");
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        // Drop the trailing separator
        if (builder.length() > 0) {
            builder.deleteCharAt(StringsKt.getLastIndex(builder));
        }
        return builder.toString();
    }

    /**
     * Starts a new instance id when the time since session_pause_timestamp reaches the expiry
     * interval, which comes from the localization cache or defaults to 900 seconds. For example,
     * paused at 1,000,000 ms and called at 1,900,000 ms: 900,000 ≥ 900 × 1000, so a new id is
     * saved under instance_id and cached. A missing timestamp (0) or a shorter pause only logs.
     */
    public static final void refreshInstanceId(long timeMillis) {
        CharSequence sessionExpiryCache = LocalizationCache.instance.getValue("sessionExpiryInterval");
        if (sessionExpiryCache != null && sessionExpiryCache.length() != 0) {
            sessionExpiryInterval = LocalizationCache.instance.getValue("sessionExpiryInterval");
        } else {
            sessionExpiryInterval = String.valueOf(900);
        }

        long previousTimeStamp = PreferenceStore.getSharedPreferences().getLong("session_pause_timestamp", 0L);

        // Long.parseLong throws NumberFormatException when the cached interval is not a whole
        // number.
        if (sessionExpiryInterval.length() != 0 && previousTimeStamp > 0L && timeMillis - previousTimeStamp >= Long.parseLong(sessionExpiryInterval) * (long)1000) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] values = new Object[]{IdentifierStoreKt.getInstallId(), timeMillis};
            String instanceId = String.format("", Arrays.copyOf(values, values.length));
            Intrinsics.checkNotNullExpressionValue(instanceId, "java.lang.String.format(format, *args)");
            SharedPreferences preferences = PreferenceStore.getSharedPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString("instance_id", instanceId);
            editor.apply();
            IdentifierStoreKt.setInstanceId(instanceId);
            return;
        }

        Timber.d("Failed to Update InstanceId.");
    }

    /**
     * Keeps each comma-separated entry of cornerType that occurs as a substring of
     * requiredCornerType, case-sensitively, and rejoins the kept entries with commas, dropping the
     * trailing one. "TL,TR,BL" against "TL,BL" gives "TL,BL", and no match gives an empty string.
     */
    public static final String filterMatchingCorners(String cornerType, String requiredCornerType) {
        Intrinsics.checkNotNullParameter(cornerType, "cornerType");
        Intrinsics.checkNotNullParameter(requiredCornerType, "requiredCornerType");
        StringBuilder cornersBuilder = new StringBuilder();
        Iterable<String> corners = StringsKt.split(cornerType, new String[]{","}, false, 0);
        Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(corners, 10));
        Iterator<String> iterator = corners.iterator();

        String corner;
        while(iterator.hasNext()) {
            corner = iterator.next();
            // Matching is by substring, so an entry such as "L" also matches inside "TL", and an
            // empty entry matches anything.
            if (StringsKt.contains(requiredCornerType, corner, false)) {
                cornersBuilder.append(corner);
                cornersBuilder.append(",");
            }
            results.add(Unit.INSTANCE);
        }

        String joined = cornersBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "cornersBuilder.toString()");
        return StringsKt.dropLast(joined, 1);
    }

}

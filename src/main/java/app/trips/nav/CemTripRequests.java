/*
 * Builds the requests that register a device for trip tracking and update its tracked booking
 * references. buildCemUrl picks the path by request type and appends site and language query
 * parameters. syncBookingReferences merges stored booking references with the current trips, saves
 * the merged set when anything is new, and returns the JSON array of references to track.
 * buildCemPayload wraps that array with device and app details for the chosen request type. The
 * single shared instance holds no state, so all data comes from arguments, preferences, the
 * localization cache and the entry store.
 */
package app.trips.nav;

import android.content.SharedPreferences;
import android.net.Uri;

import app.booking.model.BookingReference;
import app.booking.model.PassengerName;
import app.booking.model.TripInfo;
import app.booking.url.BookingUrls;
import app.localization.LocalizationCache;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip2.AppInfo;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CemTripRequests {

    public static final CemTripRequests instance = new CemTripRequests();

    private CemTripRequests() {}

    public final String buildCemUrl(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String host = LocalizationCache.instance.getConfigValue("host");
        String siteCode = LocalizationCache.instance.getConfigValue("siteCode");

        String protocol = BookingUrls.INSTANCE.getSessionProtocol();
        StringBuilder builder = new StringBuilder();
        builder.append(protocol).append("://").append(host).append("/");
        if(type.equals("REGISTRATION")) {
            builder.append("merciClientWS/api/mobile/registerCemUser?");
        } else {
            builder.append("merciClientWS/api/mobile/updateTracking?");
        }

        String urlWithSite = builder.toString();
        Uri urlWithQueryParams = Uri.parse(urlWithSite);
        String finalUrl = urlWithQueryParams.toString();
        return appendSiteQuery(finalUrl, siteCode);
    }

    /**
     * Returns whether any trip brought a new booking reference, together with the array of all
     * references to track. Stored entries come first. A trip is added only if its reference is
     * non-null and absent from the stored map, and a blank or null first name is saved as an empty
     * string. Example: stored {A} with trips A and B gives array [A, B], flag true, and {A, B}
     * saved; trips A alone gives [A] and false, with nothing saved.
     */
    public final Pair<Boolean, JSONArray> syncBookingReferences(ArrayList<TripInfo> trips, BookingReference bookingReferenceData) throws JSONException {
        Intrinsics.checkNotNullParameter(trips, "trips");
        Intrinsics.checkNotNullParameter(bookingReferenceData, "bookingReferenceData");
        boolean isNewReferenceAdded = false;
        BookingReference bookingReferenceToSave = new BookingReference(null, 1, null);
        JSONArray tripListArray = new JSONArray();
        LinkedHashMap bookingReferenceHashMap = new LinkedHashMap();
        // When the stored map is empty this returns a fresh empty array rather than tripListArray,
        // and new trips are appended to whichever array is returned.
        JSONArray jsonArray = collectBookingReferences(bookingReferenceData, bookingReferenceHashMap, tripListArray);

        for(int i = 0; i < trips.size(); ++i) {
            String currentBookingRef = trips.get(i).getBookingRef();
            String currentLastName = trips.get(i).getLastName();
            boolean tempVar = trips.get(i).getFirstName() == null || trips.get(i).getFirstName().length() == 0;
            String currentFirstName;
            if(tempVar) {
                currentFirstName = "";
            } else {
                currentFirstName = trips.get(i).getFirstName();
            }

            if(currentBookingRef != null) {
                // The check is against the stored map only, so a reference listed twice in trips
                // is appended twice, while the map keeps the later name.
                if(!bookingReferenceData.getBookingReferenceMap().containsKey(currentBookingRef)) {
                    PassengerName passengerNameData = new PassengerName(null, null, 3, null);
                    passengerNameData.setFirstName(currentFirstName != null ? currentFirstName : "");
                    passengerNameData.setLastName(currentLastName != null ? currentLastName : "");
                    bookingReferenceHashMap.put(currentBookingRef, passengerNameData);
                    currentLastName = currentLastName != null ? currentLastName : "";
                    currentFirstName = currentFirstName != null ? currentFirstName : "";
                    this.appendTripJson(currentBookingRef, currentLastName, currentFirstName, jsonArray);
                    // The map to save holds every stored entry plus each new one, since
                    // collectBookingReferences filled this same map object first.
                    bookingReferenceToSave.setBookingReferenceMap(bookingReferenceHashMap);
                    isNewReferenceAdded = true;
                }
            }
        }

        // Saves under the booking reference key only when something new was found, so an unchanged
        // list writes nothing.
        if(isNewReferenceAdded) {
            EntryStore.EntryStoreCompanion entryStore = EntryStore.Companion;
            String json = (new Gson()).toJson(bookingReferenceToSave);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(bookingReference)");
            // The third argument is left to its declared default (mask 4)
            entryStore.insertEntry("BOOKING_REFERENCE_DATA", json, null);
        }

        return new Pair(isNewReferenceAdded, jsonArray);
    }

    /**
     * Copies each stored reference into the given map as a new PassengerName and appends it to
     * tripListArray, in the stored map's iteration order. Returns tripListArray once at least one
     * entry exists, otherwise a separate empty array.
     */
    public final JSONArray collectBookingReferences(BookingReference bookingReferenceData, LinkedHashMap<String, PassengerName> bookingReferenceHashMap, JSONArray tripListArray) throws JSONException {
        Intrinsics.checkNotNullParameter(bookingReferenceData, "bookingReferenceData");
        Intrinsics.checkNotNullParameter(bookingReferenceHashMap, "bookingReferenceHashMap");
        Intrinsics.checkNotNullParameter(tripListArray, "tripListArray");
        JSONArray result = new JSONArray();
        Map referenceMap = bookingReferenceData.getBookingReferenceMap();
        Collection results = (Collection) (new ArrayList(referenceMap.size()));

        Iterator iterator = referenceMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PassengerName passengerNameData = new PassengerName(null, null, 3, null);
            String pnr = (String) entry.getKey();
            String firstName = ((PassengerName) entry.getValue()).getFirstName();
            String lastName = ((PassengerName) entry.getValue()).getLastName();
            passengerNameData.setFirstName(firstName);
            passengerNameData.setLastName(lastName);
            bookingReferenceHashMap.put(pnr, passengerNameData);
            this.appendTripJson(pnr, lastName, firstName, tripListArray);
            result = tripListArray;
            results.add(Unit.INSTANCE);
        }

        return result;
    }

    /**
     * Adds one object with keys id, lname and fname to the array and returns that same array, so
     * calls can be chained on it.
     */
    public final JSONArray appendTripJson(String pnr, String lastName, String firstName, JSONArray tripListArray) throws JSONException {
        Intrinsics.checkNotNullParameter(pnr, "pnr");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(tripListArray, "tripListArray");
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("id", pnr);
        jsonObj.put("lname", lastName);
        jsonObj.put("fname", firstName);
        tripListArray.put(jsonObj);
        return tripListArray;
    }

    /**
     * Returns an empty map for any type other than REGISTRATION, UPDATION or DELETE. Registration
     * sends no profile ID or operation. UPDATION and DELETE send the stored profile ID with
     * operation ADD or DELETE. A missing profile ID or device token is sent as an empty string.
     */
    public final Map<String, Object> buildCemPayload(String type, JSONArray pnr, String packageId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(pnr, "pnr");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        SharedPreferences appSharedPreferences = AppPrefsHolder.PreferenceStore.getSharedPreferences();

        String appName = LocalizationCache.instance.getLabel("tx_merciapps_company");
        String apiKey = LocalizationCache.instance.getKeyValue("fcmKeyId");
        String profileId = appSharedPreferences.getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
        if(profileId == null) {
            profileId =  "";
        }

        String deviceIdData = appSharedPreferences.getString("FCM_TOKEN", "");
        String deviceId = deviceIdData != null ? deviceIdData : "";
        // The device timestamp is the current time in epoch milliseconds, as text.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map mapOf;
        Map mapOf2;
        switch (type) {
            case "REGISTRATION":
                // Kotlin's mapOf with several pairs keeps insertion order, so keys appear as
                // listed; trackPNR holds the JSONArray itself, not its text.
                mapOf2 = MapsKt.mapOf(
                        new Pair<>("appName", appName),
                        new Pair<>("apiKey", apiKey),
                        new Pair<>("platform", "ANDROID"),
                        new Pair<>("profileType", "MOBILE_DEVICE"),
                        new Pair<>("deviceID", deviceId),
                        new Pair<>("deviceTS", timeStamp),
                        new Pair<>("trackPNR", pnr),
                        new Pair<>("packageID", packageId)
                );
                return mapOf2;
            case "UPDATION":
                mapOf2 = MapsKt.mapOf(
                        new Pair<>("appName", appName),
                        new Pair<>("profileID", profileId),
                        new Pair<>("apiKey", apiKey),
                        new Pair<>("deviceID", deviceId),
                        new Pair<>("platform", "ANDROID"),
                        new Pair<>("profileType", "MOBILE_DEVICE"),
                        new Pair<>("operation", "ADD"),
                        new Pair<>("deviceTS", timeStamp),
                        new Pair<>("trackPNR", pnr),
                        new Pair<>("packageID", packageId)
                );
                return mapOf2;
            case "DELETE":
                mapOf = MapsKt.mapOf(
                        new Pair<>("appName", appName),
                        new Pair<>("profileID", profileId),
                        new Pair<>("apiKey", apiKey),
                        new Pair<>("deviceID", deviceId),
                        new Pair<>("platform", "ANDROID"),
                        new Pair<>("profileType", "MOBILE_DEVICE"),
                        new Pair<>("operation", "DELETE"),
                        new Pair<>("deviceTS", timeStamp),
                        new Pair<>("trackPNR", pnr),
                        new Pair<>("packageID", packageId)
                );
                return mapOf;
            default:
                mapOf2 = MapsKt.emptyMap();
        }

        return mapOf2;
    }


    /**
     * Uri.Builder encodes both values and adds them after any existing query. The LANGUAGE value
     * is taken from AppInfo.getAppName().
     */
    public final String appendSiteQuery(String baseUrl, String siteCode) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(siteCode, "siteCode");
        Uri uri = Uri.parse(baseUrl);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");

        String url =uri.buildUpon().appendQueryParameter("SITE", siteCode).appendQueryParameter("LANGUAGE", AppInfo.getAppName()).toString();
        Intrinsics.checkNotNullExpressionValue(url, "(baseUrl.toUri().buildUp\u2026aultLangCode)).toString()");
        return url;
    }
}

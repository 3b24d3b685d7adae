/*
 * Builds and shares a plain-text trip itinerary. buildShareMessage walks the first element of a
 * trip JSON array and turns each qualifying flight segment into one line, using formatEpochDate
 * for departure and arrival times, then appends a configured app link. shareText hands any string
 * to the system share chooser. Localized texts come from LocalizationCache.
 */
package app.share;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter;

import app.localization.LocalizationCache;
import app.trip2.AppInfo;
import app.ui.snackbar.CalendarUtils2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import timber.log.Timber;

public final class TripShareUtils {

    /**
     * Sends msg in a text/plain ACTION_SEND intent wrapped in an untitled chooser, started from
     * the given activity.
     */
    public static final void shareText(AppCompatActivity activity, String msg) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", msg);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, null));

    }

    /**
     * Returns an empty string for an empty array; otherwise it starts from the localized sharing
     * text and appends to it. On any exception, such as a first element that is not an array or a
     * segment that is not an object, it logs and returns the text built so far, which then lacks
     * the app link.
     */
    public static final String buildShareMessage(JSONArray tripJsonArray) {
        Intrinsics.checkNotNullParameter(tripJsonArray, "tripJsonArray");

        String itineraryMsg = "";

        try {
            if (!(tripJsonArray.length() > 0)) {
                return itineraryMsg;
            }

            itineraryMsg = LocalizationCache.getLocalizedText("tx_merciapps_social_sharing_msg");
            JSONObject savedTripJson;

            // Only index 0 is read; any further elements of tripJsonArray are ignored.
            JSONArray watchesArray = tripJsonArray.getJSONArray(0);
            int watchCount = watchesArray.length();

            for (int i = 0; i < watchCount; i++) {

                savedTripJson = watchesArray.getJSONObject(i);

                if ((savedTripJson != null) && (savedTripJson.has("watchData"))) {
                    JSONArray segmentDetails;

                    // watchData may hold an array or a single value; non-arrays go through
                    // CoreUtilsKt.toJsonArray before the segment loop.
                    if ((savedTripJson.get("watchData") instanceof JSONArray)) {
                        segmentDetails = savedTripJson.getJSONArray("watchData");
                    } else {
                        // Second argument left to its default value
                        segmentDetails = CoreUtilsKt.toJsonArray$default(savedTripJson.get("watchData"), null, 1, null);
                    }

                    int segmentDetailsCount = segmentDetails.length();
                    JSONObject segmentData;

                    for (int j = 0; j < segmentDetailsCount; j++) {

                        segmentData = segmentDetails.getJSONObject(j);
                        // A segment is written only if it has both times, a departure airport or
                        // city code, and an arrival airport or city code; any other segment is
                        // skipped silently.
                        if ((segmentData.has("departureDateTime")) &&
                                (segmentData.has("arrivalDateTime")) && ((segmentData.has("departureAirportCode")) ||
                                        (segmentData.has("departureCityCode"))) &&
                                ((segmentData.has("arrivalAirportCode"))
                                        || (segmentData.has("arrivalCityCode")))
                        ) {
                            // With date pairs (D1, " T1") and (D2, " T2") and codes AAA and BBB,
                            // the line reads "\n D1, AAA  T1 - BBB  T2". The double space comes
                            // from the space each time keeps after the comma split.
                            Pair<String, String> dd = formatEpochDate(segmentData.optLong("departureDateTime"));
                            Pair<String, String> ad = formatEpochDate(segmentData.optLong("arrivalDateTime"));
                            String departureAirportCity;
                            String arrivalAirportCity;

                            // optString yields an empty string for a missing key, so an absent or
                            // empty airport code falls back to the city code.
                            if ((segmentData.optString("departureAirportCode").length() == 0)) {
                                departureAirportCity = segmentData.optString("departureCityCode");
                            } else {
                                departureAirportCity = segmentData.optString("departureAirportCode");
                            }

                            if ((segmentData.optString("arrivalAirportCode").length() == 0)) {
                                arrivalAirportCity = segmentData.optString("arrivalCityCode");
                            } else {
                                arrivalAirportCity = segmentData.optString("arrivalAirportCode");
                            }

                            // Each segment adds one line as "dd.getFirst(), from dd.getSecond() - to ad.getSecond()".
                            // ad.getFirst() is never used.
                            itineraryMsg = itineraryMsg + "\n " + dd.getFirst() + ", " +
                                    departureAirportCity + " " + dd.getSecond() + " - " + arrivalAirportCity
                                    + " " + ad.getSecond();

                            // Airline code and flight number are joined with no space, so XY and
                            // 123 give ", XY123".
                            if (segmentData.has("airlineCode") && segmentData.has("flightNumber")) {
                                itineraryMsg += ", " + segmentData.optString("airlineCode") + segmentData.optString("flightNumber");
                            }
                        }
                    }
                }

            }

            // The link is appended once after all segments, even when no segment qualified.
            itineraryMsg = itineraryMsg + "\n " + LocalizationCache.getSetting("androidAppShareLink");

        } catch (Exception ex) {
            Timber.e(ex.toString());
            return itineraryMsg;
        }

        return itineraryMsg;
    }

    /**
     * Formats the epoch with the pattern "dd MMM yyyy, HH:mm", localizes the result for the
     * default locale and app name, and splits it on commas into (date, time). A null result
     * becomes " , ", giving (" ", " "). A result with no comma makes get(1) throw
     * IndexOutOfBoundsException.
     */
    public static final Pair<String, String> formatEpochDate(long epoch) {
        String formattedDate;
        String dateFormat = "dd MMM yyyy, HH:mm";
        Locale appLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(appLocale, "Locale.getDefault()");
        LocalizedDateFormatter localizedDateFormatter = new LocalizedDateFormatter(dateFormat, appLocale);
        formattedDate = localizedDateFormatter.formatForLanguage(CalendarUtils2.formatEpoch(epoch, "dd MMM yyyy, HH:mm"), AppInfo.getAppName());
        if (formattedDate == null) {
            formattedDate = " , ";
        }
        List<String> dateTimeSplit = StringsKt.split(formattedDate, new String[]{","}, false, 0);
        return new Pair<>(dateTimeSplit.get(0), dateTimeSplit.get(1));
    }

}

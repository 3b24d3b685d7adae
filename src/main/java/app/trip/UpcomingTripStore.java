package app.trip;

import android.content.Context;
import android.content.SharedPreferences;

import app.trip.airparser.TripListStore;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.ui.snackbar.DateFormatter;
import app.booking.model.TripInfo;
import mobile.app.common.feature.event.home.DealCardAction;
import app.bus.EventBus;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import timber.log.Timber;

public final class UpcomingTripStore {
    /**
     * Function to parse the Trip List and store the TripFacts for next upcoming trip
     *
     * @param tripList a String JSON containing the list of trips
     */
    /** The trip list a web page hands back (WebViewBridge.handleRequestBundle). */
    public static void handleData(String tripList) { storeTripList(null, tripList); }

    public final static void storeTripList(Context context, String tripList) {
        // The list comes back filtered and sorted earliest first, so saveFirstTrip stores the next
        // trip.
        ArrayList<TripInfo> newTripObjects = getUpcomingTrips(tripList);
        if (newTripObjects.size() > 0) {
            saveFirstTrip(newTripObjects);
        } else {
            // With no upcoming trip, the flag is set to false and the detail keys are blanked, so
            // an older trip is not left in storage.
            putPreference("futureTrip", "false");
            clearUpcomingTrip();
        }

        // This is posted in both branches, after every preference write has been committed.
        EventBus.getInstance().post(new DealCardAction());
    }

    /***
     * Function to get the upcoming trips from the trip list
     *
     * @param tripList - a String JSON containing the list of trips
     * @return the trips that are neither past nor on hold, sorted by time
     */
    public final static ArrayList<TripInfo> getUpcomingTrips(String tripList) {
        ArrayList<TripInfo> newTripObjects = new ArrayList<>();

        for (TripInfo tripInfo : TripListStore.INSTANCE.parseTrips(tripList, true)) {
            // Trips that are past or on hold never reach the stored list.
            if (!tripInfo.isPastTrip() && !tripInfo.isOnHold()) {
                newTripObjects.add(tripInfo);
            }
        }
        // The sort is skipped for zero or one trips, because it would change nothing.
        if (newTripObjects.size() > 1) {
            CollectionsKt.sortWith(newTripObjects, new Comparator<TripInfo>() {
                @Override
                public final int compare(TripInfo tripInfo1, TripInfo tripInfo2) {
                    // Ascending by getTime, so times 2000 and 1000 come out as 1000, 2000.
                    // Kotlin's sortWith is stable, so equal times keep their parsed order.
                    return ComparisonsKt.compareValues(Long.valueOf(tripInfo1.getTime()), Long.valueOf(tripInfo2.getTime()));
                }
            });
        }

        return newTripObjects;
    }

    /***
     * Save the earliest upcoming trip
     * @param newTripObjects - the input trip objects
     */
    private final static void saveFirstTrip(ArrayList<TripInfo> newTripObjects) {
        // An empty list gets the same reset as storeTripList uses.
        if (newTripObjects.size() > 0) {
            TripInfo newTripObject = newTripObjects.get(0);
            try {
                // Any throw from serializing or saving sets futureTrip back to false and blanks
                // the detail keys. Readers should check futureTrip before using futureTripValue.
                String jsonInString = new Gson().toJson(newTripObject);
                putPreference("futureTrip", "true");
                putPreference("futureTripValue", jsonInString);
                saveTripDetails(newTripObject);
            } catch (Throwable th) {
                Timber.e(th);
                putPreference("futureTrip", "false");
                clearUpcomingTrip();
            }
        } else {
            putPreference("futureTrip", "false");
            clearUpcomingTrip();
        }
    }

    /***
     * Clear all the previously stored traveler's upcoming trip details
     */
    public final static void clearUpcomingTrip() {
        // Keys are set to empty strings rather than removed, so reads find "" and not a missing
        // key.
        putPreference("upcomingTripOrigin", "");
        putPreference("upcomingTripDest", "");
        putPreference("upcomingTripDepDate", "");
        putPreference("upcomingTripDuration", "");
        putPreference("upcomingTripCabin", "");
        putPreference("upcomingTripPaxCount", "");
    }

    /***
     * Helper function to save specific upcoming trip details
     * @param newTripObject - the trip object
     */
    public final static void saveTripDetails(TripInfo newTripObject) {
        String origin = newTripObject.getOrigin();
        // Null fields are stored as "", so each detail key always holds a string.
        putPreference("upcomingTripOrigin", (origin == null ? "" : origin));
        String dest = newTripObject.getDestination();
        putPreference("upcomingTripDest", (dest == null ? "" : dest));
        // Stored as 12 digits: year, month, day, hour, minute.
        putPreference("upcomingTripDepDate", DateFormatter.format(new Date(newTripObject.getTime()), "yyyyMMddHHmm"));
        String duration = newTripObject.getDuration();
        putPreference("upcomingTripDuration", (duration == null ? "" : duration));
        String cabin = newTripObject.getCabin();
        putPreference("upcomingTripCabin", (cabin == null ? "" : cabin));
        String paxCount = newTripObject.getPaxCount();
        putPreference("upcomingTripPaxCount", (paxCount == null ? "" : paxCount));
    }

    /**
     * Each call commits on its own, writing synchronously on the calling thread. A reader between
     * calls can see only some of the keys updated.
     */
    public final static void putPreference(String key, String value) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance().edit();
        editor.putString(key, value);
        editor.commit();
    }
}

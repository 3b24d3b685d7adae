/*
 * Checks how stored trip lists are parsed and maintained. parseTrips turns a JSON object, whose
 * newList maps booking references to arrays of bounds, into TripInfo objects carrying check-in
 * state and local times. mergeTripList adds a booking to a list held in memory, and saveTripData
 * stores a trip through the entry store. Site parameters loaded into LocalizationCache set the
 * check-in window, and bound builds each booking with its departure placed relative to the current
 * time. Tests that read the store write DB_TRIPLIST first and pump the main looper, because
 * storing and removing finish asynchronously after the call under test returns.
 */
package app.trip.airparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.booking.model.TripInfo;
import app.localization.LocalizationCache;
import app.storage.database.EntryStore;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.MainLooper;

/** The stored trips: their check-in window (site parameters checkinWindow "open|close" hours, checkinCountDown days), times, removals and saves. */
@RunWith(RobolectricTestRunner.class)
public class TripListStoreTest {
    /**
     * One hour in milliseconds, the unit for every offset from now in these tests.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * Builds a booking of one bound with fixed local date fields but the given GMT departure,
     * arriving two hours later. Only departure therefore decides whether the trip is past and
     * where its check-in window falls.
     */
    private static JSONArray bound(String ref, long departure) throws Exception {
        return new JSONArray().put(new JSONObject().put("recLoc", ref).put("lastName", "SMITH").put("watchData", new JSONArray())
                .put("bloc", "London (LHR)").put("eloc", "Paris (CDG)").put("bdate", "203001011030").put("edate", "203001011230")
                .put("bdatetimeGMT", departure).put("edatetimeGMT", departure + 2 * HOUR)
                .put("localbdatetime", 203001011030L).put("localedatetime", 203001011230L));
    }

    @Test
    public void checkInOpensWindowHoursBeforeDepartureAndClosesCloseHoursBefore() throws Exception {
        // With a window of 24|1, check-in opens 24 hours before departure and closes 1 hour before
        // it; the countdown only covers openings within 2 days.
        LocalizationCache.Companion.loadParameters("{\"checkinWindow\":\"24|1\",\"checkinCountDown\":\"2\"}");
        long now = System.currentTimeMillis();
        // Worked cases from now: OPEN01 leaves in 10h, so it opened 14h ago and closes at 9h.
        // SOON02 leaves in 30h and opens at 6h, within the 2-day countdown. LATE03 leaves in 30
        // minutes, so it closed 30 minutes ago. FAR004 opens at 96h, past the countdown. PAST05
        // left 48h ago.
        JSONObject list = new JSONObject().put("OPEN01", bound("OPEN01", now + 10 * HOUR)).put("SOON02", bound("SOON02", now + 30 * HOUR))
                .put("LATE03", bound("LATE03", now + HOUR / 2)).put("FAR004", bound("FAR004", now + 120 * HOUR))
                .put("PAST05", bound("PAST05", now - 48 * HOUR));
        Map<String, TripInfo> trips = new HashMap<>();
        for (TripInfo trip : TripListStore.INSTANCE.parseTrips(new JSONObject().put("newList", list).toString(), false)) {
            trips.put(trip.getBookingRef(), trip);
        }
        assertEquals(5, trips.size());
        assertTrue(trips.get("OPEN01").isCheckInOpen());
        // The counters are absolute times. A one-second tolerance covers the time between reading
        // now above and the parse.
        assertEquals(now + 9 * HOUR, trips.get("OPEN01").getCheckInClosesCounter(), 1000);
        // not open yet: counted down when it opens within checkinCountDown days
        assertFalse(trips.get("SOON02").isCheckInOpen());
        assertEquals(now + 6 * HOUR, trips.get("SOON02").getCheckInOpenCounter(), 1000);
        // A zero counter means no countdown is shown, because FAR004 opens 4 days away and only 2
        // days are counted.
        assertEquals(0, trips.get("FAR004").getCheckInOpenCounter());
        // closed within the last hour before departure, and no check-in for a past trip
        assertFalse(trips.get("LATE03").isCheckInOpen());
        // A window already closed reads -1, which differs from the 0 of a window not yet counted.
        assertEquals(-1, trips.get("LATE03").getCheckInClosesCounter());
        assertTrue(trips.get("PAST05").isPastTrip());
        assertFalse(trips.get("PAST05").isCheckInOpen());
        assertFalse(trips.get("FAR004").isPastTrip());
    }

    @Test
    public void savingABookingNotYetStoredAddsItToTheStoredTrips() throws Exception {
        long departure = System.currentTimeMillis() + 48 * HOUR;
        JSONObject stored = new JSONObject().put("newList", new JSONObject().put("OLD001", bound("OLD001", departure)));
        // The list passed in is changed in place, so the assertions read the same object. The new
        // booking is added and the stored one is kept.
        TripListStore.INSTANCE.mergeTripList(new JSONArray().put(bound("NEW002", departure)), stored, true);
        assertTrue(stored.getJSONObject("newList").has("NEW002"));
        assertTrue(stored.getJSONObject("newList").has("OLD001"));
    }

    @Test
    public void aReturnTripAfterABookingOfSeveralOneWayTripsIsMergedInItsOwnPlace() throws Exception {
        long departure = System.currentTimeMillis() + 48 * HOUR;
        // Both one-way bounds share the reference ONEWAY and both return bounds share RETURN. The
        // counts below show that each one-way bound is its own trip while the two return bounds
        // make one trip.
        JSONArray oneWay = new JSONArray().put(bound("ONEWAY", departure).getJSONObject(0).put("tripType", "O"))
                .put(bound("ONEWAY", departure + 24 * HOUR).getJSONObject(0).put("tripType", "O"));
        JSONArray ret = new JSONArray().put(bound("RETURN", departure).getJSONObject(0).put("tripType", "R"))
                .put(bound("RETURN", departure + 72 * HOUR).getJSONObject(0).put("tripType", "R"));
        JSONObject list = new JSONObject().put("newList", new JSONObject().put("ONEWAY", oneWay).put("RETURN", ret));
        Map<String, Integer> counts = new HashMap<>();
        for (TripInfo trip : TripListStore.INSTANCE.parseTrips(list.toString(), false)) {
            counts.merge(trip.getBookingRef(), 1, Integer::sum);
        }
        assertEquals(Integer.valueOf(2), counts.get("ONEWAY"));
        assertEquals(Integer.valueOf(1), counts.get("RETURN"));
    }

    private static void storeList(String json) {
        AtomicBoolean stored = new AtomicBoolean();
        // Writes straight to the DB_TRIPLIST entry, as a stored list from an earlier run would be,
        // and waits for the insert callback.
        EntryStore.insertEntry("DB_TRIPLIST", json, id -> { stored.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(stored::get);
    }

    private static String storedTrips() {
        AtomicReference<String> value = new AtomicReference<>();
        AtomicBoolean read = new AtomicBoolean();
        EntryStore.readEntryValue("DB_TRIPLIST", v -> { value.set(v); read.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(read::get);
        // A missing entry reads as an empty string, so callers can parse or search it without a
        // null check.
        return value.get() == null ? "" : value.get();
    }

    @Test
    public void everyCancelledOrRefundedBookingIsRemovedFromTheStoredTrips() throws Exception {
        long departure = System.currentTimeMillis() + 48 * HOUR;
        JSONObject list = new JSONObject().put("newList", new JSONObject().put("KEEP01", bound("KEEP01", departure))
                .put("CANC01", new JSONArray().put(bound("CANC01", departure).getJSONObject(0).put("cancelled", true)))
                .put("REFD02", new JSONArray().put(bound("REFD02", departure).getJSONObject(0).put("refunded", true))));
        storeList(list.toString());
        // Only KEEP01 comes back as a trip, because cancelled and refunded bookings are left out
        // while parsing.
        assertEquals(1, TripListStore.INSTANCE.parseTrips(list.toString(), false).size());
        // Removing them from the store happens after parseTrips returns, so the looper runs before
        // the store is read back.
        MainLooper.runFor(500);
        JSONObject stored = new JSONObject(storedTrips()).getJSONObject("newList");
        assertTrue(stored.has("KEEP01"));
        assertFalse(stored.has("CANC01"));
        assertFalse(stored.has("REFD02"));
    }

    @Test
    public void savingABookingWithACancelledBoundKeepsTheOtherStoredTrips() throws Exception {
        long departure = System.currentTimeMillis() + 48 * HOUR;
        JSONArray partlyCancelled = new JSONArray().put(bound("PART01", departure).getJSONObject(0).put("cancelled", true))
                .put(bound("PART01", departure + 24 * HOUR).getJSONObject(0));
        JSONObject stored = new JSONObject().put("newList", new JSONObject().put("KEEP01", bound("KEEP01", departure)).put("PART01", partlyCancelled));
        storeList(stored.toString());
        // Saving a booking whose first bound is cancelled must not rewrite the store without the
        // other bookings; KEEP01 is checked after the asynchronous write.
        TripListStore.INSTANCE.mergeTripList(new JSONArray().put(partlyCancelled), stored, true);
        MainLooper.runFor(500);
        assertTrue(new JSONObject(storedTrips()).getJSONObject("newList").has("KEEP01"));
    }

    @Test
    public void savingATripWithNoTripListStoredYetStoresItAndAnswers() throws Exception {
        // An empty stored value stands for no trip list, so the save has to start a new newList
        // rather than merge into one.
        storeList("");
        AtomicReference<String> saved = new AtomicReference<>();
        // The callback gets a success flag and JSON. Joining them into one string lets a single
        // wait cover the call, and the prefix check reads the flag.
        TripListStore.INSTANCE.saveTripData("NEW001", new JSONObject().put("NEW001", bound("NEW001", System.currentTimeMillis() + 48 * HOUR)).toString(),
                (ok, json) -> { saved.set(ok + " " + json); return Unit.INSTANCE; });
        MainLooper.runUntil(() -> saved.get() != null);
        assertTrue(saved.get().startsWith("true "));
        // The store write can land after the callback, hence the extra looper time before reading
        // it back.
        MainLooper.runFor(300);
        assertTrue(new JSONObject(storedTrips()).getJSONObject("newList").has("NEW001"));
    }

    @Test
    public void departureAndArrivalTimesAreTheTripsLocalTimesInAnyDeviceTimeZone() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // A device zone away from GMT makes any conversion of the times through the device zone
        // show up in the displayed hours.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            // local wall-clock 10:30 and 12:30 on 1 Jan 2030, carried as GMT instants as the server sends them
            long begin = 1893493800000L, end = begin + 2 * HOUR;
            JSONObject bound = bound("LOCAL1", begin - HOUR).getJSONObject(0)
                    .put("beginDateTime", begin).put("endDateTime", end).put("beginDateTimeGMT", begin - HOUR).put("endDateTimeGMT", end - HOUR);
            TripInfo trip = TripListStore.INSTANCE.parseTrips(new JSONObject().put("newList", new JSONObject().put("LOCAL1", new JSONArray().put(bound))).toString(), false).get(0);
            assertEquals("01", trip.getDepDate());
            assertEquals("10:30", trip.getDhTimeDepart());
            assertEquals("12:30", trip.getDhTimeArrival());
        } finally {
            // The default zone is global to the JVM; restoring it in finally keeps later tests on
            // the device zone even when an assertion fails.
            TimeZone.setDefault(device);
        }
    }
}

/*
 * Robolectric tests that saving a trip list sets one alarm per bound, 24 hours before that bound
 * departs, and that a fired alarm posts a notification whose tap opens LaunchActivity on My trips.
 * Each test first empties JobIntentService's static enqueuer map, the JobWork queue and the stored
 * trip list, then feeds the shipped app data into LocalizationCache. Trips arrive in one of two
 * ways: through the web view's NativeBridge from a trip page (addTrip), or straight through
 * TripListStore followed by a direct run of RemindersTriggerService (savedTripsWork). reminders()
 * then reads the alarms back from ShadowAlarmManager.
 */
package com.dalrotia.mdesmdp.services.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import app.localization.LocalizationCache;
import app.trip.airparser.TripListStore;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import testsupport.BackendStandIn;
import testsupport.JobWork;
import testsupport.MainLooper;

/** Saving the trips schedules the check-in reminders; the alarm shows the notification that opens My trips. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobWork.class)
public class CheckinRemindersTest {
    /**
     * One backend for the whole class; addTrip takes its page URLs from it through backend.url and
     * reads the pages with BackendStandIn.webPage.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    /**
     * One hour in milliseconds; each expected reminder time is a departure minus 24 * HOUR.
     */
    private static final long HOUR = 3_600_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private JSONObject appData;

    @Before
    public void appDataWithReminders() throws Exception {
        // JobIntentService keeps its job enqueuers (each with the JobScheduler of its app) in a static map: a test's app is new
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        JobWork.clear();
        // the app's database outlives a test's app: no trips stored yet
        java.util.concurrent.atomic.AtomicBoolean cleared = new java.util.concurrent.atomic.AtomicBoolean();
        // The delete completes through its callback; runUntil turns the main looper until the
        // callback has set the flag, so no trip list is left when the test begins.
        app.storage.database.EntryStore.deleteEntry("DB_TRIPLIST", () -> { cleared.set(true); return kotlin.Unit.INSTANCE; });
        MainLooper.runUntil(cleared::get);
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // the shipped data (check-in type SSCI, check-in window, notifyCheckin)
        load();
    }

    /**
     * keyValues holds alternating key and value pairs; an odd count throws
     * ArrayIndexOutOfBoundsException on keyValues[i + 1].
     */
    private void load(String... keyValues) throws Exception {
        // This is the same siteParam object inside appData, so the puts below change appData, and
        // the string parsed next carries them.
        JSONObject parameters = appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam");
        for (int i = 0; i < keyValues.length; i += 2) parameters.put(keyValues[i], keyValues[i + 1]);
        // Labels, parameters, errors and the forward step all read the same JSON string, so every
        // one of them sees the overrides.
        LocalizationCache.Companion.parseLabels(appData.toString());
        LocalizationCache.Companion.parseParameters(appData.toString());
        LocalizationCache.Companion.parseErrors(appData.toString());
        LocalizationCache.Companion.forward(appData.toString());
    }

    /**
     * Builds a newList holding one ABC123 trip whose beginDateTimeGMT and bdatetimeGMT both equal
     * departureGmt; the local date fields are fixed and do not follow it.
     */
    private static String trips(long departureGmt) throws Exception {
        JSONObject trip = new JSONObject().put("watchData", new org.json.JSONArray()).put("bookingRef", "ABC123").put("lastName", "SMITH")
                .put("bloc", "London (LHR)").put("eloc", "Paris (CDG)").put("beginDateTimeGMT", departureGmt).put("bdatetimeGMT", departureGmt).put("bdate", "20261219").put("localbdatetime", 202612191030L).put("localedatetime", 202612191230L);
        return new JSONObject().put("newList", new JSONObject().put("ABC123", new org.json.JSONArray().put(trip))).toString();
    }

    /** What JobScheduler does with the work that the trip save enqueued. */
    private Intent savedTripsWork(String trips) {
        TripListStore.INSTANCE.saveTripsToDb(trips, null);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The save must have queued job 333 with the JobScheduler; otherwise the test fails here,
        // before the work is run by hand.
        assertTrue(scheduler.getAllPendingJobs().stream().anyMatch(job -> job.getId() == 333));
        Bundle bundle = new Bundle();
        bundle.putString("UPDATED_TRIP_LIST", trips);
        // Rebuilds the work intent by hand: the trips string goes under UPDATED_TRIP_LIST inside a
        // Bundle stored as the dataBundle extra.
        Intent work = new Intent(context, RemindersTriggerService.class).putExtra("dataBundle", bundle);
        // The service is created and its onHandleWork is called on this thread, so the alarms are
        // already set when this returns.
        Robolectric.setupService(RemindersTriggerService.class).onHandleWork(work);
        return work;
    }

    /**
     * The booking's trip page (the stand-in's, as Add trip opens it) hands the booking to the web view's bridge, which
     * stores it; the work the save enqueued then runs, as the job scheduler runs it.
     */
    private void addTrip(String url, String params, String type, String reference) throws Exception {
        Intent opened = new Intent(context, com.dalrotia.mdp.webview.WebViewActivity.class).putExtra("WV_REQ_URL", url)
                .putExtra("WV_REQ_PARAMS", params).putExtra("WV_TYPE", type).putExtra("WV_SOURCE", com.dalrotia.mdp.webview.calendar.PageType.TRIP_DETAILS.getValue());
        String page = BackendStandIn.webPage(opened);
        // Either takes the JSON between "JSON.stringify(" (15 characters) and the last
        // "));</script>", or reads the JavaScript string literal after "sendTripData(" (13
        // characters) with JSONTokener, which returns the unescaped text; the cast fails if that
        // value is not a string.
        String trip = page.contains("JSON.stringify(") ? page.substring(page.indexOf("JSON.stringify(") + 15, page.lastIndexOf("));</script>"))
                : (String) new org.json.JSONTokener(page.substring(page.indexOf("sendTripData(") + 13)).nextValue();
        com.dalrotia.mdp.webview.WebViewActivity web = Robolectric.buildActivity(com.dalrotia.mdp.webview.WebViewActivity.class, opened).setup().get();
        // The shadow WebView holds the objects registered with addJavascriptInterface; the
        // bridge's class is not referenced here, so its sendTripData is called by reflection.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(com.dalrotia.mercimdp.wb.R.id.webview)).getJavascriptInterface("NativeBridge");
        bridge.getClass().getMethod("sendTripData", String.class).invoke(bridge, trip);
        // the save (which enqueues the work with the stored trips) is done when the trips are stored
        MainLooper.runUntil(() -> String.valueOf(testsupport.MainScreen.entry("DB_TRIPLIST")).contains(reference));
        JobWork.run();
    }

    /** The reminders set: each alarm's time with the destination it names. */
    private java.util.Map<Long, String> reminders() {
        // A TreeMap orders the alarms by trigger time; two alarms with the same time keep only the
        // last one. The assertEquals calls compare it with Map.of by entries, so the map types do
        // not matter.
        java.util.Map<Long, String> set = new java.util.TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The destination is read from the intent saved in the alarm's PendingIntent.
            set.put(alarm.triggerAtTime, shadowOf(alarm.operation).getSavedIntent().getStringExtra("intent_key_destination"));
        }
        return set;
    }

    private static long at(String instant) {
        // Parses an ISO-8601 instant such as "2031-05-12T08:15:00Z" into epoch milliseconds in
        // UTC.
        return java.time.Instant.parse(instant).toEpochMilli();
    }

    @Test
    public void eachBoundOfATripAddedThroughItsPageGetsAReminderCheckinWindowHoursBeforeDepartureThatOpensMyTrips() throws Exception {
        addTrip(backend.url("/plnext/WBMDP/Override.action"), "EMBEDDED_TRANSACTION=RetrievePNR&REC_LOC=NKM4R7&DIRECT_RETRIEVE_LASTNAME=NAKAMURA", "DDS", "NKM4R7");
        // One reminder per bound: departure 2031-05-12T08:15Z gives an alarm at 2031-05-11T08:15Z
        // naming Dubai (DXB), and the return bound gives one naming London (LHR).
        assertEquals(java.util.Map.of(at("2031-05-12T08:15:00Z") - 24 * HOUR, "Dubai (DXB)", at("2031-05-20T04:45:00Z") - 24 * HOUR, "London (LHR)"), reminders());

        // the alarm goes off
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The receiver gets the fired intent first; the same intent is then handed straight to
        // RemindersReceiverService.onHandleWork instead of waiting for a scheduled job.
        new RemindersAlarmReceiver().onReceive(context, fired);
        Robolectric.setupService(RemindersReceiverService.class).onHandleWork(fired);
        // Turns the main looper for 200 ms so that posted work, such as posting the notification,
        // gets done.
        MainLooper.runFor(200);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        String text = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, text.contains("Dubai (DXB)"));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        // The tap intent targets LaunchActivity and carries the MYTRIPS destination.
        assertEquals("MYTRIPS", open.getStringExtra("intent_key_destination"));

        // the other bound's reminder shows beside it, and a tap on each opens the app
        Intent other = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.setupService(RemindersReceiverService.class).onHandleWork(other);
        MainLooper.runFor(200);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // send() throws PendingIntent.CanceledException for a cancelled intent, which would fail
        // the test.
        for (Notification shown : shadowOf(manager).getAllNotifications()) shown.contentIntent.send();
    }

    @Test
    public void eachBoundOfARefxTripGetsAReminderNamingItsDestination() throws Exception {
        // With getTripType set to REFX, the trip page from the /refx path is parsed the REFX way.
        load("getTripType", "REFX");
        addTrip(backend.url("/refx/trip"), "recLoc=WB7K2Q&lastName=Smith", "REFX", "WB7K2Q");
        // REFX destinations carry city codes (PAR, LON); the reminder times are again each
        // departure minus 24 hours.
        assertEquals(java.util.Map.of(at("2027-03-10T08:15:00Z") - 24 * HOUR, "Paris (PAR)", at("2027-03-17T18:00:00Z") - 24 * HOUR, "London (LON)"), reminders());
    }

    @Test
    public void aTripWhoseReminderTimeHasPassedGetsNoAlarm() throws Exception {
        // With departure two hours ahead, the reminder time would be 22 hours in the past, so no
        // alarm may be set.
        savedTripsWork(trips(System.currentTimeMillis() + 2 * HOUR));
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}

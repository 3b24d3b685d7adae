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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import testsupport.MainLooper;

/** Saving the trips schedules the check-in reminders; the alarm shows the notification that opens My trips. */
@RunWith(RobolectricTestRunner.class)
public class CheckinRemindersTest {
    private static final long HOUR = 3_600_000L;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void appDataWithReminders() throws Exception {
        // JobIntentService keeps its job enqueuers (each with the JobScheduler of its app) in a static map: a test's app is new
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            JSONObject appData = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject parameters = appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam");
            parameters.put("checkinType", "SSCI").put("checkinWindow", "24|48").put("notifyCheckin", "TRUE");
            LocalizationCache.Companion.parseLabels(appData.toString());
            LocalizationCache.Companion.parseParameters(appData.toString());
            LocalizationCache.Companion.parseErrors(appData.toString());
            LocalizationCache.Companion.forward(appData.toString());
        }
    }

    private static String trips(long departureGmt) throws Exception {
        JSONObject trip = new JSONObject().put("watchData", new org.json.JSONArray()).put("bookingRef", "ABC123").put("lastName", "SMITH")
                .put("bloc", "London (LHR)").put("eloc", "Paris (CDG)").put("beginDateTimeGMT", departureGmt).put("bdatetimeGMT", departureGmt).put("bdate", "20261219").put("localbdatetime", 202612191030L).put("localedatetime", 202612191230L);
        return new JSONObject().put("newList", new JSONObject().put("ABC123", new org.json.JSONArray().put(trip))).toString();
    }

    /** What JobScheduler does with the work that the trip save enqueued. */
    private Intent savedTripsWork(String trips) {
        TripListStore.INSTANCE.saveTripsToDb(trips, null);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(scheduler.getAllPendingJobs().stream().anyMatch(job -> job.getId() == 333));
        Bundle bundle = new Bundle();
        bundle.putString("UPDATED_TRIP_LIST", trips);
        Intent work = new Intent(context, RemindersTriggerService.class).putExtra("dataBundle", bundle);
        Robolectric.setupService(RemindersTriggerService.class).onHandleWork(work);
        return work;
    }

    @Test
    public void aReminderIsSetCheckinWindowHoursBeforeDepartureAndOpensMyTrips() throws Exception {
        long departure = System.currentTimeMillis() + 72 * HOUR;
        savedTripsWork(trips(departure));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(departure - 24 * HOUR, alarm.triggerAtTime);

        // the alarm goes off
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new RemindersAlarmReceiver().onReceive(context, fired);
        Robolectric.setupService(RemindersReceiverService.class).onHandleWork(fired);
        MainLooper.runFor(200);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("MYTRIPS", open.getStringExtra("intent_key_destination"));
    }

    @Test
    public void aTripWhoseReminderTimeHasPassedGetsNoAlarm() throws Exception {
        savedTripsWork(trips(System.currentTimeMillis() + 2 * HOUR));
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}

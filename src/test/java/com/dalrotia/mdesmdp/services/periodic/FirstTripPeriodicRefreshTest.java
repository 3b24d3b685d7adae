/*
 * Robolectric tests of the background refresh of the first stored trip. One test starts
 * MainActivity with tripCardSync set to TRUE and checks that exactly one unique work named
 * FIRST_TRIP_PERIODIC_REFRESH exists. The other two run FirstTripPeriodicRefreshWorker once
 * through WorkManager: it either replaces a trip stored with a Stale cabin class by the server's
 * copy, or fails when the stored list is empty. Work states are read from WorkManager's Room
 * database on a separate thread, and the main looper is turned until the expected state appears.
 */
package com.dalrotia.mdesmdp.services.periodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Function;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;
import testsupport.ManifestProviders;

/** With the trip-card sync on, MainActivity schedules the background refresh of the first trip; a run stores it refreshed from the server. */
@RunWith(RobolectricTestRunner.class)
public class FirstTripPeriodicRefreshTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    private final Context context = RuntimeEnvironment.getApplication();

    private static String storedTrips() {
        return MainScreen.entry("DB_TRIPLIST");
    }

    /** WorkManager's own record of its work (Room answers off the main thread only). */
    private static <T> T onWorkDatabase(Function<WorkSpecDao, T> query) {
        // The query runs on a new thread inside a FutureTask; get() blocks this thread until it
        // finishes, and any failure is rethrown as an AssertionError with the cause attached.
        FutureTask<T> task = new FutureTask<>(() -> query.apply(WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkDatabase().workSpecDao()));
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The run's state, null until the work's record is written (a moment after it is enqueued). */
    private static WorkInfo.State state(OneTimeWorkRequest run) {
        // Returns null while the work's record is not yet written, so callers polling for a state
        // keep polling instead of failing.
        return onWorkDatabase(specs -> specs.getWorkSpec(run.getStringId()) == null ? null : specs.getWorkSpec(run.getStringId()).state);
    }

    private static void storeTrips(String trips) {
        AtomicBoolean stored = new AtomicBoolean();
        // The insert completes through its callback; the main looper is turned until the callback
        // has run.
        EntryStore.companion.insertEntry("DB_TRIPLIST", trips, id -> { stored.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(stored::get);
    }

    private static void storeStaleTrip() throws Exception {
        // Takes the booking ABC123 from the server data files and marks the first bound's cabin
        // class as Stale, so a refreshed copy (Economy) can be told apart from the stored one.
        JSONObject booking = new JSONObject(Files.readString(new File("stubs/server/data/dds/bookings.json").toPath()));
        booking.getJSONArray("ABC123").getJSONObject(0).put("cabinClass", "Stale");
        storeTrips(new JSONObject().put("newList", new JSONObject().put("ABC123", booking.getJSONArray("ABC123"))).toString());
    }

    @Test
    public void theTripCardSyncSchedulesTheFirstTripsPeriodicRefresh() throws Exception {
        ManifestProviders.start();
        MainScreen.loadAppData();
        MainScreen.siteParams("tripCardSync", "TRUE");
        AppPrefsHolder.getPreferences().edit().putBoolean("isSelectionScreenShown", true).commit();
        storeStaleTrip();
        AppStart.deliverConnectivity();
        Robolectric.buildActivity(MainActivity.class).setup();
        // One second of main-looper time for MainActivity's start-up work, which schedules the
        // refresh.
        MainLooper.runFor(1000);

        List<WorkInfo> scheduled = WorkManager.getInstance(context).getWorkInfosForUniqueWork("FIRST_TRIP_PERIODIC_REFRESH").get();
        // Unique work with exactly one entry: the refresh was scheduled once.
        assertEquals(1, scheduled.size());
    }

    @Test
    public void aRunRefreshesTheStoredFirstTripFromTheServer() throws Exception {
        ManifestProviders.start();
        MainScreen.loadAppData();
        storeStaleTrip();
        OneTimeWorkRequest run = OneTimeWorkRequest.from(FirstTripPeriodicRefreshWorker.class);
        WorkManager.getInstance(context).enqueue(run);
        // Polls until the run has SUCCEEDED; a run that ends FAILED never matches, so the wait
        // runs out instead.
        MainLooper.runUntil(() -> state(run) == WorkInfo.State.SUCCEEDED);
        // The stored list now carries the server's cabin class, and no trace of the stale one
        // remains.
        assertTrue(storedTrips().contains("\"cabinClass\":\"Economy\""));
        assertFalse(storedTrips().contains("Stale"));
    }

    @Test
    public void aRunWithNoStoredTripsFailsWithoutARefresh() throws Exception {
        ManifestProviders.start();
        // An empty string stands as the stored trip list, so the worker finds no first trip.
        storeTrips("");
        OneTimeWorkRequest run = OneTimeWorkRequest.from(FirstTripPeriodicRefreshWorker.class);
        WorkManager.getInstance(context).enqueue(run);
        MainLooper.runUntil(() -> state(run) == WorkInfo.State.FAILED);
        // The failed run leaves the empty entry as it was.
        assertEquals("", storedTrips());
    }
}

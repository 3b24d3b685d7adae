/*
 * Checks the dynamic resource update against a local backend. In the first test, a launch answer
 * whose resource versions are above the ones stored in the entry store queues unique work. Running
 * that work fetches the airport list and stores the new versions. The second test calls
 * startResourceUpdate directly with pairs of stored and announced versions and counts the queued
 * unique work. Every wait is driven through the main looper.
 */
package com.dalrotia.mdp.dynamicResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.common.base.data.model.launch.LaunchParams;
import app.common.base.data.model.launch.RefreshConfig;
import app.storage.database.EntryStore;
import com.dalrotia.mdesmdp.launch.AppLaunch;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** The launch answer's resource versions against the stored ones: a newer global list is fetched and stored. */
@RunWith(RobolectricTestRunner.class)
public class ResourceUpdateTest {
    /**
     * One backend serves every test in the class, and the first test edits its data directory.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loadAppData() {
        testsupport.ManifestProviders.start();
        MainScreen.loadAppData();
    }

    /**
     * insertEntry is asynchronous; the looper runs until its callback fires, so the value is
     * stored before the caller goes on.
     */
    private static void store(String key, String value) {
        AtomicBoolean done = new AtomicBoolean();
        EntryStore.companion.insertEntry(key, value, id -> { done.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(done::get);
    }

    @Test
    public void aNewerGlobalListVersionAtLaunchFetchesAndStoresTheAirportList() throws Exception {
        Path airports = backend.data.resolve("lists/SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION.json");
        // Inserts an airport entry at the start of the served list's array, so the stored list
        // shows that the fetch really happened.
        Files.writeString(airports, Files.readString(airports).replace("\"array\": [", "\"array\": [{\"name\": \"Rome Fiumicino\", \"code\": \"FCO\"},"));
        // All stored parts are zero, below the versions of 1 that the final wait expects to see
        // after the update.
        store("DB_DYNAMIC_RESOURCE_VERSION", "PARAMETER=0|GLOBAL=0|LABEL=0");
        // Resetting isLaunched lets startLaunch run the full launch again in this process.
        AppLaunch.isLaunched = false;
        AppLaunch.startLaunch(new WeakReference<>(context), (required, message) -> Unit.INSTANCE);

        // the update waits for a connection; JobScheduler runs it once one is there
        MainLooper.runUntil(() -> !updateWork().isEmpty());
        // The only entry of the unique work is started by its id, so it runs without the
        // connection it would otherwise wait for.
        WorkManagerImpl.getInstance(context).startWork(updateWork().get(0).getId().toString());
        MainLooper.runUntil(() -> "PARAMETER=1|GLOBAL=1|LABEL=1".equals(MainScreen.entry("DB_DYNAMIC_RESOURCE_VERSION")));
        assertTrue(MainScreen.entry("airportList").contains("FCO"));
    }

    private List<WorkInfo> updateWork(String storedVersion, String launchVersion) throws Exception {
        store("DB_DYNAMIC_RESOURCE_VERSION", storedVersion);
        // Cancelling all work and then pruning the finished entries leaves only what this call
        // queues under the unique name.
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
        WorkManager.getInstance(context).pruneWork().getResult().get();
        AtomicBoolean upToDate = new AtomicBoolean();
        // The launch parameters carry only a RefreshConfig, naming the airport list with the
        // announced version.
        DynamicResourcesManager.INSTANCE.startResourceUpdate(
                new LaunchParams(null, null, new RefreshConfig("SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION", launchVersion)),
                false, ok -> { upToDate.set(true); return Unit.INSTANCE; });
        // A fixed 300 ms run gives any enqueue time to happen before the work list is read.
        MainLooper.runFor(300);
        return updateWork();
    }

    private List<WorkInfo> updateWork() {
        try {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("DYNAMIC_RESOURCES_REQ_UNIQUE_WORK").get();
        } catch (Exception e) {
            // Wraps the checked exceptions of Future.get, so the helper can be used inside
            // runUntil lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void onlyAGlobalVersionAboveTheStoredOneQueuesAnUpdate() throws Exception {
        // Only GLOBAL decides. With GLOBAL equal, PARAMETER and LABEL rising from 1 to 5 queue
        // nothing; an announced 2 under a stored 3 queues nothing; and 2 to 3 queues one work
        // item.
        assertEquals(0, updateWork("PARAMETER=1|GLOBAL=2|LABEL=1", "PARAMETER=5|GLOBAL=2|LABEL=5").size());
        assertEquals(0, updateWork("PARAMETER=1|GLOBAL=3|LABEL=1", "PARAMETER=1|GLOBAL=2|LABEL=1").size());
        assertEquals(1, updateWork("PARAMETER=1|GLOBAL=2|LABEL=1", "PARAMETER=1|GLOBAL=3|LABEL=1").size());
    }
}

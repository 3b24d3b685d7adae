package com.dalrotia.mdp.dynamicResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.common.base.data.model.launch.LaunchParams;
import app.common.base.data.model.launch.RefreshConfig;
import app.common.core.hybrid.config.resources.ResourceKitLoader;
import app.storage.database.EntryStore;
import com.dalrotia.mdesmdp.launch.AppLaunch;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.BackendStandIn;
import testsupport.MainLooper;

/** The launch answer's resource versions against the stored ones: a newer global list is fetched and stored. */
@RunWith(RobolectricTestRunner.class)
public class ResourceUpdateTest {
    private static Path data;
    private static BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        data = BackendStandIn.copyOfData();
        backend = new BackendStandIn(8089, data.toString());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void loadAppData() {
        testsupport.ManifestProviders.start();
        AtomicBoolean loaded = new AtomicBoolean();
        ResourceKitLoader.INSTANCE.load(context, "GB", ok -> { loaded.set(ok); return Unit.INSTANCE; });
        MainLooper.runUntil(loaded::get);
    }

    private static String stored(String key) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<String> value = new AtomicReference<>();
        EntryStore.companion.readEntryValue(key, v -> { value.set(v); done.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(done::get);
        return value.get();
    }

    private static void store(String key, String value) {
        AtomicBoolean done = new AtomicBoolean();
        EntryStore.companion.insertEntry(key, value, id -> { done.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(done::get);
    }

    @Test
    public void aNewerGlobalListVersionAtLaunchFetchesAndStoresTheAirportList() throws Exception {
        Path airports = data.resolve("lists/SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION.json");
        Files.writeString(airports, Files.readString(airports).replace("\"array\": [", "\"array\": [{\"name\": \"Rome Fiumicino\", \"code\": \"FCO\"},"));
        store("DB_DYNAMIC_RESOURCE_VERSION", "PARAMETER=0|GLOBAL=0|LABEL=0");
        AppLaunch.isLaunched = false;
        AppLaunch.startLaunch(new WeakReference<>(context), (required, message) -> Unit.INSTANCE);

        // the update waits for a connection; JobScheduler runs it once one is there
        MainLooper.runUntil(() -> !updateWork().isEmpty());
        WorkManagerImpl.getInstance(context).startWork(updateWork().get(0).getId().toString());
        MainLooper.runUntil(() -> "PARAMETER=1|GLOBAL=1|LABEL=1".equals(stored("DB_DYNAMIC_RESOURCE_VERSION")));
        assertTrue(stored("airportList").contains("FCO"));
    }

    private List<WorkInfo> updateWork(String storedVersion, String launchVersion) throws Exception {
        store("DB_DYNAMIC_RESOURCE_VERSION", storedVersion);
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
        WorkManager.getInstance(context).pruneWork().getResult().get();
        AtomicBoolean upToDate = new AtomicBoolean();
        DynamicResourcesManager.INSTANCE.startResourceUpdate(
                new LaunchParams(null, null, new RefreshConfig("SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION", launchVersion)),
                false, ok -> { upToDate.set(true); return Unit.INSTANCE; });
        MainLooper.runFor(300);
        return updateWork();
    }

    private List<WorkInfo> updateWork() {
        try {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("DYNAMIC_RESOURCES_REQ_UNIQUE_WORK").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void onlyAGlobalVersionAboveTheStoredOneQueuesAnUpdate() throws Exception {
        assertEquals(0, updateWork("PARAMETER=1|GLOBAL=2|LABEL=1", "PARAMETER=5|GLOBAL=2|LABEL=5").size());
        assertEquals(0, updateWork("PARAMETER=1|GLOBAL=3|LABEL=1", "PARAMETER=1|GLOBAL=2|LABEL=1").size());
        assertEquals(1, updateWork("PARAMETER=1|GLOBAL=2|LABEL=1", "PARAMETER=1|GLOBAL=3|LABEL=1").size());
    }
}

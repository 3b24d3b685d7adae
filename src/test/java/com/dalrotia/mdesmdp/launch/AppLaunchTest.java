package com.dalrotia.mdesmdp.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.common.core.hybrid.config.resources.ResourceKitLoader;
import app.storage.database.prefs.AppPrefsHolder;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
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

/** The launch call, against the stand-in backend on the host the app data names (127.0.0.1:8089). */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    private static Path data;
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = Files.createTempDirectory("backend-data");
        copy(new File("stubs/server/data").toPath(), data);
        backend = new BackendStandIn(8089, data.toString());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private static void copy(Path from, Path to) throws Exception {
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
    }

    @Before
    public void loadAppData() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicBoolean loaded = new AtomicBoolean();
        ResourceKitLoader.INSTANCE.load(context, "GB", ok -> { loaded.set(ok); return Unit.INSTANCE; });
        MainLooper.runUntil(loaded::get);
        AppLaunch.isLaunched = false;
    }

    private boolean launch() {
        AtomicReference<Boolean> upgrade = new AtomicReference<>();
        AppLaunch.startLaunch(new WeakReference<>(RuntimeEnvironment.getApplication()),
                (required, message) -> { upgrade.set(required); return Unit.INSTANCE; });
        MainLooper.runUntil(() -> upgrade.get() != null);
        return upgrade.get();
    }

    @Test
    public void launchAnswerIsStored() {
        assertFalse(launch());
        assertEquals("default", AppPrefsHolder.getPreferences().getString("PARAM_STATIC_SKIN", null));
        assertEquals("Upgrade required", AppPrefsHolder.getPreferences().getString("FORCE_UPGRADE_REQUIRED_TEXT", null));
        assertEquals("market://details?id=com.dalrotia.mercimdp.wb", AppPrefsHolder.getPreferences().getString("SITE_ANDROID_STORE_LINK", null));
    }

    @Test
    public void anAppBelowTheBackendsMinimumVersionMustUpgrade() throws Exception {
        Path appLaunch = data.resolve("launch/applaunch.json");
        Files.writeString(appLaunch, Files.readString(appLaunch).replace("\"minVersion\": 1", "\"minVersion\": 2"));
        assertTrue(launch());
    }
}

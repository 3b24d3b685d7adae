/*
 * Exercises AppLaunch.startLaunch and the force-upgrade dialog against BackendStandIn, which
 * serves launch/applaunch.json from its data directory. Before each test the JSON is restored, the
 * app data reloaded and the static AppLaunch.isLaunched flag reset, so each test starts
 * unlaunched. Some tests edit that file to raise minVersion from 1 to 2, after which the same call
 * reports that an upgrade is required. The screen tests show the dialog, recreate the activity,
 * and check the store link and the closing. The last test cuts connectivity and restores it with a
 * broadcast.
 */
package com.dalrotia.mdesmdp.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.MainActivity;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import org.robolectric.Robolectric;
import static org.junit.Assert.assertNotNull;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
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

/** The launch call, against the stand-in backend on the host the app data names (127.0.0.1:8089). */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();

    @Before
    public void loadAppData() throws Exception {
        // Restores the JSON that raiseTheMinimumVersion edits in place, so each test begins with
        // minVersion 1.
        backend.restore("launch/applaunch.json");
        MainScreen.loadAppData();
        AppLaunch.isLaunched = false;
    }

    /**
     * Starts the launch call for the application and runs the looper until the callback reports.
     * It returns the callback's first argument, true when an upgrade is required, and ignores the
     * message.
     */
    private boolean launch() {
        AtomicReference<Boolean> upgrade = new AtomicReference<>();
        AppLaunch.startLaunch(new WeakReference<>(RuntimeEnvironment.getApplication()),
                (required, message) -> { upgrade.set(required); return Unit.INSTANCE; });
        // The holder starts null, so a non-null value means the callback has run; reading any
        // earlier would see no answer.
        MainLooper.runUntil(() -> upgrade.get() != null);
        return upgrade.get();
    }

    @Test
    public void launchAnswerIsStored() {
        assertFalse(launch());
        // These values are read from the preferences, where the launch answer stored them.
        assertEquals("default", AppPrefsHolder.getPreferences().getString("PARAM_STATIC_SKIN", null));
        assertEquals("Upgrade required", AppPrefsHolder.getPreferences().getString("FORCE_UPGRADE_REQUIRED_TEXT", null));
        assertEquals("market://details?id=com.dalrotia.mercimdp.wb", AppPrefsHolder.getPreferences().getString("SITE_ANDROID_STORE_LINK", null));
    }

    private static void raiseTheMinimumVersion() throws Exception {
        Path appLaunch = backend.data.resolve("launch/applaunch.json");
        // Plain text replacement on the raw JSON, which matches only the exact text "minVersion":
        // 1 with that spacing. If the file differs, nothing changes and launch keeps returning
        // false.
        Files.writeString(appLaunch, Files.readString(appLaunch).replace("\"minVersion\": 1", "\"minVersion\": 2"));
    }

    /** The app below the backend's minimum version, started past the launch page until its force-upgrade dialog is up. */
    private static org.robolectric.android.controller.ActivityController<MainActivity> mainBelowTheMinimumVersion() throws Exception {
        // Marks the selection screen as shown so the start goes past the launch page. Connectivity
        // is delivered before setup, so the activity's launch check meets the raised minimum.
        raiseTheMinimumVersion();
        AppPrefsHolder.getPreferences().edit().putBoolean("isSelectionScreenShown", true).commit();
        testsupport.AppStart.deliverConnectivity();
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the dialog fragment tagged forceUpgrade has been added.
        MainLooper.runUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("forceUpgrade") != null);
        return screen;
    }

    @Test
    public void anAppBelowTheBackendsMinimumVersionMustUpgrade() throws Exception {
        raiseTheMinimumVersion();
        assertTrue(launch());
    }

    @Test
    public void aConnectivityChangeInTheAppShowsTheForceUpgradeDialog() throws Exception {
        MainActivity main = mainBelowTheMinimumVersion().get();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("forceUpgrade");
        // More looper time so the dialog's views are created and filled before their texts are
        // read.
        MainLooper.runFor(500);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Gathers every TextView text in the dialog window; the upgrade text stored from the
        // launch answer must be among them.
        collect(dialog.getDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Upgrade required"));
    }

    @Test
    public void theForceUpgradeDialogStillOpensTheStoreAndClosesTheAppAfterTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> screen = mainBelowTheMinimumVersion();
        // the device turns with the dialog up; the new screen repeats the launch check, which shows it anew
        MainActivity turned = screen.recreate().get();
        // Waits for the recreated activity's launch check to finish and then for its dialog to be
        // shown.
        MainLooper.runUntil(() -> AppLaunch.isLaunched);
        MainLooper.runFor(500);
        // Exactly one ForceUpgradeDialog may exist after recreation, so the restored dialog and
        // the newly shown one must not both remain.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.sdk.core.forceupgrade.ForceUpgradeDialog).count());
        DialogFragment dialog = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("forceUpgrade");
        // The upgrade button must start the store link, read from the application's started
        // activities, and back on the dialog must then finish the activity.
        dialog.getDialog().findViewById(com.dalrotia.mercimdp.wb.R.id.force_upgrade_button).performClick();
        assertEquals("market://details?id=com.dalrotia.mercimdp.wb", String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData()));
        dialog.getDialog().onBackPressed();
        MainLooper.runUntil(turned::isFinishing);
    }

    @Test
    public void regainingTheConnectionMakesTheLaunchCall() {
        // Removes the store link so that its reappearance marks a completed launch call. The
        // active network is cleared before connectivity is delivered, so the app starts offline.
        AppPrefsHolder.getPreferences().edit().putBoolean("isSelectionScreenShown", true).remove("SITE_ANDROID_STORE_LINK").commit();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        testsupport.AppStart.deliverConnectivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.runFor(500);
        // While offline, no launch answer may be stored, even after looper time.
        assertFalse(AppPrefsHolder.getPreferences().contains("SITE_ANDROID_STORE_LINK"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once the network is back, this connectivity broadcast must trigger the launch call,
        // which stores the link again.
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        MainLooper.runUntil(() -> AppPrefsHolder.getPreferences().contains("SITE_ANDROID_STORE_LINK"));
    }

    /**
     * Depth-first walk that appends each TextView's text in child order into the given list.
     */
    private static void collect(android.view.View view, java.util.List<String> texts) {
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }
}

package testsupport;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.common.core.hybrid.config.resources.ResourceKitLoader;
import app.localization.LocalizationCache;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.launch.AppLaunch;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app as a user starts it (launch page done, MainActivity with connectivity), against the stand-in backend. */
public final class MainScreen {
    private static ActivityController<MainActivity> started;
    private MainScreen() {
    }

    /** The stand-in backend on the app data's host, over a copy of stubs/server/data (its folder: backend data). */
    public static BackendStandIn backend(Path[] dataHolder) throws Exception {
        Path data = BackendStandIn.copyOfData();
        dataHolder[0] = data;
        // the stand-in of the previous test class may still be stopping
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(8089, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
                break;
            } catch (java.io.IOException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(100);
            }
        }
        return new BackendStandIn(8089, data.toString());
    }

    /** A user who is not logged in: no session, no stored profile or credentials. */
    public static void loggedOut() {
        AppPrefsHolder.getPreferences().edit().clear().commit();
        app.trip2.AppInfo.isInitialized = false;
        AtomicBoolean done = new AtomicBoolean();
        EntryStore.deleteEntry("DB_USERPROFILES", () -> {
            EntryStore.deleteEntry("DB_USERPROFILES_RESPONSE", () -> { done.set(true); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        MainLooper.runUntil(done::get);
    }

    /** Starts MainActivity as after the launch page (country and language chosen) and delivers the connectivity broadcast. */
    public static MainActivity start() {
        ManifestProviders.start();
        AndroidKeyStore.install();
        Context context = RuntimeEnvironment.getApplication();
        AtomicBoolean loaded = new AtomicBoolean();
        ResourceKitLoader.INSTANCE.load(context, "GB", ok -> { loaded.set(ok); return Unit.INSTANCE; });
        MainLooper.runUntil(loaded::get);
        // then, as the splash does, the app data's global lists (countries, country codes, ...)
        AtomicBoolean lists = new AtomicBoolean();
        try {
            LocalizationCache.Companion.loadGlobalList(appData(), false, (routes, codes) -> Unit.INSTANCE, () -> { lists.set(true); return Unit.INSTANCE; });
        } catch (f.a.b.c.exception.ServiceException e) {
            throw new AssertionError(e);
        }
        MainLooper.runUntil(lists::get);
        AppLaunch.isLaunched = false;
        AppPrefsHolder.getPreferences().edit().putBoolean("isSelectionScreenShown", true)
                .putString("COUNTRY_SITE", "GB").putString("APP_COUNTRY", "United Kingdom").putString("LANGUAGE", "GB").commit();
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        MainLooper.runFor(300);
        return main;
    }

    /** The user leaves the app and comes back to it (MainActivity stopped, restarted and resumed). */
    public static void comeBack() {
        started.pause().stop().restart().resume();
        MainLooper.runFor(300);
    }

    /** Ends the started MainActivity, as leaving the app does (its flow state is reset). */
    public static void finish() {
        if (started != null) started.get().finish();
        if (started != null) started.pause().stop().destroy();
        started = null;
    }

    /** The site parameters of the app data, with the given key/value pairs changed. */
    public static void siteParams(String... keyValues) throws Exception {
        JSONObject params = new JSONObject(appData())
                .getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam");
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        LocalizationCache.Companion.loadParameters(params.toString());
    }

    private static String appData() {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/GB_appdata.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the main container shows a fragment of the given class. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        java.util.function.BooleanSupplier shown = () -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container))
                && main.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null;
        MainLooper.runUntil(shown);
        // navigation still pending (the same event may be handled more than once) settles first
        MainLooper.runFor(500);
        MainLooper.runUntil(shown);
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    public static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The text of the latest toast ("" when none). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null || !(toast.getView() instanceof TextView) ? "" : ((TextView) toast.getView()).getText().toString();
    }

    /** A stored entry (EntryStore), or null. */
    public static String entry(String key) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<String> value = new AtomicReference<>();
        EntryStore.readEntryValue(key, v -> { value.set(v); done.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(done::get);
        return value.get();
    }
}

package testsupport;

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
import com.dalrotia.mdesmdp.navigation.Navigator;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app as a user starts it (launch page done, MainActivity with connectivity), against the stand-in backend. */
public final class MainScreen {
    private static ActivityController<MainActivity> started;
    private MainScreen() {
    }

    /**
     * Each test a new start of the app for a user who is not logged in ({@code @Rule public final TestRule newStart =
     * MainScreen.newStart();}): before it, {@link #loggedOut()} and no screen shown yet; after it, the started
     * MainActivity ended and the site parameters back as the app data has them.
     */
    public static TestRule newStart() {
        return new ExternalResource() {
            @Override
            protected void before() {
                loggedOut();
                Navigator.Companion.setCurrentFlow("");
            }

            @Override
            protected void after() {
                finish();
                siteParams();
            }
        };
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

    /** The app data (GB) loaded into LocalizationCache, as the splash loads it. */
    public static void loadAppData() {
        AtomicBoolean loaded = new AtomicBoolean();
        ResourceKitLoader.INSTANCE.load(RuntimeEnvironment.getApplication(), "GB", ok -> { loaded.set(ok); return Unit.INSTANCE; });
        MainLooper.runUntil(loaded::get);
    }

    /** The choice the launch page stores (United Kingdom, English): later starts go straight on to MainActivity. */
    public static void launchPageDone() {
        AppPrefsHolder.getPreferences().edit().putBoolean("isSelectionScreenShown", true)
                .putString("COUNTRY_SITE", "GB").putString("APP_COUNTRY", "United Kingdom").putString("LANGUAGE", "GB").commit();
    }

    /** As the splash does after the app data, its global lists (countries, country codes, ...). */
    public static void loadGlobalLists() {
        AtomicBoolean lists = new AtomicBoolean();
        try {
            LocalizationCache.Companion.loadGlobalList(appData(), false, (routes, codes) -> Unit.INSTANCE, () -> { lists.set(true); return Unit.INSTANCE; });
        } catch (f.a.b.c.exception.ServiceException e) {
            throw new AssertionError(e);
        }
        MainLooper.runUntil(lists::get);
    }

    /** Starts MainActivity as after the launch page (country and language chosen) and delivers the connectivity broadcast. */
    public static MainActivity start() {
        ManifestProviders.start();
        AndroidKeyStore.install();
        loadAppData();
        loadGlobalLists();
        AppLaunch.isLaunched = false;
        launchPageDone();
        return open();
    }

    /** MainActivity started with the device's connectivity broadcast, its app data as loaded before. */
    public static MainActivity open() {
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
    public static void siteParams(String... keyValues) {
        try {
            JSONObject params = new JSONObject(appData())
                    .getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam");
            for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
            LocalizationCache.Companion.loadParameters(params.toString());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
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

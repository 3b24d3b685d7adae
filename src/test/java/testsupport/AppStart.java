package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.localization.LocalizationCache;
import app.shared.core.booking.manager.lists.ListLookup;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.launch.AppLaunch;
import com.dalrotia.mdesmdp.navigation.Navigator;
import com.dalrotia.mdp.launchpage.LaunchPageFragment;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does: the launcher (LaunchActivity, splash), on a first run the launch page
 * with a country and language picked there (so the page stores them itself), then MainActivity with the
 * launcher's extras. A device holds the connectivity broadcast sticky and hands it to each receiver as it
 * registers (BaseActivity.onStart), which runs the launch call; Robolectric does that for a sticky
 * broadcast, so it is sent sticky before the start.
 */
public final class AppStart {
    private AppStart() {
    }

    /** The sticky connectivity broadcast, as a device with a network holds it. */
    public static void deliverConnectivity() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /** Launcher → splash → launch page (first run: country and language codes, e.g. "FR", "GB") → MainActivity. */
    public static MainActivity main(String country, String language) {
        return main(country, language, new Intent());
    }

    /** As {@link #main(String, String)}, the launcher started with these extras (push, shortcut, deep link). */
    public static MainActivity main(String country, String language, Intent extras) {
        // as in a new process: the manifest's providers started, no screen shown yet, no launch call made
        ManifestProviders.start();
        Navigator.Companion.setCurrentFlow("");
        AppLaunch.isLaunched = false;
        deliverConnectivity();
        Intent launch = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        MainLooper.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null || launchPage(launcher) != null);
        LaunchPageFragment page = launchPage(launcher);
        if (page != null) {
            MainLooper.runUntil(() -> AppPrefsHolder.getPreferences().contains("COUNTRY_SITE"));
            page.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", pick("countryCodeList", country)));
            page.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", pick("langNameList", language)));
            MainLooper.runFor(300); // the page reloads in the chosen language, 300 ms later on the looper's clock
            page.launchPage.confirmButton.performClick();
            MainLooper.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MainLooper.runFor(500);
        return main;
    }

    private static LaunchPageFragment launchPage(LaunchActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return shown instanceof LaunchPageFragment ? (LaunchPageFragment) shown : null;
    }

    /** The picker's "code#name" value for a code of the app data's global list. */
    private static String pick(String list, String code) {
        AtomicReference<Object> value = new AtomicReference<>();
        LocalizationCache.Companion.fetch(list, json -> { value.set(json); return kotlin.Unit.INSTANCE; });
        MainLooper.runUntil(() -> value.get() != null);
        ListLookup.Item item = ListLookup.findCountry(code, value.get().toString(), ListLookup.getCountryList());
        if (item == null) throw new IllegalArgumentException(code + " is not in " + list);
        return item.getCode() + "#" + item.getName();
    }
}

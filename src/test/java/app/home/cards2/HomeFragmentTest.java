package app.home.cards2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import static org.robolectric.Shadows.shadowOf;
import com.dalrotia.mercimdp.wb.R;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.Screen;

/** The home tab, as MainActivity shows it after the start. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn(8089);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private ActivityController<MainActivity> shown;

    /** The home page leaves (its subscriptions to the app's store end) before the next test starts. */
    @After
    public void leave() {
        if (shown != null) shown.pause().stop().destroy();
    }

    @Before
    public void started() {
        AppPrefsHolder.getPreferences().edit().clear().putBoolean("isSelectionScreenShown", true)
                .putString("COUNTRY_SITE", "GB").putString("APP_COUNTRY", "United Kingdom").putString("LANGUAGE", "GB").commit();
    }

    private MainActivity startMain() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainLooper.runUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        shown = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        MainActivity main = shown.get();
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        try {
            MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        } catch (AssertionError e) {
            System.out.println("SHOWN " + main.getSupportFragmentManager().getFragments() + " " + Screen.texts(main));
            throw e;
        }
        return main;
    }

    @Test
    public void homeShowsTheGreetingAndTheStaticCards() {
        MainActivity main = startMain();
        MainLooper.runUntil(() -> Screen.texts(main).contains("Card title 1"));
        List<String> texts = Screen.texts(main);
        // no dynamicHomeCard: the home presenter shows the welcome texts and the site's static cards
        assertTrue(texts.toString(), texts.contains("Where would you like to go?"));
        assertTrue(texts.toString(), texts.contains("Welcome text 2"));
        assertTrue(texts.toString(), texts.indexOf("Card title 1") < texts.indexOf("Card title 2"));
    }
}

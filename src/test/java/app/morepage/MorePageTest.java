/*
 * Drives the app from a returning user's start to the More tab and checks where each of its
 * entries leads. startMain stores the launch choice in the preferences only when none is stored
 * yet, then starts MainActivity. openMore clicks the last tab and waits until the container holds
 * MorePageFragment with a filled menu. tap finds an entry by its text through collect and clicks
 * it. The test reads started intents with getNextStartedActivity, which takes each one off
 * Robolectric's queue, so every check sees the intent of the tap just before it.
 */
package app.morepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.settings.ui.SettingsFragment;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.Screen;

/** The More tab: the configured buttons beyond the tab bar, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();

    /** The start as a returning user makes it: launcher, stored country and language, MainActivity, connectivity. */
    public static MainActivity startMain() {
        // a later start: the launch page's choice is stored (the country the app defaults to, English)
        if (!AppPrefsHolder.getPreferences().contains("COUNTRY_SITE")) {
            // commit writes synchronously, so the values are stored before the next line starts
            // the activity. The contains check leaves a choice stored earlier in the same process
            // untouched.
            AppPrefsHolder.getPreferences().edit().putBoolean("isSelectionScreenShown", true).putString("COUNTRY_SITE", "IN")
                    .putString("APP_COUNTRY", "India").putString("LANGUAGE", "GB").commit();
        }
        return AppStart.main("IN", "GB");
    }

    /** Taps the More tab (the last of the bar) and waits for the More page. */
    public static MorePageFragment openMore(MainActivity main) {
        ViewGroup bar = main.findViewById(com.dalrotia.mdesmdp.R.id.bottomBar);
        // The More tab is taken to be the bar's last child, so a bar with another tab order would
        // click a different tab here.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        try {
            // The wait also requires the menu to have children, because tap only sees entries the
            // RecyclerView has already laid out.
            MainLooper.runUntil(() -> container(main) instanceof MorePageFragment
                    && ((RecyclerView) main.findViewById(app.resources.ids.ViewIds.moreMenu)).getChildCount() > 0);
        } catch (AssertionError e) {
            // On timeout the AssertionError is rethrown with the fragment actually shown, the
            // navigator's current flow and the tab count, and the original error is kept as the
            // cause.
            throw new AssertionError("More page not shown: " + container(main) + ", flow " + com.dalrotia.mdesmdp.navigation.Navigator.Companion.getCurrentFlow()
                    + ", tabs " + bar.getChildCount(), e);
        }
        return (MorePageFragment) container(main);
    }

    public static Fragment container(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(com.dalrotia.mdesmdp.R.id.container);
    }

    /** Taps the grid entry showing this text. */
    public static void tap(MainActivity main, int listId, String text) {
        RecyclerView list = main.findViewById(listId);
        // A RecyclerView's getChildCount counts only attached item views, so an entry outside the
        // laid-out area is not found and ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            List<String> texts = new java.util.ArrayList<>();
            collect(item, texts);
            // List.contains compares whole texts, so "FAQ" does not match an entry that merely
            // contains it.
            if (texts.contains(text)) {
                item.performClick();
                // The fixed wait gives the click's posted work time to run before the caller
                // inspects the started activities.
                MainLooper.runFor(300);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /**
     * Depth-first walk that adds the text of the view itself and of every TextView below it, in
     * layout order.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void theMoreTabListsTheButtonsAndEachOpensItsPage() {
        MainActivity main = startMain();
        openMore(main);
        List<String> texts = Screen.texts(main);
        assertTrue(texts.toString(), texts.contains("Settings") && texts.contains("FAQ") && texts.contains("Contact us"));
        RecyclerView social = main.findViewById(app.resources.ids.ViewIds.socialMediaMenu);
        // Two social media entries are expected; the click further down takes the second one.
        assertEquals(2, social.getAdapter().getItemCount());

        // openURLInner: the app's web view
        tap(main, app.resources.ids.ViewIds.moreMenu, "FAQ");
        // FAQ opens the app's own WebViewActivity and passes the page URL and the entry's title as
        // extras.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/pages/faq.html", web.getStringExtra("WV_REQ_URL"));
        assertEquals("FAQ", web.getStringExtra("WV_TITLE"));

        // any other action: a browser (custom) tab on the URL
        tap(main, app.resources.ids.ViewIds.moreMenu, "Contact us");
        // For Contact us only the intent's data is checked, the backend's contact page; no
        // component is named for it.
        assertEquals("http://127.0.0.1:8089/pages/contact.html", String.valueOf(shadowOf(main).getNextStartedActivity().getData()));

        // the social media sheet
        social.getChildAt(1).performClick();
        MainLooper.runFor(300);
        assertEquals("http://127.0.0.1:8089/pages/video.html", String.valueOf(shadowOf(main).getNextStartedActivity().getData()));

        tap(main, app.resources.ids.ViewIds.moreMenu, "Settings");
        // Settings replaces the More page; the test passes once the container holds
        // SettingsFragment, and otherwise fails with runUntil's error.
        MainLooper.runUntil(() -> container(main) instanceof SettingsFragment);
    }
}

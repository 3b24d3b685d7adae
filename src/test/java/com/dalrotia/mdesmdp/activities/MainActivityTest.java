/*
 * Drives MainActivity under Robolectric against the BackendStandIn class rule, with the
 * MainScreen.newStart rule wrapped around each test. Each test then checks which fragment sits in
 * R.id.container, which tab is selected, and which activity intents were started. The helpers
 * first advance the main looper and only then read state, because fragment transactions and event
 * handling finish only after queued looper work runs. Screens are reached in four ways: tapping
 * bottom-bar children by index, tapping More page rows found by their text, calling
 * Navigator.handleButton directly, and posting WebViewEvents on the EventBus singleton. Started
 * activities are read through nextStarted.
 */
package com.dalrotia.mdesmdp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.boardingpass.list.BoardingPassFragment;
import app.bus.EventBus;
import app.flightstatus.ui.FlightStatusFragment;
import app.home.cards2.HomeFragment;
import app.login.page.LoginFragment;
import app.mobile.client.cards.domain.model.CustomButton;
import app.morepage.MorePageFragment;
import app.profile.fragments.ContactDetailsFragment;
import app.profile.fragments.MilesActivitiesFragment;
import app.profile.fragments.PassportDetailsFragment;
import app.profile.fragments.PersonalInfoFragment;
import app.profile.fragments.PersonalInformationFragment;
import app.profile.fragments.PreferencesFragment;
import app.profile.fragments.RetroClaimMilesFragment;
import app.profile.fragments.VouchersFragment;
import app.profile.model.ProfileData;
import app.storage.database.EntryStore;
import app.search.page.fragment.SearchPageFragment;
import app.settings.ui.SettingsFragment;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.prefs.AppPrefsHolder;
import app.timetable.TimeTableFragment;
import app.trip.ui2.TripFragment;
import app.adapter.CheckinFragment;
import com.dalrotia.mdesmdp.navigation.Navigator;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.wb.R;
import cookies.preference.PriteVikFragment;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** The shell from the start: tabs, the flows Navigator routes, the events NavigationEventHandler handles, deep links, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * As a ClassRule it is set up once before the first test of the class and torn down after the
     * last, so every test talks to the same backend.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();

    /**
     * Advances the main looper first so pending fragment transactions are committed. It then
     * returns whatever fragment the container holds, or null when it holds none.
     */
    private static Fragment shown(MainActivity main) {
        MainLooper.runFor(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void assertShows(MainActivity main, Class<?> screen) {
        Fragment fragment = shown(main);
        // The failure message names the expected class and the actual fragment, which prints as
        // null when the container is empty.
        assertTrue(screen.getSimpleName() + " expected, shows " + fragment, screen.isInstance(fragment));
    }

    /**
     * The tab bar, whose children are the tabs in display order; in these tests index 0 is Home, 1
     * is Book and 4 is More.
     */
    private static ViewGroup bottomBar(MainActivity main) {
        return main.findViewById(R.id.bottomBar);
    }

    /**
     * Depth-first walk that appends the text of each TextView in child order and returns the same
     * list. Callers pass a new list and compare the result directly, so for the bottom bar this
     * yields one title per tab.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * Forces a measure and layout pass of the whole window at exactly 1080 by 1920, so the
     * RecyclerView creates and binds rows for its current scroll position.
     */
    private static void layout(MainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the entry of the More page that shows this title. */
    private static void tapMoreEntry(MainActivity main, String title) {
        // Waits until the More menu exists and has at least one row attached, laying out again on
        // every check so rows can appear.
        MainLooper.runUntil(() -> {
            layout(main);
            RecyclerView menu = main.findViewById(R.id.moreMenu);
            return menu != null && menu.getChildCount() > 0;
        });
        RecyclerView menu = main.findViewById(R.id.moreMenu);
        // Walks the adapter positions one by one: scrolling to a position and laying out again
        // brings its row on screen, so a view holder exists for it. A row matches when any of its
        // TextView texts equals the title. If the title sits at position 3, rows 0 to 2 are
        // checked and skipped before row 3 is clicked.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            layout(main);
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView, new ArrayList<>()).contains(title)) {
                holder.itemView.performClick();
                return;
            }
        }
        // Reached only after every adapter position has been tried without a match.
        throw new AssertionError("no More entry " + title);
    }

    /**
     * A CustomButton carrying only the flow name; every other constructor argument is null or 0,
     * which is how the CUSTOM and CHATBOT cases below get a button without a URL.
     */
    private static CustomButton button(String flow) {
        return new CustomButton(flow, null, null, null, 0, null, null, null, null, null, null);
    }

    /**
     * Posts on the shared EventBus with the activity wrapped in a WeakReference. The source
     * changes the routing: from HOME the events switch fragments in place, while from CHATBOT or
     * WEBVIEW_ACTIVITY they start MainActivity again with a destination extra.
     */
    private static void post(MainActivity main, String source, String name, Bundle data) {
        EventBus.getInstance().post(new WebViewEvent(source, name, new WeakReference<>(main), data));
    }

    /**
     * Waits until the shadow records a started activity and takes the first one. It then drains
     * the rest of the queue so the next call sees only new starts.
     */
    private static Intent nextStarted(MainActivity main) {
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the same event handled again by a handler of an earlier test's application
        }
        return started;
    }

    @Test
    public void theStartGoesThroughTheLaunchPageIntoTheTabsWithHomeShowing() {
        // Country site FR and language GB; the first two assertions check that the start stored
        // both in the preferences.
        MainActivity main = AppStart.main("FR", "GB");

        assertEquals("FR", AppPrefsHolder.getPreferences().getString("COUNTRY_SITE", null));
        assertEquals("GB", AppPrefsHolder.getPreferences().getString("LANGUAGE", null));
        // the connectivity broadcast made the launch call: its answer is stored
        MainLooper.runUntil(() -> AppPrefsHolder.getPreferences().contains("SITE_ANDROID_STORE_LINK"));
        // at most five tabs: four buttons of the customButtons list and More for the rest
        assertEquals(List.of("Home", "Book", "My trips", "Profile", "More"), texts(bottomBar(main), new ArrayList<>()));
        assertShows(main, HomeFragment.class);
    }

    @Test
    public void eachTabOpensItsScreen() {
        MainActivity main = AppStart.main("FR", "GB");
        // signed out, the Profile tab opens the login
        Class<?>[] screens = {SearchPageFragment.class, TripFragment.class, LoginFragment.class, MorePageFragment.class, HomeFragment.class};
        // Tab indexes and expected screens pair by position, and Home is visited last so the
        // header check below runs on HomeFragment. For example, at i = 2 the loop clicks child 3,
        // Profile, and expects LoginFragment.
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            bottomBar(main).getChildAt(tabs[i]).performClick();
            assertShows(main, screens[i]);
            // The clicked tab must also be marked selected, not merely show its screen.
            assertTrue(bottomBar(main).getChildAt(tabs[i]).isSelected());
        }
        // and so does the home header's profile icon
        android.widget.ImageView profileIcon = ((HomeFragment) shown(main)).getPageHeader().getPageHeaderIcon();
        assertEquals(View.VISIBLE, profileIcon.getVisibility());
        profileIcon.performClick();
        assertShows(main, LoginFragment.class);
    }

    @Test
    public void theMoreEntriesOpenTheirScreensAndBackReturnsToMoreThenLeaves() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        // Titles and screens pair by index. Each screen is opened from More and closed with back,
        // which must land on More again before the next title is tapped.
        String[] titles = {"Check-in", "Flight status", "Timetable", "Boarding passes", "Settings"};
        Class<?>[] screens = {CheckinFragment.class, FlightStatusFragment.class, TimeTableFragment.class, BoardingPassFragment.class, SettingsFragment.class};
        // Index 4 is the More tab.
        bottomBar(main).getChildAt(4).performClick();
        for (int i = 0; i < titles.length; i++) {
            assertShows(main, MorePageFragment.class);
            tapMoreEntry(main, titles[i]);
            assertShows(main, screens[i]);
            main.onBackPressed();
        }
        assertShows(main, MorePageFragment.class);

        // web pages: in the app (openURLInner), in a custom tab, the chatbot; the dialer
        tapMoreEntry(main, "Baggage");
        // Baggage opens in WebViewActivity with its URL in the WV_REQ_URL extra, while Offers
        // below leaves as an ACTION_VIEW intent with the URL as its data.
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/pages/baggage.html", web.getStringExtra("WV_REQ_URL"));
        tapMoreEntry(main, "Offers");
        Intent tab = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://127.0.0.1:8089/pages/offers.html", tab.getDataString());
        // the stand-in serves both pages
        for (String page : new String[] {web.getStringExtra("WV_REQ_URL"), tab.getDataString()}) {
            // Opens a real HTTP connection to each URL and expects status 200 from the backend
            // rule. This shows the URLs the app built point at pages that exist.
            assertEquals(page, 200, ((java.net.HttpURLConnection) new java.net.URL(page).openConnection()).getResponseCode());
        }
        tapMoreEntry(main, "Chat with us");
        Intent chat = nextStarted(main);
        assertEquals("CHATBOT", chat.getStringExtra("WV_TYPE"));
        assertEquals("http://127.0.0.1:8089/pages/chat.html", chat.getStringExtra("WV_REQ_URL"));
        // Registers an activity for ACTION_DIAL on this number with the shadow package manager, so
        // the dial intent resolves. The number must match the one the Book by phone entry dials.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:+441234567890")), dialer);
        tapMoreEntry(main, "Book by phone");
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+441234567890", dial.getDataString());

        // The activity is still on the More page after the web and dial starts, and back from
        // there must finish it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginLogoutAndUnknownFlows() {
        MainActivity main = AppStart.main("FR", "GB");
        // A Navigator around the running activity. Every handleButton call below passes empty
        // parameters, a null third argument and an empty string, so only the flow name varies.
        Navigator navigator = new Navigator(main);
        navigator.handleButton(button("LOGIN"), new HashMap<>(), null, "");
        assertShows(main, LoginFragment.class);
        // HOME first leaves the login screen, so the LoginFragment seen after LOGOUT comes from
        // the logout flow itself.
        navigator.handleButton(button("HOME"), new HashMap<>(), null, "");
        // commit writes synchronously, so LOGOUT runs against a signed-in state; afterwards the
        // login preference must read false.
        AppPrefsHolder.getPreferences().edit().putString("login", "true").commit();
        navigator.handleButton(button("LOGOUT"), new HashMap<>(), null, "");
        assertShows(main, LoginFragment.class);
        assertEquals("false", AppPrefsHolder.getPreferences().getString("login", null));

        // a flow nothing routes, and a custom or chatbot button without a URL, leave the screen as it is
        navigator.handleButton(button("NO_SUCH_FLOW"), new HashMap<>(), null, "");
        navigator.handleButton(button("CUSTOM"), new HashMap<>(), null, "");
        navigator.handleButton(button("CHATBOT"), new HashMap<>(), null, "");
        assertShows(main, LoginFragment.class);
        // None of these three flows may have queued an activity start.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void navigationEventsReachTheirScreens() {
        MainActivity main = AppStart.main("FR", "GB");
        // Events from source HOME pair with screens by index; PROFILE_CLICK while signed out lands
        // on the login screen, as the Profile tab does.
        String[] events = {"LOGIN", "MYTRIPS", "SEARCH_PAGE", "COOKIE_PREFERENCE", "PROFILE_CLICK", "HOME"};
        Class<?>[] screens = {LoginFragment.class, TripFragment.class, SearchPageFragment.class, PriteVikFragment.class, LoginFragment.class, HomeFragment.class};
        for (int i = 0; i < events.length; i++) {
            post(main, "HOME", events[i], null);
            assertShows(main, screens[i]);
        }

        // The bundle carries the title and URL under the WV_ keys, and the check reads the URL
        // back from the intent that was started.
        Bundle page = new Bundle();
        page.putString("WV_TITLE", "Baggage");
        page.putString("WV_REQ_URL", "http://127.0.0.1:8089/web/baggage.html");
        post(main, "HOME", "WEB_VIEW", page);
        assertEquals("http://127.0.0.1:8089/web/baggage.html", nextStarted(main).getStringExtra("WV_REQ_URL"));

        // POSITIVE_RATING opens the store link and NEGATIVE_RATING the feedback page, both as
        // intent data.
        post(main, "HOME", "POSITIVE_RATING", null);
        assertEquals("market://details?id=com.dalrotia.mercimdp.wb", nextStarted(main).getDataString());
        post(main, "HOME", "NEGATIVE_RATING", null);
        assertEquals("http://127.0.0.1:8089/pages/feedback.html", nextStarted(main).getDataString());

        // From the CHATBOT and WEBVIEW_ACTIVITY sources, MainActivity is started again with an
        // intent_key_destination extra; SEARCH_PAGE maps to SEARCH.
        post(main, "CHATBOT", "SEARCH_PAGE", null);
        Intent search = nextStarted(main);
        assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("SEARCH", search.getStringExtra("intent_key_destination"));
        post(main, "WEBVIEW_ACTIVITY", "HOME", null);
        assertEquals("HOME", nextStarted(main).getStringExtra("intent_key_destination"));
    }

    @Test
    public void logoutAndTheProfilePageEventsReachTheirScreens() {
        MainActivity main = AppStart.main("FR", "GB");
        AtomicReference<String> profile = new AtomicReference<>();
        // Stores a profile entry and waits for the insert callback, so LOGOUT has a stored profile
        // to act on. The load after logout must yield null, which String.valueOf turns into the
        // text null.
        EntryStore.insertEntry("DB_USERPROFILES", "[{}]", id -> { profile.set("stored"); return Unit.INSTANCE; });
        MainLooper.runUntil(() -> profile.get() != null);
        // Opens the login screen first, so seeing HomeFragment after LOGOUT shows that the event
        // switched screens.
        post(main, "HOME", "LOGIN", null);
        assertShows(main, LoginFragment.class);
        post(main, "VIEW_PROFILE", "LOGOUT", null);
        assertShows(main, HomeFragment.class);
        profile.set(null);
        EntryStore.load("DB_USERPROFILES", value -> { profile.set(String.valueOf(value)); return Unit.INSTANCE; });
        MainLooper.runUntil(() -> profile.get() != null);
        assertEquals("null", profile.get());

        // Profile page events pair with screens by index. TRAVEL_COMPANIONS opens
        // PersonalInformationFragment, while PERSONAL_INFORMATION opens PersonalInfoFragment.
        String[] pages = {"PREFERENCES", "PERSONAL_INFORMATION", "TRAVEL_COMPANIONS", "MILES_ACTIVITIES", "CLAIM_MISSING_MILES", "CONTACT_DETAILS", "PASSPORT_DETAILS", "VOUCHERS"};
        Class<?>[] screens = {PreferencesFragment.class, PersonalInfoFragment.class, PersonalInformationFragment.class, MilesActivitiesFragment.class,
                RetroClaimMilesFragment.class, ContactDetailsFragment.class, PassportDetailsFragment.class, VouchersFragment.class};
        for (int i = 0; i < pages.length; i++) {
            Bundle data = new Bundle();
            // Each event carries a ProfileData under profileData. Each page must hide the bottom
            // bar, and back closes it before the next event is posted.
            data.putParcelable("profileData", new ProfileData());
            post(main, "VIEW_PROFILE", pages[i], data);
            assertShows(main, screens[i]);
            assertEquals(View.GONE, bottomBar(main).getVisibility());
            main.onBackPressed();
        }
    }

    @Test
    public void deepLinksAndPushesOpenTheirScreens() {
        // The start intent's destination BOOKFLIGHT must open the search page with tab 1 selected.
        MainActivity main = AppStart.main("FR", "GB", new Intent().putExtra("intent_key_destination", "BOOKFLIGHT"));
        assertShows(main, SearchPageFragment.class);
        assertTrue(bottomBar(main).getChildAt(1).isSelected());

        // onNewIntent is called directly, delivering a later intent to the activity that is
        // already running.
        main.onNewIntent(new Intent().putExtra("intent_key_destination", "BOARDINGPASS"));
        assertShows(main, BoardingPassFragment.class);
        // A push-style intent whose call to action is an internal URL opens that URL in
        // WebViewActivity instead of switching fragments.
        main.onNewIntent(new Intent().putExtra("notification-identifier", "promo")
                .putExtra("cta-type", "internal-url").putExtra("cta-action", "http://127.0.0.1:8089/web/offers.html"));
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/web/offers.html", web.getStringExtra("WV_REQ_URL"));
    }
}

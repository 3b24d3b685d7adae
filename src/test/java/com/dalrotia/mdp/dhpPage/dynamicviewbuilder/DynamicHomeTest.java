package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.home.cards2.HomeFragment;
import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mercimdp.wb.R;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ids.ViewIds;
import app.search.management.SearchDataUtils;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import flight.booking.model.SearchData;
import flight.booking.model.TabViewObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import testsupport.BackendStandIn;
import testsupport.JobWork;
import testsupport.MainLooper;
import testsupport.Screen;

/** The dynamic home page (dynamicHomeCard set): the rules of the static skin choose its sections. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobWork.class)
public class DynamicHomeTest {
    private static final String HOME_CARD = "DynamicHomeRule=1|DynamicHomeData=1";
    private static Path data;
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = Files.createTempDirectory("backend-data");
        Path from = new File("stubs/server/data").toPath();
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        replace("resources/siteParam.json", "\"dynamicHomeCard\": \"\"", "\"dynamicHomeCard\": \"" + HOME_CARD + "\"");
        backend = new BackendStandIn(8089, data.toString());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private static void replace(String file, String from, String to) throws Exception {
        Path path = data.resolve(file);
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    private ActivityController<MainActivity> shown;

    /** The home page leaves (its subscriptions to the app's store end) before the next test starts. */
    @After
    public void leave() {
        if (shown != null) shown.pause().stop().destroy();
    }

    @Before
    public void started() {
        JobWork.clear();
        AppPrefsHolder.getPreferences().edit().clear().putBoolean("isSelectionScreenShown", true)
                .putString("COUNTRY_SITE", "IN").putString("APP_COUNTRY", "India").putString("LANGUAGE", "GB").commit();
    }

    /** The start (LaunchActivity, then MainActivity on its home tab), with the site's dynamicHomeCard set. */
    private MainActivity startMain() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainLooper.runUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        String appData = new String(Files.readAllBytes(new File("src/main/assets/www/custom/json/GB_appdata.json").toPath()));
        LocalizationCache.Companion.parseParameters(appData.replace("\"dynamicHomeCard\": \"\"", "\"dynamicHomeCard\": \"" + HOME_CARD + "\""));
        shown = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        MainActivity main = shown.get();
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        return main;
    }

    private static void showsEventually(MainActivity main, String text) {
        try {
            MainLooper.runUntil(() -> { JobWork.run(); return Screen.texts(main).contains(text); });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + Screen.texts(main) + ", queued " + JobWork.queuedServices(), e);
        }
    }

    @Test
    public void theCardsTheRulesChooseShowAndOpen() throws Exception {
        MainActivity main = startMain();
        showsEventually(main, "Summer in Paris");
        List<String> texts = Screen.texts(main);
        System.out.println("SCREEN " + texts);
        // the deals for India, ordered by category then priority; the US-only and not-for-India cards stay out
        assertTrue(texts.toString(), texts.indexOf("Business class to Dubai") < texts.indexOf("Summer in Paris"));
        assertFalse(texts.contains("Weekend in London"));
        assertFalse(texts.contains("Double miles"));
        // no trip or search is stored: those sections stay out
        assertFalse(texts.contains("Your upcoming trips"));
        assertFalse(texts.contains("Recent srch"));

        // a web view card opens its page in the web view, a browser card in the browser
        card(main, "Summer in Paris").performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.dalrotia.mdp.webview.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/deals/paris.html", opened.getStringExtra("WV_REQ_URL"));
        card(main, "Business class to Dubai").performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1:8089/deals/dubai.html", opened.getDataString());
    }

    private static app.card.CustomCardView card(MainActivity main, String title) {
        List<app.card.CustomCardView> cards = new java.util.ArrayList<>();
        collect(main.getWindow().getDecorView(), app.card.CustomCardView.class, cards);
        for (app.card.CustomCardView card : cards) if (title.equals(card.title.getText().toString())) return card;
        throw new AssertionError("no card " + title);
    }

    private static <T> void collect(android.view.View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), type, into);
        }
    }

    @Test
    public void aFailedCardRequestLeavesTheCardOut() throws Exception {
        replace("skins/default/static/css/dynamichomedata.json", "CARDS=deals", "CARDS=withdrawn");
        try {
            MainActivity main = startMain();
            MainLooper.runUntil(() -> JobWork.queuedServices().contains(CustomCardDataFetchService.class.getName()));
            JobWork.run();
            MainLooper.runFor(2000);
            assertFalse(Screen.texts(main).toString(), Screen.texts(main).contains("Deals for you"));
        } finally {
            replace("skins/default/static/css/dynamichomedata.json", "CARDS=withdrawn", "CARDS=deals");
        }
    }

    private static SearchData search(String from, String to, String tripType, int inDays) {
        SearchData search = new SearchData();
        search.getTripData().setSelectedTripType(new TabViewObject(tripType));
        search.getAirportData().setDepartureCode(from);
        search.getAirportData().setArrivalCode(to);
        long day = 24L * 3600 * 1000;
        search.getCalendarData().setTripType(tripType);
        search.getCalendarData().setDepartureTimeInMillis(System.currentTimeMillis() + inDays * day);
        search.getCalendarData().setArrivalTimeInMillis(System.currentTimeMillis() + (inDays + 7) * day);
        search.setSearchTimeInMillis(System.currentTimeMillis() - inDays * 3600_000L);
        return search;
    }

    @Test
    public void recentSearchesFollowTheDealsAndReopenTheSearch() throws Exception {
        // searches made earlier, stored the way the search page stores them
        SearchDataUtils.INSTANCE.saveRecentSearch(5, search("DEL", "DXB", "O", 20));
        MainLooper.runFor(500);
        SearchDataUtils.INSTANCE.saveRecentSearch(5, search("LHR", "CDG", "R", 10));
        MainLooper.runFor(500);
        MainActivity main = startMain();
        showsEventually(main, "Summer in Paris");
        showsEventually(main, "Recent srch");
        List<String> texts = Screen.texts(main);
        System.out.println("SCREEN " + texts);
        assertTrue(texts.toString(), texts.indexOf("Deals for you") < texts.indexOf("Recent srch"));

        List<RecyclerView> carousels = new java.util.ArrayList<>();
        collect(main.getWindow().getDecorView(), RecyclerView.class, carousels);
        RecyclerView carousel = carousels.get(0);
        assertEquals(2, carousel.getAdapter().getItemCount());
        // the newest search comes first
        ((DHPRecentCard) carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.searchCard))
                .getDhpRecentCardContainer().performClick();
        MainLooper.runUntil(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment));
        androidx.fragment.app.Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.container);
        SearchData reopened = page.getArguments().getParcelable("searchData");
        assertEquals("LHR", reopened.getAirportData().getDepartureCode());
        assertEquals("CDG", reopened.getAirportData().getArrivalCode());
        assertEquals("R", reopened.getTripData().getSelectedTripType().getCode());
    }

}

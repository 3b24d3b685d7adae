/*
 * Robolectric tests of the dynamic home page built from the skin's rules. Before any test, the
 * server data's siteParam.json is rewritten to set dynamicHomeCard. Each test then clears stored
 * searches and home data, the carousel list on the event bus and the preferences, and startMain
 * takes LaunchActivity through to MainActivity's HomeFragment, with the site parameters both
 * parsed into LocalizationCache and saved in the database. Tests wait with showsEventually, which
 * keeps running queued JobWork until a text shows. They find cards by walking the view tree and
 * check what a tap opens. Helpers store recent searches, trips shifted to a chosen departure, and
 * REFX boarding passes. Tests run in name order.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ids.ViewIds;
import app.search.management.SearchDataUtils;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import flight.booking.model.SearchData;
import flight.booking.model.TabViewObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runners.MethodSorters;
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
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DynamicHomeTest {
    /**
     * This value is written into the server's siteParam.json, the parsed parameters and the stored
     * parameters, so all three agree.
     */
    private static final String HOME_CARD = "DynamicHomeRule=1|DynamicHomeData=1";
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    /**
     * Points into the backend's data directory; replace() edits files under it on disk.
     */
    private static final Path data = backend.data;

    @BeforeClass
    public static void homeCardSet() throws Exception {
        // Runs once, before any test, so every request for the site parameters gets
        // dynamicHomeCard set.
        replace("resources/siteParam.json", "\"dynamicHomeCard\": \"\"", "\"dynamicHomeCard\": \"" + HOME_CARD + "\"");
    }

    /**
     * A plain text replace of every match; when from is not in the file, the file is written back
     * unchanged and no error is raised.
     */
    private static void replace(String file, String from, String to) throws Exception {
        Path path = data.resolve(file);
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    private ActivityController<MainActivity> shown;

    /** The home page leaves (its subscriptions to the app's store end) before the next test starts. */
    @After
    public void leave() throws Exception {
        // shown stays null if a test failed before startMain built MainActivity.
        if (shown != null) shown.pause().stop().destroy();
        // Parses the shipped parameters again, so that overrides made by siteParams do not carry
        // into the next test.
        LocalizationCache.Companion.parseParameters(appData());
    }

    private static String appData() throws Exception {
        return new String(Files.readAllBytes(new File("src/main/assets/www/custom/json/GB_appdata.json").toPath()));
    }

    @Before
    public void started() {
        JobWork.clear();
        // as in a new process: no tab shown yet, WorkManager started (a device's start-up provider does it)
        com.dalrotia.mdesmdp.navigation.Navigator.Companion.setCurrentFlow("");
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // getInstance throws IllegalStateException when WorkManager has not been initialized in
        // this process; it is then initialized with a default Configuration.
        try {
            androidx.work.WorkManager.getInstance(context);
        } catch (IllegalStateException notStarted) {
            androidx.work.WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
        }
        // the app's database outlives a test here: no search or home data stored before
        for (String entry : new String[] {"recent_search_data_key", "FILTERED_RESULT_JSON"}) {
            java.util.concurrent.atomic.AtomicBoolean deleted = new java.util.concurrent.atomic.AtomicBoolean();
            // Each delete is awaited through its callback before the next one starts.
            app.storage.database.EntryStore.deleteEntry(entry, () -> { deleted.set(true); return kotlin.Unit.INSTANCE; });
            MainLooper.runUntil(deleted::get);
        }
        // so is the app's store: the home page starts without sections, as in a new process
        app.bus.EventBus.getInstance().post(new mobile.app.common.feature.event.home.CarouselsEvent(new java.util.ArrayList<>()));
        // clear() wipes all earlier preferences; the India site, GB language and the flag that the
        // selection screen was shown are then set in the same commit.
        AppPrefsHolder.getPreferences().edit().clear().putBoolean("isSelectionScreenShown", true)
                .putString("COUNTRY_SITE", "IN").putString("APP_COUNTRY", "India").putString("LANGUAGE", "GB").commit();
    }

    /** The start (LaunchActivity, then MainActivity on its home tab), with the site's dynamicHomeCard set. */
    private MainActivity startMain(String... siteParams) throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Waits until LaunchActivity has started its next activity; that intent is used below to
        // build MainActivity.
        MainLooper.runUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        // The replace only takes effect when the asset holds exactly "dynamicHomeCard": "" with
        // that spacing.
        LocalizationCache.Companion.parseParameters(appData().replace("\"dynamicHomeCard\": \"\"", "\"dynamicHomeCard\": \"" + HOME_CARD + "\""));
        if (siteParams.length > 0) testsupport.MainScreen.siteParams(siteParams);
        // the stored site parameters too, so that a reload of them (the splash, the reminders) gives the same
        org.json.JSONObject stored = new org.json.JSONObject(appData()).getJSONObject("data").getJSONObject("booking")
                .getJSONObject("mindexa").getJSONObject("siteParam").put("dynamicHomeCard", HOME_CARD);
        // siteParams holds alternating key and value pairs, as in MainScreen.siteParams; an odd
        // count throws here.
        for (int i = 0; i < siteParams.length; i += 2) stored.put(siteParams[i], siteParams[i + 1]);
        java.util.concurrent.atomic.AtomicBoolean saved = new java.util.concurrent.atomic.AtomicBoolean();
        // The stored siteParams entry gets the same values, so a later reload from the database
        // does not undo the overrides; the main looper is turned until the save's callback has
        // run.
        app.storage.database.EntryStore.saveEntries(java.util.Map.of("siteParams", stored.toString()), ids -> { saved.set(true); return kotlin.Unit.INSTANCE; });
        MainLooper.runUntil(saved::get);
        // getNextStartedActivity consumes the intent that LaunchActivity started, and MainActivity
        // is built from it.
        shown = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        MainActivity main = shown.get();
        // A connectivity broadcast lets MainActivity continue as if the network had come up.
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        return main;
    }

    private static void showsEventually(MainActivity main, String text) {
        try {
            // Every poll first runs the JobWork queued so far, so work queued by earlier work also
            // runs before the texts are checked again.
            MainLooper.runUntil(() -> { JobWork.run(); return Screen.texts(main).contains(text); });
        } catch (AssertionError e) {
            // On timeout the failure lists the screen's texts, the queued services, the
            // dynamicHomeCard parameter and the saved rule and data versions.
            throw new AssertionError(text + " not in " + Screen.texts(main) + ", queued " + JobWork.queuedServices()
                    + ", dynamicHomeCard " + LocalizationCache.Companion.getString("dynamicHomeCard") + ", saved rules "
                    + AppPrefsHolder.getPreferences().getString("SAVED_RULE_VERSION", "-") + ", saved data "
                    + AppPrefsHolder.getPreferences().getString("SAVED_DATA_VERSION", "-"), e);
        }
    }

    @Test
    public void theDealCardsTheRulesChooseShowAndOpenTheirPages() throws Exception {
        MainActivity main = startMain();
        showsEventually(main, "Summer in Paris");
        List<String> texts = Screen.texts(main);
        // the deals for India, ordered by category then priority; the US-only and not-for-India cards stay out
        assertTrue(texts.toString(), texts.indexOf("Business class to Dubai") < texts.indexOf("Summer in Paris"));
        assertFalse(texts.contains("Weekend in London"));
        assertFalse(texts.contains("Double miles"));
        // no trip or search is stored: those sections stay out
        assertFalse(texts.contains("Your upcoming trips"));
        assertFalse(texts.contains("Recent srch"));
        // a card whose image doesn't load keeps its image band's placeholder
        assertNotNull(card(main, "Summer in Paris").getImage().getBackground());

        // a web view card opens its page in the web view, a browser card in the browser
        card(main, "Summer in Paris").performClick();
        // The click starts the web view activity after a delay, so the test waits for it.
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.dalrotia.mdp.webview.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/pages/deal-paris.html", opened.getStringExtra("WV_REQ_URL"));
        card(main, "Business class to Dubai").performClick();
        opened = shadowOf(main).getNextStartedActivity();
        // The browser card starts an ACTION_VIEW intent whose data is the deal's URL.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1:8089/pages/deal-dubai.html", opened.getDataString());
    }

    @Test
    public void theDealCardsScrollWithoutATripCardScrollInterval() throws Exception {
        // the deal cards scroll by themselves (enableCustomCardsScroll); the trip cards' interval is not set
        MainActivity main = startMain("dynamicHomeCard", HOME_CARD, "dhpTripCardAutoScrollRefreshInterval", "");
        showsEventually(main, "Summer in Paris");
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("Business class to Dubai"));
    }

    private static app.card.CustomCardView card(MainActivity main, String title) {
        // Finds the first CustomCardView whose title text equals title exactly, or fails with the
        // title it looked for.
        List<app.card.CustomCardView> cards = new java.util.ArrayList<>();
        collect(main.getWindow().getDecorView(), app.card.CustomCardView.class, cards);
        for (app.card.CustomCardView card : cards) if (title.equals(card.title.getText().toString())) return card;
        throw new AssertionError("no card " + title);
    }

    private static <T> void collect(android.view.View view, Class<T> type, List<T> into) {
        // Depth-first and in pre-order: the view itself is checked first, then each child in index
        // order, so into keeps the order of the view tree.
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), type, into);
        }
    }

    /** A search made earlier, as the search page stores it: departing on the first given weekday at least inDays ahead. */
    private static SearchData search(String from, String to, String tripType, int inDays, int weekday, int adults) {
        SearchData search = new SearchData();
        search.getTripData().setSelectedTripType(new TabViewObject(tripType));
        search.getAirportData().setDepartureCode(from);
        search.getAirportData().setArrivalCode(to);
        // One adult passenger type, with adults as its count.
        search.getPaxData().getPaxList().add(new flight.booking.model.PaxObject("ADT", "Adult", "", adults, true, false, "", false, false, false));
        java.util.Calendar day = java.util.Calendar.getInstance();
        // From now plus inDays, days are added until the weekday matches, keeping the time of day;
        // for example, when ten days ahead falls on a Saturday, TUESDAY moves it three more days,
        // to 13 days ahead.
        day.add(java.util.Calendar.DATE, inDays);
        while (day.get(java.util.Calendar.DAY_OF_WEEK) != weekday) day.add(java.util.Calendar.DATE, 1);
        search.getCalendarData().setTripType(tripType);
        search.getCalendarData().setDepartureTimeInMillis(day.getTimeInMillis());
        // The return is fixed at seven days after departure.
        search.getCalendarData().setArrivalTimeInMillis(day.getTimeInMillis() + 7 * 24 * 3600_000L);
        // The search time lies inDays hours in the past, so the search with fewer days is the
        // newer one: 10 gives 10 hours ago, 20 gives 20 hours ago.
        search.setSearchTimeInMillis(System.currentTimeMillis() - inDays * 3600_000L);
        SearchDataUtils.INSTANCE.saveRecentSearch(5, search);
        // Waits until the stored recent searches contain the arrival code in quotes, which shows
        // this search was saved.
        MainLooper.runUntil(() -> { String stored = testsupport.MainScreen.entry("recent_search_data_key"); return stored != null && stored.contains("\"" + to + "\""); });
        return search;
    }

    @Test
    public void recentSearchesShowTheirLowFaresAndReopenTheSearch() throws Exception {
        // Stored first and with the older search time, so the Paris search below is the newest.
        search("DEL", "BOM", "O", 20, java.util.Calendar.MONDAY, 1);
        SearchData paris = search("LHR", "CDG", "R", 10, java.util.Calendar.TUESDAY, 2);
        MainActivity main = startMain();
        showsEventually(main, "Recent srch");
        // the low-fare work for both searches runs, then the carousel shows the stand-in's fares
        showsEventually(main, "218.00");
        List<String> texts = Screen.texts(main);
        // the Paris return search (89.00 out on a Tuesday, 129.00 back a week later), for two travellers
        assertTrue(texts.toString(), texts.indexOf("Deals for you") < texts.indexOf("Recent srch"));
        // The text just before EUR is the number of travellers, 2 for the Paris search.
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("EUR") - 1));

        // The anonymous ArrayList subclass fills itself with every RecyclerView in the tree; the
        // first one found is the carousel.
        RecyclerView carousel = new java.util.ArrayList<RecyclerView>() {{ collect(main.getWindow().getDecorView(), RecyclerView.class, this); }}.get(0);
        // One carousel item per stored search.
        assertEquals(2, carousel.getAdapter().getItemCount());
        // the airports' names, which the first run's launch page loads in the app's process (SearchManager.load)
        AtomicBoolean airports = new AtomicBoolean();
        // The airports are loaded and awaited through the callback before the tap.
        app.search.management.SearchManager.INSTANCE.load(main, () -> { airports.set(true); return kotlin.Unit.INSTANCE; });
        MainLooper.runUntil(airports::get);
        // the newest search comes first: tapping it opens the search page with its airports, dates and travellers
        ((DHPRecentCard) carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.searchCard))
                .getDhpRecentCardContainer().performClick();
        // Waits until the container no longer holds HomeFragment, which shows the search page has
        // replaced it.
        MainLooper.runUntil(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment));
        // The search page gets the search as the searchData Parcelable argument; its fields must
        // match the Paris search.
        SearchData reopened = main.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getParcelable("searchData");
        assertEquals("LHR", reopened.getAirportData().getDepartureCode());
        assertEquals("CDG", reopened.getAirportData().getArrivalCode());
        assertEquals("R", reopened.getTripData().getSelectedTripType().getCode());
        assertEquals(paris.getCalendarData().getDepartureTimeInMillis(), reopened.getCalendarData().getDepartureTimeInMillis());
        assertEquals(2, reopened.getPaxData().getTotalPaxCount());
    }

    /** The stand-in's booking ABC123 stored as the app's trip list, its first flight (WB number) leaving at departure (the rest shifted alike). */
    private static void storeTripLeavingAt(long departure, String number) throws Exception {
        // An arrival of 0 means no override: every time just moves by the same shift.
        storeTripLeavingAt(departure, number, 0);
    }

    /** As above, its first flight booked to arrive at arrival instead (0: as shifted). */
    private static void storeTripLeavingAt(long departure, String number, long arrival) throws Exception {
        // Reads the server data's booking ABC123; the first bound's first flight gets the given
        // number.
        org.json.JSONArray bounds = new org.json.JSONObject(Files.readString(data.resolve("dds/bookings.json"))).getJSONArray("ABC123");
        bounds.getJSONObject(0).getJSONArray("watchData").getJSONObject(0).put("flightNumber", number);
        // shift moves every bound and flight time by the same amount, keeping their gaps; a first
        // bound stored at T that should leave at T plus three days moves every time three days
        // later.
        long shift = departure - bounds.getJSONObject(0).getLong("bdatetimeGMT");
        for (int i = 0; i < bounds.length(); i++) {
            org.json.JSONObject bound = bounds.getJSONObject(i);
            for (String key : new String[] {"bdatetimeGMT", "edatetimeGMT", "beginDateTimeGMT", "endDateTimeGMT", "beginDateTime", "endDateTime"}) bound.put(key, bound.getLong(key) + shift);
            org.json.JSONArray flights = bound.getJSONArray("watchData");
            for (int f = 0; f < flights.length(); f++) {
                for (String key : new String[] {"departureDateTimeGMT", "departureDateTime", "arrivalDateTimeGMT", "arrivalDateTime"}) {
                    flights.getJSONObject(f).put(key, flights.getJSONObject(f).getLong(key) + shift);
                }
            }
        }
        // Only the first flight's arrival is overridden, with the same value for its local and GMT
        // fields.
        if (arrival != 0) bounds.getJSONObject(0).getJSONArray("watchData").getJSONObject(0).put("arrivalDateTime", arrival).put("arrivalDateTimeGMT", arrival);
        AtomicBoolean stored = new AtomicBoolean();
        app.storage.database.EntryStore.insertEntry("DB_TRIPLIST", new org.json.JSONObject().put("newList", new org.json.JSONObject().put("ABC123", bounds)).toString(),
                id -> { stored.set(true); return kotlin.Unit.INSTANCE; });
        MainLooper.runUntil(stored::get);
    }

    @Test
    public void theNextTripShowsItsCountdownAndChecksInInTheWebView() throws Exception {
        // Ten hours ahead, with checkinWindow 24|1, the trip falls inside the check-in window.
        storeTripLeavingAt(System.currentTimeMillis() + 10 * 3600_000L, "101");
        MainActivity main = startMain("dynamicHomeCard", HOME_CARD, "checkinWindow", "24|1",
                "checkinWebUrl", "http://127.0.0.1:8089/pages/checkin.html", "checkinReqParam", "REC_LOC=pnr&LAST_NAME=lname",
                "langRefxCheckinUrl", "http://127.0.0.1:8089/pages/checkin.html?source=app");
        showsEventually(main, "Your upcoming trips");
        showsEventually(main, "Mytrip checkin");
        List<String> texts = Screen.texts(main);
        // the first flight of the trip, leaving in ten hours: a countdown in hours, check-in open until an hour before
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.matches("Departing in \\d+.*")));
        assertTrue(texts.toString(), texts.contains("LHR") && texts.contains("CDG") && texts.contains("WB101"));
        // the flight's duration, from its times (10:30 to 12:45)
        assertTrue(texts.toString(), texts.contains("2h 15m"));

        // The first TripCardView in the tree is the next trip's card.
        app.dhp.view.TripCardView card = new java.util.ArrayList<app.dhp.view.TripCardView>() {{ collect(main.getWindow().getDecorView(), app.dhp.view.TripCardView.class, this); }}.get(0);
        card.getBottomLayerButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.dalrotia.mdp.webview.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra("WV_REQ_URL");
        // The request parameters are filled with the booking reference for pnr and the last name
        // for lname, then added to checkinWebUrl as its query.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/pages/checkin.html?REC_LOC=ABC123&LAST_NAME=SMITH&"));

        // with REFX check-in the page is posted the traveller's last name and booking reference
        testsupport.MainScreen.siteParams("dynamicHomeCard", HOME_CARD, "checkinWindow", "24|1", "checkinType", "REFX",
                "langRefxCheckinUrl", "http://127.0.0.1:8089/pages/checkin.html?source=app");
        card.getBottomLayerButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        opened = shadowOf(main).getNextStartedActivity();
        // The REFX URL has no query; the booking data reaches the page, read through
        // BackendStandIn.webPage, instead of the URL.
        assertEquals("http://127.0.0.1:8089/pages/checkin.html", opened.getStringExtra("WV_REQ_URL"));
        String page = BackendStandIn.webPage(opened);
        assertTrue(page, page.contains("Check-in for booking ABC123") && page.contains("Passenger: SMITH"));
    }

    @Test
    public void theNextTripShowsItsFlightsDelay() throws Exception {
        // WB401 leaves daily at 10:00 and is 20 minutes late in the stand-in's data: the trip takes its next 10:00 two hours ahead at least
        long departure = System.currentTimeMillis() / 86_400_000L * 86_400_000L + 10 * 3600_000L;
        // The two-hour margin keeps the departure in the future while the test runs.
        if (departure < System.currentTimeMillis() + 2 * 3600_000L) departure += 86_400_000L;
        storeTripLeavingAt(departure, "401");
        MainActivity main = startMain("dynamicHomeCard", HOME_CARD, "checkinWindow", "48|1", "flightStatusWindow", "48");
        showsEventually(main, "Delayed");
        // the card asks the flight's status (as the flight status page does) and shows its new departure time
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        // The expected departure is 20 minutes late, formatted HH:mm in the default time zone and
        // locale.
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains(time.format(new java.util.Date(departure + 20 * 60_000L))));
    }

    @Test
    public void theNextTripShowsAFlightArrivingADayEarlierThanBooked() throws Exception {
        long departure = System.currentTimeMillis() / 86_400_000L * 86_400_000L + 10 * 3600_000L;
        if (departure < System.currentTimeMillis() + 2 * 3600_000L) departure += 86_400_000L;
        // booked to arrive at 14:00 the next day; the stand-in has WB401 arriving at 13:20 the day it leaves
        storeTripLeavingAt(departure, "401", departure + 28 * 3600_000L);
        MainActivity main = startMain("dynamicHomeCard", HOME_CARD, "checkinWindow", "48|1", "flightStatusWindow", "48");
        showsEventually(main, "Delayed");
        app.dhp.view.TripCardView card = new java.util.ArrayList<app.dhp.view.TripCardView>() {{ collect(main.getWindow().getDecorView(), app.dhp.view.TripCardView.class, this); }}.get(0);
        assertEquals(android.view.View.VISIBLE, card.getArrivalExtraDayBadge().getVisibility());
        // The flight is reported arriving the day it leaves, one day before the booked arrival, so
        // the badge shows -1.
        assertEquals("-1", card.getArrivalExtraDayBadge().getText().toString());
    }

    /** The booking ABC123 stored as a REFX trip (its flights and segments; the flight leaving in five hours), and a boarding pass of its flight. */
    private static void storeRefxTripAndItsBoardingPass(boolean tripBoardingPass) throws Exception {
        org.json.JSONArray bounds = new org.json.JSONObject(Files.readString(data.resolve("dds/bookings.json"))).getJSONArray("ABC123");
        // The shift makes the first bound leave five hours from now; all other times keep their
        // gaps to it.
        long shift = System.currentTimeMillis() + 5 * 3600_000L - bounds.getJSONObject(0).getLong("bdatetimeGMT");
        for (int i = 0; i < bounds.length(); i++) {
            // flight is each bound's first watchData entry, tagged with its bound's index.
            org.json.JSONObject bound = bounds.getJSONObject(i), flight = bound.getJSONArray("watchData").getJSONObject(0).put("itineraryIndex", i);
            for (String key : new String[] {"bdatetimeGMT", "edatetimeGMT", "beginDateTimeGMT", "endDateTimeGMT", "beginDateTime", "endDateTime"}) bound.put(key, bound.getLong(key) + shift);
            for (String key : new String[] {"departureDateTimeGMT", "departureDateTime", "arrivalDateTimeGMT", "arrivalDateTime"}) flight.put(key, flight.getLong(key) + shift);
            // The arguments are evaluated before the puts, so segments gets the flight object and
            // watchData is replaced by its own JSON text.
            bound.put("bookingRef", "ABC123").put("bDatetimeGMT", bound.getLong("bdatetimeGMT")).put("eDatetimeGMT", bound.getLong("edatetimeGMT"))
                    .put("flights", new org.json.JSONArray().put("WB" + flight.getString("flightNumber")))
                    .put("segments", new org.json.JSONArray().put(flight)).put("watchData", bound.getJSONArray("watchData").toString())
                    .put("isBoardingPassAvailable", tripBoardingPass);
        }
        AtomicBoolean stored = new AtomicBoolean();
        app.storage.database.EntryStore.insertEntry("DB_TRIPLIST", new org.json.JSONObject().put("newList", new org.json.JSONObject().put("ABC123", bounds)).toString(),
                id -> { stored.set(true); return kotlin.Unit.INSTANCE; });
        MainLooper.runUntil(stored::get);
        // One REFX boarding pass for WB101 from LHR to CDG with seat 14C, parsed below inside one
        // departure group.
        String pass = "{\"bookingReference\":\"ABC123\",\"pnr\":\"ABC123\",\"flightNumber\":\"WB101\",\"operatingAirlineCode\":\"WB\",\"sourceAirport\":\"LHR\","
                + "\"destinationAirport\":\"CDG\",\"departureDate\":\"01JAN2030 1030\",\"seat\":\"14C\",\"firstName\":\"JOHN\",\"lastName\":\"SMITH\"}";
        java.util.ArrayList<app.booking.boardingpass.BoardingPass> passes = app.common.base.domain.manager.parser.BoardingPassParser.INSTANCE
                .parseRefxBoardingPasses("[{\"departureDate\":\"01JAN2030\",\"arrAirportIATA\":\"CDG\",\"flights\":[" + pass + "]}]");
        // The flag is reset so it can wait for the second insert.
        stored.set(false);
        // The parsed passes are stored as Gson JSON under DB_SSCI_BOARDINGPASS.
        app.storage.database.EntryStore.insertEntry("DB_SSCI_BOARDINGPASS", com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt.getGson().toJson(passes),
                id -> { stored.set(true); return kotlin.Unit.INSTANCE; });
        MainLooper.runUntil(stored::get);
    }

    @Test
    public void theNextTripsBoardingPassButtonOpensItsBoardingPass() throws Exception {
        storeRefxTripAndItsBoardingPass(false);
        // With a 24-hour check-in window and the flight five hours away, check-in is open; the
        // trip's own pass flag is false.
        MainActivity main = startMain("dynamicHomeCard", HOME_CARD, "getTripType", "REFX", "checkinWindow", "24|1", "flightStatusWindow", "24");
        assertBoardingPassButtonOpensThePass(main);
    }

    @Test
    public void theNextTripsCardBeforeCheckInOpensOpensItsBoardingPass() throws Exception {
        // check-in opens two hours before the flight: the card is the whole trip's, which has its boarding pass
        storeRefxTripAndItsBoardingPass(true);
        // With check-in opening two hours before a flight five hours away, check-in is not open
        // yet.
        MainActivity main = startMain("dynamicHomeCard", HOME_CARD, "getTripType", "REFX", "checkinWindow", "2|1", "flightStatusWindow", "24");
        assertBoardingPassButtonOpensThePass(main);
    }

    private void assertBoardingPassButtonOpensThePass(MainActivity main) {
        // Waits for the boarding pass label on the trip card before its button is tapped.
        showsEventually(main, "Dhp boarding pass");
        app.dhp.view.TripCardView card = new java.util.ArrayList<app.dhp.view.TripCardView>() {{ collect(main.getWindow().getDecorView(), app.dhp.view.TripCardView.class, this); }}.get(0);
        card.getBottomLayerButton().performClick();
        // The tap replaces the container's fragment with BoardingPassDetailsFragment.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassDetailsFragment);
        java.util.ArrayList<?> shown = main.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getParcelableArrayList("boardingPassData");
        // The fragment gets exactly the one stored pass in its boardingPassData argument.
        assertEquals(1, shown.size());
    }

    @Test
    public void whenACardRequestFailsTheCardIsLeftOut() throws Exception {
        // The rule's card set is renamed so the card request fails; finally puts it back so later
        // tests see the deals again.
        replace("skins/default/static/css/dynamichomedata.json", "CARDS=deals", "CARDS=withdrawn");
        try {
            MainActivity main = startMain();
            // Waits until the card data fetch service is queued, then runs it.
            MainLooper.runUntil(() -> JobWork.queuedServices().contains(CustomCardDataFetchService.class.getName()));
            JobWork.run();
            // Two seconds of main-looper time to handle the failed request before the texts are
            // checked.
            MainLooper.runFor(2000);
            // The section of the failed card is left out of the page.
            assertFalse(Screen.texts(main).toString(), Screen.texts(main).contains("Deals for you"));
        } finally {
            replace("skins/default/static/css/dynamichomedata.json", "CARDS=withdrawn", "CARDS=deals");
        }
    }
}

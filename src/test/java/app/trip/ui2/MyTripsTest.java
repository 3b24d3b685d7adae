package app.trip.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.bus.EventBus;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.MainActivity;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;
import testsupport.Screen;

/** My trips, from MainActivity and the MYTRIPS navigation event, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    private static final Path data = backend.data;
    @Rule public final TestRule newStart = MainScreen.newStart();

    @Before
    public void loadAppData() throws Exception {
        // Resets the bookings file, since the refresh test rewrites it.
        backend.restore("dds/bookings.json");
        // the app's store outlives a test's activity: start as a new process does
        EventBus.getInstance().post(new app.home.event.TripListEvent(java.util.Collections.emptyList()));
        MainScreen.loadAppData();
        MainScreen.launchPageDone();
    }

    /** Stores the stand-in's bookings (those named) as the app's DB_TRIPLIST. */
    private static void storeTrips(String... refs) throws Exception {
        org.json.JSONObject all = new org.json.JSONObject(Files.readString(data.resolve("dds/bookings.json")));
        org.json.JSONObject list = new org.json.JSONObject();
        for (String ref : refs) list.put(ref, all.getJSONArray(ref));
        // With no references the entry is stored as an empty string rather than an empty newList,
        // which is the no-trips case.
        storeList(refs.length == 0 ? null : list);
    }

    /** Stores the stand-in's booking as the app's DB_TRIPLIST, its flights moved to leave in the given hours; answers the departure. */
    private static long storeTripLeavingIn(String ref, int hours) throws Exception {
        org.json.JSONArray bounds = new org.json.JSONObject(Files.readString(data.resolve("dds/bookings.json"))).getJSONArray(ref);
        // shift is the gap between the wanted departure and the first bound's stored one. For
        // example, a stored departure 100h ahead with hours 20 gives a shift of minus 80h.
        long departure = System.currentTimeMillis() + hours * 3600_000L, shift = departure - bounds.getJSONObject(0).getLong("bdatetimeGMT");
        for (int i = 0; i < bounds.length(); i++) {
            // Only the first flight in each bound's watchData is moved, so this expects every
            // bound to have at least one flight there.
            org.json.JSONObject bound = bounds.getJSONObject(i), flight = bound.getJSONArray("watchData").getJSONObject(0);
            // Every bound time moves by the same shift, so durations and the order of the bounds
            // stay as stored.
            for (String key : new String[] {"bdatetimeGMT", "edatetimeGMT", "beginDateTimeGMT", "endDateTimeGMT", "beginDateTime", "endDateTime"}) bound.put(key, bound.getLong(key) + shift);
            for (String key : new String[] {"departureDateTimeGMT", "departureDateTime", "arrivalDateTimeGMT", "arrivalDateTime"}) flight.put(key, flight.getLong(key) + shift);
        }
        storeList(new org.json.JSONObject().put(ref, bounds));
        return departure;
    }

    private static void storeList(org.json.JSONObject list) throws Exception {
        AtomicBoolean stored = new AtomicBoolean();
        // A null list becomes an empty string, the stored form of having no trips.
        String json = list == null ? "" : new org.json.JSONObject().put("newList", list).toString();
        EntryStore.insertEntry("DB_TRIPLIST", json, id -> { stored.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(stored::get);
    }

    /** The next activity the app starts (from the activity or, for the navigation events, the application). */
    private static Intent started(MainActivity main) {
        java.util.concurrent.atomic.AtomicReference<Intent> started = new java.util.concurrent.atomic.AtomicReference<>();
        // The activity's queue is checked before the application's, because navigation events
        // start activities from the application. Each getNextStartedActivity call removes the
        // intent it returns, and the loop keeps the first one found.
        MainLooper.runUntil(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            if (next == null) next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) started.set(next);
            return started.get() != null;
        });
        return started.get();
    }

    /** What the stand-in answers the web view's request (posted when it has parameters). */
    private static String load(String url, String params) throws Exception {
        // With parameters the request becomes a form-encoded POST, since writing to the output
        // stream after setDoOutput switches it from GET; without them it stays a plain GET of the
        // URL.
        java.net.HttpURLConnection request = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (params != null) {
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            request.getOutputStream().write(params.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new String(request.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard card(MainActivity main, int position) {
        RecyclerView list = tab(main, UpcomingTripFragment.class).getRecyclerView();
        // A RecyclerView only creates holders for positions on screen, so scrolling and waiting
        // make sure the card at position has a holder before it is read.
        list.scrollToPosition(position);
        MainLooper.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MainActivity openMyTrips() {
        // The connectivity broadcast and the half second let the activity settle online before the
        // navigation event is posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        MainLooper.runFor(500);
        EventBus.getInstance().post(new WebViewEvent("HOME", "MYTRIPS", new WeakReference<>(main), null));
        // The page counts as open once a TripFragment fills the container.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container) instanceof TripFragment);
        return main;
    }

    private static TripFragment tripPage(MainActivity main) {
        return (TripFragment) main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container);
    }

    private static <T> T tab(MainActivity main, Class<T> type) {
        // The Upcoming and Past tabs are child fragments of the trip page. The first child of the
        // asked type is returned, and a missing one fails the test.
        for (androidx.fragment.app.Fragment child : tripPage(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> refs(TripListAdapter adapter) {
        List<String> refs = new java.util.ArrayList<>();
        // A tab whose adapter isn't set yet reads as no trips, so wait conditions can poll before
        // the list loads.
        if (adapter != null) for (app.booking.model.TripInfo trip : adapter.getTripObjects()) refs.add(trip.getBookingRef());
        return refs;
    }

    private static List<String> upcoming(MainActivity main) {
        return refs(tab(main, UpcomingTripFragment.class).getTripModel());
    }

    private static String storedTrips() {
        java.util.concurrent.atomic.AtomicReference<String> value = new java.util.concurrent.atomic.AtomicReference<>();
        AtomicBoolean read = new AtomicBoolean();
        EntryStore.readEntryValue("DB_TRIPLIST", v -> { value.set(v); read.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(read::get);
        return value.get() == null ? "" : value.get();
    }

    /** Taps the view showing the text (or its nearest clickable parent), as the user does. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first view whose whole text equals the given text.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the overflow menu of the upcoming trip card at position and taps the item. */
    private static void cardMenu(MainActivity main, int position, String item) {
        // The overflow button opens a popup attached to the window, so the item is searched from
        // the decor view after the popup has had time to show.
        card(main, position).getTripOverFlowBtn().performClick();
        MainLooper.runFor(300);
        tap(main.getWindow().getDecorView(), item);
    }

    @Test
    public void myTripsShowsTheStoredTripsUnderUpcomingAndPast() throws Exception {
        storeTrips("ABC123", "XYZ789", "PST456");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 2);
        assertEquals(List.of("ABC123", "XYZ789"), upcoming(main));
        MainLooper.runUntil(() -> refs(tab(main, PastTripFragment.class).getTripModel()).size() == 1);
        assertEquals(List.of("PST456"), refs(tab(main, PastTripFragment.class).getTripModel()));
        List<String> texts = Screen.texts(main);
        assertTrue(texts.toString(), texts.contains("Booking reference: ABC123"));
        assertTrue(texts.toString(), texts.contains("London") && texts.contains("Paris"));
        // the destination's image (a bundled one per arrival airport) fills the card's image band
        assertNotNull(card(main, 0).getTripCardImage().getDrawable());
        // with trips stored, the Past trips tab takes a tap and shows the past list
        com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout tabs = ((com.dalrotia.mdp.uikit.tabview.TabView) tripPage(main).getTabViewPager().getTabView()).getTabLayout();
        org.robolectric.shadows.ShadowView.clickOn(tabs.getTabAt(1).getCustomView());
        MainLooper.runUntil(() -> tripPage(main).getTabViewPager().getViewPager().getCurrentItem() == 1);
        assertTrue(tabs.getTabAt(1).isSelected() && !tabs.getTabAt(0).isSelected());
    }

    @Test
    public void noStoredTripsShowsTheEmptyViewWithAddTrip() throws Exception {
        storeTrips();
        MainActivity main = openMyTrips();
        UpcomingTripFragment upcoming = tab(main, UpcomingTripFragment.class);
        MainLooper.runUntil(() -> upcoming.getUpcomingTripEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("Add trip", upcoming.getUpcomingTripEmptyView().getEmptyViewButton().getText().toString());
    }

    @Test
    public void refreshingATripFromItsMenuTakesTheBackendsCurrentBooking() throws Exception {
        storeTrips("ABC123", "XYZ789");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 2);
        Path bookings = data.resolve("dds/bookings.json");
        Files.writeString(bookings, Files.readString(bookings).replace("Rome (FCO)", "Milan (MXP)"));
        cardMenu(main, 1, "Refresh trip");
        MainLooper.runUntil(() -> storedTrips().contains("Milan (MXP)"));
        MainLooper.runUntil(() -> "Milan".equals(tab(main, UpcomingTripFragment.class).getTripModel().getTripObjects().get(1).getArrCity()));
    }

    @Test
    public void deletingATripAfterConfirmingRemovesItFromTheListAndTheStore() throws Exception {
        storeTrips("ABC123", "XYZ789");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 2);
        cardMenu(main, 0, "Delete trip");
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooper.runUntil(() -> upcoming(main).equals(List.of("XYZ789")));
        MainLooper.runUntil(() -> !storedTrips().contains("ABC123"));
        assertTrue(storedTrips().contains("XYZ789"));
    }

    @Test
    public void aTapOnACardBeingRemovedIsIgnored() throws Exception {
        storeTrips("ABC123", "XYZ789");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 2);
        com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard removed = card(main, 0);
        cardMenu(main, 0, "Delete trip");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooper.runUntil(() -> upcoming(main).equals(List.of("XYZ789")));
        // the deleted card, tapped as it goes, opens nothing
        removed.performClick();
        removed.getTripPrimaryBtn().performClick();
        MainLooper.runFor(300);
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    private static app.addtrip.ui.AddTripDialogFragment openAddTrip(MainActivity main) {
        tripPage(main).getPageHeader().getPageHeaderIcon3().performClick();
        return addTripDialog(main);
    }

    private static app.addtrip.ui.AddTripDialogFragment addTripDialog(MainActivity main) {
        // Waits for a dialog that is added, has its view and is not being removed. This matters
        // when the dialog is reopened while an earlier instance is still going away.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ADD_TRIP_REQ_TAG") != null
                && main.getSupportFragmentManager().findFragmentByTag("ADD_TRIP_REQ_TAG").getView() != null
                && !main.getSupportFragmentManager().findFragmentByTag("ADD_TRIP_REQ_TAG").isRemoving());
        return (app.addtrip.ui.AddTripDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ADD_TRIP_REQ_TAG");
    }

    /**
     * Fills the dialog and taps Done; the trip page it opens (the web view's) posts its request to the stand-in and hands
     * the booking back through the app's bridge. Answers the request's parameters.
     */
    private static String addTrip(MainActivity main, app.addtrip.ui.AddTripDialogFragment dialog, String reference, String lastName) throws Exception {
        dialog.getAddTripRefInput().getTextInputEditText().setText(reference);
        dialog.getAddTripLastNameInput().getTextInputEditText().setText(lastName);
        // Each call takes one started intent off the queue, so looping until null empties it;
        // otherwise started(main) could return an intent from an earlier step instead of the trip
        // page.
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // what an earlier step started is not the trip page
        }
        dialog.getAddTripDoneButton().performClick();
        Intent started = started(main);
        String params = started.getStringExtra("WV_REQ_PARAMS");
        String page = load(started.getStringExtra("WV_REQ_URL"), params);
        // The page embeds a sendTripData call. The 13 skips the call's name and opening bracket,
        // and the tokenizer reads the JSON string argument that follows, ending at its closing
        // quote.
        String trip = (String) new org.json.JSONTokener(page.substring(page.indexOf("sendTripData(") + 13)).nextValue();
        // The web view activity is built from the started intent only to reach its JavaScript
        // bridge. Invoking sendTripData on it hands the booking to the app as the page would.
        com.dalrotia.mdp.webview.WebViewActivity web = Robolectric.buildActivity(com.dalrotia.mdp.webview.WebViewActivity.class, started).setup().get();
        Object bridge = org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(com.dalrotia.mercimdp.wb.R.id.webview)).getJavascriptInterface("NativeBridge");
        bridge.getClass().getMethod("sendTripData", String.class).invoke(bridge, trip);
        return params;
    }

    @Test
    public void addingATripRetrievesItByReferenceOrETicketAndLastNameAndStoresIt() throws Exception {
        storeTrips("ABC123");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 1);
        String params = addTrip(main, openAddTrip(main), "xyz789", "Garcia");
        // The reference is sent upper-cased, as is the last name, whatever case was typed.
        assertTrue(params, params.contains("REC_LOC=XYZ789") && params.contains("DIRECT_RETRIEVE_LASTNAME=GARCIA"));
        MainLooper.runUntil(() -> storedTrips().contains("XYZ789"));
        assertTrue(storedTrips().contains("ABC123"));

        // the dialog's second choice: the e-ticket number, which the stand-in finds among the bookings' tickets
        app.addtrip.ui.AddTripDialogFragment dialog = openAddTrip(main);
        // Choice 1 of the reference selector is the e-ticket option. Its holder is created and
        // bound by hand so it can be clicked without laying out the list.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> choices = dialog.getAddTripRefSelector().getTabListView().getAdapter();
        RecyclerView.ViewHolder eTicket = choices.createViewHolder(dialog.getAddTripRefSelector().getTabListView(), choices.getItemViewType(1));
        choices.bindViewHolder(eTicket, 1);
        eTicket.itemView.performClick();
        params = addTrip(main, dialog, "2205551112223", "Nakamura");
        // The typed 13 digits are sent with a dash after the first three, and with no booking
        // reference.
        assertTrue(params, params.contains("E_TICKET_NUMBER=220-5551112223") && !params.contains("REC_LOC="));
        MainLooper.runUntil(() -> storedTrips().contains("NKM4R7"));
    }

    @Test
    public void addTripWithoutAReferenceShowsTheErrorAndRetrievesNothing() throws Exception {
        storeTrips("ABC123");
        MainActivity main = openMyTrips();
        app.addtrip.ui.AddTripDialogFragment dialog = openAddTrip(main);
        dialog.getAddTripLastNameInput().getTextInputEditText().setText("Garcia");
        dialog.getAddTripDoneButton().performClick();
        MainLooper.runFor(500);
        // The missing reference is reported on the dialog itself, and no trip page starts.
        assertEquals(View.VISIBLE, dialog.getAddTripRefInput().errorText.getVisibility());
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tripDetailsOpensTheTripPageWithTheTripsReferenceAndName() throws Exception {
        storeTrips("ABC123");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 1);
        card(main, 0).getTripPrimaryBtn().performClick();
        Intent details = started(main);
        assertTrue(details.getStringExtra("WV_REQ_URL").startsWith("http://127.0.0.1:8089/plnext/WBMDP/Override.action"));
        String params = details.getStringExtra("WV_REQ_PARAMS");
        assertTrue(params, params.contains("REC_LOC=ABC123") && params.contains("DIRECT_RETRIEVE_LASTNAME=SMITH"));
    }

    @Test
    public void aStoredBookingWithNeitherFlightsNorReferenceIsDroppedFromTheListAndTheStore() throws Exception {
        org.json.JSONObject all = new org.json.JSONObject(Files.readString(data.resolve("dds/bookings.json")));
        storeList(new org.json.JSONObject().put("ABC123", all.getJSONArray("ABC123"))
                .put("OLD999", new org.json.JSONArray().put(new org.json.JSONObject().put("lastName", "SMITH"))));
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).equals(List.of("ABC123")));
        MainLooper.runUntil(() -> !storedTrips().contains("OLD999"));
        assertTrue(storedTrips().contains("ABC123"));
    }

    @Test
    public void checkInFromTheCardOpensTheCheckinPageOfTheTripsBookingByCheckinType() throws Exception {
        // the shipped check-in type (SSCI) and window: open for a trip leaving in 20 hours
        storeTripLeavingIn("XYZ789", 20);
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 1);
        assertEquals(app.localization.LocalizationCache.getText("tx_merciapps_mytrip_checkin"), card(main, 0).getTripPrimaryBtn().getText().toString());
        card(main, 0).getTripPrimaryBtn().performClick();
        Intent ssci = started(main);
        String url = ssci.getStringExtra("WV_REQ_URL");
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/pages/checkin.html?identifier=XYZ789&lastName=GARCIA"));
        assertTrue(load(url, null).contains("Check-in for booking XYZ789"));

        // Under REFX the check-in page is requested without a query string, and the booking data
        // goes in the request parameters, as the next assertions show.
        testsupport.MainScreen.siteParams("checkinType", "REFX");
        card(main, 0).getTripPrimaryBtn().performClick();
        Intent refx = started(main);
        assertEquals("http://127.0.0.1:8089/pages/checkin.html", refx.getStringExtra("WV_REQ_URL"));
        String page = load(refx.getStringExtra("WV_REQ_URL"), refx.getStringExtra("WV_REQ_PARAMS"));
        assertTrue(page, page.contains("Check-in for booking XYZ789") && page.contains("GARCIA"));
    }

    @Test
    public void checkInFromTheCardOpensTheCheckinPageWhenAnAskedValueIsMissing() throws Exception {
        // the trip has no first name: the site's first-name parameter is sent empty
        storeTripLeavingIn("XYZ789", 20);
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 1);
        testsupport.MainScreen.siteParams("checkinReqParam", "identifier=pnr&lastName=lname&firstName=fname");
        card(main, 0).getTripPrimaryBtn().performClick();
        String url = started(main).getStringExtra("WV_REQ_URL");
        // The firstName parameter is still sent, with an empty value, and the page still loads for
        // the booking.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/pages/checkin.html?identifier=XYZ789&lastName=GARCIA&firstName=&"));
        assertTrue(load(url, null).contains("Check-in for booking XYZ789"));
    }

    @Test
    public void flightStatusFromTheCardMenuOpensTheStatusOfTheTripsFlight() throws Exception {
        long departure = storeTripLeavingIn("ABC123", 6);
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 1);
        cardMenu(main, 0, "Flight status");
        Intent status = started(main);
        String params = status.getStringExtra("WV_REQ_PARAMS");
        // The expected date uses the default-locale formatter on the departure that
        // storeTripLeavingIn returned.
        assertTrue(params, params.contains("AIRLINE_CODE=WB") && params.contains("FLIGHT_NUMBER=101") && params.contains("DEPARTURE_DATE=" + new java.text.SimpleDateFormat("yyyyMMdd").format(departure)));
        assertTrue(load(status.getStringExtra("WV_REQ_URL"), params).contains("\"status\":\"ontime\""));
    }

    @Test
    public void addServicesAndPayNowOpenTheTripsBookingPage() throws Exception {
        storeTrips("SRV555", "HLD777");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 2);
        for (String[] trip : new String[][] {{"SRV555", "DOE"}, {"HLD777", "RAO"}}) {
            // Each card is found by its reference's index in the upcoming list rather than by a
            // fixed position.
            card(main, upcoming(main).indexOf(trip[0])).getTripPrimaryBtn().performClick();
            Intent page = started(main);
            String params = page.getStringExtra("WV_REQ_PARAMS");
            assertTrue(params, params.contains("REC_LOC=" + trip[0]) && params.contains("LASTNAME=" + trip[1]));
            assertTrue(load(page.getStringExtra("WV_REQ_URL"), params).contains("sendTripData"));
        }
    }

    @Test
    public void aTripAddedFromTheEmptyViewIsStoredAndSharedWithItsFlightsAndTheAppLink() throws Exception {
        storeTrips();
        testsupport.MainScreen.siteParams("enableSharingUpcomingTrips", "TRUE");
        MainActivity main = openMyTrips();
        UpcomingTripFragment upcoming = tab(main, UpcomingTripFragment.class);
        MainLooper.runUntil(() -> upcoming.getUpcomingTripEmptyView().getVisibility() == View.VISIBLE);
        upcoming.getUpcomingTripEmptyView().getEmptyViewButton().performClick();
        String params = addTrip(main, addTripDialog(main), "nkm4r7", "Nakamura");
        assertTrue(params, params.contains("REC_LOC=NKM4R7") && params.contains("DIRECT_RETRIEVE_LASTNAME=NAKAMURA"));
        MainLooper.runUntil(() -> storedTrips().contains("NKM4R7"));

        // back on My trips (from Home), the stored trip's card shares its flights
        EventBus.getInstance().post(new WebViewEvent("MYTRIPS", "HOME", new WeakReference<>(main), null));
        MainLooper.runFor(1000);
        EventBus.getInstance().post(new WebViewEvent("HOME", "MYTRIPS", new WeakReference<>(main), null));
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container) instanceof TripFragment
                && tripPage(main).getView() != null);
        MainLooper.runUntil(() -> upcoming(main).equals(List.of("NKM4R7")));
        card(main, 0).getShareButton().performClick();
        // Sharing starts a chooser; the share intent itself travels inside it as EXTRA_INTENT.
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("LHR") && text.contains("DXB") && text.contains("WB205") && text.contains("WB206")
                && text.contains("https://play.google.com/store/apps/details?id=com.dalrotia.mercimdp.wb"));
    }

    @Test
    public void anInstagramStoryGetsTheTripsStickerWhereInstagramSharingIsOn() throws Exception {
        storeTrips("ABC123");
        testsupport.MainScreen.siteParams("enableSharingUpcomingTrips", "TRUE", "enableSharingOnInstagram", "TRUE");
        // Instagram (a host that isn't here) is installed and takes stories
        org.robolectric.shadows.ShadowPackageManager packages = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.ComponentName story = new android.content.ComponentName("com.instagram.android", "com.instagram.share.StoryActivity");
        android.content.pm.PackageInfo instagram = new android.content.pm.PackageInfo();
        instagram.packageName = "com.instagram.android";
        packages.installPackage(instagram);
        packages.addActivityIfNotPresent(story);
        android.content.IntentFilter filter = new android.content.IntentFilter("com.instagram.share.ADD_TO_STORY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        packages.addIntentFilterForActivity(story, filter);
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 1);
        card(main, 0).getShareButton().performClick();
        // The share dialog is added to the trip page's child fragments under the tag "tag".
        MainLooper.runUntil(() -> tripPage(main).getChildFragmentManager().findFragmentByTag("tag") != null);
        androidx.fragment.app.Fragment dialog = tripPage(main).getChildFragmentManager().findFragmentByTag("tag");
        MainLooper.runUntil(() -> dialog.getView() != null);
        dialog.getView().findViewById(app.resources.ids.ViewIds.insta_share_icon).performClick();
        Intent shared = started(main);
        assertEquals("com.instagram.share.ADD_TO_STORY", shared.getAction());
        assertTrue(((android.net.Uri) shared.getParcelableExtra("interactive_asset_uri")).toString().contains("sticker"));
        // The sticker image is written to the cache's images folder before it is shared, and it
        // must not be empty.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/sticker+_image.jpeg").length() > 0);
    }

    @Test
    public void theRatingDialogOpensTheStoreOrTheFeedbackPageAndIsNotShownOnceRated() throws Exception {
        storeTrips("ABC123");
        testsupport.MainScreen.siteParams("siteAppRatingPopUp", "CONF");
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 1);
        card(main, 0).getTripPrimaryBtn().performClick();
        com.dalrotia.mdp.webview.WebViewActivity web = Robolectric.buildActivity(com.dalrotia.mdp.webview.WebViewActivity.class, started(main)).setup().get();
        com.dalrotia.mdp.webview.WebViewActivity.JsBridge bridge = (com.dalrotia.mdp.webview.WebViewActivity.JsBridge)
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(com.dalrotia.mercimdp.wb.R.id.webview)).getJavascriptInterface("NativeBridge");
        for (String choice : new String[] {"negative", "positive"}) {
            // Clearing the rated flag and the last-shown time before each round lets the dialog
            // show again for the next choice.
            AppPrefsHolder.getPreferences().edit().remove("APPLICATION_ALREADY_RATED").remove("rating_show_time").commit();
            // A header whose id matches the siteAppRatingPopUp value CONF is what makes the web
            // page show the rating dialog.
            bridge.sendHeaderData("{\"pageData\":{\"header\":{\"title\":\"" + choice + "\",\"id\":\"CONF\"}}}");
            MainLooper.runUntil(() -> web.getSupportFragmentManager().findFragmentByTag("rating_dialog") instanceof app.rating.RatingDialogFragment
                    && web.getSupportFragmentManager().findFragmentByTag("rating_dialog").getView() != null);
            app.rating.RatingDialogFragment rating = (app.rating.RatingDialogFragment) web.getSupportFragmentManager().findFragmentByTag("rating_dialog");
            (choice.equals("positive") ? rating.getPositiveButton() : rating.getNegativeButton()).performClick();
            Intent opened = started(main);
            String link = String.valueOf(opened.getData());
            assertTrue(link, choice.equals("positive") ? link.endsWith("details?id=com.dalrotia.mercimdp.wb") : link.equals("http://127.0.0.1:8089/pages/feedback.html"));
            MainLooper.runUntil(() -> web.getSupportFragmentManager().findFragmentByTag("rating_dialog") == null);
        }
        // once rated, the page doesn't ask again
        AppPrefsHolder.getPreferences().edit().remove("rating_show_time").commit();
        bridge.sendHeaderData("{\"pageData\":{\"header\":{\"title\":\"again\",\"id\":\"CONF\"}}}");
        MainLooper.runFor(500);
        assertEquals(null, web.getSupportFragmentManager().findFragmentByTag("rating_dialog"));
    }

    @Test
    public void theTripsAreRegisteredForNotificationsAndADeletedOneIsNoLongerTracked() throws Exception {
        storeTrips("ABC123", "XYZ789");
        testsupport.MainScreen.siteParams("enableAppsNotification", "TRUE");
        // the device's push token (as the messaging service stores it): the app registers again while its first
        // registration's answer is pending, and the stand-in knows those for one device only by this id
        AppPrefsHolder.getPreferences().edit().putString("FCM_TOKEN", "device-token-25").commit();
        MainActivity main = openMyTrips();
        MainLooper.runUntil(() -> upcoming(main).size() == 2);
        // The refresh gets the trips registered; both references must appear in the registrations
        // file.
        cardMenu(main, 1, "Refresh trip");
        Path registrations = data.resolve("cem/registrations.json");
        MainLooper.runUntil(() -> tracked(registrations).contains("ABC123") && tracked(registrations).contains("XYZ789"));
        // The stored profile id shows that registration has finished before the deletion is tried.
        MainLooper.runUntil(() -> !AppPrefsHolder.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "").isEmpty());
        cardMenu(main, 0, "Delete trip");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooper.runUntil(() -> !tracked(registrations).contains("ABC123") && tracked(registrations).contains("XYZ789"));
    }

    @Test
    public void aLoggedInMembersFrequentFlyerTripsJoinTheStoredTrips() throws Exception {
        storeTrips("XYZ789");
        MainActivity main = testsupport.MainScreen.start();
        // Logging in as a member brings in the member's frequent flyer bookings. Those joined are
        // marked with the member number in isFFLinked, and the trip already stored stays.
        app.login.page.LoginFragmentTest.logInAs(main, "100000001", "Passw0rd1");
        MainLooper.runUntil(() -> storedTrips().contains("FFP321") && storedTrips().contains("ABC123") && storedTrips().contains("PST456"));
        assertTrue(storedTrips().contains("XYZ789") && storedTrips().contains("\"isFFLinked\":\"100000001\""));
        testsupport.MainScreen.finish();
    }

    /**
     * A missing or unreadable registrations file reads as empty, so wait conditions simply retry
     * until it is written.
     */
    private static String tracked(Path registrations) {
        try {
            return Files.exists(registrations) ? Files.readString(registrations) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}

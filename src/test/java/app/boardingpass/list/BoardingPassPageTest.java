/*
 * These Robolectric tests drive the boarding pass page inside MainActivity. Each test builds pass
 * JSON with pass and journey, then either stores it through storePasses as the check-in bridge
 * would or hands it over in a Bundle. It opens the page by posting a WebViewEvent through open,
 * and polls with MainLooper.runUntil until fragment finds the Upcoming or Past tab and rows
 * reports the expected list length. The setup runs before every test so each one starts the app
 * with no screen shown, and startMain must run before open because open wraps the activity it
 * sets.
 */
package app.boardingpass.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.boardingpass.view.BoardingPassView;
import app.booking.boardingpass.BoardingPass;
import app.bus.EventBus;
import app.common.base.domain.manager.parser.BoardingPassParser;
import app.resources.ids.ViewIds;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.EntryStore;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassDetailsFragment;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** The boarding pass page (MainActivity, BOARDINGPASS flow) and its details, from the passes the check-in bridge stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardingPassPageTest {
    /**
     * Used as the qrCode of a pass. The tests only check that a pass carrying it shows a bitmap
     * and that a pass built with null shows none.
     */
    private static final String QR = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAAAAACMmsGiAAAAE0lEQVR4nGP4z/CfgYHhPxSCWQBPxAf5S1ZtaQAAAABJRU5ErkJggg==";
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    /**
     * startMain sets this in each test before open, which passes it along in a WeakReference.
     */
    private MainActivity main;

    @Before
    public void loadAppData() {
        try {
            // getInstance throws IllegalStateException when WorkManager is not initialized. Asking
            // first avoids calling initialize a second time, which WorkManager rejects.
            androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            // a device starts WorkManager from the work library's manifest entry, which this build doesn't merge
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        }
        MainScreen.loadAppData();
        MainScreen.launchPageDone();
        // each test is a new start of the app: no screen shown yet
        com.dalrotia.mdesmdp.navigation.Navigator.Companion.setCurrentFlow("");
    }

    /**
     * Returns today shifted by fromToday days, formatted as ddMMMyyyy in English and upper-cased:
     * two-digit day, three capital letters for the month, four-digit year. The tests pass it both
     * as the journey date and as the pass date, to which pass appends the 0815 time.
     */
    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH).format(day.getTime()).toUpperCase(Locale.ENGLISH);
    }

    /**
     * Builds the JSON of one pass. Gate B32, boarding group 2, cabin Economy, tier Gold, the three
     * skElements and the three vouchers are fixed, and the details test asserts on them. A null qr
     * leaves the qrCode key out entirely rather than writing it as null.
     */
    private static String pass(String ref, String date, String flight, String from, String to, String operator, String first,
            String seat, String qr) {
        return "{\"bookingReference\":\"" + ref + "\",\"pnr\":\"" + ref + "\",\"flightNumber\":\"" + flight + "\",\"operatingAirlineCode\":\""
                + operator + "\",\"operatingAirlineName\":\"Partner Air\",\"sourceCity\":\"" + from + "\",\"destinationCity\":\"" + to
                + "\",\"sourceAirport\":\"" + from + "\",\"destinationAirport\":\"" + to + "\",\"airportCode\":\"" + to
                + "\",\"departureDate\":\"" + date + " 0815\",\"departureTime\":\"0815\",\"arrivalTime\":\"2027-03-10T07:35:00\","
                + "\"terminal\":\"2\",\"gate\":\"B32\",\"seat\":\"" + seat + "\",\"boardingGroup\":\"2\",\"sequenceNumber\":\"042\","
                + "\"firstName\":\"" + first + "\",\"lastName\":\"SMITH\",\"eTicketNumber\":\"2202401234567\","
                + (qr == null ? "" : "\"qrCode\":\"" + qr + "\",") + "\"cabinClass\":\"Economy\",\"frequentFlyerTier\":\"Gold\","
                + "\"frequentFlyerNumber\":\"WB123456\",\"skElements\":\"WCHR,PRIO,MEAL\",\"vouchers\":\"LNGE,DRNK,VCHR\"}";
    }

    /**
     * Wraps passes into one journey object. With no passes the flights array is empty, which
     * aJourneyWithoutFlightsIsListedBesideTheOthers relies on.
     */
    private static String journey(String date, String to, String... passes) {
        return "{\"departureDate\":\"" + date + "\",\"arrAirportIATA\":\"" + to + "\",\"flights\":[" + String.join(",", passes) + "]}";
    }

    /** Stores the journeys as the web view bridge does (handleBoardingPass): parsed, written as JSON, the update dispatched. */
    private static void storePasses(String... journeys) {
        // With no journeys the text is [], so an empty list is parsed, stored and posted; the
        // empty-state test relies on this.
        ArrayList<BoardingPass> passes = BoardingPassParser.INSTANCE.parseRefxBoardingPasses("[" + String.join(",", journeys) + "]");
        EntryStore.insertEntry("DB_SSCI_BOARDINGPASS", CoreUtilsKt.getGson().toJson(passes));
        // Most tests call this before startMain, so the page already finds the passes in the store
        // when it opens.
        EventBus.getInstance().post(new app.common.base.domain.redux.actions.BoardingPassUpdateEvent(passes));
    }

    private void startMain() {
        main = MainScreen.open();
    }

    private void open(String destination, Bundle data) {
        // The TRIP_PAGE source and the destination go to the event bus. Passing BOARDINGPASS or
        // HOME here is how the tests move between pages.
        EventBus.getInstance().post(new WebViewEvent("TRIP_PAGE", destination, new WeakReference<AppCompatActivity>(main), data));
    }

    /**
     * Looks at the activity's fragments and one level of their children, returning the first of
     * the given type. It returns null when none is shown, so callers poll it before using the
     * result.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(shown)) return type.cast(shown);
            for (Fragment child : shown.getChildFragmentManager().getFragments()) if (type.isInstance(child)) return type.cast(child);
        }
        return null;
    }

    private static int rows(Fragment tab) {
        RecyclerView list = tab.requireView().findViewById(ViewIds.recyclerView);
        // A hidden list or one without an adapter counts as 0 rows. This way the waits below only
        // pass once the list is actually shown.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    @Test
    public void theStoredPassesAreListedUpcomingAndPast() throws Exception {
        // Two journeys lie ahead (in 3 and 20 days) and one lies 10 days back. The page should
        // split them into 2 upcoming rows and 1 past row.
        storePasses(journey(day(3), "CDG", pass("WB7K2Q", day(3), "WB301", "LHR", "CDG", "WB", "ANNA", "14C", QR)),
                journey(day(20), "DXB", pass("WB9M4T", day(20), "WB711", "DEL", "DXB", "WB", "RAVI", "2A", QR)),
                journey(day(-10), "LHR", pass("WB5P2L", day(-10), "WB302", "CDG", "LHR", "WB", "ANNA", "15C", QR)));
        startMain();
        open("BOARDINGPASS", null);
        MainLooper.runUntil(() -> fragment(UpcomingTripFragment.class) != null && fragment(PastTripFragment.class) != null
                && rows(fragment(UpcomingTripFragment.class)) == 2 && rows(fragment(PastTripFragment.class)) == 1);
        // while the page is open, check-in's page hands its pass to the web view's bridge; its write waits on the busy database
        android.content.Intent checkin = new android.content.Intent(RuntimeEnvironment.getApplication(), com.dalrotia.mdp.webview.WebViewActivity.class)
                .putExtra("WV_REQ_URL", backend.url("/pages/checkin.html")).putExtra("WV_TYPE", "REFX");
        android.webkit.WebView web = org.robolectric.Robolectric.buildActivity(com.dalrotia.mdp.webview.WebViewActivity.class, checkin).setup().get()
                .findViewById(com.dalrotia.mercimdp.wb.R.id.webview);
        // The bridge object's class is not known here, so sendMBPData is looked up and invoked by
        // reflection with one journey 5 days ahead.
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("NativeBridge");
        androidx.sqlite.db.SupportSQLiteDatabase database = app.storage.database.DatabaseHolder.getAppDatabase().getOpenHelper().getWritableDatabase();
        // An open transaction holds the writable database busy. The bridge's write then has to
        // wait for at least the one second run below.
        database.beginTransaction();
        try {
            bridge.getClass().getMethod("sendMBPData", String.class).invoke(bridge,
                    "[" + journey(day(5), "FCO", pass("WB3R8N", day(5), "WB205", "MAD", "FCO", "WB", "ELENA", "7A", QR)) + "]");
            MainLooper.runFor(1000);
        } finally {
            // Ending the transaction in finally releases the database even if the invoke throws.
            // Because it is never marked successful, it commits nothing of its own.
            database.endTransaction();
        }
        // The pass that arrives late still reaches the open page, raising the upcoming count from
        // 2 to 3.
        MainLooper.runUntil(() -> rows(fragment(UpcomingTripFragment.class)) == 3);

        // the Past trips tab takes a tap and shows the past pass
        com.dalrotia.mdp.uikit.tabviewpager.TabViewPager pager = main.findViewById(ViewIds.boardingPassViewPager);
        // Tab index 1 is the Past trips tab. Its custom view is what receives the click.
        View past = ((com.dalrotia.mdp.uikit.tabview.TabView) pager.getTabView()).getTabLayout().getTabAt(1).getCustomView();
        org.robolectric.shadows.ShadowView.clickOn(past);
        // Switching the tab moves the view pager to page 1. The tab's selected state is then
        // checked as well.
        MainLooper.runUntil(() -> pager.getViewPager().getCurrentItem() == 1);
        assertTrue(past.isSelected());
    }

    @Test
    public void aJourneyWithoutFlightsIsListedBesideTheOthers() {
        // The second journey has an arrival code but no flights. It still yields a row of its own,
        // giving 2 rows in total.
        storePasses(journey(day(3), "CDG", pass("WB7K2Q", day(3), "WB301", "LHR", "CDG", "WB", "ANNA", "14C", QR)),
                journey(day(4), "FCO"));
        startMain();
        open("BOARDINGPASS", null);
        MainLooper.runUntil(() -> fragment(UpcomingTripFragment.class) != null && rows(fragment(UpcomingTripFragment.class)) == 2);
        RecyclerView list = fragment(UpcomingTripFragment.class).requireView().findViewById(ViewIds.recyclerView);
        // View holders exist only after the RecyclerView lays out its rows, so the test waits for
        // both positions to be bound.
        MainLooper.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("CDG", ((BoardingPassAdapter.BoardingPassViewHolder) list.findViewHolderForAdapterPosition(0)).getArrAirport().getText().toString());
        // The second row's arrival text is empty although its journey carries FCO, so the row's
        // arrival airport is not taken from that journey field.
        assertEquals("", ((BoardingPassAdapter.BoardingPassViewHolder) list.findViewHolderForAdapterPosition(1)).getArrAirport().getText().toString());
    }

    @Test
    public void intermediatePassesShowOnlyTheUpcomingTab() {
        Bundle data = new Bundle();
        // The passes travel in the Bundle under boardingPassIntermediateData and are parsed with
        // parseBoardingPasses. Nothing is stored in the database for this test.
        data.putParcelableArrayList("boardingPassIntermediateData", BoardingPassParser.INSTANCE.parseBoardingPasses(
                "[" + journey(day(3), "CDG", pass("WB7K2Q", day(3), "WB301", "LHR", "CDG", "WB", "ANNA", "14C", QR)) + "]"));
        startMain();
        open("BOARDINGPASS", data);
        MainLooper.runUntil(() -> fragment(UpcomingTripFragment.class) != null && rows(fragment(UpcomingTripFragment.class)) == 1);
        // With passes handed in this way, only the Upcoming tab's fragment is created.
        assertNull(fragment(PastTripFragment.class));
    }

    @Test
    public void withoutStoredPassesTheEmptyStateShows() {
        storePasses();
        startMain();
        open("BOARDINGPASS", null);
        // The fragment's view may not exist yet when the fragment is first found, so getView is
        // checked before the empty view is looked up.
        MainLooper.runUntil(() -> fragment(UpcomingTripFragment.class) != null && fragment(UpcomingTripFragment.class).getView() != null
                && fragment(UpcomingTripFragment.class).requireView().findViewById(ViewIds.upcomingEmptyBoardingPassView).getVisibility() == View.VISIBLE);
        EmptyView empty = fragment(UpcomingTripFragment.class).requireView().findViewById(ViewIds.upcomingEmptyBoardingPassView);
        assertEquals("Boardingpass unavailable", empty.getEmptyHeadingText().getText().toString());
    }

    @Test
    public void tappingAPassOpensItsBookingsPassesWithQrCodeAndDetails() {
        // Both passes share booking WB7K2Q. The second one has operator PA and no QR code, so the
        // details can show the operated-by label and the missing bitmap.
        storePasses(journey(day(3), "CDG", pass("WB7K2Q", day(3), "WB301", "LHR", "CDG", "WB", "ANNA", "14C", QR),
                pass("WB7K2Q", day(3), "WB301", "LHR", "CDG", "PA", "PAUL", "14D", null)));
        startMain();
        open("BOARDINGPASS", null);
        MainLooper.runUntil(() -> fragment(UpcomingTripFragment.class) != null && rows(fragment(UpcomingTripFragment.class)) == 1);
        // the user goes Home and opens the page a second time
        UpcomingTripFragment first = fragment(UpcomingTripFragment.class);
        open("HOME", null);
        MainLooper.runUntil(() -> fragment(UpcomingTripFragment.class) == null);
        open("BOARDINGPASS", null);
        // The check against the first instance ensures the page was rebuilt on the second opening
        // rather than left over from the first.
        MainLooper.runUntil(() -> fragment(UpcomingTripFragment.class) != null && fragment(UpcomingTripFragment.class) != first
                && rows(fragment(UpcomingTripFragment.class)) == 1);
        RecyclerView list = fragment(UpcomingTripFragment.class).requireView().findViewById(ViewIds.recyclerView);
        MainLooper.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainLooper.runUntil(() -> fragment(BoardingPassDetailsFragment.class) != null && fragment(BoardingPassDetailsFragment.class).getView() != null);

        ViewPager pager = fragment(BoardingPassDetailsFragment.class).requireView().findViewById(ViewIds.view_pager);
        // The details pager holds one page per pass of the tapped booking: 2 here.
        assertEquals(2, pager.getAdapter().getCount());
        // instantiateItem builds the page for the first pass directly, without the pager having to
        // scroll to it.
        BoardingPassView anna = (BoardingPassView) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("WB301", text(anna, ViewIds.flightNum));
        assertEquals("B32", text(anna, ViewIds.gateNum));
        assertEquals("14C", text(anna, ViewIds.seatNum));
        // boardingGroup 2 is shown as Group 2. cabinClass Economy and frequentFlyerTier Gold are
        // joined as Economy | Gold.
        assertEquals("Group 2", text(anna, ViewIds.boardingGrpVal));
        assertEquals("Economy | Gold", text(anna, ViewIds.cabinValue));
        // The first pass's operator WB gives no operated-by label. The second pass, with operator
        // PA, shows it with the operating airline name.
        assertEquals(View.GONE, anna.findViewById(ViewIds.operatedByLabel).getVisibility());
        assertNotNull(qrCode(anna));
        // WCHR and LNGE are restricted; a drink voucher with a plain voucher gives drink + snack
        assertEquals(2, ((RecyclerView) anna.findViewById(ViewIds.skElementView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) anna.findViewById(ViewIds.voucherView)).getAdapter().getItemCount());
        BoardingPassView paul = (BoardingPassView) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("Operated by Partner Air", text(paul, ViewIds.operatedByLabel));
        assertNull(qrCode(paul));
        // Opening the details raises the window brightness to full.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, main.getWindow().getAttributes().screenBrightness, 0f);

        // Tapping the info icon shows the card's back view.
        anna.findViewById(ViewIds.infoIcon).performClick();
        assertEquals(View.VISIBLE, anna.findViewById(ViewIds.cardBack).getVisibility());
    }

    /**
     * Returns the QR image view's bitmap when its drawable is a BitmapDrawable. Any other
     * drawable, or none, gives null, as expected for a pass without a qrCode.
     */
    private static android.graphics.Bitmap qrCode(View pass) {
        android.graphics.drawable.Drawable code = ((ImageView) pass.findViewById(ViewIds.qrCode)).getDrawable();
        return code instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) code).getBitmap() : null;
    }

    /**
     * Asserts that the view is visible before returning its text, so every text check also checks
     * visibility.
     */
    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        assertTrue(text.getVisibility() == View.VISIBLE);
        return text.getText().toString();
    }
}

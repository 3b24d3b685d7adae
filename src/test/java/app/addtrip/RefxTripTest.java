/*
 * Robolectric tests that drive My trips end to end for trips of type REFX. Each test starts
 * MainActivity, sets getTripType to REFX in the site parameters, and adds a booking through the
 * Add trip dialog and the web page it opens. It then checks what is stored under DB_TRIPLIST and
 * what the upcoming list shows. openMyTrips, addTrip and backToMyTrips build that state, and
 * myTripsWithTheRefxTrip and its order-changing variant hand it to the tests. Waits are conditions
 * passed to MainLooper.runUntil wherever a check depends on an earlier step's effect, with fixed
 * runFor pauses only where nothing can be waited for.
 */
package app.addtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.addtrip.ui.AddTripDialogFragment;
import app.booking.model.TripInfo;
import app.bus.EventBus;
import app.shared.events.navigation.WebViewEvent;
import app.trip.ui2.TripFragment;
import app.trip.ui2.UpcomingTripFragment;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/**
 * REFX trips (getTripType REFX): added from My trips' Add trip screen through the REFX trip page, and
 * refreshed from the trip card through the DAPI order retrieval (DxApiController), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RefxTripTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();

    private static MainActivity openMyTrips() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        MainScreen.siteParams("getTripType", "REFX");
        EventBus.getInstance().post(new WebViewEvent("HOME", "MYTRIPS", new WeakReference<>(main), null));
        MainScreen.shown(main, TripFragment.class);
        return main;
    }

    /** Back from the trip page: the user goes to Home and opens My trips again, which lists the stored trips. */
    private static void backToMyTrips(MainActivity main) {
        EventBus.getInstance().post(new WebViewEvent("MYTRIPS", "HOME", new WeakReference<>(main), null));
        MainLooper.runFor(1000);
        EventBus.getInstance().post(new WebViewEvent("HOME", "MYTRIPS", new WeakReference<>(main), null));
        MainScreen.shown(main, TripFragment.class);
        // getChildCount counts laid-out card views, so this waits for a bound card, not just
        // loaded data.
        MainLooper.runUntil(() -> upcoming(main).getRecyclerView().getChildCount() > 0);
    }

    private static UpcomingTripFragment upcoming(MainActivity main) {
        // Scans the child fragments of the screen in the container for the upcoming tab, and
        // throws AssertionError if none exists yet.
        TripFragment trips = (TripFragment) main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container);
        for (androidx.fragment.app.Fragment child : trips.getChildFragmentManager().getFragments()) {
            if (child instanceof UpcomingTripFragment) return (UpcomingTripFragment) child;
        }
        throw new AssertionError("no upcoming trips tab");
    }

    /** The visibility of the first card's refresh animation, or -1 while the list has no card laid out. */
    private static int refreshAnimation(MainActivity main) {
        View card = upcoming(main).getRecyclerView().getChildAt(0);
        return card == null ? -1 : ((MyTripsCard) card).getTripFlightAnimationView().getVisibility();
    }

    private static List<TripInfo> shownTrips(MainActivity main) {
        UpcomingTripFragment tab = upcoming(main);
        // An unset trip model gives an empty list, so a caller's get(0) fails with
        // IndexOutOfBoundsException rather than NullPointerException.
        return tab.getTripModel() == null ? new ArrayList<>() : tab.getTripModel().getTripObjects();
    }

    private static String storedTrips() {
        // String.valueOf turns a missing entry into the text null, so contains checks stay false
        // instead of throwing.
        return String.valueOf(MainScreen.entry("DB_TRIPLIST"));
    }

    /** Adds the booking on the Add trip screen; the REFX trip page it opens hands the order to the app's bridge. */
    private static String addTrip(MainActivity main, String reference, String lastName) throws Exception {
        TripFragment trips = (TripFragment) main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container);
        trips.getPageHeader().getPageHeaderIcon3().performClick();
        // Waits for both the fragment under ADD_TRIP_REQ_TAG and its view, since the inputs below
        // are read from that view.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ADD_TRIP_REQ_TAG") != null
                && main.getSupportFragmentManager().findFragmentByTag("ADD_TRIP_REQ_TAG").getView() != null);
        AddTripDialogFragment dialog = (AddTripDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ADD_TRIP_REQ_TAG");
        // the dialog shows its title and both reference choices, the e-ticket one beside the booking reference
        assertEquals("Add trip", dialog.getAddTripHeader().getPageHeaderText().getText().toString());
        MainLooper.runUntil(() -> find(dialog.requireView(), "Eticket") != null);
        dialog.getAddTripRefInput().getTextInputEditText().setText(reference);
        dialog.getAddTripLastNameInput().getTextInputEditText().setText(lastName);
        dialog.getAddTripDoneButton().performClick();
        // getNextStartedActivity removes each intent it returns, so the loop consumes intents for
        // other activities until a WebViewActivity one appears.
        AtomicReference<Intent> started = new AtomicReference<>();
        MainLooper.runUntil(() -> {
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(WebViewActivity.class.getName())) started.set(next);
            return started.get() != null;
        });
        assertEquals("REFX", started.get().getStringExtra("WV_TYPE"));
        String page = BackendStandIn.webPage(started.get());
        // Only a page calling sendTripData is replayed. The text between JSON.stringify( and the
        // last ));</script> is cut out, 15 being the length of JSON.stringify(, and handed to the
        // NativeBridge of a WebViewActivity built from the same intent. A refusal page lacks the
        // call and is only returned.
        if (page.contains("sendTripData(")) {
            String trip = page.substring(page.indexOf("JSON.stringify(") + 15, page.lastIndexOf("));</script>"));
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started.get()).setup().get();
            Object bridge = Shadows.shadowOf((android.webkit.WebView) web.findViewById(com.dalrotia.mercimdp.wb.R.id.webview)).getJavascriptInterface("NativeBridge");
            // The bridge comes back as Object, so sendTripData is found and invoked by reflection
            // and must be a public method taking one String.
            bridge.getClass().getMethod("sendTripData", String.class).invoke(bridge, trip);
        }
        return page;
    }

    /** My trips with the REFX booking WB7K2Q added on the Add trip screen and listed. */
    private static MainActivity myTripsWithTheRefxTrip() throws Exception {
        MainActivity main = openMyTrips();
        addTrip(main, "WB7K2Q", "Smith");
        MainLooper.runUntil(() -> storedTrips().contains("WB7K2Q"));
        backToMyTrips(main);
        return main;
    }

    /** As myTripsWithTheRefxTrip, then the stand-in's order arrives in Paris-Roissy. */
    private static MainActivity myTripsWithTheRefxTripWhoseOrderChanged() throws Exception {
        MainActivity main = myTripsWithTheRefxTrip();
        Path orders = backend.data.resolve("dapi/orders.json");
        // The replace matches only the exact quoted value Paris, so running it again finds
        // Paris-Roissy and changes nothing. The stored trip keeps the old city until its order is
        // retrieved again.
        Files.writeString(orders, Files.readString(orders).replace("\"cityName\": \"Paris\"", "\"cityName\": \"Paris-Roissy\""));
        return main;
    }

    @Test
    public void aRefxOrderAddedOnTheAddTripScreenIsStoredAndListed() throws Exception {
        MainActivity main = openMyTrips();
        // The reference is entered in lower case; the checks below expect the stored and shown
        // reference in upper case.
        String page = addTrip(main, "wb7k2q", "Smith");
        assertTrue(page, page.startsWith("200"));
        MainLooper.runUntil(() -> storedTrips().contains("WB7K2Q"));
        backToMyTrips(main);
        TripInfo trip = shownTrips(main).get(0);
        assertEquals("WB7K2Q", trip.getBookingRef());
        assertEquals("London", trip.getDepCity());
        assertEquals(List.of("WB301", "WB302"), trip.getFlights());

        // another last name: the page shows the stand-in's refusal and nothing more is stored
        String refused = addTrip(main, "WB9M4T", "Smith");
        assertTrue(refused, refused.startsWith("404") && refused.contains("No booking found"));
        // Absence has no condition to wait for, so a fixed 500 of looper time runs before the
        // check.
        MainLooper.runFor(500);
        assertTrue(!storedTrips().contains("WB9M4T"));
    }

    @Test
    public void aRefxOrderAddedOnTheAddTripScreenKeepsItsAirlineName() throws Exception {
        MainActivity main = myTripsWithTheRefxTrip();
        String segments = String.valueOf(shownTrips(main).get(0).getSegments());
        // Checks the segments through their string form, so it relies on each segment's toString
        // printing airlineName=.
        assertTrue(segments, segments.contains("airlineName=Dalrotia"));
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // text. For a view that is not a ViewGroup, the loop condition ends at once.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void refreshingAllRefxTripsRetrievesTheirOrdersAndEndsTheCardsRefresh() throws Exception {
        MainActivity main = myTripsWithTheRefxTripWhoseOrderChanged();

        // the list's pull to refresh: the card shows its refresh until every order is retrieved and stored again
        upcoming(main).getTripModel().refreshAll();
        // The waits run in this order: the visible state must be seen at some poll, then the new
        // city must be stored, then the animation must be gone.
        MainLooper.runUntil(() -> refreshAnimation(main) == View.VISIBLE);
        MainLooper.runUntil(() -> storedTrips().contains("Paris-Roissy"));
        MainLooper.runUntil(() -> refreshAnimation(main) == View.GONE);
    }

    @Test
    public void refreshingARefxTripRetrievesItsOrderAgain() throws Exception {
        MainActivity main = myTripsWithTheRefxTripWhoseOrderChanged();

        // the card's menu: Refresh trip retrieves the order through DxApiController and stores it again
        ((MyTripsCard) upcoming(main).getRecyclerView().getChildAt(0)).getTripOverFlowBtn().performClick();
        MainLooper.runFor(300);
        // The text view of the menu item may not hold the click listener, so the loop climbs
        // parents until one does; a missing item ends in NullPointerException.
        View item = find(main.getWindow().getDecorView(), "Refresh trip");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        MainLooper.runUntil(() -> storedTrips().contains("Paris-Roissy"));
        // Besides storage, waits until the first shown trip carries the new arrival city.
        MainLooper.runUntil(() -> "Paris-Roissy".equals(shownTrips(main).get(0).getArrCity()));
    }
}

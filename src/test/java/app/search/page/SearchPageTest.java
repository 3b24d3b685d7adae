/*
 * Exercises the flight search page end to end. Each test starts MainActivity for a site and opens
 * SearchPageFragment through a SEARCH_PAGE WebViewEvent. It fills the form and checks the
 * WebViewActivity intent the page starts, the toast it shows or the dialog it opens. Airports and
 * dates are fed in as activity results through pick, while the airport, passenger and calendar
 * dialogs are found by fragment tag and walked recursively for texts or calendar cells. The
 * store's search state outlives a single test, so openSearch first resets the trip type to round
 * trip and the payment to cash. The location tests install DeviceLocation and DeviceGeocoder as
 * Robolectric shadows, so the picker's lookup resolves to a fixed point in Great Britain, and
 * JobWork runs the lookup that gets queued.
 */
package app.search.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Locale;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import testsupport.JobWork;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.pax.dialog.PaxDialogFragment;
import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import app.pax.selector.PaxSelectorView;
import app.mobile.booking.flight.model.route.AirportEntry;
import com.dalrotia.mdp.uikit.autocomplete.AirportDialogFragment;
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView;
import com.dalrotia.mercimdp.wb.R;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;
import app.bus.EventBus;
import app.storage.database.EntryStore;
import kotlin.Unit;
import app.calendar.cell.CalendarDialogFragment;
import app.search.page.fragment.SearchPageFragment;
import app.shared.events.navigation.WebViewEvent;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** The flight search page, opened by the SEARCH_PAGE event, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();

    private static SearchPageFragment openSearch(MainActivity main) {
        // The activity goes into the event in a WeakReference; MainScreen.shown then returns the
        // page once it is the displayed fragment.
        EventBus.getInstance().post(new WebViewEvent("HOME", "SEARCH_PAGE", new WeakReference<>(main), null));
        SearchPageFragment page = MainScreen.shown(main, SearchPageFragment.class);
        // as opened, the tab of the form's trip type (round trip on a first opening) is the selected one
        String type = ((app.state.model.AppState) EventBus.getStore().getState()).getSearchState().getSearchData().getTripData().getSelectedTripType().getCode();
        assertTrue(type, page.getTabView().getTabLayout().findTab(type).isSelected());
        page.getTabView().getTabLayout().getTabAt(0).select(); // round trip: the store's search (one per process) may hold another test's trip type
        MainLooper.runFor(300);
        page.getToggleView().setChecked(false); // and cash, not miles
        return page;
    }

    /**
     * Returns the time a given number of days from now, set to noon on that day. Noon is as far
     * from either midnight as possible, so a few hours of offset in how the date is read leave the
     * same calendar day. For example, inDays(10) called late on the 1st gives the 11th at 12:00.
     */
    private static long inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day.getTimeInMillis();
    }

    private static void pick(SearchPageFragment page, int requestCode, Intent result) {
        // Skips the picker UI by handing its answer straight to onActivityResult with RESULT_OK;
        // the fixed wait lets the page take the answer in.
        page.onActivityResult(requestCode, Activity.RESULT_OK, result);
        MainLooper.runFor(500);
    }

    @Test
    public void aRoundTripSearchOpensTheAvailabilityOfTheRouteAndDates() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        // Codes 4 and 5 carry the two airports as "code#name" and code 3 carries the date range,
        // as the B_LOCATION and E_LOCATION parameters checked below bear out.
        pick(page, 4, new Intent().putExtra("airport", "LHR#London Heathrow"));
        pick(page, 5, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        pick(page, 3, new Intent().putExtra("FROM_DATE", inDays(10)).putExtra("TO_DATE", inDays(13)));
        assertEquals("Promo code", String.valueOf(page.getTextInput().textInputEditText.getHint()));
        // The surrounding spaces test trimming: PROMOCODE=SPRING24 in the parameters can only
        // match if the leading space was dropped.
        page.getTextInput().textInputEditText.setText(" SPRING24 ");

        page.getActionButton().performClick();
        // peek leaves the intent queued, so the next line can take it with getNextStartedActivity.
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String params = web.getStringExtra("WV_REQ_PARAMS");
        // For a round trip the second leg starts at CDG, the destination of the first, and a
        // single adult (ADT) is the default traveller.
        assertTrue(params, params.contains("B_LOCATION_1=LHR") && params.contains("E_LOCATION_1=CDG") && params.contains("B_LOCATION_2=CDG") && params.contains("PROMOCODE=SPRING24") && params.contains("TRAVELLER_TYPE_1=ADT"));
        // BackendStandIn.webPage answers the intent's request; the text must begin with status 200
        // and list flights 101 and 102.
        String answer = BackendStandIn.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"number\":\"101\"") && answer.contains("\"number\":\"102\""));
        // the search is kept as a recent search once the store has written it
        MainLooper.runUntil(() -> { String recent = MainScreen.entry("recent_search_data_key");
            return recent != null && recent.contains("\"departureCode\":\"LHR\"") && recent.contains("\"arrivalCode\":\"CDG\""); });
    }

    @Test
    public void aSearchSendsTheSiteParametersOfTheSearchConfigAndTheNextSearchTakesTheStoredConfig() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        MainScreen.siteParams("dxJsonVersion", "SEARCH=2"); // the version the fetched search config is stored with
        pick(page, 4, new Intent().putExtra("airport", "LHR#London Heathrow"));
        pick(page, 5, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        pick(page, 3, new Intent().putExtra("FROM_DATE", inDays(10)).putExtra("TO_DATE", inDays(13)));

        page.getActionButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        String params = shadowOf(main).getNextStartedActivity().getStringExtra("WV_REQ_PARAMS");
        assertTrue(params, params.contains("SO_SITE_POINT_OF_SALE=LON") && params.contains("SO_SITE_FP_PRICING_TYPE=O")); // data/skins/default/static/css/search.json

        // With the skin file gone, the second search can only carry the site parameters if the
        // config stored after the first search is used.
        java.nio.file.Files.delete(backend.data.resolve("skins/default/static/css/search.json")); // the skin file is no longer served
        try {
            page.getActionButton().performClick();
            // Waits for either outcome, so a failure shows up as the toast text in the
            // assertEquals below rather than as a timeout.
            MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null || !MainScreen.toast().isEmpty());
            assertEquals("", MainScreen.toast());
            params = shadowOf(main).getNextStartedActivity().getStringExtra("WV_REQ_PARAMS");
            assertTrue(params, params.contains("SO_SITE_POINT_OF_SALE=LON") && params.contains("B_LOCATION_1=LHR"));
        } finally {
            // Restored in finally so that a failed assertion still puts the file back for the
            // later tests that share this class rule's backend.
            backend.restore("skins/default/static/css/search.json");
        }
    }

    @Test
    public void aMemberWhoSignsInToPayWithMilesSeesTheirMilesBackOnTheSearch() {
        MainActivity main = AppStart.main("FR", "GB");
        // The page is switched to miles before signing in and is opened again by the same event
        // afterwards; the miles field must then show the member's balance in brackets.
        openSearch(main).getToggleView().performClick();
        testsupport.AndroidKeyStore.install();
        app.login.page.LoginFragmentTest.logInAs(main, "100000001", "Passw0rd1");
        EventBus.getInstance().post(new WebViewEvent("HOME", "SEARCH_PAGE", new WeakReference<>(main), null));
        SearchPageFragment page = MainScreen.shown(main, SearchPageFragment.class);
        assertEquals("Miles (48250)", page.getMilesFieldSelector().getFieldSelectorText().getText().toString());
        // Ends the session so later tests start signed out.
        MainScreen.loggedOut();
    }

    @Test
    public void payingWithMilesSendsTheSearchToTheAwardSite() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        MainScreen.siteParams("siteMCAwrdSite", "WBAWD-WBAWD"); // the award site "<siteName>-<siteCode>" of the miles search
        pick(page, 4, new Intent().putExtra("airport", "LHR#London Heathrow"));
        pick(page, 5, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        pick(page, 3, new Intent().putExtra("FROM_DATE", inDays(10)).putExtra("TO_DATE", inDays(13)));

        // Switches to miles before searching, so the request goes to the site named by
        // siteMCAwrdSite instead of the cash site.
        page.getToggleView().performClick();
        MainLooper.runFor(300);
        page.getActionButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        // The award site's name, WBAWD, must appear in the request URL path, and the answer must
        // still list both flights.
        assertTrue(web.getStringExtra("WV_REQ_URL"), web.getStringExtra("WV_REQ_URL").contains("/plnext/WBAWD/Override.action"));
        String answer = BackendStandIn.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"number\":\"101\"") && answer.contains("\"number\":\"102\""));
    }

    @Test
    public void theArrivalPickerOffersTheRoutesServedFromTheOrigin() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        pick(page, 4, new Intent().putExtra("airport", "DEL#Delhi"));

        ((AirportSelector) page.getAirportSelector()).getArrivalContainer().performClick();
        // Waits for the dialog to be added, then gives its list a fixed second to fill from the
        // routes request.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("autoComplete") != null);
        MainLooper.runFor(1000);
        List<String> offered = new ArrayList<>();
        texts(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("autoComplete")).getDialog().getWindow().getDecorView(), offered);
        // The checks are substring checks on the joined list: destinations served from Delhi
        // appear, and the other airports must be left out.
        assertTrue(offered.toString(), offered.toString().contains("Mumbai") && offered.toString().contains("London Heathrow"));
        assertFalse(offered.toString(), offered.toString().contains("Paris") || offered.toString().contains("Frankfurt"));
    }

    /**
     * Depth-first collection of the text of every TextView under the view, the view itself
     * included.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * Clicks the field and waits for an AirportDialogFragment under the "autoComplete" tag that
     * has its dialog. Passing the previously shown instance makes the wait skip that old fragment,
     * which can still be registered under the same tag. The fixed 500 ms lets the list settle
     * before the airport_list view is returned.
     */
    private static AutoCompleteView openPicker(MainActivity main, View field, Object shownBefore) {
        field.performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("autoComplete") instanceof AirportDialogFragment
                && main.getSupportFragmentManager().findFragmentByTag("autoComplete") != shownBefore
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("autoComplete")).getDialog() != null);
        MainLooper.runFor(500);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("autoComplete")).getDialog().findViewById(R.id.airport_list);
    }

    private static List<String> rows(View list) {
        List<String> texts = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.test_list);
        // Reads the first child TextView of each attached row, which is either an airport as "CODE
        // - Name" or a section header such as "Recent".
        for (int i = 0; i < rows.getChildCount(); i++) texts.add(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getText().toString());
        return texts;
    }

    @Test
    public void theAirportPickerFiltersWhatIsTypedAndOffersTheRecentChoiceFirst() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        AirportSelector selector = (AirportSelector) page.getAirportSelector();

        AutoCompleteView picker = openPicker(main, selector.getDepartureContainer(), null);
        picker.getSearchBoxEditText().setText("fra");
        MainLooper.runFor(500);
        // Typing "fra" filters the list down to the single Frankfurt row.
        assertEquals("[FRA - Frankfurt]", rows(picker).toString());
        ((RecyclerView) picker.findViewById(R.id.test_list)).getChildAt(0).performClick();
        MainLooper.runFor(500);
        assertEquals("FRA", selector.getDepartureAirportCode().getText().toString());

        // The picker is opened again with the earlier fragment passed in, so the wait needs a
        // fresh dialog; only the first four rows are compared below.
        List<String> offered = rows(openPicker(main, selector.getDepartureContainer(), main.getSupportFragmentManager().findFragmentByTag("autoComplete")));
        assertEquals(offered.toString(), List.of("Recent", "FRA - Frankfurt", "All airports", "DEL - Delhi"), offered.subList(0, 4));
    }

    /** The device's location services: the settings allow location and the fix is the test's location (London). */
    @Implements(LocationServices.class)
    public static class DeviceLocation {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            Location london = new Location("fused");
            london.setLatitude(51.5074);
            london.setLongitude(-0.1278);
            // Every call on the proxy is answered by this handler.
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(), new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                // Object methods are answered locally: equals by identity, hashCode as 0 and
                // toString as "fused". This lets the client be compared or hashed without reaching
                // the Task branch below.
                if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "fused";
                // In requestLocationUpdates the callback is the second argument. The fix is posted
                // to the main looper, so it arrives after the request call has returned.
                if (method.getName().equals("requestLocationUpdates") && args[1] instanceof LocationCallback) {
                    new Handler(Looper.getMainLooper()).post(() -> ((LocationCallback) args[1]).onLocationResult(LocationResult.create(List.of(london))));
                }
                // Every other call, and requestLocationUpdates too, returns a Task that is already
                // complete with a null result.
                return Tasks.forResult(null);
            });
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Activity activity) {
            // Every settings call succeeds with RESULT_SUCCESS, so the picker's check of the
            // location settings always passes.
            return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[] {SettingsClient.class},
                    (proxy, method, args) -> Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null))));
        }
    }

    /** The device's geocoder: the test's location is in Great Britain. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Any coordinates give exactly one UK address with country code GB; maxResults is not
            // used.
            Address address = new Address(Locale.UK);
            address.setCountryCode("GB");
            return List.of(address);
        }
    }

    /** The picker's location button pressed, and the country lookup it starts run. */
    private static void lookUpLocation(AutoCompleteView picker) {
        // The click starts the lookup. The wait lasts until JobWork reports a queued service,
        // which run then executes.
        picker.currentLocationImageView.performClick();
        MainLooper.runUntil(() -> !JobWork.queuedServices().isEmpty());
        JobWork.run();
    }

    @Test
    @Config(shadows = {DeviceLocation.class, DeviceGeocoder.class, JobWork.class}, instrumentedPackages = "com.google.android.gms.location")
    public void theAirportPickerOffersTheAirportsNearTheDevice() {
        MainActivity main = AppStart.main("FR", "GB");
        // Permission is granted before the page opens, so the picker can start the location
        // lookup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SearchPageFragment page = openSearch(main);
        AirportSelector selector = (AirportSelector) page.getAirportSelector();
        AutoCompleteView picker = openPicker(main, selector.getDepartureContainer(), null);

        lookUpLocation(picker);
        RecyclerView nearby = picker.findViewById(R.id.nearby_airports_list);
        MainLooper.runUntil(() -> nearby.getAdapter() != null && nearby.getChildCount() > 0);
        MainLooper.runFor(300);
        List<String> offered = new ArrayList<>();
        texts(nearby, offered);
        // Nearest first, each with its distance from the London fix, as one exact string.
        assertEquals("[LHR - London Heathrow, 23 km, CDG - Paris Charles de Gaulle, 337 km]", offered.toString());
        // Child 1 is the CDG row, the second airport in the list above.
        nearby.getChildAt(1).performClick();
        MainLooper.runFor(500);
        assertEquals("CDG", selector.getDepartureAirportCode().getText().toString());
    }

    @Test
    @Config(shadows = {DeviceLocation.class, DeviceGeocoder.class, JobWork.class}, instrumentedPackages = "com.google.android.gms.location")
    public void theAirportPickerStopsLoadingWhenTheNearbyAirportsCannotBeFetched() {
        MainActivity main = AppStart.main("FR", "GB");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SearchPageFragment page = openSearch(main);
        // Points the nearby request at a path whose request fails, so the picker has to handle an
        // error.
        MainScreen.siteParams("nearbyAirportsUrl", backend.url("/noNearbyAirports"));
        AutoCompleteView picker = openPicker(main, ((AirportSelector) page.getAirportSelector()).getDepartureContainer(), null);
        // Clears any earlier NEARBY_AIRPORT status, so the wait below needs the request of this
        // lookup to finish.
        app.network.RequestManager.INSTANCE.requestStatus().remove("NEARBY_AIRPORT");

        lookUpLocation(picker);
        MainLooper.runUntil(() -> "REQ_FINISHED".equals(app.network.RequestManager.INSTANCE.requestStatus().get("NEARBY_AIRPORT")));
        MainLooper.runFor(300);
        // After the failure the spinner must be gone and the location button visible again.
        assertNotEquals(View.VISIBLE, picker.getSpinner().getVisibility());
        assertEquals(View.VISIBLE, picker.currentLocationImageView.getVisibility());
    }

    @Test
    @Config(shadows = {DeviceLocation.class, DeviceGeocoder.class, JobWork.class}, instrumentedPackages = "com.google.android.gms.location")
    public void theAirportPickerAsksForTheNearbyAirportsOncePerLocationLookup() {
        MainActivity main = AppStart.main("FR", "GB");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SearchPageFragment page = openSearch(main);
        AutoCompleteView picker = openPicker(main, ((AirportSelector) page.getAirportSelector()).getDepartureContainer(), null);
        // each finished nearby request is counted and its status taken off, so the next one shows again
        AtomicInteger nearbyRequests = new AtomicInteger();
        Disposable counting = app.network.RequestManager.INSTANCE.requestStatusPublisher().subscribe(status -> {
            if (status.remove("NEARBY_AIRPORT") != null) nearbyRequests.incrementAndGet();
        });

        // shown from a lookup, hidden, then shown again from a new lookup
        lookUpLocation(picker);
        MainLooper.runUntil(() -> nearbyRequests.get() > 0);
        MainLooper.runFor(500);
        // Keeps the count of the first lookup and resets the counter for the second.
        int firstLookup = nearbyRequests.getAndSet(0);
        picker.currentLocationImageView.performClick();
        lookUpLocation(picker);
        MainLooper.runUntil(() -> nearbyRequests.get() > 0);
        MainLooper.runFor(500);
        // Disposing before the assertion stops any late status from changing the count. Equal
        // counts mean a repeated lookup makes no more nearby requests than the first.
        counting.dispose();
        assertEquals(firstLookup, nearbyRequests.get());
    }

    @Test
    public void aRouteRestrictedPickerGivenItsAirportsOffersThemAfterTheFavourites() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        ArrayList<AirportEntry> airports = new ArrayList<>();
        // The two airports handed over as the full list.
        for (String[] airport : new String[][] {{"LHR", "London Heathrow"}, {"CDG", "Paris Charles de Gaulle"}}) {
            AirportEntry entry = new AirportEntry();
            entry.setCode(airport[0]);
            entry.setName(airport[1]);
            airports.add(entry);
        }
        // The second argument is the favourites JSON, with CDG alone; the other arguments are
        // passed as they stand.
        AirportDialogFragment dialog = AirportDialogFragment.Companion.newInstance("", "{\"array\":[{\"code\":\"CDG\",\"name\":\"Paris Charles de Gaulle\"}]}",
                "AutoComplete", "Departure city", "", "", "", false, true, false, true, airports);
        // The page is the target with request code 4, the code that pick uses for the departure
        // airport.
        dialog.setTargetFragment(page, 4);
        dialog.show(main.getSupportFragmentManager(), "favourites");
        MainLooper.runUntil(() -> dialog.getDialog() != null);
        MainLooper.runFor(500);
        // The favourites section comes first, then "All airports" with the list in the order
        // given, so CDG appears twice.
        assertEquals(List.of("Favourites", "CDG - Paris Charles de Gaulle", "All airports", "LHR - London Heathrow", "CDG - Paris Charles de Gaulle"),
                rows(dialog.getDialog().findViewById(R.id.airport_list)));
    }

    private static PaxSelectorView paxRow(MainActivity main, int row) {
        PaxDialogFragment dialog = (PaxDialogFragment) main.getSupportFragmentManager().findFragmentByTag("pax_dialog");
        // Returns null while the dialog is not yet added or its list not yet built, so the
        // runUntil conditions can poll this without failing. Row 1 holds the children and row 2
        // the infants.
        return dialog == null || dialog.paxListView == null ? null : (PaxSelectorView) dialog.paxListView.getChildAt(row);
    }

    private static void plus(MainActivity main, int row, int times) {
        for (int i = 0; i < times; i++) {
            // Each plus click is followed by a 100 ms wait, so every press is applied before the
            // next one.
            paxRow(main, row).getCounterView().getPlusButtonView().performClick();
            MainLooper.runFor(100);
        }
    }

    @Test
    public void passengersKeepNoMoreInfantsThanAdultsNoMoreThanTheTravellerLimitAndNoneTheCabinRefuses() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        page.getDestinationSelector().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("pax_dialog") != null && paxRow(main, 2) != null);

        plus(main, 2, 2); // adults 1, infants 1, then a second infant
        // The second infant is refused, the counter stays at 1 and a toast explains why.
        assertEquals("1", paxRow(main, 2).getCounterView().getCounterTextView().getText().toString());
        assertEquals("Infant pax info", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        plus(main, 1, 8); // children up to 9 travellers in all, then one more
        // 1 adult + 7 children + 1 infant = 9 travellers; the eighth press on the children row is
        // refused with the "Max pax" toast.
        assertEquals("7", paxRow(main, 1).getCounterView().getCounterTextView().getText().toString());
        assertEquals("Max pax", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        ((PaxDialogFragment) main.getSupportFragmentManager().findFragmentByTag("pax_dialog")).doneButton.performClick();
        MainLooper.runFor(500);
        // The passenger field shows the total of 9.
        assertEquals("9 Booking passenger", page.getDestinationSelector().getFieldSelectorText().getText().toString());

        String cabin = page.getFieldSelector().getFieldSelectorText().getText().toString();
        page.getFieldSelector().performClick(); // a cabin that takes no infants (paxTypeRestriction INF|B) is refused while one travels
        MainLooper.runFor(300);
        // Item 1 of the cabin list is the cabin that takes no infants; it is refused, and the
        // cabin shown stays as before.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        MainLooper.runFor(500);
        assertEquals("Pax cabin restriction msg", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(cabin, page.getFieldSelector().getFieldSelectorText().getText().toString());

        // The old dialog is kept so that the wait below requires a freshly opened one.
        Object first = main.getSupportFragmentManager().findFragmentByTag("pax_dialog");
        page.getDestinationSelector().performClick(); // without the infant it is taken, and then no infant can be added
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("pax_dialog") != first && main.getSupportFragmentManager().findFragmentByTag("pax_dialog") != null && paxRow(main, 2) != null);
        // Removing the infant lets the same cabin be chosen below.
        paxRow(main, 2).getCounterView().getMinusButtonView().performClick();
        ((PaxDialogFragment) main.getSupportFragmentManager().findFragmentByTag("pax_dialog")).doneButton.performClick();
        MainLooper.runFor(500);
        page.getFieldSelector().performClick();
        MainLooper.runFor(300);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        MainLooper.runFor(500);
        assertNotEquals(cabin, page.getFieldSelector().getFieldSelectorText().getText().toString());
        Object before = main.getSupportFragmentManager().findFragmentByTag("pax_dialog");
        page.getDestinationSelector().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("pax_dialog") != before && main.getSupportFragmentManager().findFragmentByTag("pax_dialog") != null && paxRow(main, 2) != null);
        plus(main, 2, 1);
        // With that cabin set, the infant counter stays at 0 and the cabin restriction toast is
        // shown again.
        assertEquals("0", paxRow(main, 2).getCounterView().getCounterTextView().getText().toString());
        assertEquals("Pax cabin restriction msg", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void aSiteWithoutACompanionRuleOpensThePassengersWithInfantsFree() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        // An empty restrictCompanionPax removes the rule that links infants to adults.
        MainScreen.siteParams("restrictCompanionPax", "");
        page.getDestinationSelector().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("pax_dialog") != null && paxRow(main, 2) != null);

        plus(main, 2, 2); // adults 1, infants 2: no rule ties infants to adults
        assertEquals("2", paxRow(main, 2).getCounterView().getCounterTextView().getText().toString());
    }

    @Test
    public void aMultiCitySearchNeedsADateOnEveryLegAndThenOpensTheAvailabilityOfTheLegs() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        // Tab 2 is the multi-city form.
        page.getTabView().getTabLayout().getTabAt(2).select();
        MainLooper.runFor(500);
        // For these codes the last digit is the leg: 20, 40 and 60 give the first leg's origin,
        // destination and date, and 21, 41 and 61 give the second leg's.
        pick(page, 20, new Intent().putExtra("airport", "LHR#London Heathrow"));
        pick(page, 40, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        pick(page, 60, new Intent().putExtra("FROM_DATE", inDays(10)));
        pick(page, 21, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        pick(page, 41, new Intent().putExtra("airport", "LHR#London Heathrow"));

        page.getActionButton().performClick();
        MainLooper.runFor(1000);
        // With no date on the second leg nothing is started, and the page shows the dates toast
        // instead.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals("Please select dates", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        pick(page, 61, new Intent().putExtra("FROM_DATE", inDays(12)));
        page.getActionButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        String params = web.getStringExtra("WV_REQ_PARAMS");
        // The legs go out as an AirComplexAvailability transaction, with the second leg from CDG
        // to LHR.
        assertTrue(params, params.contains("EMBEDDED_TRANSACTION=AirComplexAvailability") && params.contains("B_LOCATION_2=CDG") && params.contains("E_LOCATION_2=LHR"));
        String answer = BackendStandIn.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"number\":\"101\"") && answer.contains("\"number\":\"102\""));
    }

    /** The selectable days the open calendar shows, in date order. */
    private static List<CalendarCellView> days(MainActivity main) {
        // The cells are collected in view-tree order, which the callers take as date order; the
        // list is empty while no calendar dialog is shown.
        List<CalendarCellView> days = new ArrayList<>();
        DialogFragment calendar = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar");
        if (calendar != null && calendar.getDialog() != null) cells(calendar.getDialog().getWindow().getDecorView(), days);
        return days;
    }

    private static void cells(View view, List<CalendarCellView> into) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isSelectable()) into.add((CalendarCellView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cells(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static List<CalendarCellView> priced(MainActivity main) {
        List<CalendarCellView> priced = new ArrayList<>();
        // A day counts as priced when its price text is not empty.
        for (CalendarCellView day : days(main)) if (day.getPriceTextView().getText().length() > 0) priced.add(day);
        return priced;
    }

    private static int tap(MainActivity main, int day) {
        CalendarCellView cell = days(main).get(day);
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the calendar hands a choice over after 500 ms
        MainLooper.runFor(300);
        // The day of month is read after the click and returned, so callers can compare it with
        // the page's date views.
        return Integer.parseInt(cell.getDayOfMonthTextView().getText().toString());
    }

    @Test
    public void theCalendarTakesNoReturnBeforeTheDepartureAndShowsTheLowFaresOfTheRoute() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        pick(page, 4, new Intent().putExtra("airport", "LHR#London Heathrow"));
        pick(page, 5, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        // The departure shown before the calendar opens, kept to check that an invalid pick leaves
        // it unchanged.
        String shown = page.getDateSelector().depDateView.getText().toString();

        page.getDateSelector().performClick();
        MainLooper.runUntil(() -> days(main).size() > 6);
        MainLooper.runFor(1000);
        // The first tap sets the departure, and a toast asks for the return.
        tap(main, 4);
        assertEquals("Cal select return", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        int departure = tap(main, 2); // a return before the departure becomes the departure: nothing is sent
        assertEquals(shown, page.getDateSelector().depDateView.getText().toString());
        int back = tap(main, 5);
        // The page's date views show only the day number, so they are parsed and compared with the
        // days that were tapped.
        assertEquals(departure, Integer.parseInt(page.getDateSelector().depDateView.getText().toString()));
        assertEquals(back, Integer.parseInt(page.getDateSelector().arrDateView.getText().toString()));
        ((CalendarDialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar")).getDoneButton().performClick();
        MainLooper.runFor(500);

        page.getTabView().getTabLayout().getTabAt(1).select(); // one way in economy: each day's cheapest fare (data/dapi/fares.json)
        page.getFieldSelector().performClick();
        MainLooper.runFor(300);
        // Item 0 of the cabin list is economy.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        MainLooper.runFor(500);
        page.getDateSelector().performClick();
        MainLooper.runUntil(() -> priced(main).size() >= 7);
        for (CalendarCellView day : priced(main).subList(0, 7)) {
            // The weekday comes from the cell's column in its row, counted from the first day of
            // the week. For a week starting on Monday (2), column 1 gives (2 + 1 − 1) % 7 + 1 = 3,
            // Calendar.TUESDAY, and column 6 gives (2 + 6 − 1) % 7 + 1 = 1, Sunday.
            int weekday = (Calendar.getInstance().getFirstDayOfWeek() + ((ViewGroup) day.getParent()).indexOfChild(day) - 1) % 7 + 1;
            // Tuesdays and Wednesdays must show 89.00; every other day must show 159.00.
            String fare = weekday == Calendar.TUESDAY || weekday == Calendar.WEDNESDAY ? "89.00" : "159.00";
            assertEquals(day.getDayOfMonthTextView().getText().toString(), fare, day.getPriceTextView().getText().toString());
        }
    }

    @Test
    public void theCalendarShowsTheDaysJustPickedAsDepartureAndReturn() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        MainScreen.siteParams("enableInstantSearch", "FALSE"); // the calendar shows the departure and return it takes

        page.getDateSelector().performClick();
        MainLooper.runUntil(() -> days(main).size() > 6);
        CalendarDialogFragment calendar = (CalendarDialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar");
        int departure = tap(main, 4);
        // The calendar's departure text starts with the day as two digits and a space; for example
        // day 7 gives "07 ". Locale.ROOT keeps the digits ASCII.
        assertTrue(calendar.getDepartureDateText().getText().toString(), calendar.getDepartureDateText().getText().toString().startsWith(String.format(Locale.ROOT, "%02d ", departure)));
        int back = tap(main, 6);
        assertTrue(calendar.getReturnDateText().getText().toString(), calendar.getReturnDateText().getText().toString().startsWith(String.format(Locale.ROOT, "%02d ", back)));
    }

    @Test
    public void aSearchWithoutDestinationShowsTheMessageAndSendsNothing() {
        MainActivity main = AppStart.main("FR", "GB");
        SearchPageFragment page = openSearch(main);
        pick(page, 4, new Intent().putExtra("airport", "LHR#London Heathrow"));

        // With only the origin set, the search must be refused.
        page.getActionButton().performClick();
        MainLooper.runFor(1000);

        assertNull(shadowOf(main).peekNextStartedActivity());
        // No activity is started, and the toast asks for the destination.
        assertEquals("Return city", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}

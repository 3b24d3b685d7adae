/*
 * Keeps a local copy of the latest SearchData that FlightSearchPresenter publishes through the
 * listener set in initialize, and every widget and handler reads that copy. Edits never change the
 * copy in place: they post a deep copy or a targeted event back to the presenter, which publishes
 * a new state and so calls bindSearchData again. initialize has to run before onStart so the flow
 * and listener exist when loaded data arrives, and onResume/onPause pair event registration with
 * the miles subscription. Picker results come back through handleActivityResult, where the request
 * code picks the field, and the validation helpers and callSubmitSearch are public for the
 * listeners bound with this presenter.
 */
package app.search.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.searchpage.multicity.MultiCityView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.calendar.cell.CalendarDialogFragment;
import app.core.navigation.FragmentCallbacks;
import app.home.state.SearchFlow;
import app.localization.LocalizationCache;
import app.mobile.booking.flight.model.deal.DealObject;
import app.pax.dialog.PaxDialogFragment;
import app.pax.dialog.PaxInfoCopies;
import app.search.management.SearchDataUtils;
import app.search.management.SearchManager;
import app.search.presenter.FlightSearchPresenter;
import app.search.presenter.MilesPresenter;
import app.search.util.SearchHelpersKt;
import app.searchpage.listeners.SearchPageInterface;
import app.storage.database.prefs.AppPrefsHolder;
import app.timetable2.TimeTableUtilsKtKt;
import flight.booking.model.Airport;
import flight.booking.model.AirportData;
import flight.booking.model.CalendarData;
import flight.booking.model.MultiCityItem;
import flight.booking.model.PaxInfoType;
import flight.booking.model.PaxObject;
import flight.booking.model.SearchData;
import flight.booking.model.TabViewObject;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;
import f.a.b.y.h.route.RouteRestrictionHelper;
import kotlin.Unit;

/**
 * Presenter of the flight search page: binds the form (trip type, airports, dates, passengers,
 * cabin, pay with miles, promo/corporate codes) to the search state that FlightSearchPresenter
 * keeps in the store, opens the pickers and submits the availability search.
 * Request codes of the pickers: 2 passengers, 3 dates, 4/5 departure/arrival airport, and for the
 * multi-city leg i: 20+i departure, 40+i arrival, 60+i date.
 */
public final class SearchPagePresenter {
    private static final int PAX = 2;
    private static final int DATES = 3;
    private static final int DEPARTURE = 4;
    private static final int ARRIVAL = 5;
    /**
     * Leg codes are a base plus the leg index, and handleActivityResult recovers the index with
     * modulo 20, so each base range separates leg indexes 0 to 19 only.
     */
    private static final int LEG_DEPARTURE = 20;
    private static final int LEG_ARRIVAL = 40;
    private static final int LEG_DATE = 60;

    /**
     * Held weakly so the presenter does not keep the context or fragment alive; each use calls
     * get() and skips its work when that returns null.
     */
    private final WeakReference<Context> contextRef;
    private final WeakReference<FragmentCallbacks> fragmentRef;
    private final SearchPageInterface pageInterface;
    /**
     * The same instance is handed to the page interface in the constructor, so the views and this
     * presenter post to one search state.
     */
    private final FlightSearchPresenter dataPresenter = new FlightSearchPresenter();
    private final MilesPresenter milesPresenter;
    /**
     * Starts as an empty SearchData and is replaced, never modified, by bindSearchData; handlers
     * read the latest bound state from here at click time.
     */
    private SearchData searchData = new SearchData();
    /** Arrival airports allowed for the selected departure when route restriction applies. */
    private ArrayList<Object> routeRestrictedAirports;

    /**
     * No data is bound here; the form stays empty until initialize sets the search listener and
     * the presenter publishes a state.
     */
    public SearchPagePresenter(Context context, FragmentCallbacks fragment, SearchPageInterface pageInterface) {
        this.contextRef = new WeakReference<>(context);
        this.fragmentRef = new WeakReference<>(fragment);
        this.pageInterface = pageInterface;
        this.milesPresenter = new MilesPresenter(pageInterface);
        pageInterface.setDataPresenter(dataPresenter);
    }

    public WeakReference<Context> getContextRef() {
        return contextRef;
    }

    public WeakReference<FragmentCallbacks> getFragmentRef() {
        return fragmentRef;
    }

    public SearchPageInterface getPageInterface() {
        return pageInterface;
    }

    /**
     * Both codes come from the last bound state, so before the first bind they are those of a new,
     * empty SearchData.
     */
    public String getDepartureCity() {
        return searchData.getAirportData().getDepartureCode();
    }

    public String getArrivalCity() {
        return searchData.getAirportData().getArrivalCode();
    }

    /** Chooses the entry flow from the arguments (a chat search, or the stored/default search) and wires the views. */
    public void initialize(Bundle arguments) {
        // Only a parcelable under chatSearchData that is a SearchData starts the chat flow; a null
        // bundle, a missing key or any other type falls back to the default flow.
        Parcelable chatSearch = arguments != null ? arguments.getParcelable("chatSearchData") : null;
        if (chatSearch instanceof SearchData) {
            dataPresenter.setChatSearch((SearchData) chatSearch);
        } else {
            dataPresenter.setCurrentFlow(SearchFlow.Default.INSTANCE);
        }
        // Every state the presenter publishes goes through bindSearchData, which replaces
        // searchData and redraws the whole form.
        dataPresenter.setSearchDataListener(data -> {
            bindSearchData(data);
            return Unit.INSTANCE;
        });
        pageInterface.getLabelText().setText(LocalizationCache.instance.getString("tx_merci_text_booking_passenger"));
        pageInterface.getTitleText().setText(LocalizationCache.instance.getString("tx_merci_text_booking_class"));
        pageInterface.getTextInput().textInputEditText.setHint(LocalizationCache.instance.getString("tx_merciapps_promo_code"));
        pageInterface.getDestinationInput().textInputEditText.setHint(LocalizationCache.instance.getString("tx_merciapps_corporate_code"));
        // The label is the localized miles text followed by the stored balance in parentheses,
        // with 0 when none is stored; it is read only here, so it changes only when initialize
        // runs again.
        pageInterface.getMilesFieldSelector().getFieldSelectorText().setText(LocalizationCache.instance.getString("tx_merci_miles") + " (" + AppPrefsHolder.getPreferences().getString("MILES", "0") + ")");
        pageInterface.getTabView().setOnTabSelected(tab -> {
            dataPresenter.postTabView(tab);
            return Unit.INSTANCE;
        });
        // The departure picker always gets the full airport list.
        pageInterface.getAirportSelector().setOnDepartureSelected((selector, id) -> {
            showAirportSearch(SearchManager.INSTANCE.getAirportListData(), DEPARTURE, "tx_merciapps_departure_city");
            return Unit.INSTANCE;
        });
        pageInterface.getAirportSelector().setOnArrivalSelected((selector, id) -> {
            // The arrival picker gets the kept route-restricted list when there is one, otherwise
            // the full list; showAirportSearch then passes the first entry of a non-empty list.
            Object arrivals = routeRestrictedAirports != null ? routeRestrictedAirports : SearchManager.INSTANCE.getAirportListData();
            showAirportSearch(arrivals, ARRIVAL, "tx_merciapps_return_city");
            return Unit.INSTANCE;
        });
        // The codes are read from the bound state, so the presenter receives departure and arrival
        // in their order before the swap.
        pageInterface.getAirportSelector().setOnViewsSwapped(() -> {
            dataPresenter.postAirportSwap(getDepartureCity(), getArrivalCity());
            return Unit.INSTANCE;
        });
        // The calendar opens with the bound dates and trip type code under request code DATES.
        pageInterface.getDateSelector().setOnClickListener(v -> {
            CalendarData calendar = searchData.getCalendarData();
            showCalendar(calendar.getDepartureTimeInMillis(), calendar.getArrivalTimeInMillis(),
                    searchData.getTripData().getSelectedTripType().getCode(), DATES);
        });
        pageInterface.getFieldSelector().setOnClickListener(v -> showCabinPicker());
        pageInterface.getToggleView().setOnCheckedChangeListener((button, checked) -> setPayWithMiles(searchData, checked));
        // The new leg is added to a deep copy, so the bound state stays unchanged until the
        // presenter republishes it.
        pageInterface.getMulticityView().setOnAddFlightButtonClicked(() -> {
            SearchData copy = searchData.deepCopy();
            SearchDataUtils.INSTANCE.addMultiCityItem(copy.getMultiCityList());
            dataPresenter.postSearchData(copy);
            return Unit.INSTANCE;
        });
    }

    public void onStart() {
        Context context = contextRef.get();
        if (context != null) {
            // Airports, cabins and passenger types; then the date window and the airports are refreshed.
            // then the route restrictions (sale windows of the routes) are read from the routes map.
            SearchManager.INSTANCE.load(context, () -> {
                // The load callback is posted to the main looper before the route restrictions
                // load, so the refresh that touches the views runs on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> dataPresenter.loadRouteRestrictions(
                        SearchManager.INSTANCE.getAirportRoutesMap(), () -> {
                            new RefreshSearchAction(pageInterface, this).invoke();
                            return Unit.INSTANCE;
                        }));
                return Unit.INSTANCE;
            });
        }
    }

    public void onResume() {
        // Registration and subscription are undone in onPause, so both are active only between
        // resume and pause.
        dataPresenter.registerEvents();
        milesPresenter.subscribe();
    }

    public void onPause() {
        dataPresenter.unregisterEvents();
        milesPresenter.unsubscribe();
    }

    public void onDestroy() {
        // Only the pending load is cancelled; listeners and references are left as they are.
        dataPresenter.cancelLoading();
    }

    /** Results of the pickers opened by this page (see the request codes above). */
    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        // A cancelled picker changes nothing; only a RESULT_OK result is read, by request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PAX) {
            ArrayList<PaxObject> paxList = data.getParcelableArrayListExtra("pax_list_key");
            ArrayList<PaxInfoType> paxInfoTypes = data.getParcelableArrayListExtra("pax_info_types_key");
            // Without a pax list nothing is posted; missing pax info types fall back to a copy of
            // the bound ones.
            if (paxList != null) {
                dataPresenter.postPassengers(paxList, paxInfoTypes != null ? paxInfoTypes : new ArrayList<PaxInfoType>(searchData.getPaxData().getPaxInfoTypes()));
                // the cabins that a chosen passenger type can't fly are disabled, the others enabled (paxTypeRestriction)
                LinkedHashSet<String> disabledCabins = new LinkedHashSet<>();
                LinkedHashSet<String> enabledCabins = new LinkedHashSet<>();
                // Each restriction maps a cabin code to a list of pax types; a cabin for which
                // isPaxTypeSelected returns true against paxList goes to disabledCabins, any other
                // to enabledCabins, so every restricted cabin lands in exactly one set, in map
                // order.
                for (Map.Entry<String, ArrayList<String>> restriction : SearchDataUtils.INSTANCE.getCabinPaxRestrictions().entrySet()) {
                    (SearchDataUtils.INSTANCE.isPaxTypeSelected(restriction.getValue(), paxList) ? disabledCabins : enabledCabins).add(restriction.getKey());
                }
                // The first two sets are posted empty; only the cabin sets carry filters from this
                // result.
                dataPresenter.postPaxCabinFilters(new LinkedHashSet<String>(), new LinkedHashSet<String>(), disabledCabins, enabledCabins);
            }
        } else if (requestCode == DATES) {
            long from = data.getLongExtra("FROM_DATE", 0L);
            // A result with TO_DATE is posted as a range with index -1; without it the second date
            // is posted as 0 with third argument 0.
            if (data.hasExtra("TO_DATE")) {
                dataPresenter.postDateRange(from, data.getLongExtra("TO_DATE", 0L), -1);
            } else {
                dataPresenter.postDateRange(from, 0L, 0);
            }
        } else if (requestCode == DEPARTURE || requestCode == ARRIVAL) {
            String airport = data.getStringExtra("airport");
            // A result without an airport extra is ignored for both fields.
            if (airport == null) {
                return;
            }
            if (requestCode == DEPARTURE) {
                // A new departure drops the kept arrival list, so the arrival picker shows all
                // airports until updateAirports stores the destinations of the new departure.
                routeRestrictedAirports = null;
                dataPresenter.selectAirport(airport, DEPARTURE, -1);
            } else {
                dataPresenter.selectAirport(airport, ARRIVAL, ARRIVAL);
                // An arrival pick is also handed to the recent-search handling, after the airport
                // itself is selected.
                dataPresenter.handleRecentSearchSelection(airport, ARRIVAL, -1);
            }
        } else if (requestCode >= LEG_DEPARTURE && requestCode < LEG_DATE + 20) {
            int index = requestCode % 20;
            // A result for a leg index that the bound list no longer holds is dropped.
            if (index >= searchData.getMultiCityList().size()) {
                return;
            }
            MultiCityItem leg = searchData.getMultiCityList().get(index);
            if (requestCode >= LEG_DATE) {
                // A leg has a single date, so the second date is 0 and the leg index tells the
                // presenter which leg to set.
                dataPresenter.postDateRange(data.getLongExtra("FROM_DATE", 0L), 0L, index);
                return;
            }
            String airport = data.getStringExtra("airport");
            if (airport == null) {
                return;
            }
            SearchData copy = searchData.deepCopy();
            // Codes 20 to 39 set the leg's departure and 40 to 59 its arrival, both on a deep copy
            // posted as a whole.
            if (requestCode < LEG_ARRIVAL) {
                SearchDataUtils.INSTANCE.updateMultiCityDeparture(copy.getMultiCityList(), airport, index);
            } else {
                SearchDataUtils.INSTANCE.updateMultiCityArrival(copy.getMultiCityList(), airport, index);
            }
            dataPresenter.postSearchData(copy);
        }
    }

    /** Shows a search state on the form and rebinds the listeners that carry its data. */
    private void bindSearchData(SearchData data) {
        // Replaced first so every helper below, including updateAirports and the handlers, reads
        // the new state.
        searchData = data;
        String tripType = data.getTripData().getSelectedTripType().getCode();
        ArrayList<TabViewObject> tabs = data.getTripData().getTripTypes();
        // Tabs are rebuilt only when the trip types differ from those shown; after a rebuild the
        // tab of the current trip type is marked selected when found.
        if (!tabs.equals(pageInterface.getTabView().getTabList())) {
            pageInterface.getTabView().setup(tabs);
            CustomTabLayout tabLayout = pageInterface.getTabView().getTabLayout();
            CustomTabLayout.Tab shown = tabLayout.findTab(tripType);
            if (shown != null) {
                tabLayout.markSelected(shown, true);
            }
        }
        // Trip type code M shows the legs and hides the single airport and date selectors; any
        // other code does the reverse.
        boolean multiCity = "M".equals(tripType);
        View multiCityView = (View) pageInterface.getMulticityView();
        multiCityView.setVisibility(multiCity ? View.VISIBLE : View.GONE);
        ((View) pageInterface.getAirportSelector()).setVisibility(multiCity ? View.GONE : View.VISIBLE);
        pageInterface.getDateSelector().setVisibility(multiCity ? View.GONE : View.VISIBLE);
        if (multiCity && multiCityView instanceof MultiCityView) {
            bindMultiCity((MultiCityView) multiCityView, data);
        }
        updateAirports(getDepartureCity(), getArrivalCity());
        CalendarData calendar = data.getCalendarData();
        // A departure time of 0 means no date is set, so the empty state for the trip type is
        // shown instead of the date fields.
        if (calendar.getDepartureTimeInMillis() == 0L) {
            pageInterface.getDateSelector().showEmptyState(tripType);
        } else {
            pageInterface.getDateSelector().depDateView.setText(calendar.getDepartureDate());
            pageInterface.getDateSelector().depMonthYearView.setText(calendar.getDepartureMonth() + " " + calendar.getDepartureYear());
            pageInterface.getDateSelector().depDayView.setText(calendar.getDepartureDay());
            pageInterface.getDateSelector().arrDateView.setText(calendar.getArrivalDate());
            pageInterface.getDateSelector().arrMonthYearView.setText(calendar.getArrivalMonth() + " " + calendar.getArrivalYear());
            pageInterface.getDateSelector().arrDayView.setText(calendar.getArrivalDay());
            pageInterface.getDateSelector().showDates(tripType);
        }
        pageInterface.getDestinationSelector().getFieldSelectorText().setText(
                String.valueOf(data.getPaxData().getTotalPaxCount()) + " " + LocalizationCache.instance.getString("tx_merci_text_booking_passenger"));
        // A new listener is set on each bind so it carries the pax data of the current state.
        pageInterface.getDestinationSelector().setOnClickListener(
                new PaxDialogClickListener(data.getPaxData(), pageInterface, this, data));
        Airport cabin = data.getCabinData().getSelectedCabin();
        pageInterface.getFieldSelector().getFieldSelectorText().setText(cabin.getDisplayName());
        pageInterface.getToggleView().setChecked(data.isPayWithMilesChecked());
        pageInterface.getTextInput().textInputEditText.setText(data.getPromoCode());
        pageInterface.getDestinationInput().textInputEditText.setText(data.getCorporateCode());
        // The submit works on a copy, so the codes typed in are not written into the store's state.
        SearchData submitData = data.deepCopy();
        // The same copy is passed as both data arguments and its airport data as the first, so the
        // listener checks and submits one object.
        pageInterface.getActionButton().setOnClickListener(
                new SubmitClickListener(submitData.getAirportData(), tripType, this, submitData, submitData));
    }

    private void bindMultiCity(MultiCityView view, SearchData data) {
        // The callbacks route by leg index: airport pickers use base plus index, delete posts a
        // deep copy without the leg, and the date opens a one-way calendar from the leg's minimum
        // active date.
        view.updateCities(data.getMultiCityList(), data.getMultiCityListUpdatedPosition(),
                (selector, index) -> {
                    showAirportSearch(SearchManager.INSTANCE.getAirportListData(), LEG_DEPARTURE + index, "tx_merciapps_departure_city");
                    return Unit.INSTANCE;
                },
                (selector, index) -> {
                    showAirportSearch(SearchManager.INSTANCE.getAirportListData(), LEG_ARRIVAL + index, "tx_merciapps_return_city");
                    return Unit.INSTANCE;
                },
                index -> {
                    // Reads searchData when clicked, not the data captured at bind, so a delete
                    // starts from the latest state.
                    SearchData copy = searchData.deepCopy();
                    SearchDataUtils.INSTANCE.deleteMultiCityItem(copy.getMultiCityList(), index);
                    dataPresenter.postSearchData(copy);
                    return Unit.INSTANCE;
                },
                (item, index) -> {
                    showCalendar(item.getMinActiveDate(), 0L, "O", LEG_DATE + index);
                    return Unit.INSTANCE;
                });
    }

    /** Shows the selected airports and offers, for the arrival, the destinations the departure's routes allow. */
    public void updateAirports(String departureCode, String arrivalCode) {
        SearchHelpersKt.setAirportText(searchData.getAirportData(), pageInterface.getAirportSelector());
        // The swap icon is clickable only when both airports are set and differ.
        pageInterface.getAirportSelector().getSwitchIcon().setClickable(isAirportSelectionValid(searchData.getAirportData(), departureCode));
        String routes = SearchManager.INSTANCE.getAirportRoutesMap();
        // Destinations are looked up only with a departure and a non-empty routes map; when none
        // are found the kept list stays as it was.
        if (departureCode.length() > 0 && routes != null && routes.length() > 0) {
            String destinations = SearchDataUtils.INSTANCE.getRouteDestinations(departureCode, routes);
            if (destinations.length() > 0) {
                ArrayList<Object> list = new ArrayList<>();
                // The destinations string is wrapped as the only entry, which showAirportSearch
                // later unwraps with get(0).
                list.add(destinations);
                getRouteRestrictedAirportList(list);
            }
        }
    }

    /** Keeps the route-restricted arrival list (its first entry is what the airport picker takes). */
    public void getRouteRestrictedAirportList(ArrayList<Object> airports) {
        // An empty list clears the restriction, so the arrival picker falls back to all airports.
        routeRestrictedAirports = airports.isEmpty() ? null : airports;
    }

    public void showPaxDialog(Fragment fragment, ArrayList<PaxObject> paxList, ArrayList<PaxInfoType> paxInfoTypes,
                              String tag, int requestCode, FragmentCallbacks fragmentCallbacks) {
        // The pax types the selected cabin doesn't take are offered disabled (on copies: the store's state stays as it is).
        ArrayList<PaxObject> offered = PaxInfoCopies.copyPaxInfos(paxList);
        // Restrictions from the selected cabin are applied to the copies before the dialog gets
        // them.
        SearchDataUtils.INSTANCE.updatePaxRestrictionsByCabin(offered, searchData.getCabinData().getSelectedCabin());
        PaxDialogFragment dialog = PaxDialogFragment.Companion.newInstance(offered, paxInfoTypes, fragmentCallbacks);
        // The target fragment and requestCode are where the dialog's result is addressed.
        dialog.setTargetFragment(fragment, requestCode);
        dialog.show(fragment.getParentFragmentManager(), tag);
    }

    public void setPayWithMiles(SearchData data, boolean payWithMiles) {
        // The global flag is set on every call; a new state is posted only when the value differs
        // from data, so a repeated call with the same value does not republish.
        SearchManager.setPayWithMilesEnabled(payWithMiles);
        if (data.isPayWithMilesChecked() != payWithMiles) {
            SearchData copy = data.deepCopy();
            copy.setPayWithMilesChecked(payWithMiles);
            dataPresenter.postSearchData(copy);
        }
        pageInterface.getToggleView().setChecked(payWithMiles);
    }

    /** Every leg needs both airports and a date that is not past. */
    public boolean isMultiCityValid(List<MultiCityItem> legs) {
        // Stops at the first leg that fails, with one toast; missing airports are checked before
        // the date.
        for (MultiCityItem leg : legs) {
            if (leg.getDepartureCode().length() == 0 || leg.getArrivalCode().length() == 0) {
                toast("tx_merciapps_select");
                return false;
            }
            if (leg.getDate().length() == 0 || SearchHelpersKt.isPastDate(leg)) {
                toast("tx_merciapps_please_select_dates");
                return false;
            }
        }
        // An empty list passes the loop with no toast but still returns false.
        return !legs.isEmpty();
    }

    public boolean isAirportSelectionValid(AirportData airportData, String selectedKey) {
        // True only when both codes are non-empty and differ; for example AAA to AAA is false.
        return airportData.getDepartureCode().length() > 0 && airportData.getArrivalCode().length() > 0
                && !airportData.getDepartureCode().equals(airportData.getArrivalCode());
    }

    public void handleInvalidAirportSelection(AirportData airportData, String selectedKey) {
        // An empty departure names the departure field; in every other case the return field is
        // named.
        if (airportData.getDepartureCode().length() == 0) {
            toast("tx_merciapps_departure_city");
        } else {
            toast("tx_merciapps_return_city");
        }
    }

    /** A round trip needs its return date, and the return may not come before the departure. */
    public boolean isTripValid() {
        CalendarData calendar = searchData.getCalendarData();
        // A missing departure date fails any trip type; only type R compares the return, so an
        // unset return of 0 fails a round trip.
        if (calendar.getDepartureTimeInMillis() == 0L) {
            toast("tx_merciapps_please_select_dates");
            return false;
        }
        if ("R".equals(searchData.getTripData().getSelectedTripType().getCode())
                && calendar.getArrivalTimeInMillis() < calendar.getDepartureTimeInMillis()) {
            toast("tx_merciapps_please_select_dates");
            return false;
        }
        return true;
    }

    /** At least one passenger must be chosen. */
    public boolean isInputValid() {
        // The count comes from the bound state, so a pick not yet republished is not seen.
        if (searchData.getPaxData().getTotalPaxCount() <= 0) {
            toast("tx_merciapps_max_pax");
            return false;
        }
        return true;
    }

    /** Applies the deal the page was opened with to the search being submitted. */
    public void applySelection(SearchData data) {
        DealObject deal = dataPresenter.getSelection();
        // Without a selected deal the data is left unchanged.
        if (deal != null) {
            SearchDataUtils.INSTANCE.applyDealDataToSearchData(data, new RouteRestrictionHelper().buildTripTypeConfig(), deal, SearchManager.INSTANCE.getAirportListData());
        }
    }

    /** The availability search: SearchController builds it, the result opens in the booking web view and the search is kept as a recent search. */
    public void callSubmitSearch(SearchData data) {
        Context context = contextRef.get();
        // With the context gone nothing is posted or loaded.
        if (context == null) {
            return;
        }
        // The submitted data is posted before loading, so the page rebinds to what was searched.
        dataPresenter.postSearchData(data);
        dataPresenter.loadSearchData(data, context, result -> {
            // On success the search is saved as a recent search, with getSiteSearchCount from the
            // trip type config, before the result opens.
            SearchDataUtils.INSTANCE.saveRecentSearch(new RouteRestrictionHelper().buildTripTypeConfig().getSiteSearchCount(), data);
            SearchHelpersKt.openWebView(context, result);
            return Unit.INSTANCE;
        }, error -> {
            // A failure shows the error as received in a toast.
            SearchHelpersKt.showToast(context, error);
            return Unit.INSTANCE;
        });
    }

    private void showAirportSearch(Object airports, int requestCode, String titleKey) {
        Object fragment = fragmentRef.get();
        // Only a live Fragment can host the picker; otherwise the click does nothing.
        if (fragment instanceof Fragment) {
            TimeTableUtilsKtKt.showAirportSearch((Fragment) fragment,
                    LocalizationCache.instance.getString(titleKey),
                    LocalizationCache.instance.getString("tx_merciapps_autocomplete_airport_hint"),
                    LocalizationCache.instance.getString("tx_merciapps_autocomplete_empty_title"),
                    LocalizationCache.instance.getString("tx_merciapps_autocomplete_empty_desc"),
                    airports instanceof List && !((List<?>) airports).isEmpty() ? ((List<?>) airports).get(0) : airports,
                    "autoComplete", requestCode);
        }
    }

    private void showCalendar(long departure, long arrival, String tripType, int requestCode) {
        Object fragment = fragmentRef.get();
        FragmentCallbacks callbacks = pageInterface.getFragmentCallbacks();
        // Both a live fragment and the page's fragment callbacks are needed; without either
        // nothing opens.
        if (!(fragment instanceof Fragment) || callbacks == null) {
            return;
        }
        // The min and max bounds come from the bound calendar for every caller, legs included; a
        // bound of 0 or less is passed as null.
        CalendarData calendar = searchData.getCalendarData();
        CalendarDialogFragment dialog = CalendarDialogFragment.Companion.newInstance(
                LocalizationCache.instance.getString("tx_merci_text_booking_selectdate"),
                departure, arrival, tripType,
                calendar.getMinActiveTimeInMillis() > 0L ? new Date(calendar.getMinActiveTimeInMillis()) : null,
                calendar.getMaxActiveTimeInMillis() > 0L ? new Date(calendar.getMaxActiveTimeInMillis()) : null,
                callbacks, null, false, java.util.TimeZone.getDefault().getID(),
                getDepartureCity(), getArrivalCity(), SearchHelpersKt.getFareFamilyName(searchData.getCabinData().getSelectedCabin().getCode()),
                "", searchData.isPayWithMilesChecked());
        // The dialog is set as the page's fare summary view before it is shown.
        pageInterface.setFareSummaryView(dialog);
        dialog.setTargetFragment((Fragment) fragment, requestCode);
        dialog.show(((Fragment) fragment).getParentFragmentManager(), "calendar");
    }

    /** The cabins of SearchManager in a list (those the passengers can't fly disabled); the pick is stored as the selected cabin index. */
    private void showCabinPicker() {
        Context context = contextRef.get();
        ArrayList<Airport> cabins = SearchManager.INSTANCE.getAirportList();
        // A lost context or an empty cabin list opens nothing.
        if (context == null || cabins.isEmpty()) {
            return;
        }
        String[] names = new String[cabins.size()];
        // Names keep the list order, so the clicked position is also the cabin's index.
        for (int i = 0; i < cabins.size(); i++) {
            names[i] = cabins.get(i).getDisplayName();
        }
        new AlertDialog.Builder(context)
                .setTitle(LocalizationCache.instance.getString("tx_merci_text_booking_class"))
                .setItems(names, (dialog, which) -> {
                    // A disabled cabin only shows a toast; any other pick posts its position as
                    // the cabin class.
                    if (cabins.get(which).isDisabled()) {
                        toast("tx_merciapps_pax_cabin_restriction_msg");
                    } else {
                        dataPresenter.postSetCabinClass(which);
                    }
                })
                .show();
    }

    private void toast(String key) {
        Context context = contextRef.get();
        // When the context is gone the message is dropped without a toast.
        if (context != null) {
            SearchHelpersKt.showToast(context, LocalizationCache.instance.getString(key));
        }
    }
}

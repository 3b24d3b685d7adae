/*
 * Hosts the time-table search screen: it inflates the layout, finds the header, tab, airport, date
 * and button views, and gives a RoutePresenter a callback so that each TimeTableData it emits is
 * bound to those views. The presenter subscription is registered in onResume and dropped in
 * onPause. User choices come back as activity results: request code 3 carries a date range, 4 a
 * departure airport and 5 an arrival airport, and each is forwarded to the presenter, which
 * answers through the same callback. Airport lists for the search dialogs are fetched through a
 * CallbackHolder, filtered by route when the routeRestriction setting is on.
 */
package app.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.ViewAnimations
import app.localization.LocalizationCache
import app.ui.style.ViewStyler
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils.Companion.isTrue
import com.dalrotia.mdp.reduxAppStore.actions.timetable.AirportSelectedEvent
import travel.airline.app.booking.store.action.RouteUpdatedEvent
import com.dalrotia.mdp.reduxAppStore.actions.timetable.TimeTableRefreshEvent
import app.core.navigation.FragmentCallbacks
import flight.booking.model.AirportData
import flight.booking.model.TabViewObject
import travel.airline.app.booking.model.timetable.TimeTableData
import app.trip2.AppInfo
import app.trip2.CallbackHolder
import app.search.management.SearchDataUtils
import com.dalrotia.mdp.resources.R
import app.bus.EventBus as AppStore
import f.a.b.c0.timetable.RoutePresenter
import app.timetable2.clearLastArrivalAirport
import app.timetable2.isDifferent
import app.timetable2.launchTimeTableWebView
import app.timetable2.showAirportSearch
import app.timetable2.showCalendar
import app.timetable2.updateAirportHistory
import app.timetable2.updateAirportSelector
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import n.a.a.doAsync
import n.a.a.uiThread
import java.util.Locale

/**
 * Implements FragmentCallbacks itself with empty bodies, while sending its own shown and hidden
 * notices to the callbacks object it was given at creation.
 */
class TimeTableFragment : Fragment(), FragmentCallbacks {

    /**
     * Set only through newNewInstance; a fragment rebuilt through the no-argument constructor has
     * null here, and the safe calls then skip the shown and hidden notices.
     */
    private var fragmentCallbacks: FragmentCallbacks? = null

    /**
     * Read from the arguments in onCreateView; when true, setupHeader shows a back icon that calls
     * the activity's back handling.
     */
    private var displayBack = false
    /**
     * Assigned in onCreateView only when a context is available; read by the drawable loader and
     * by fetchTimeTable, and reading it before assignment throws.
     */
    private lateinit var safeContext: Context

    companion object {
        private const val ARG_DISPLAY_BACK = "DISPLAY_BACK"

        /**
         * Stores the callbacks on the new instance without setting an arguments bundle, so
         * displayBack stays false for fragments made here.
         */
        fun newNewInstance(fragmentCallbacks: FragmentCallbacks): TimeTableFragment {

            val timeTableFragment = TimeTableFragment()
            timeTableFragment.fragmentCallbacks = fragmentCallbacks
            return timeTableFragment
        }
    }

    /**
     * Formats a millisecond time with the year pattern; bindDates keeps at most the first four
     * characters for the month and year labels.
     */
    private val monthYearFormatter = LocalizedDateFormatter("yyyy", Locale.getDefault())

    lateinit var pageHeader: PageHeader
    lateinit var tabView: TabView
    lateinit var airportSelector: AirportSelector
    lateinit var dateSelector: DateSelector
    lateinit var showTimeTableButton: ActionButton

    private lateinit var timeTableService: RoutePresenter
    /**
     * Departure airport from the last code-4 result; empty until the first selection.
     */
    private var selectedAirport = ""
    /**
     * Passed as the first argument to the date selector's expand and collapse calls. It starts at
     * 0 and becomes 300 half a second after setupHeader. bindDates also treats a positive value as
     * the signal to lock the tabs while the travel type changes.
     */
    private var selectedDateMillis = 0L
    /**
     * Tab code of the previously bound data; bindDates compares it with the new code to detect a
     * switch between trip types.
     */
    private var lastTravelType = ""
    /**
     * Set when the departure dialog is opened; the next bindAirportSelectors then opens the
     * arrival picker automatically and clears the flag.
     */
    private var isTripNew = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Yields false if either the arguments or the key is missing.
        displayBack = arguments?.getBoolean(ARG_DISPLAY_BACK, false) ?: false
        // If no context is available, safeContext stays uninitialized.
        context?.let { safeContext = it }
        return inflater.inflate(R.layout.layout_mdp_time_table, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageHeader = requireView().findViewById(R.id.page_header_view)
        tabView = requireView().findViewById(R.id.tab_view)
        airportSelector = requireView().findViewById(R.id.airport_selector)
        dateSelector = requireView().findViewById(R.id.date_selector)
        showTimeTableButton = requireView().findViewById(R.id.search_button)

        // A new presenter is created for each view, and the method reference sends every emitted
        // TimeTableData through updateTimeTableUI.
        timeTableService = RoutePresenter()
        timeTableService.setCallback(::updateTimeTableUI)
        setupHeader()

        // onCreate runs before this method and sends the shown notice, so the host receives shown
        // and then hidden for the same tag.
        fragmentCallbacks?.onFragmentHidden("TIME_TABLE_FRAGMENT")
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter subscription before the fragment leaves the resumed state.
        timeTableService.unregister()
        timeTableService.loadAirportData()
    }

    override fun onResume() {
        super.onResume()
        // Registering first lets the data produced by loadAirportData reach updateTimeTableUI.
        timeTableService.register()
        // The route, dates and tabs are built from the stored time table (or the defaults) and the
        // airport lists, then handed to the subscription above.
        timeTableService.loadAirportData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentCallbacks?.onFragmentShown("TIME_TABLE_FRAGMENT")
    }

    /**
     * Left empty: notices sent to this fragment as a FragmentCallbacks are ignored.
     */
    override fun onFragmentShown(tag: String) {
    }

    override fun onFragmentHidden(tag: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results go straight to the superclass, and no presenter request is
        // made.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        when (requestCode) {
            // Calendar result from showCalendar. Both bounds are read as longs, and a missing key
            // reads as 0.
            3 -> {
                data?.extras?.let { bundle ->
                    timeTableService.requestDateRange(
                        bundle.getLong("FROM_DATE"),
                        bundle.getLong("TO_DATE")
                    )
                }
            }
            // Departure result from the airport search. The raw string is first dispatched as an
            // AirportSelectedEvent (empty when absent), then sent to the presenter with the
            // request code, and finally stored in selectedAirport.
            4 -> {
                data?.let { intent ->
                    val raw = intent.getStringExtra("airport") ?: ""
                    postAirportSelection(raw)
                }
                val airport = data?.getStringExtra("airport")
                if (airport != null) {
                    timeTableService.requestRouteSearch(airport, requestCode)
                }
                if (selectedAirport != airport && airport != null) {
                    selectedAirport = airport
                }
            }
            // Arrival result: only the presenter search runs, and selectedAirport keeps the
            // departure.
            5 -> {
                val airport = data?.getStringExtra("airport")
                if (airport != null) {
                    timeTableService.requestRouteSearch(airport, requestCode)
                }
            }
        }
        // Reached for every OK result, including request codes the switch ignores.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupHeader() {
        if (displayBack) {
            pageHeader.getPageHeaderIcon().apply {
                visibility = View.VISIBLE
                setImageDrawable(DrawableLoader.getDrawable(safeContext, R.drawable.img_page_back))
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }

        // Posted to the current thread's looper. Until it runs, selectedDateMillis is 0, so a
        // bindDates call in that window neither locks the tabs nor passes a non-zero value to the
        // date animations.
        Handler().postDelayed({ selectedDateMillis = 300L }, 500L)

        // The plural title is the default; setupSingleDateSelector switches it to the singular key
        // for one-way trips.
        dateSelector.titleView.text =
            LocalizationCache.getString("tx_merci_traveldates")
        pageHeader.getPageHeaderText().text =
            LocalizationCache.getString("tx_merciapps_timetable_search")

        applyHeaderTexts()

        dateSelector.depDayView.setPadding(DimensionUtils.dpToPx(4).toInt(), 0, 0, 0)
    }

    private fun applyHeaderTexts() {
        ViewStyler.applyStyle(pageHeader.getPageHeaderText(), "headerText", context)
        ViewStyler.applyStyle(showTimeTableButton, "btnPrimaryText", context)
    }

    private fun setupSingleDateSelector() {
        // Collapses the selector to a single date and turns the tabs back on in the completion
        // block, which undoes the lock bindDates may apply.
        dateSelector.animateCollapse(selectedDateMillis) { setTabsClickable(true) }
        dateSelector.titleView.text =
            LocalizationCache.getString("tx_merci_traveldate")
    }

    fun setNewTrip(isNewTrip: Boolean) {
        isTripNew = isNewTrip
    }

    fun getAirportSelectorView(): AirportSelector = airportSelector

    /**
     * Walks the TabView's first child and that child's first child, so both must be ViewGroups. It
     * returns early when the first container has no children, and otherwise toggles every tab view
     * inside.
     */
    private fun setTabsClickable(clickable: Boolean) {
        val container = tabView.getChildAt(0) as ViewGroup
        if (container.childCount == 0) return
        val grid = container.getChildAt(0) as ViewGroup
        for (i in 0 until grid.childCount) {
            grid.getChildAt(i).isClickable = clickable
        }
    }

    /**
     * Null data is ignored. Each bind step reads its own part of the same TimeTableData: tabs,
     * route, calendar, and button state.
     */
    private fun updateTimeTableUI(timeTableData: TimeTableData?) {
        if (timeTableData != null) {
            bindTabView(timeTableData)
            bindRouteInfo(timeTableData)
            bindDates(timeTableData)
            bindAirportSelectorState(timeTableData)
        }
    }

    private fun bindTabView(timeTableData: TimeTableData) {
        val tripData = timeTableData.tripData
        // Tabs are built only once. After the first setup onTabSelected is non-null, so later data
        // only moves the selection. An empty tab list leaves the view unset, and the next update
        // tries again.
        if (tabView.onTabSelected == null && tripData.getTabs().size > 0) {
            tabView.setup(tripData.getTabs())
            tabView.onTabSelected = ::onTabSelected
        }
        // Does nothing when no tab matches the selected code.
        tabView.tabLayout.findTab(tripData.selectedTab.code)?.select()
    }

    private fun bindRouteInfo(timeTableData: TimeTableData) {
        val airportData = timeTableData.airportData
        onTimeTableUpdated(timeTableData)
        // An empty arrival code and name together mean no arrival has been chosen, so placeholder
        // labels are written into this AirportData before it is bound.
        if (airportData.arrivalCode == "" && airportData.arrivalName == "") {
            setArrivalDefaults(airportData)
        }
        updateAirportSelector(airportData, airportSelector)
        // Records the current codes under 4 and 5, the same numbers used as the departure and
        // arrival request codes.
        saveAirportHistory(airportData)
    }

    private fun bindDates(timeTableData: TimeTableData) {
        val calendarData = timeTableData.calendarData
        val tripInfo = timeTableData.tripData.selectedTab
        val tripType = tripInfo.code
        // Example: with the value at 300, a previous type "O" and a new type "R", the tabs are
        // locked here and the expand completion unlocks them. On the first bind the value is still
        // 0, so no lock is applied.
        if (selectedDateMillis > 0 && tripType != lastTravelType) {
            setTabsClickable(false)
        }
        // Default calendar title for round trips; the one-way branch replaces it.
        var calendarTitle = LocalizationCache.getString("tx_merci_text_booking_cal_bookingFlow")
        lastTravelType = tripType
        when (tripType) {
            "R" -> {
                // A round trip expands the selector to show both dates and fills the arrival
                // labels.
                dateSelector.animateExpand(selectedDateMillis) { setTabsClickable(true) }
                dateSelector.arrDateView.text = calendarData.arrivalDate
                // Keeps the year digits from the formatted arrival time for the combined month and
                // year label.
                val arrivalYear = monthYearFormatter
                    .formatForLanguage(calendarData.arrivalTimeInMillis, AppInfo.appName)
                    ?.take(4)
                dateSelector.arrMonthYearView.text =
                    String.format("%s %s", calendarData.arrivalMonth, arrivalYear)
                dateSelector.arrDayView.text = calendarData.arrivalDay
                dateSelector.titleView.text =
                    LocalizationCache.getString("tx_merci_traveldates")
            }

            "O" -> {
                setupSingleDateSelector()
                calendarTitle = LocalizationCache.getString("tx_merci_text_booking_selectdate")
            }
        }
        // The departure labels are filled for every trip type.
        dateSelector.depDateView.text = calendarData.departureDate
        val departureYear = monthYearFormatter
            .formatForLanguage(calendarData.departureTimeInMillis, AppInfo.appName)
            ?.take(4)
        dateSelector.depMonthYearView.text =
            String.format("%s %s", calendarData.departureMonth, departureYear)
        dateSelector.depDayView.text = calendarData.departureDay
        // The listener is replaced on each bind, so it holds the latest calendar data and title; 3
        // is the request code that onActivityResult turns into a date range.
        dateSelector.setOnClickListener {
            showCalendar(
                this,
                calendarTitle,
                timeTableData.calendarData,
                "calendar",
                3,
                this
            )
        }
    }

    private fun setArrivalDefaults(airportData: AirportData) {
        airportData.arrivalLabel = LocalizationCache.getString("tx_merciapps_arrival")
        airportData.departureLabel = LocalizationCache.getString("tx_merciapps_select")
        clearLastArrivalAirport()
    }

    private fun saveAirportHistory(airportData: AirportData) {
        updateAirportHistory(4, airportData.departureCode + "#secondpartdoesn'tmatter")
        updateAirportHistory(5, airportData.arrivalCode + "#secondpartdoesn'tmatter")
    }

    private fun bindAirportSelectorState(timeTableData: TimeTableData) {
        val arrivalTitle = LocalizationCache.getString("tx_merciapps_select")
        showTimeTableButton.setText(timeTableData.buttonText)
        showTimeTableButton.setOnClickListener {
            // A name still equal to the "select" placeholder means that side has no airport. Each
            // unset side is shaken instead of starting a search.
            if (timeTableData.airportData.departureName == arrivalTitle ||
                timeTableData.airportData.arrivalName == arrivalTitle
            ) {
                val selector = getAirportSelectorView()
                if (timeTableData.airportData.departureName == arrivalTitle) {
                    ViewAnimations.shakeView(selector.departureAirportCode)
                    ViewAnimations.shakeView(selector.departureAirportCity)
                }
                if (timeTableData.airportData.arrivalName == arrivalTitle) {
                    ViewAnimations.shakeView(selector.arrivalAirportCode)
                    ViewAnimations.shakeView(selector.arrivalAirportCity)
                }
            } else {
                fetchTimeTable(timeTableData)
            }
        }
        // Swapping airports is allowed only when both sides hold a real airport name.
        airportSelector.switchIcon.isClickable =
            timeTableData.airportData.departureName != arrivalTitle &&
                timeTableData.airportData.arrivalName != arrivalTitle
    }

    private fun fetchTimeTable(timeTableData: TimeTableData) {
        // When the presenter returns a result, the web view opens and a TimeTableRefreshEvent is
        // dispatched.
        timeTableService.showTimeTable(safeContext, timeTableData) { result ->
            launchTimeTableWebView(context, result)
            AppStore.getInstance().dispatch(TimeTableRefreshEvent())
        }
    }

    private fun onTabSelected(tabData: TabViewObject) {
        timeTableService.selectTab(tabData)
    }

    /**
     * Public entry that dispatches the raw airport string as an AirportSelectedEvent.
     */
    fun postAirportSelection(timeTableData: String) {
        AppStore.getInstance().dispatch(AirportSelectedEvent(timeTableData))
    }

    /**
     * Chooses where the airport lists come from. With route restriction on and a departure chosen,
     * it requests airportRoutesMap for handleRouteRestrictedList and passes the departure code,
     * request code 0, a code#name string and getAirportListFromRouteMapArray. With restriction on
     * but no departure it uses getRouteRestrictedAirportListPair; with restriction off,
     * airportList for getAirportListPair.
     */
    private fun onTimeTableUpdated(timeTableData: TimeTableData) {
        val holder = CallbackHolder()
        val arrivalTitle = LocalizationCache.getString("tx_merciapps_select")
        val hasDepartureAirport = isDifferent(timeTableData.airportData.departureName, arrivalTitle)

        if (isTrue(LocalizationCache.getSetting("routeRestriction"))) {
            if (hasDepartureAirport) {
                holder.callback.invoke(
                    "airportRoutesMap", ::handleRouteRestrictedList, arrayListOf<Any?>(
                        timeTableData.airportData.departureCode, 0,
                        timeTableData.airportData.departureCode + "#" + timeTableData.airportData
                            .departureName, ::getAirportListFromRouteMapArray
                    )
                )
            } else {
                holder.callback.invoke("airportRoutesMap", ::getRouteRestrictedAirportListPair, arrayListOf<Any?>())
            }
        } else {
            holder.callback.invoke("airportList", ::getAirportListPair, arrayListOf<Any?>())
        }
    }

    /**
     * Builds the departure list from the first element's string form.
     */
    private fun getAirportListFromRouteMapArray(data: ArrayList<Any?>): String {
        return SearchDataUtils.getAirportList(data[0].toString())
    }

    /**
     * A null first element leaves the selectors unbound. Both halves of the pair are the same
     * string, so the departure and arrival dialogs get the same list.
     */
    private fun getAirportListPair(data: ArrayList<Any?>) {
        if (data[0] != null) {
            val airportList = data[0].toString()
            bindAirportPairSelectors(Pair(airportList, data[0].toString()))
        }
    }

    /**
     * Turns the route map into an airport list with SearchDataUtils, then binds it through
     * getAirportListPair.
     */
    private fun getRouteRestrictedAirportListPair(data: ArrayList<Any?>) {
        if (data[0] != null) {
            getAirportListPair(arrayListOf<Any?>(SearchDataUtils.getAirportList(data[0].toString())))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleRouteRestrictedList(data: ArrayList<Any?>) {
        doAsync {
            if (data[0] != null) {
                val airport = data[0].toString()
                val routeData = data[1] as ArrayList<Any?>
                val routeDataString = routeData[0].toString()
                val requestCode = routeData[1] as Int
                val routeAirport = routeData[2].toString()
                val callback = routeData[3] as ((ArrayList<Any?>) -> String)?

                val departureList = callback?.invoke(data)
                val arrivalList = SearchDataUtils.getRouteDestinations(routeDataString, airport)
                uiThread {
                    // Request code 0, the value onTimeTableUpdated passes, suppresses the
                    // RouteUpdatedEvent.
                    if (requestCode != 0) {
                        AppStore.getInstance().dispatch(RouteUpdatedEvent(routeAirport, requestCode))
                    }
                    bindAirportSelectors(arrivalList, departureList)
                }
            }
        }
    }

    /**
     * Unrestricted binding: the departure dialog (code 4) gets the pair's second half and the
     * arrival dialog (code 5) the first. Opening the departure dialog marks a new trip.
     */
    private fun bindAirportPairSelectors(airportList: Pair<*, *>) {
        airportSelector.onDepartureSelected = { _, _ ->
            showAutoCompleteDialog(
                airportList.second,
                4,
                LocalizationCache.getString("tx_merciapps_departure_city")
            )
            setNewTrip(true)
        }
        airportSelector.onArrivalSelected = { _, _ ->
            showAutoCompleteDialog(
                airportList.first,
                5,
                LocalizationCache.getString("tx_merciapps_return_city")
            )
        }
    }

    /**
     * Opens the airport search with this fragment as the result target, so param comes back as the
     * request code in onActivityResult.
     */
    private fun showAutoCompleteDialog(airportList: Any?, param: Int, title: String) {
        showAirportSearch(
            this@TimeTableFragment,
            title,
            LocalizationCache.getString("tx_merciapps_autocomplete_airport_hint"),
            LocalizationCache.getString("tx_merciapps_autocomplete_empty_title"),
            LocalizationCache.getString("tx_merciapps_autocomplete_empty_desc"),
            airportList, "autoComplete", param
        )
    }

    /**
     * A null departure list keeps the previous departure handler, while the arrival handler is
     * always replaced, even when its list is null.
     */
    private fun bindAirportSelectors(arrivalList: Any?, departureList: Any?) {
        departureList?.let { departure ->
            airportSelector.onDepartureSelected = { _, _ ->
                showAutoCompleteDialog(
                    departure,
                    4,
                    LocalizationCache.getString("tx_merciapps_departure_city")
                )
                setNewTrip(true)
            }
        }
        airportSelector.onArrivalSelected = { _, _ ->
            showAutoCompleteDialog(
                arrivalList,
                5,
                LocalizationCache.getString("tx_merciapps_return_city")
            )
        }
        // After a departure pick, the next bind opens the arrival picker once: the click is
        // simulated and the flag cleared, so later updates do not open it again.
        if (isTripNew) {
            airportSelector.arrivalContainer.performClick()
            setNewTrip(false)
        }
    }

}

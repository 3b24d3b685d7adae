/*
 * Presents the upcoming-trips list and turns card actions into navigation, sharing, check-in,
 * boarding-pass and web-view events. setUp must run first: it creates the boarding-pass loader,
 * registers list callbacks that redraw the list, swap in the empty view or apply card images, and
 * wires swipe-to-refresh. Card buttons arrive through the TripActionListener overloads and are
 * dispatched by button type in routeTripButton. Most web pages open by posting a WebViewEvent on
 * the shared EventBus with a bundle of WV_* keys. Context and fragment are held weakly, so any
 * action whose reference has been cleared does nothing.
 */
package app.trip.list

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.events.navigation.WebViewEvent
import app.booking.boardingpass.BoardingPass
import app.booking.boardingpass.BoardingPass2 as BoardingPassSegment
import app.booking.model.TripInfo
import app.booking.retrieve.PnrRetrieveRequests
import app.booking.url.buildCheckInUrl
import app.booking.url.buildLangRefxUrl
import app.booking.url.FlightStatusApi
import app.bus.EventBus
import app.localization.LocalizationCache
import app.network2.sendCheckIn
import app.resources.ids.DrawableRes
import f.a.b.c.font.util.TextStyler.parseColor
import app.share.TripShareUtils
import app.storage.database.prefs.AppPrefsHolder
import app.trip.action.TripActionListener
import app.trip.action.TripButtonType
import app.trip.card2.CardKeys
import app.trip.checkin.createCheckInObject
import app.trip.checkin.findMatchingSegments
import trip.data.BoardingPassRepository
import app.trip.refresh.TripRefreshService
import app.trip.ui.TripLoader as BoardingPassDBWorker
import app.trip.ui.TripRefreshView
import app.trip.ui2.TripListAdapter
import app.trips.nav.TripNavigator
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.dalrotia.mdp.triplistpage.tripcard.ui.InstagramShareDialog
import com.dalrotia.mdp.webview.calendar.PageType
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import trip.tags.TripFragmentTags
import java.lang.ref.WeakReference

/**
 * UpcomingTripPresenter
 *
 * This class acts as a presenter for the upcoming trip fragment.
 * It manages the logic for displaying trip lists, handling user interactions, and managing UI components such as
 * empty views, swipe-to-refresh, and trip actions (share, check-in, etc.).
 *
 * Main Responsibilities:
 * 1. Manages the display and refresh of the upcoming trip list.
 * 2. Handles user interactions such as swipe refresh and trip action buttons.
 * 3. Manages boarding pass retrieval and check-in processes.
 * 4. Controls the visibility of empty views based on trip availability.
 * 5. Loads and updates trip images dynamically.
 *
 * UI Elements Managed:
 * - RecyclerView for displaying upcoming trips.
 * - Empty view (when there are no trips available).
 * - Swipe-to-refresh functionality.
 * - Action buttons (e.g., Add Trip, Check-in, Flight Status, Share Trip).
 *
 * Additional Features:
 * - Instagram sharing support if enabled in remote configuration.
 * - Manages trip interactions such as viewing boarding passes and navigating to trip details.
 */
internal class UpcomingTripPresenter(
    context: Context,
    fragment: Fragment,
    private val upcomingTripFragmentInterface: TripRefreshView,
    private val activity: AppCompatActivity
) : TripActionListener {

    /**
     * Held weakly so the presenter does not keep the screen alive; every use goes through get()
     * and skips its work when it returns null.
     */
    private var contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Also weak; the Instagram dialog and boarding-pass navigation run only while this fragment is
     * still reachable.
     */
    private var fragmentRef: WeakReference<Fragment> = WeakReference(fragment)
    /**
     * lateinit, so openBoardingPassFlow throws UninitializedPropertyAccessException if it runs
     * before setUp or initBoardingPassDbWorker.
     */
    private lateinit var boardingPassDBWorker: BoardingPassDBWorker

    /**
     * Order matters: the loader must exist before any card action can reach it, and the callbacks
     * are set before register() so no list state is missed.
     */
    fun setUp() {
        initBoardingPassDbWorker()
        bindTripListCallbacks()
        setupRefreshAndColors()
    }

    fun bindTripListCallbacks() {
        // Each callback is set before register(); releaseTripList undoes this through
        // unregister().
        with(upcomingTripFragmentInterface.presenter) {
            setOnLoaded { displayTripList() }
            setOnEmptyState { toggleEmptyView(it) }
            setOnImagesLoaded { updateAdapter(it) }
            // starts receiving the trip list state
            register()
        }
    }

    fun setupRefreshAndColors() {
        // A pull refreshes every trip through the adapter; if no adapter exists yet, refreshAll is
        // skipped, but the spinner is still cleared.
        upcomingTripFragmentInterface.swipeRefreshLayout.setOnRefreshListener {
            upcomingTripFragmentInterface.tripModel?.refreshAll()
            // The indicator is turned off right after refreshAll returns, not when new data
            // arrives.
            upcomingTripFragmentInterface.swipeRefreshLayout.isRefreshing = false
        }
        // The spinner color comes from the themed color key, not from a resource.
        val refreshColor = parseColor("pageRefreshIcon")
        upcomingTripFragmentInterface.swipeRefreshLayout.setColorSchemeColors(refreshColor)
    }

    fun initBoardingPassDbWorker() {
        boardingPassDBWorker = BoardingPassRepository()
    }

    fun showEmptyView() {
        val emptyView = upcomingTripFragmentInterface.upcomingTripEmptyView
        // The list and the empty view are shown one at a time; hideEmptyView makes the opposite
        // swap.
        upcomingTripFragmentInterface.recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE

        with(emptyView) {
            emptyHeadingText.text =
                LocalizationCache.getLabel("tx_merciapps_no_trips_avail")
            emptyContentText.text =
                LocalizationCache.getLabel("tx_merciapps_add_trips_msg")
            emptyIcon.setImageDrawable(
                DrawableLoader.getDrawable(emptyView.context, DrawableRes.img_no_trips)
            )
            emptyViewButton.visibility = View.VISIBLE
            emptyViewButton.text =
                LocalizationCache.getLabel("tx_merciapps_add_trip")
            emptyViewButton.contentDescription = "add_trip"
            emptyViewButton.setOnClickListener {
                // The button opens a different screen depending on the app's own package name;
                // with no live context it navigates nowhere.
                contextRef.get()?.let {
                    if (it.packageName == "com.example.travelapp") {
                        TripNavigator.openMyTrips(it)
                    }else{
                        TripNavigator.openAddTrip(it)
                    }
                }

                // FLOW_SOURCE is written on every click, even when navigation was skipped, so
                // later screens can tell the flow began from this button.
                val p: SharedPreferences =AppPrefsHolder.PreferenceStore.getPreferences()
                val editor: SharedPreferences.Editor = p.edit()
                editor.putString("FLOW_SOURCE", "AddTripButton")
                editor.apply()
            }
        }
    }

    fun hideEmptyView() {
        upcomingTripFragmentInterface.upcomingTripEmptyView.visibility = View.GONE
        upcomingTripFragmentInterface.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Used as the empty-state callback: true shows the empty view, false shows the list.
     */
    internal fun toggleEmptyView(shouldShow: Boolean) {
        if (shouldShow) showEmptyView() else hideEmptyView()
    }

    /** Trip Actions Implementation */

    override fun onOpen(tripObject: TripInfo) {
        val packageManager = contextRef.get()?.packageManager
        // The Instagram dialog needs both the remote flag to be on and the Instagram package to be
        // found; otherwise the trip is shared as plain text.
        if (StringUtils.toBoolean(LocalizationCache.getRemoteConfig("enableSharingOnInstagram"))
            && isInstagramInstalled(packageManager)
        ) {
            val fragment = fragmentRef.get()
            if (fragment != null && contextRef.get() != null) {
                val instagramDialog = InstagramShareDialog
                    .create(activity, tripObject)
                // Request code 9 routes the dialog's result back to this fragment.
                instagramDialog.setTargetFragment(fragment, 9)
                instagramDialog.show(fragment.parentFragmentManager, "tag")
            }
        } else {
            // The trip's stored JSON is wrapped in an outer array, giving the one-element list
            // shape that buildShareMessage receives.
            val tripData = JSONArray().put(JSONArray(tripObject.allTripJson))
            TripShareUtils.shareText(activity, TripShareUtils.buildShareMessage(tripData))
            // Runs after the share sheet is started and is skipped if the context is gone.
            contextRef.get()?.let { TripNavigator.shareTrip(it, "MyTrips") }
        }
    }

    override fun onOpen(tripObject: TripInfo, tripButtonType: TripButtonType) {
        routeTripButton(tripObject, tripButtonType)
    }

    /**
     * Closing a card refreshes that trip (DDS or REFX, by getTripType), which needs a live context.
     */
    override fun onClose(tripObject: TripInfo) {
        contextRef.get()?.let {
            TripRefreshService.refreshTrip(it, tripObject)
        }
    }

    /**
     * Every two-argument listener overload goes to routeTripButton, so behavior depends only on
     * the button type, not on which callback fired.
     */
    override fun onClose(tripObject: TripInfo, tripButtonType: TripButtonType) {
        routeTripButton(tripObject, tripButtonType)
    }

    /**
     * The one-argument remove callback does not remove anything; it records a trip open through
     * trackTripOpen.
     */
    override fun onRemove(tripObject: TripInfo) {
        navigateToTripDetail(tripObject)
    }

    override fun onRemove(tripObject: TripInfo, tripButtonType: TripButtonType) {
        routeTripButton(tripObject, tripButtonType)
    }

    /**
     * Counterpart of bindTripListCallbacks: it stops list updates and closes any alert dialog the
     * adapter shows.
     */
    fun releaseTripList() {
        upcomingTripFragmentInterface.presenter.unregister()
        upcomingTripFragmentInterface.tripModel?.dismissAlertDialog()
    }

    /**
     * Despite its name, this asks the list presenter for trips again.
     */
    fun stopTripListLoading() {
        upcomingTripFragmentInterface.presenter.requestTrips()
    }

    /**
     * Runs when the list has loaded: the first call builds the adapter, and later calls swap in
     * the current trips and redraw.
     */
    internal fun displayTripList() {
        with(upcomingTripFragmentInterface) {
            // Without a live context the adapter cannot be built, so the whole refresh is skipped.
            val context = contextRef.get() ?: return

            if (tripModel == null) {
                tripModel = TripListAdapter(
                    presenter.trips,
                    context,
                    this@UpcomingTripPresenter,
                    TripFragmentTags.INSTANCE.upcomingTag
                )
            } else {
                // Reusing the adapter keeps its image map; notifyDataSetChanged redraws every row
                // because the whole list was replaced.
                tripModel?.tripObjects = presenter.trips
                tripModel?.notifyDataSetChanged()
            }

            // A new layout manager and the adapter are attached on every load, even when the
            // adapter was reused.
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = tripModel
            // Image URLs come back later through the images callback, which calls updateAdapter.
            tripModel?.requestTripImages()
        }
    }

    /**
     * The map is handed to the adapter unchanged; with no adapter the images are dropped.
     */
    fun updateAdapter(imagesMap: Map<Int, String>) {
        upcomingTripFragmentInterface.tripModel?.setImageMap(imagesMap)
    }

    /** Route Based On Button Type */
    private fun routeTripButton(tripObject: TripInfo, tripButtonType: TripButtonType) {
        // The button type picks the action, not the callback that fired: ShareType records a trip
        // open, DeleteType opens check-in, EditType opens check-in or the boarding pass, and
        // FlightType opens flight status.
        when (tripButtonType) {
            is TripButtonType.ShareType -> {
                navigateToTripDetail(tripObject)
            }
            is TripButtonType.DetailsType -> {
                contextRef.get()?.let {
                    // When tripRedirecToConfPage is set (default false), Details only records the
                    // trip open; otherwise it opens trip details. Either way a live context is
                    // required.
                    if (StringUtils.toBoolean(
                            LocalizationCache.getRemoteConfig("tripRedirecToConfPage"), false
                        )
                    ) {
                        navigateToTripDetail(tripObject)
                    } else {
                        openTripDetails(tripObject)
                    }
                }
            }
            is TripButtonType.DeleteType -> {
                checkInFromCard(tripObject)
            }
            is TripButtonType.EditType -> {
                checkInBoardingPass(tripObject)
            }
            is TripButtonType.FlightType -> {
                openFlightStatus(tripButtonType)
            }
            is TripButtonType.CancelType, is TripButtonType.AddServiceType -> {
                contextRef.get()?.let {
                    // Cancel and AddService share one path: the same flag sends them to the
                    // trip-open record instead of the add-services page.
                    if (StringUtils.toBoolean(
                            LocalizationCache.getRemoteConfig("tripRedirecToConfPage"), false
                        )
                    ) {
                        navigateToTripDetail(tripObject)
                    } else {
                        openAddServicesFlow(tripObject)
                    }
                }
            }
        }
    }

    /** Navigation Actions */
    private fun openTripDetails(tripObject: TripInfo) {
        // toString on a null booking reference or last name passes the text "null", not an empty
        // string.
        upcomingTripFragmentInterface.presenter.openTripDetails(
            tripObject.bookingRef.toString(), tripObject.lastName.toString()
        )
    }

    /**
     * The refresh request is made before the loader is called; handleBoardingPassList later asks
     * for trips again on both of its paths.
     */
    private fun openBoardingPassFlow(tripObject: TripInfo) {
        upcomingTripFragmentInterface.presenter.requestRefresh()
        boardingPassDBWorker.loadTrip(
            { itinerary, trip ->
                handleBoardingPassList(itinerary, trip)
            },
            tripObject
        )
    }

    private fun navigateToTripDetail(tripObject: TripInfo) {
        // Unlike openTripDetails, this goes through the presenter's trackTripOpen with the same
        // two values.
        upcomingTripFragmentInterface.presenter.trackTripOpen(
            tripObject.bookingRef.toString(), tripObject.lastName.toString()
        )
    }

    private fun checkInFromCard(tripObject: TripInfo) {
        // The check-in page is posted before sendCheckIn runs, and it opens even when the context
        // has been cleared.
        openCheckinWebView(tripObject, LocalizationCache.getLabel("tx_merciapps_mytrip_checkin"))
        contextRef.get()?.let {
            // The second sendCheckIn argument is the connectivity service from the same context;
            // the empty string and "TripCard" are passed unchanged.
            val connectivityManager = contextRef.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            sendCheckIn(it, connectivityManager,"", "TripCard")
        }
    }

    private fun checkInBoardingPass(tripObject: TripInfo) {
        // When tripCardCheckinEligibleShowBP is on, this button behaves like card check-in with a
        // boarding-pass title; otherwise it loads stored boarding passes.
        if (StringUtils.toBoolean(
                LocalizationCache.getRemoteConfig("tripCardCheckinEligibleShowBP")
            )
        ) {
            openCheckinWebView(tripObject, LocalizationCache.getLabel("tx_merci_checkin_bptitle"))
            contextRef.get()?.let {
                val connectivityManager = contextRef.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                sendCheckIn(it, connectivityManager,"", "TripCard")
            }
        } else {
            openBoardingPassFlow(tripObject)
        }
    }

    /** Helper Methods */
    private fun isInstagramInstalled(packageManager: PackageManager?): Boolean {
        // Only NameNotFoundException is caught, and it means Instagram is not installed; flag 0
        // asks for basic package info.
        return try {
            packageManager?.getPackageInfo("com.instagram.android", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Takes the loader's itinerary JSON and, when a fragment is still attached, opens either the
     * boarding-pass details or the intermediate list.
     */
    private fun handleBoardingPassList(itineraryJsonString: String?, tripObject: TripInfo) {
        // Null or empty JSON skips parsing, and the trip list is simply requested again.
        if (!itineraryJsonString.isNullOrEmpty()) {
            // The first block parses the JSON into BoardingPass objects, and the second receives
            // the result; the list is requested again before anything else runs.
            asyncCoroutinesExecutor({
                gson.fromJson<ArrayList<BoardingPass>>(
                    itineraryJsonString,
                    object : TypeToken<ArrayList<BoardingPass>>() {}.type
                )
            }) { tripList ->
                upcomingTripFragmentInterface.presenter.requestTrips()

                // A null parse result skips navigation.
                tripList?.let {
                    // Computed before filterTripFlights, which changes tripList in place, so the
                    // single-pass bundle sees segments that have not been trimmed.
                    val filteredFlights = findMatchingSegments(tripObject, tripList)

                    // Navigation needs the fragment to still exist and to be hosted by an
                    // AppCompatActivity, which both events are given.
                    fragmentRef.get()?.takeIf { it.activity is AppCompatActivity }?.let { fragment ->
                        if (
                            tripObject.segments.size == 1 
                            && tripObject.segmentsLeftCount == 0
                        ) {
                            // One segment with zero segments left opens details straight away. One
                            // segment with a null left count, or zero segments, matches neither
                            // branch, so nothing is posted.
                            val bundle =
                                bundleOf("boardingPassData" to filteredFlights)
                            EventBus.getBus().post(
                                WebViewEvent(
                                    "TRIP_PAGE",
                                    "BOARDING_PASS_DETAILS",
                                    WeakReference(fragment.activity as AppCompatActivity),
                                    bundle
                                )
                            )
                        } else if (
                            tripObject.segments.size > 1 
                            || (tripObject.segmentsLeftCount ?: 0) >= 1
                        ) {
                            // More than one segment, or any segments left, shows an intermediate
                            // list of passes trimmed to this trip.
                            val filteredFlightList = filterTripFlights(tripObject, tripList)
                            val bundle = bundleOf(
                                "boardingPassIntermediateData" to
                                    filteredFlightList
                            ).apply {
                                // DISPLAY_BACK is set only for the intermediate list.
                                putBoolean("DISPLAY_BACK", true)
                            }
                            EventBus.getBus().post(
                                WebViewEvent(
                                    "TRIP_PAGE",
                                    "BOARDINGPASS",
                                    WeakReference(fragment.activity as AppCompatActivity),
                                    bundle
                                )
                            )
                        }
                    }
                }
            }
        } else {
            upcomingTripFragmentInterface.presenter.requestTrips()
        }
    }

    /**
     * Keeps a segment only when its booking reference matches the trip's, ignoring case, and
     * either its flight number is in the trip's flights or the trip type is "M". Example: trip
     * ABC123 with flights [XY100], and a pass with segments (abc123, XY100), (ABC123, XY200),
     * (DEF456, XY100): only the first segment stays, and the pass is kept.
     */
    fun filterTripFlights(
        tripInfo: TripInfo, tripFlights: ArrayList<BoardingPass>
    ): ArrayList<BoardingPass> {
        val filteredFlightList = ArrayList<BoardingPass>()
        // The passes passed in are changed in place and returned as the same objects, not copies.
        for (flight in tripFlights) {
            val filteredSegments = flight.flights
            // Segments to drop are collected first and removed after the loop, because removing
            // while iterating would throw ConcurrentModificationException.
            val removableSegments = ArrayList<BoardingPassSegment>()
            for (segment in filteredSegments) {
                if (!(((segment.bookingReference.equals(
                        tripInfo.bookingRef,
                        ignoreCase = true
                    )) 
                        && (tripInfo.flights.contains(segment.flightNumber) 
                        || tripInfo.tripType == "M")))
                ) {
                    removableSegments.add(segment)
                }
            }
            for (segment in removableSegments) {
                filteredSegments.remove(segment)
            }
            // A pass left with no matching segments is left out of the result.
            if (filteredSegments.size != 0) {
                filteredFlightList.add(flight)
            }
        }
        return filteredFlightList
    }

    private fun openFlightStatus(flightType: TripButtonType.FlightType) {
        // The three parts are passed in order as last name, flight number and departure time.
        val data = flightType.flightData
        openFlightStatusWebView(
            data.first, data.second, data.third,
            LocalizationCache.getLabel("tx_merci_text_flight_status")
        )
    }

    private fun openCheckinWebView(tripObject: TripInfo, title: String) {
        // Only SSCI and REFX build a page. Any other value leaves the bundle empty, but the event
        // is still posted.
        val type = LocalizationCache.getRemoteConfig("checkinType")
        var bundle = Bundle()
        when (type) {
            "SSCI" -> {
                // SSCI loads a URL built for the trips screen, with no POST parameters.
                val url = buildCheckInUrl(tripObject.createCheckInObject(), CardKeys.getTypeMyTrips())
                bundle = bundleOf(
                    "WV_TITLE" to title,
                    "WV_REQ_URL" to url,
                    "WV_TYPE" to "SSCI",
                    "WV_SOURCE" to PageType.CHECK_IN.value
                )
            }
            "REFX" -> {
                // REFX gets both a URL and request parameters; both are put in the bundle.
                val urlPair = buildLangRefxUrl(tripObject.createCheckInObject())
                bundle = bundleOf(
                    "WV_TITLE" to title,
                    "WV_REQ_URL" to urlPair.first,
                    "WV_TYPE" to "REFX",
                    "WV_SOURCE" to PageType.CHECK_IN.value,
                    "WV_REQ_PARAMS" to urlPair.second
                )
            }
        }

        // The context must be an AppCompatActivity, or this cast throws ClassCastException; the
        // same rule holds for the flight-status and add-services pages.
        contextRef.get()?.let { context ->
            EventBus.getBus().post(
                WebViewEvent(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(context as AppCompatActivity),
                    bundle
                )
            )
        }
    }

    private fun openFlightStatusWebView(
        lastName: String, flightNo: String, departureDate: Long, title: String
    ) {
        contextRef.get()?.let { context ->
            val urlPair = FlightStatusApi.buildRequest(
                context, flightNo, departureDate, lastName
            )
            // The page's parameters are joined into a POST string, and WV_TYPE is "DX", as for add
            // services.
            val bundle = bundleOf(
                "WV_TITLE" to title,
                "WV_REQ_URL" to urlPair.first,
                "WV_TYPE" to "DX",
                "WV_SOURCE" to PageType.FLIGHT_STATUS.value,
                "WV_REQ_PARAMS" to buildPostString(urlPair.second)
            )
            EventBus.getBus().post(
                WebViewEvent(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(context as AppCompatActivity),
                    bundle
                )
            )
        }
    }

    private fun openAddServicesWebView(bookingRef: String, lastName: String, title: String) {
        // The booking is retrieved directly by last name and booking reference, and the result is
        // posted as a DX web view.
        contextRef.get()?.let { context ->
            val urlPair = PnrRetrieveRequests.buildDirectRetrieveParams(lastName, bookingRef, context)
            val bundle = bundleOf(
                "WV_TITLE" to title,
                "WV_REQ_URL" to urlPair.first,
                "WV_TYPE" to "DX",
                "WV_SOURCE" to PageType.ADD_SERVICES.value,
                "WV_REQ_PARAMS" to buildPostString(urlPair.second)
            )
            EventBus.getBus().post(
                WebViewEvent(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(context as AppCompatActivity),
                    bundle
                )
            )
        }
    }

    /**
     * A null booking reference or last name is passed as an empty string, unlike the toString
     * calls above.
     */
    private fun openAddServicesFlow(tripObject: TripInfo) {
        openAddServicesWebView(
            tripObject.bookingRef ?: "",
            tripObject.lastName ?: "",
            LocalizationCache.getLabel("tx_merci_text_add_service")
        )
    }
}

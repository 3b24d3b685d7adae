/*
 * Drives the trip list screen by setting up the header, the upcoming/past tabs and the trip
 * repository, and then reacting to trip loading. initialize() must run before load(), because
 * load() passes handleTripList to tripListDBWorker, a lateinit that only initTripListDb() sets.
 * The pagerReady and tabRefreshPending flags link the presenter's present and absent callbacks to
 * the tab view, so a tab reset done while loading is matched by one clear. A non-empty trip list
 * string is forwarded to the trip screen and parsed, and the parsed objects go back to the
 * presenter. Context and fragment are held weakly, so most steps do nothing once they are gone.
 */
package app.trip.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.addtrip.ui.AddTripDialogFragment
import app.trip.card2.CardKeys
import app.localization.LocalizationCache
import app.progress.ProgressDialogHelper
import app.resources.ids.DrawableRes
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.trip.airparser.TripListStore
import trip.data.TripListRepository
import app.trip.ui.TripErrorListener
import app.trip.ui.TripHeaderView
import app.trip.ui2.PastTripFragment
import app.trip.ui2.TripFragment
import app.trip.ui2.UpcomingTripFragment
import app.trips.nav.TripNavigator
import app.ui.snackbar.DrawableLoader
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.dalrotia.mdp.uikit.tabview.TabView
import n.a.a.bundleOf
import java.lang.ref.WeakReference

open class TripListPresenter(context: Context, fragment: Fragment, tripFragmentInterface: TripHeaderView) {

    private val tripView: TripHeaderView
    private val contextWeakReference: WeakReference<Context>
    private val fragmentWeakReference: WeakReference<Fragment>
    /**
     * Request code and tag under which displayAddTripDialog attaches the add-trip dialog to the
     * fragment.
     */
    private val addTripRequestCode = 104
    private val addTripRequestTag = "ADD_TRIP_REQ_TAG"

    /**
     * True between a showLoading that reset the tabs and the dismissLoading that clears them.
     */
    private var tabRefreshPending: Boolean = false
    /**
     * Only setupTabs sets this to true, so showLoading resets the tabs at most once per setupTabs
     * call.
     */
    private var pagerReady: Boolean = false
    /**
     * Reading it before initTripListDb has run throws UninitializedPropertyAccessException.
     */
    lateinit var tripListDBWorker: TripErrorListener

    init {
        contextWeakReference = WeakReference(context)
        fragmentWeakReference = WeakReference(fragment)
        tripView = tripFragmentInterface
    }

    open fun bindLoadingCallbacks() {
        with(tripView) {
            // When trips are present, showLoading runs. When they are absent, dismissLoading runs.
            // When loading finishes, the add-trip dialog opens.
            presenter.setOnTripsPresent { showLoading() }
            presenter.setOnTripsAbsent { dismissLoading() }
            presenter.setOnFinished { displayAddTripDialog() }
        }
    }

    open fun setupTabs() {
        fragmentWeakReference.get()?.let { fragment ->
            (fragment as TripFragment).run {
                // The cast assumes the fragment is a TripFragment. The titles must stay in the
                // same order as the fragments, upcoming first and past second.
                tabViewPager.setupTabs(
                    childFragmentManager,
                    listOf(UpcomingTripFragment(), PastTripFragment()),
                    listOf(
                        LocalizationCache.getString("tx_merciapps_upcoming_trips"),
                        LocalizationCache.getString("tx_merciapps_past_trips")
                    )
                )
            }
        }
        // Set even when the fragment is gone and no tabs were set up.
        pagerReady = true
    }

    open fun initTripListDb() {
        tripListDBWorker = TripListRepository()
    }

    /**
     * Public method to start everything
     */
    open fun initialize(directOpen: Boolean) {
        initTripListDb()
        bindLoadingCallbacks()
        setupHeader(directOpen)
        setupTabs()

        val fragment = fragmentWeakReference.get() ?: return
        // activity!! throws if the fragment is no longer attached to an activity.
        tripView.setProgressDialog(ProgressDialogHelper(fragment.activity!!))
    }

    open fun setupHeader(directOpen: Boolean) {
        val header = tripView.getPageHeader()

        header.getPageHeaderText().text = LocalizationCache.getString("tx_merciapps_my_trips")
        header.getPageHeaderIcon3().setImageDrawable(ContextCompat.getDrawable(header.context, DrawableRes.img_add_trip))
        header.getPageHeaderIcon3().setOnClickListener {
            // Records "AddTripHeader" as FLOW_SOURCE before either add-trip path runs.
            PreferenceStore.getPreferences()
                .edit()
                .putString("FLOW_SOURCE", "AddTripHeader")
                .apply()
            // When the package name matches this string, the add-trip screen opens through
            // TripNavigator. Every other package gets the dialog.
            if (header.context.packageName == "com.example.partner") {
                TripNavigator.openAddTrip(header.context)
            } else {
                displayAddTripDialog()
            }
        }

        // The back icon is shown only for a direct open. Otherwise its visibility is left as it
        // is.
        if (directOpen) {
            with(header.getPageHeaderIcon()) {
                visibility = View.VISIBLE
                setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.img_page_back))
                setOnClickListener {
                    fragmentWeakReference.get()?.activity?.onBackPressed()
                }
            }
        }
    }

    private fun showLoading() {
        // After setupTabs, the first trips-present callback resets the tabs and clears pagerReady.
        // Later callbacks then do nothing until setupTabs runs again.
        if (pagerReady) {
            tabRefreshPending = true
            pagerReady = false

            val tabView = tripView.tabViewPager.tabView as TabView
            // post queues the reset on the view's message queue instead of running it inside the
            // callback.
            tabView.post { tabView.resetTabs() }
        }
    }

    private fun dismissLoading() {
        // Clears the tabs only if showLoading reset them, and the flag is lowered so a second call
        // does nothing.
        if (tabRefreshPending) {
            val tabView = tripView.tabViewPager.tabView as TabView
            tabView.post { tabView.clearTabs() }
            tabRefreshPending = false
        }
    }


    /**
     * Once airparser returned list of all trips, display them
     */
    private fun handleTripList(resultString: String?) {
        // For a null or empty result, trips are requested again and nothing is parsed.
        if (resultString.isNullOrEmpty()) {
            tripView.presenter.requestTrips()
            return
        }
        // The raw string goes to the trip screen only while the fragment is added. The parsing
        // below runs either way.
        fragmentWeakReference.get()?.let { openTripActivity ->
            if (openTripActivity.isAdded()) {
                tripView.presenter.openTripScreen(
                    "TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH",
                    WeakReference(openTripActivity.activity as AppCompatActivity),
                    bundleOf(
                        "UPDATED_TRIP_LIST" to resultString
                    )
                )
            }
        }

        // The first lambda parses the string and the second receives its result. A null result
        // posts nothing and requests no trips.
        asyncCoroutinesExecutor({
            TripListStore.parseTrips(resultString)
        },{
            if (it != null) {
                tripView.presenter.postTripObjects(it)
                tripView.presenter.postTripList(it)
                tripView.presenter.requestTrips()
            }
        })
    }

    @SuppressLint("MissingPermission")
    fun displayAddTripDialog() {
        val addTripDialog = AddTripDialogFragment()
        fragmentWeakReference.get()?.let { fragment ->
            addTripDialog.setTargetFragment(fragment, addTripRequestCode)
            // fragmentManager!! throws if the fragment is detached. When the fragment is gone, the
            // dialog is created but never shown.
            addTripDialog.show(fragment.fragmentManager!!, addTripRequestTag)
            addTripDialog.setRequestParams { key, recLoc, lastName ->
                contextWeakReference.get()?.let { context ->
                    if (DrawableLoader.isNetworkAvailable(context)) {
                        var formattedRecLoc = recLoc
                        // For the e-ticket key, a hyphen goes after the third character, so
                        // "1234567890123" becomes "123-4567890123". A value shorter than three
                        // characters makes substring throw.
                        if (key == CardKeys.getEticketKey()) {
                            formattedRecLoc =
                                "${recLoc.substring(0, 3)}-${recLoc.substring(3)}"
                        }
                        tripView.presenter.openTripDetails(formattedRecLoc, lastName, key)
                    } else {
                        // Without a network, no trip details are opened, and the no-internet text
                        // is passed here with Toast.LENGTH_LONG instead.
                        g.a.a.d.a(
                            context,
                            LocalizationCache.getString("tx_merciapps_no_internet"),
                            Toast.LENGTH_LONG,
                            false
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Requests a refresh and loads the stored trip list
     */
    private fun loadTrips() {
        tripView.presenter.requestRefresh()
        // The worker calls handleTripList with its result string through this handler.
        tripListDBWorker.setErrorHandler(::handleTripList)
    }

    /**
     * Entry point to further actions
     */
    open fun load() {
        // register() runs before the refresh request that loadTrips makes.
        tripView.presenter.register()
        loadTrips()
    }

    open fun onResume() {
        // Unregisters the presenter and clears any tab reset that showLoading left pending.
        tripView.presenter.unregister()
        dismissLoading()
    }

}

/*
 * Routes trip-list actions to the web view, analytics and the trip list's dialog. openMyTrips
 * builds a bundle around the site's my-trips URL and emits a WebViewEvent under "TRIP_PAGE".
 * shareTrip and refreshTrips each put one labelled value into a map and let TripParamsFactory
 * combine it with the context and a ConnectivityManager. Each then emits the result as a
 * CardActionEvent under its own analytics label. openMyTrips and openAddTrip cast the context to
 * AppCompatActivity, so any other context makes them throw.
 */
package app.trips.nav

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.booking.url.AppConfig
import app.ui.snackbar.TripParamsFactory
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.webview.calendar.PageType
import app.bus.EventBus
import app.home.actions.CardActionEvent
import app.shared.events.navigation.WebViewEvent
import java.lang.ref.WeakReference

object TripNavigator {
@JvmStatic
fun openMyTrips(context: Context) {
    // This bundle carries no POST parameters or input mode, only the URL, type and source.
    val bundle = bundleOf(
        "WV_REQ_URL" to AppConfig.SiteCodeProvider.getUrl(context, "MC_CTM_MY_TRIPS_URL"),
        "WV_TYPE" to "DDS",
        "WV_SOURCE" to PageType.MY_TRIPS.value
    )
    EventBus.getInstance().b(WebViewEvent(
        pageName = "TRIP_PAGE",
        componentName = "WEB_VIEW",
        contextWeakRef = WeakReference(context as AppCompatActivity),
        bundle = bundle
    ))
}

fun shareTrip(context: Context, flowSource: String) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val prepareTripsAnalytics: HashMap<String, String> = hashMapOf()
    prepareTripsAnalytics.put(AnalyticsKey.FLOW_SOURCE.getLabel(), flowSource)
    val analyticsData = TripParamsFactory.Companion.create(
        context,
        connectivityManager,
        prepareTripsAnalytics
    )
    EventBus.getInstance().b(CardActionEvent(AnalyticsKey.MAppShareTrip.getLabel(), analyticsData))
}

fun refreshTrips(context: Context, totalTrips: Int) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val prepareTripsAnalytics: HashMap<String, String> = hashMapOf()
    // The count is stored as text, for example 3 trips becomes "3", because the map holds only
    // strings.
    prepareTripsAnalytics.put(AnalyticsKey.TOTAL_TRIPS.getLabel(), totalTrips.toString())
    val analyticsData =
        TripParamsFactory.Companion.create(context, connectivityManager, prepareTripsAnalytics)
    EventBus.getInstance().b(CardActionEvent(AnalyticsKey.MAppTripRefresh.getLabel(), analyticsData))
}

/** Opens the trip list's add-trip dialog, as its header's button does (the trip page retrieves the trip it is given). */
@JvmStatic
fun openAddTrip(context: Context) {
    (context as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<app.trip.ui2.TripFragment>().firstOrNull()?.listPresenter?.displayAddTripDialog()
}
}

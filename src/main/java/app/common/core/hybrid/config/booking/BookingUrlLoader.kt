package app.common.core.hybrid.config.booking

import android.content.Context
import app.localization.LocalizationCache
import app.storage.database.resource.ResourceStore
import app.ui.snackbar.StringUtils
import com.dalrotia.mdp.dynamicResources.AirportDataHelper

/**
 * Route-based sites (parameter routeRestriction) load their airports from the global list
 * "airportRoutesMap": the list of airports is built from it instead of being read as it stands.
 */
fun Context.isBookingUrlEnabled(): Boolean = StringUtils.isTrue(LocalizationCache.getString("routeRestriction"))

/** Loads the global lists of appDataJSON and derives "airportList" from the routes map. */
fun loadBookingUrls(appDataJSON: String, context: Context, appName: String, callback: () -> Unit = {}) {
    LocalizationCache.loadGlobalList(appDataJSON, true, { routeLists, _ ->
        routeLists["airportRoutesMap"]?.let {
            ResourceStore.getInstance().putData("airportList", AirportDataHelper.buildAirportList(it))
        }
    }, callback)
}

/** The same, under the names other callers use. */
object BookingUrlLoader {
    fun isEnabled(context: Context) = context.isBookingUrlEnabled()
    fun load(appDataJSON: String, context: Context, appName: String, callback: () -> Unit = {}) =
        loadBookingUrls(appDataJSON, context, appName, callback)
    fun loadAppData(appDataJSON: String, context: Context, appName: String, callback: () -> Unit = {}) =
        loadBookingUrls(appDataJSON, context, appName, callback)
}

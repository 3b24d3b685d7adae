/*
 * Refreshes one booking's trips, either through an order-retrieval call (when getTripType is REFX)
 * or through a form POST whose response arrives in this object's RequestListener methods.
 * refreshTrips must run first: it stores the callback and record locator that the response
 * handlers read, and a new call replaces both for any request still in flight. Each outcome clears
 * the flag in FlagStore. On success the trips are saved, the refresh time is stamped,
 * TripListEvent and TripsUpdatedEvent are posted and true is reported; on failure the stored trips
 * are reposted and false is reported.
 */
package com.dalrotia.mdesmdp.navigation

import android.content.Context
import app.trip.airparser.FlightTripParser
import app.trip.airparser.TripListStore
import app.state.FlagStore
import app.booking.url.DxApiController
import app.booking.url.RefreshParamsBuilder
import app.home.event.TripListEvent
import app.home.event.TripsUpdatedEvent
import app.booking.model.TripInfo
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.ApiClient.RequestParam
import app.network.RequestListener
import app.storage.database.prefs.AppPrefsHolder as SharedPreferencesHolder
import app.bus.EventBus
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonArray as toJSONArray
import timber.log.Timber

/** Refreshes the trips of a booking and reports the outcome to a callback. */
object TripRefresher : RequestListener {

    private var recordLocator: String? = null

    /**
     * Because this is lateinit, onError reaching this object before any refreshTrips call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refreshCallback: (Boolean) -> Unit

    private fun clearTrips() {
        // Reloads the stored trips and posts them when loading succeeds
        TripListStore.loadTripsFromDb(true) { success, data ->
            if (success) {
                val tripObjects = TripListStore.parseTrips(data!!)
                EventBus.getInstance().b(TripListEvent(tripObjects))
            }
        }
    }

    fun refreshTrips(context: Context, recLoc: String, lastName: String, callback: (success: Boolean) -> Unit) {
        refreshCallback = callback

        recordLocator = recLoc
        // Posts the stored trips before any request is sent; the refreshed list follows later in a
        // second TripListEvent.
        clearTrips()

        val appPreference = SharedPreferencesHolder.PreferenceStore.getPreferences()
        val editor = appPreference.edit()
        // The start time goes under this fixed key, while the completion time is written under the
        // key from RefreshKeys.
        editor.putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis())
        editor.apply()

        val tripApi = LocalizationCache.instance.getConfigValue("getTripType")

        // Compared after uppercase, so "refx" in any letter case also selects the order-retrieval
        // path.
        if (tripApi.uppercase() == "REFX") {
            fetchTripsRefx(context, lastName, recLoc)
        } else {
            // The built map must contain REQ_URL and REQ_PARAMS; the !! below throws if either one
            // is missing.
            val params = RefreshParamsBuilder.build(context, recLoc, lastName, ApiClient.version)

            Timber.e(params["REQ_URL"]!!.toString())

            ApiClient.sendRequest(
                mapOf(
                    RequestParam.TYPE to "FORM", RequestParam.METHOD to "POST",
                    RequestParam.URL to params["REQ_URL"]!!,
                    RequestParam.POST_PARAM to params["REQ_PARAMS"]!!,
                    RequestParam.REQ_TAG to "TRIP_REFRESH_REQ"
                ),
                this
            )
        }
    }

    private fun fetchTripsRefx(context: Context, lastName: String, recLoc: String) {
        // A successful fetch whose reply parses to null still goes to saveTripData, as an empty
        // JSON array.
        DxApiController.requestOrderRetrieval(context, lastName, recLoc) { orderDataReply, isFetchSuccess ->
            if (isFetchSuccess) {
                val tripData: List<TripInfo> = FlightTripParser.parseOrderReply(orderDataReply) ?: emptyList()
                val jsonArray = tripData.toJSONArray(TripInfo::class.java)
                val allTripJson = jsonArray.toString()
                // Saves the fetched trips, then posts them and reports the result
                TripListStore.saveTripData(recLoc, allTripJson) { success, data ->
                    FlagStore.setEnabled(false)
                    if (success) {
                        val appPreference = SharedPreferencesHolder.PreferenceStore.getPreferences()
                        val editor = appPreference.edit()
                        editor.putLong(RefreshKeys.getTripRefreshTimeKey(), System.currentTimeMillis())
                        editor.apply()

                        val tripObjects = TripListStore.parseTrips(data!!)

                        EventBus.getInstance().b(TripListEvent(tripObjects))
                        EventBus.getInstance().b(TripsUpdatedEvent())

                        refreshCallback(true)
                    } else {
                        clearTrips()
                        Timber.e("Error in parsing and/or inserting data into DB")
                        refreshCallback(false)
                    }
                }
            } else {
                clearTrips()
                refreshCallback(false)
                FlagStore.setEnabled(false)
            }
        }
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
        FlagStore.setEnabled(false)
        // Nothing is saved or reported unless refreshTrips has set a record locator.
        recordLocator?.let { recLoc ->
            // Saves the received trips, then posts them and reports the result
            TripListStore.saveTripData(recLoc, data) { success, tripJson ->
                if (success) {
                    val appPreference = SharedPreferencesHolder.PreferenceStore.getPreferences()
                    val editor = appPreference.edit()
                    editor.putLong(RefreshKeys.getTripRefreshTimeKey(), System.currentTimeMillis())
                    editor.apply()

                    val tripObjects = TripListStore.parseTrips(tripJson!!)
                    EventBus.getInstance().b(TripListEvent(tripObjects))
                    EventBus.getInstance().b(TripsUpdatedEvent())

                    refreshCallback(true)
                } else {
                    clearTrips()

                    Timber.e("Error in parsing and/or inserting data into DB")

                    refreshCallback(false)
                }
            }
        }
    }

    /**
     * The request tag and error text are ignored; any network failure reposts the stored trips and
     * reports false.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
        clearTrips()
        refreshCallback(false)
        FlagStore.setEnabled(false)
    }
}

package com.dalrotia.mdp.webview.calendar

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.booking.model.TripInfo
import app.bus.EventBus
import app.shared.events.navigation.WebViewEvent
import app.trip.airparser.FlightTripParser
import app.trip.airparser.TripListStore
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonArray
import com.travel.dapi.DapiHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import travel.booking.model.Dictionaries2
import travel.booking.model.OrderData
import travel.booking.model.OrderResponse
import java.lang.ref.WeakReference
import java.util.Locale
import timber.log.Timber

/**
 * Stores the trip a web page (booking or trip details) hands back into the stored trip list
 * (DB_TRIPLIST: {"newList": {PNR: [trip objects]}}) and sends the new list to the watch.
 */
object CardSpec {

    /** Adds the trips (an array of trip arrays, each keyed by its trips' bookingRef) to an empty stored list. */
    fun addTrips(trips: JSONArray, context: Context) {
        val stored = JSONObject()
        try {
            TripListStore.mergeTripsInto(trips, stored, false)
        } catch (e: JSONException) {
            Timber.e(e)
            return
        }
        save(stored.toString(), context)
    }

    /** Puts the trip array of [recLocator] into the stored list, replacing that booking's earlier copy. */
    fun updateTrips(storedJson: String, trip: JSONArray, recLocator: String, trips: JSONArray, context: Context) {
        val stored = JSONObject(storedJson)
        val list = stored.optJSONObject("newList") ?: JSONObject().also { stored.put("newList", it) }
        list.put(recLocator.uppercase(Locale.getDefault()), trip)
        save(stored.toString(), context)
    }

    /**
     * Converts REFX page trip data (the order as the REFX page holds it, with its dictionaries) into the
     * app's trip objects, in the same array-of-trip-arrays form; null when the order has no flights.
     */
    fun convertRefxTrips(refxTrips: JSONArray): JSONArray? {
        val converted = JSONArray()
        for (i in 0 until refxTrips.length()) {
            val order = refxTrips.getJSONArray(i).getJSONObject(0)
            val reply = OrderResponse().apply {
                data = DapiHelper.getInstance().client.gson.fromJson(order.toString(), OrderData::class.java)
                dictionaries = order.optJSONObject("dictionaries")
                    ?.let { DapiHelper.getInstance().client.gson.fromJson(it.toString(), Dictionaries2::class.java) } ?: Dictionaries2()
            }
            val trips = FlightTripParser.parseOrderReply(reply) ?: continue
            if (trips.isNotEmpty()) converted.put(trips.toJsonArray(TripInfo::class.java))
        }
        return if (converted.length() > 0) converted else null
    }

    private fun save(tripList: String, context: Context) {
        TripListStore.saveTripsToDb(tripList)
        (context as? AppCompatActivity)?.let {
            EventBus.getStore().dispatch(
                WebViewEvent("TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH", WeakReference(it), bundleOf("UPDATED_TRIP_LIST" to tripList))
            )
        }
    }
}

/*
 * Fetches a frequent-flyer member's trip list from the booking server and merges it into the
 * locally stored trip list. refreshTrips sends a form POST with this object as listener, and it
 * first republishes the stored trips through scheduleTripUpdate. onSuccess passes the response to
 * parseTripList, which runs on a new thread. That thread tags each trip with ffNumber, merges with
 * the DB_TRIPLIST entry, saves the result and broadcasts it. The optional callback reports the
 * outcome, and the context is held weakly, so work that needs it is skipped once the context is
 * gone.
 */
package app.frequentflyer

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.booking.url.BookingUrls
import app.bus.EventBus
import app.localization.LocalizationCache
import app.network.RequestListener
import app.network.ApiClient
import app.network.RequestParam
import app.storage.database.EntryStore
import app.trip.UpcomingTripStore
import app.trip.airparser.TripListStore
import app.trip2.AppInfo
import app.home.event.TripListEvent
import app.shared.events.navigation.WebViewEvent
import app.ui.snackbar.isNetworkAvailable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import timber.log.Timber

class FfTripRefresher(
    private val contextRef: WeakReference<Context>,
    private val callback: ((success: Boolean) -> Unit)? = null,
) : RequestListener {

  /**
   * This holds the number from the latest refreshTrips call and is read later on the parsing
   * thread. While it is null, trips are not tagged as linked.
   */
  private var ffNumber: String? = null

  override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
    Timber.e("Error received : reqTag->$reqTag error->$error")
    // A failed request still republishes the stored trips before it reports false.
    scheduleTripUpdate()
    callback?.invoke(false)
  }

  override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
    parseTripList(data)
  }

  fun refreshTrips(ffCode: String, ffNum: String, lastName: String, firstName: String, retrieveTripList: Boolean) {
    // This is kept for parseTripList, and it is set even when the context is gone and no request
    // goes out.
    ffNumber = ffNum
    // If the context has been collected, nothing is sent and the callback is never invoked. With
    // no network, the callback reports false instead.
    contextRef.get()?.let { context ->
      if (context.isNetworkAvailable()) {
        val (url, postParam) = buildTripUrl(context, ffCode, ffNum, lastName, firstName, retrieveTripList)
        // The stored trips are republished at once, before the server answers. Whichever of
        // onSuccess or onError runs next reports through the callback.
        scheduleTripUpdate()
        ApiClient.sendRequest(
            mapOf(RequestParam.TYPE to "FORM", RequestParam.METHOD to "POST", RequestParam.URL to url, RequestParam.POST_PARAM to postParam, RequestParam.REQ_TAG to "TRIP_REFRESH_REQ"),
            this
        )
      } else {
        callback?.invoke(false)
      }
    }
  }

  /**
   * Reloads the stored trips on a background thread and publishes them per bound.
   */
  fun scheduleTripUpdate() {
    thread {
      TripListStore.loadStoredTrips(true) { status, tripList ->
        if (status) {
          // A true status is taken to come with a non-null list.
          val trips = TripListStore.parseTrips(tripList!!)
          EventBus.events().b(TripListEvent(trips))
        } else {
          Timber.e("Update Trips Per Bound For FF Failed")
        }
      }
    }
  }

  private fun buildTripUrl(context: Context, ffCode: String, ffNumber: String, lastName: String, firstName: String, fetchTrips: Boolean): Pair<String, HashMap<String, String>> {
    // The URL carries only the transaction name, and the member and passenger details go in the
    // form body. The last name is sent under four keys, and forceTripList is added only when
    // fetchTrips is true.
    val url = BookingUrls.buildBookingUri(context, AppInfo.appName, ApiClient.version).buildUpon()
        .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetFFPNRsList")
        .toString()

    val postParam = HashMap<String, String>()
    postParam["DIRECT_RETRIEVE"] = "TRUE"
    postParam["ACTION"] = "MODIFY"
    postParam["DIRECT_RETRIEVE_LASTNAME"] = lastName
    postParam["AIRLINE_CODE_0"] = ffCode
    postParam["ACCOUNT_NUMBER_0"] = ffNumber
    postParam["LAST_NAME"] = lastName
    postParam["FIRST_NAME"] = firstName
    postParam["FF_LAST_NAME"] = lastName
    postParam["ORIGINAL_FF_LAST_NAME"] = lastName
    postParam["doNotProcessFareData"] = "TRUE"
    if (fetchTrips) {
      postParam["forceTripList"] = "TRUE"
    }

    return url to postParam
  }

  private fun parseTripList(tripData: String) {
    thread {
      var tripsToDecorate: String? = ""
      try {
        val jsonObject = JSONObject(tripData)
        // The response must nest data.booking.mytrips.requestParam.newTripList. A missing level
        // throws JSONException, which is logged below and reported as false.
        val mPnr = jsonObject.getJSONObject("data").getJSONObject("booking").getJSONObject("mytrips")
            .getJSONObject("requestParam").getJSONArray("newTripList")
        if (ffNumber != null) {
          markFfLinked(mPnr, ffNumber!!)
        }

        // The stored trips are the merge target when they are present. Otherwise the new trips
        // merge into an empty object. Both branches then save, update the home card, post the list
        // and report true.
        EntryStore.get("DB_TRIPLIST") {
          tripsToDecorate = it
          if (tripsToDecorate != null && tripsToDecorate!!.isNotEmpty()) {
            val merged = JSONObject(tripsToDecorate)
            TripListStore.mergeTripList(mPnr, merged, false)
            val tripListJson = merged.toString()
            if (tripListJson.isNotEmpty()) {
              TripListStore.saveTripsToDb(tripListJson)
              saveDynamicCard(tripListJson)
              contextRef.get()?.let { context ->
                val args = bundleOf("UPDATED_TRIP_LIST" to tripListJson)
                // The weakly held context must be an AppCompatActivity, because it is cast to one
                // to build the event.
                EventBus.events().b(WebViewEvent("TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH", WeakReference<AppCompatActivity>(context as AppCompatActivity), args))
              }
              callback?.invoke(true)
            }
          } else {
            val tripsToStore = JSONObject()
            TripListStore.mergeTripList(mPnr, tripsToStore, false)
            val tripListJson = tripsToStore.toString()
            if (tripListJson.isNotEmpty()) {
              TripListStore.saveTripsToDb(tripListJson)
              saveDynamicCard(tripListJson)
              contextRef.get()?.let { context ->
                val args = bundleOf("UPDATED_TRIP_LIST" to tripListJson)
                EventBus.events().b(WebViewEvent("TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH", WeakReference<AppCompatActivity>(context as AppCompatActivity), args))
              }
              callback?.invoke(true)
            }

          }
        }
      } catch (e: JSONException) {
        Timber.e(e)
        callback?.invoke(false)
      }
    }
  }

  /**
   * This expects an array of arrays of trip objects. For [[t1, t2], []], both t1 and t2 get
   * isFFLinked set to the number. An element of another shape throws and is logged, and no trip
   * after it is marked.
   */
  fun markFfLinked(newTripList: JSONArray, ffNumber: String) {
    try {
      for (i in 0 until newTripList.length()) {
        val tripArray = newTripList.getJSONArray(i)
        if (tripArray.length() > 0) {
          for (j in 0 until tripArray.length()) {
            val tripInfo = tripArray.get(j) as JSONObject
            tripInfo.put("isFFLinked", ffNumber)
          }
        }
      }
    } catch (e: Exception) {
      Timber.e(e.toString())
    }
  }

  private fun saveDynamicCard(tripListJson: String) {
    // The upcoming-trip store is written only when a non-empty dynamicHomeCard string is localized
    // and the context is still alive.
    val dynamicCardData = LocalizationCache.instance.getString("dynamicHomeCard")
    if (dynamicCardData.length > 0) {
      contextRef.get()?.let { context ->
        UpcomingTripStore.storeTripList(context, tripListJson)
      }
    }
  }
}

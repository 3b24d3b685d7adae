/*
 * Refreshes a traveller's stored trips from the network, saves them through TripListStore, then
 * hands parsed trip lists to EventBus so subscribers can reload. refreshTrip picks a path from a
 * localized setting: either a direct order retrieval via fetchTripDetails, or a TripRefresher
 * request whose per-request listener restores currentTripId before delegating to this object's
 * onSuccess and onError. A failed save or network call falls back to refreshTripList, which
 * rereads the trips already stored. refreshRefxTrip suspends while it fetches several orders in
 * parallel, stores each one, records the refresh time and sends a WebViewEvent with the updated
 * list.
 */
package app.trip.refresh

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.home.event.TripListEvent
import app.shared.events.navigation.WebViewEvent
import app.booking.model.TripInfo
import app.booking.url.DxApiController
import app.bus.EventBus
import app.localization.LocalizationCache
import app.sdk.core.location.LocationService
import app.network.RequestListener
import app.network.RequestParam
import app.storage.database.prefs.AppPrefsHolder
import app.storage.database.EntryStore
import app.trip.airparser.FlightTripParser
import app.trip.airparser.TripListStore
import app.trip.refresh2.TripRefresher
import app.trip2.AppInfo
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonArray
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import travel.booking.model.OrderResponse
import timber.log.Timber

object TripRefreshService: RequestListener {

    /**
     * Holds the booking reference from the latest refreshTrip call. onSuccess saves the response
     * under this value, so each request's listener sets it back to that request's booking
     * reference before onSuccess reads it.
     */
    private var currentTripId : String? = null

   /**
    * currentTripId is set before branching, so on the TripRefresher path the bookingRef and
    * lastName must be non-null, as the !! operators throw otherwise.
    */
   fun refreshTrip(context: Context, tripObject: TripInfo) {
       currentTripId = tripObject.bookingRef
       val localString = LocalizationCache.getString("getTripType")
       // Uppercasing first makes the match case-insensitive, so "refx" takes this branch too.
       if (localString.uppercase() == "REFX") {
           fetchTripDetails(context, tripObject.lastName, currentTripId)
       } else {
           // When the package name equals AppInfo.bundleId, the refresh starts only once
           // LocationService invokes its callback; otherwise it starts at once.
           if (context.getPackageName() == AppInfo.bundleId) {
               LocationService.requestLocation(context.packageName?:"org.example.tripapp") { loc ->
                   TripRefresher.INSTANCE.requestTripRefresh(
                       context,
                       tripObject.bookingRef!!,
                       tripObject.lastName!!,
                       tripListener(tripObject.bookingRef)
                   )
               }
           } else {
               TripRefresher.INSTANCE.requestTripRefresh(
                   context,
                   tripObject.bookingRef!!,
                   tripObject.lastName!!,
                   tripListener(tripObject.bookingRef)
               )
           }
       }
    }

    /**
     * Each listener captures its own bookingRef, and holding the object's lock makes resetting
     * currentTripId and running onSuccess one step relative to other listeners doing the same.
     * onError does not touch currentTripId.
     */
    private fun tripListener(bookingRef: String?): RequestListener = object : RequestListener {
        override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
            synchronized(this@TripRefreshService) {
                currentTripId = bookingRef
                this@TripRefreshService.onSuccess(reqTag, data, originalRequest)
            }
        }

        override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
            this@TripRefreshService.onError(reqTag, error, originalRequest)
        }
    }

    /**
     * apply writes the timestamp asynchronously. A null or empty stored list produces no
     * TripListEvent.
     */
    private fun saveRefreshTimeAndReload() {
        val editor = AppPrefsHolder.prefs.edit()
        editor.putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis())
        editor.apply()
        EntryStore.load("DB_TRIPLIST") {
            if (!it.isNullOrEmpty()) {
                val trips = TripListStore.parseTrips(it)
                EventBus.instance.b(TripListEvent(trips))
            }
        }
    }

    /**
     * Responses with any other tag are ignored, and a null currentTripId skips the save entirely.
     * On success saveResult must be non-null for the !! to pass.
     */
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
        if (reqTag == "TRIP_REFRESH_REQ") {
            currentTripId?.let {
                TripListStore.saveTripData(it, data) { success, saveResult ->
                    if (success) {
                        val trips = TripListStore.parseTrips(saveResult!!)
                        EventBus.instance.b(TripListEvent(trips))
                    } else {
                        refreshTripList()
                        Timber.e("Error in parsing and/or inserting data into DB")
                    }
                }
            }

        }
    }


    /**
     * Every error falls back to the stored list, so subscribers still receive trips after a failed
     * request.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
        refreshTripList()
        Timber.e("Network Error for $reqTag with error: $error")
    }

    /**
     * A failed load builds no event, so subscribers keep whatever list they had.
     */
    private fun refreshTripList() {
        TripListStore.loadTripsFromDb(true) { success, saveResult ->
            if (success) {
                val trips = TripListStore.parseTrips(saveResult!!)
                EventBus.instance.b(TripListEvent(trips))
            }
        }
    }

    /**
     * Skips orders whose data or id is null; otherwise the parsed trips are serialized to a JSON
     * array and saved under that id. A failed save triggers a DB load whose result is discarded.
     */
    @Synchronized
    private fun storeOrderTrips(orderResponse: OrderResponse) {
    synchronized(this) {
        orderResponse.data?.let {
            it.id?.let { it1 ->
                val trips = FlightTripParser.parseOrderReply(orderResponse)
                val jsonData = trips.toJsonArray(TripInfo::class.java).toString()
                TripListStore.saveTripData(it1, jsonData) { success, _ ->
                    if (!success) {
                        TripListStore.loadTripsFromDb(true){_, _ ->
                        }
                    }
                }
            }
        }
    }
    }

    /**
     * Suspends until done completes, which happens on both the success and the load-failure path,
     * so callers can rely on callback having run when this returns.
     */
    suspend fun refreshRefxTrip(context: Context, trips: List<TripInfo>, callback: (() -> Unit)?) {
        coroutineScope {
            val done = CompletableDeferred<Unit>()
            TripListStore.loadTripsFromDb(true) { success, tripListStr ->
                if (success) {
                    // This work runs in this scope, and refreshRefxTrip returns only after the
                    // callback, which is invoked after the modified list is dispatched, or when
                    // the DB load fails.
                    launch(Dispatchers.Default) {
                        // Retrieve all orders in parallel, then store each one
                        val calls = trips.map { trip ->
                            async { DxApiController.fetchOrder(context,
                                trip.lastName, trip.bookingRef)
                            }
                        }

                        // All fetches finish before any store begins; null responses are skipped
                        // and the rest are stored one after another.
                        calls.awaitAll().forEach { orderResponse ->
                            orderResponse?.let { storeOrderTrips(it) }
                        }
                        saveRefreshTimeAndReload()
                        launch (Dispatchers.Main) {
                            // The cast requires context to be an AppCompatActivity; any other
                            // Context throws ClassCastException here. The reference keeps the
                            // activity only weakly inside the event.
                            val contextRef = WeakReference<AppCompatActivity?>(context as AppCompatActivity)
                            EntryStore.load("DB_TRIPLIST") { updatedListStr ->
                                EventBus.instance.b(
                                    WebViewEvent(
                                        "TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH", contextRef, bundleOf(
                                            "UPDATED_TRIP_LIST" to (if (updatedListStr.isNullOrEmpty()) tripListStr else updatedListStr))))
                                callback?.invoke()
                                // Completing here lets the await below resume and the coroutine
                                // scope end.
                                done.complete(Unit)
                            }
                        }
                    }
                } else {
                    Timber.e("Update trip in DB failed")
                    callback?.invoke()
                    done.complete(Unit)
                }
            }
            done.await()
        }
    }

    /**
     * A successful retrieval with a null bookingRef saves and publishes nothing. Save and network
     * failures both fall back to refreshTripList.
     */
    fun fetchTripDetails(context: Context, lastName: String?, bookingRef: String?) {
        DxApiController.requestOrderRetrieval(context, lastName, bookingRef) { orderValue, success ->
            if (success) {
                bookingRef?.let {
                    val trips= FlightTripParser.parseOrderReply(orderValue)
                    val jsonData = trips.toJsonArray(TripInfo::class.java).toString()
                    TripListStore.saveTripData(it, jsonData) { success, saveResult ->
                        if (success) {
                            val trips = TripListStore.parseTrips(saveResult!!)
                            EventBus.instance.b(TripListEvent(trips))
                        } else {
                            refreshTripList()
                            Timber.e("Error in parsing and/or inserting data into DB")
                        }
                    }
                }
            } else {
                refreshTripList()
                Timber.e("Network Error for API call")
            }
        }
    }
}

/*
 * Refreshes the first trip in the stored trip list as a WorkManager job and returns the outcome of
 * that refresh. doWork cancels any tagged refresh request and observes the stored trip list. It
 * then either ends early with failure or starts one of two refresh paths: an order retrieval, or a
 * form POST answered through the RequestListener callbacks. Each path writes its result into
 * resultHolder before counting down networkLatch, and doWork blocks on that latch and returns the
 * stored result. On failure paths the trip list is reloaded from the database and re-posted on the
 * EventBus.
 */
package com.dalrotia.mdesmdp.services.periodic

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.trip2.AppInfo
import app.booking.url.DxApiController
import app.booking.url.RefreshParamsBuilder
import app.home.event.TripListEvent
import app.booking.model.TripInfo
import app.bus.EventBus
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.RequestManager as RequestCanceller
import app.network.RequestListener
import app.storage.database.EntryStore
import app.sdk.core.location.LocationService
import app.trip.airparser.FlightTripParser
import app.trip.airparser.TripListStore
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonArray as toJSONArray
import java.util.concurrent.CountDownLatch
import timber.log.Timber

class FirstTripPeriodicRefreshWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), RequestListener {

    /**
     * Booking reference of the first trip, set inside the observer and read later by onSuccess to
     * key the saved response.
     */
    private var pendingTripId: String? = null
    /**
     * Raw trip-list data delivered by the observer; parseTrips turns it into trips.
     */
    private var tripId: String? = null
    /**
     * A one-slot array so callbacks can replace the result; every path overwrites it before
     * releasing the latch.
     */
    private val resultHolder = arrayOf(ListenableWorker.Result.retry())
    /**
     * Count of one, so the first countDown releases doWork; later countDowns on a zero latch
     * change nothing.
     */
    private val networkLatch = CountDownLatch(1)

    override fun doWork(): ListenableWorker.Result {

        Timber.e("Resuming Periodic Work With id ${id}")

        // Same tag that sendRefreshRequest attaches to its request.
        RequestCanceller.instance.cancelRequest("TRIP_REFRESH_REQ")

        EntryStore.instance.observe("DB_TRIPLIST") { datum ->
            tripId = datum

            // Null or empty data means there is nothing to refresh, so the work reports failure.
            if (tripId.isNullOrEmpty()) {
                markNoTrips()
            } else {
                val tripList = TripListStore.parseTrips(tripId!!)
                if (tripList.isNotEmpty()) {
                    val firstTrip = tripList[0]
                    pendingTripId = firstTrip.bookingRef

                    // Both values are passed into the refresh call, so a trip missing either one
                    // is treated as having no trips.
                    if (!firstTrip.bookingRef.isNullOrEmpty() && !firstTrip.lastName.isNullOrEmpty()) {
                        // A trip already flagged as refreshing is not refreshed a second time.
                        if (firstTrip.isRefreshing) {
                            markAlreadyRefreshing()
                        } else {
                            refreshByTripType(
                                applicationContext,
                                firstTrip.bookingRef!!,
                                firstTrip.lastName!!
                            )
                        }
                    } else {
                        markNoTrips()
                    }
                } else {
                    markNoTrips()
                }
            }
        }

        // Block until one of the refresh paths has stored its result
        try {
            // doWork runs on a background thread, so blocking here waits for a callback that may
            // arrive on another thread.
            networkLatch.await()
            Timber.e("Count Down Latch Network completed")
        } catch (e: InterruptedException) {
            Timber.e(e)
            // An interrupted wait returns failure and ignores any stored result.
            return ListenableWorker.Result.failure()
        }

        return resultHolder[0]
    }

    /**
     * Chooses the path from a localized value: "refx" in any letter case uses order retrieval.
     * Otherwise the form POST is sent, behind a location permission check only when the package
     * name equals AppInfo.bundleId.
     */
    private fun refreshByTripType(context: Context, bookingRef: String, lastName: String) {
        resetTripData()

        if (LocalizationCache.instance.getString("getTripType").uppercase() == "REFX") {
            fetchOrderTrips(context, lastName, bookingRef)
        } else {
            if (context.packageName == AppInfo.bundleId) {
                LocationService.instance.checkPermission(
                    context.packageName ?: "com.example.app"
                ) {
                    sendRefreshRequest(context, bookingRef, lastName)
                }
            } else {
                sendRefreshRequest(context, bookingRef, lastName)
            }
        }
    }
    /**
     * The built map must contain REQ_URL and REQ_PARAMS, because the !! operators throw otherwise;
     * the reply comes back through onSuccess or onError on this object.
     */
    private fun sendRefreshRequest(context: Context, recordLocator: String, lastName: String) {
        val reqData = RefreshParamsBuilder.build(
            context, recordLocator, lastName, ApiClient.version
        )

        Timber.e((reqData["REQ_URL"] ?: Timber.e("REQ_URL not found for refresh trip call")).toString())

        ApiClient.sendRequest(mapOf(
            ApiClient.RequestParam.TYPE to "FORM",
            ApiClient.RequestParam.METHOD to "POST",
            ApiClient.RequestParam.URL to reqData["REQ_URL"]!!,
            ApiClient.RequestParam.POST_PARAM to reqData["REQ_PARAMS"]!!,
            ApiClient.RequestParam.REQ_TAG to "TRIP_REFRESH_REQ"
        ), this)
    }

    private fun fetchOrderTrips(context: Context, lastName: String, recordLocator: String) {
        // On success the order reply is parsed and serialized as a TripInfo JSON array, then saved
        // under the record locator; a save or retrieval failure reloads trips and reports failure.
        DxApiController.requestOrderRetrieval(context, lastName, recordLocator) { orderValue, status ->
            if (status) {
                FlightTripParser.run {
                    TripListStore.saveTripData(
                        recordLocator,
                        parseOrderReply(orderValue).toJSONArray(TripInfo::class.java).toString()
                    ) { saved, savedData ->
                        if (saved) {
                            val tripList = TripListStore.parseTrips(savedData!!)
                            EventBus.getInstance().post(TripListEvent(tripList))
                            resultHolder[0] = ListenableWorker.Result.success()
                            networkLatch.countDown()
                        } else {
                            resetTripData()
                            Timber.e("Error in parsing and/or inserting data into DB")
                            resultHolder[0] = ListenableWorker.Result.failure()
                            networkLatch.countDown()
                        }
                    }
                }
            } else {
                resetTripData()
                resultHolder[0] = ListenableWorker.Result.failure()
                networkLatch.countDown()
            }
        }
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        if (pendingTripId != null) {
            // The raw response body is stored as-is under the pending booking reference.
            TripListStore.saveTripData(pendingTripId!!, data) { saved, savedData ->
                if (saved) {
                    val tripList = TripListStore.parseTrips(savedData!!)
                    EventBus.getInstance().post(TripListEvent(tripList))
                    resultHolder[0] = ListenableWorker.Result.success()
                    networkLatch.countDown()
                } else {
                    resetTripData()
                    Timber.e("Error in parsing and/or inserting data into DB")
                    resultHolder[0] = ListenableWorker.Result.failure()
                    networkLatch.countDown()
                }
            }
        }
    }

    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<ApiClient.RequestParam, Any>
    ) {
        // Any request error reloads the stored trips and ends the work with failure.
        resetTripData()
        resultHolder[0] = ListenableWorker.Result.failure()
        networkLatch.countDown()
    }

    private fun resetTripData() {
        // The callback runs after the reload and posts the trips it loaded.
        TripListStore.loadTripsFromDb(true, callback = ::TripSaveCallback)
    }

    private fun TripSaveCallback(result: Boolean, tripId: String?) {
        // A failed reload posts nothing.
        if (result) {
            val tripList = TripListStore.parseTrips(tripId!!)
            EventBus.getInstance().post(TripListEvent(tripList))
        }
    }

    private fun markNoTrips() {
        Timber.e("No trips to retrieve data for")
        // Finding no trip to refresh counts as failure, not success.
        resultHolder[0] = ListenableWorker.Result.failure()
        networkLatch.countDown()
    }

    private fun markAlreadyRefreshing() {
        Timber.e("The first trip is already refreshing, no need to fire periodic update")
        // Skipping an in-progress refresh is also reported as failure.
        resultHolder[0] = ListenableWorker.Result.failure()
        networkLatch.countDown()
    }
}

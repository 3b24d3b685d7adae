/*
 * Gathers the lowest fare for each search in a batch of saved searches and stores the batch once
 * every search has answered. Each enqueue carries one SearchData and the batch size, and
 * onHandleWork requests low fares for that search's route, cabin and departure date. Every reply
 * goes into the companion's latestFares, keyed by the search's time, and a failed reply goes in as
 * an empty PriceModel. When the map holds listSize entries, the stored latest fares that have a
 * price are merged over the stored low fares, the new batch replaces the latest fares, the map is
 * reset and the request time is saved.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import app.search.util.getCabinName
import app.search.util.getFareFamilyName
import app.calendar.cell.CalendarPriceFormatter
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.ui.snackbar.CalendarUtils
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.resolveLowFareDate
import app.booking.url.DxApiController
import app.search.management.SearchManager
import flight.booking.model.PriceModel
import flight.booking.model.SearchData
import travel.booking.model.AirBestPrices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DHPLowFareService : JobIntentService() {

    companion object {
        fun enqueue(
            searchData: SearchData,
            context: Context,
            listSize: Int
        ) {
            val intent = Intent(context, DHPLowFareService::class.java)
            intent.putExtra(
                "search", bundleOf(
                    Pair("search_data", searchData),
                    Pair("list_size", listSize)
                )
            )
            // Every request for this service uses job id 765.
            enqueueWork(context, DHPLowFareService::class.java, 765, intent)
        }

        /**
         * Because it sits in the companion, this map is shared by all work items and service
         * instances until a full batch resets it. Its insertion order follows the order in which
         * replies arrive.
         */
        private var latestFares: LinkedHashMap<String, PriceModel> = linkedMapOf()
    }

    override fun onHandleWork(intent: Intent) {
        if (intent.getBundleExtra("search") != null) {
            val searchBundle = intent.getBundleExtra("search") ?: bundleOf()
            // Both values must have been put in by enqueue, or these casts fail.
            val searchData = searchBundle.get("search_data") as SearchData
            val listSize = searchBundle.get("list_size") as Int
            fetchLowFares(searchData, listSize)
        }
    }

    /**
     * The lock covers only issuing the request; the reply callback runs later on the main thread.
     */
    @Synchronized
    private fun fetchLowFares(searchData: SearchData, listSize: Int) {
        // The cabin code is resolved against the airport list, and its fare family name is what
        // gets sent in the request.
        val cabin_id =
            getCabinName(searchData.cabinData.selectedCabin.code, SearchManager.INSTANCE.airportList)
        val cabin = getFareFamilyName(cabin_id)
        val departureDate = java.util.Date(searchData.calendarData.departureTimeInMillis)
        DxApiController.requestLowFares(
            this,
            searchData.airportData.origin,
            searchData.airportData.destination,
            cabin,
            departureDate,
            searchData.calendarData.tripType,
            true
        ) { bestPrices: AirBestPrices, success: Boolean, _: String ->
            // The replies come on the network's threads: each is handed over to the main thread,
            // so that they count into latestFares one after another.
            GlobalScope.launch(Dispatchers.Main) {
            if (success) {
                val calendarData = CalendarPriceFormatter.buildLowFareData(
                    searchData.calendarData.tripType,
                    bestPrices
                )
                // Picks the price key that matches the search's dates. A null key or a missing
                // entry stores an empty PriceModel instead.
                val currentCalendarKey: String? = resolveLowFareDate(
                    calendarData,
                    java.util.Date(searchData.calendarData.departureTimeInMillis),
                    java.util.Date(searchData.calendarData.arrivalTimeInMillis),
                    searchData.calendarData.tripType
                )
                val priceModel: PriceModel = calendarData.priceMap[currentCalendarKey]?: PriceModel()
                // The key is the search time as a decimal string, so two searches with the same
                // time share one slot and the count stays below listSize.
                val mapKey = searchData.searchTimeInMillis.toString()
                latestFares[mapKey] = priceModel
            } else {
                // A failure still fills a slot, so the batch can complete even when some requests
                // fail.
                val placeHolderModel = PriceModel()
                val mapKey = searchData.searchTimeInMillis.toString()
                latestFares[mapKey] = placeHolderModel
            }
            // For example, with listSize 3, the batch is stored when the third distinct search key
            // is filled.
            if (latestFares.size == listSize) {
                // A fare has been received for every search
                CardDataStore.loadStoredMap("DHP_LATEST_FARE") { latestFareStoredMap ->
                    CardDataStore.loadStoredMap("DHP_LOW_FARE") { lowFareStoredMap ->
                        val combinedMap = mutableMapOf<String, PriceModel>()

                        // 1. Start with the existing store
                        if (lowFareStoredMap != null) {
                            // Later puts win over these, so the stored latest fares override
                            // matching keys in the low-fare store.
                            combinedMap.putAll(lowFareStoredMap)
                        }

                        // 2. Overwrite with the stored latest fares that have a price
                        if (latestFareStoredMap != null) {
                            // For example, a low store of {A:100} and latest fares of {A:"",B:90}
                            // merge into {A:100,B:90}.
                            for ((key, priceModel) in latestFareStoredMap) {
                                if (priceModel.price.isNotEmpty()) {
                                    combinedMap[key] = priceModel // Add or Update existing key
                                }
                            }
                        }

                        // 3. Save the merged result
                        val jsonString = getGson().toJson(combinedMap)
                        // No callback is given, so the merged store is written without rebuilding
                        // the home page.
                        EntryStore.insertEntry(
                            "DHP_LOW_FARE", jsonString)
                    }
                }
                // The batch is serialized before the reset so the next batch starts from an empty
                // map.
                val lowFareJson = getGson().toJson(latestFares)
                latestFares = linkedMapOf()
                // Replaces the stored latest fares with this batch as a whole.
                // The home page is rebuilt once the batch is stored.
                EntryStore.insertEntry("DHP_LATEST_FARE", lowFareJson) {
                    DynamicHomeManager.initialize(applicationContext)
                }


                val sp = PreferenceStore.preferences.edit()
                // Records when this batch completed; apply writes it asynchronously.
                sp.putLong("LOW_FARE_REQUEST_TIME_DHP", System.currentTimeMillis())
                sp.apply()
            }
            }


        }

    }
}

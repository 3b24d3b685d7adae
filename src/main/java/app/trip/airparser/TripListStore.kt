/*
 * Parses, stores and merges the cached trip list. That list is a JSON object whose "newList" maps
 * each booking reference to an array of bound objects. parseTrips turns it into TripInfo entries:
 * it drops refunded, cancelled or watch-less bookings and writes the pruned list back once, builds
 * each bound through parseTrip or Gson plus fillTripDates, then folds round-trip and multi-city
 * bounds into one entry per booking at the slot of its first bound. The load, save and merge
 * functions all work on the same "DB_TRIPLIST" entry through EntryStore, and the only write to it
 * is in saveTripsToDb, which also refreshes the upcoming-trip count and fires the shared string
 * callback. Whether bookings are "REFX" is read from LocalizationCache on each call, and it
 * switches both the input shape and the parser.
 */
package app.trip.airparser

import android.content.SharedPreferences
import android.text.TextUtils
import app.booking.model.TripInfo
import app.booking.model.TripSegment
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import app.trip.UpcomingTripStore
import app.trip2.TripNotifier
import app.ui.snackbar.parseIntOrZero
import app.ui.snackbar.toDate
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.StringCallbackHolderKt as StringCallbackHolder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.fromJson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.runInBackground
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import timber.log.Timber

object TripListStore {

    /**
     * Returns TripInfo entries in the order names() lists the booking keys, with round-trip and
     * multi-city bounds that share a booking reference collapsed into one entry. An empty input
     * yields an empty list. An exception midway is logged, and the entries built so far are
     * returned without the merge, check-in and status steps. Example:
     * {"newList":{"AB12CD":[{..."tripType":"R"},{..."tripType":"R"}]}} gives one TripInfo whose
     * travelDates join both bounds' dates with " - ".
     */
    @JvmOverloads
    fun parseTrips(
        newList: String,
        isUpcoming: Boolean = false,
        saveList: Boolean = true    // false for a list that isn't the stored one, so its removals aren't stored
    ): ArrayList<TripInfo> {
        val tripDetailsList = ArrayList<TripInfo>()
        val multiCityMap = HashMap<String, ArrayList<TripInfo>>()   // bookingRef -> legs of a multi-city trip
        val multiCityKeyPositionMap = HashMap<String, Int>()        // bookingRef -> position in tripDetailsList
        var jsonObject: JSONObject
        var storedList = newList    // the stored list, less the bookings removed so far
        if(!TextUtils.isEmpty(newList)){
            try {
                // getJSONObject throws when "newList" is missing, which lands in the catch and
                // returns an empty list.
                jsonObject = JSONObject(newList).getJSONObject("newList")
                val keysArr = jsonObject.names()
                if (keysArr != null) {
                    val keysLen = keysArr.length()
                    for (i in 0 until keysLen) {
                        val trips = jsonObject.getJSONArray(keysArr.getString(i))
                        val multiCityTripMap = HashMap<String, TripInfo>()    // bookingRef -> merged trip
                        val boundTrips = ArrayList<TripInfo>()
                        var tripInfo: TripInfo
                        val tripLen = trips.length()
                        for (j in 0 until tripLen) {
                            // Each element is one bound of the booking named by the key; elements
                            // that are not JSON objects are skipped with no removal.
                            val booking = trips.get(j)
                            if (booking is JSONObject) {
                                // A refunded or cancelled bound removes its whole booking key from
                                // storedList, not just that bound; other bounds of the same array
                                // are still parsed into this call's result.
                                if (!booking.optBoolean("refunded") && !booking.optBoolean("cancelled")) {
                                    if (booking.has("watchData")) {
                                        // For each bound, when either bookingType or getTripType
                                        // is "REFX", the bound is mapped straight onto TripInfo by
                                        // Gson; otherwise it is read field by field in parseTrip.
                                        val tripRT =
                                            (LocalizationCache.instance.getString("bookingType")
                                                .uppercase(Locale.getDefault()) == "REFX"
                                                    || LocalizationCache.instance.getString("getTripType")
                                                .uppercase(Locale.getDefault()) == "REFX")
                                        if (tripRT) {
                                            tripInfo = getGson().fromJson(booking.toString(), TripInfo::class.java)
                                        } else {
                                            tripInfo = parseTrip(booking)
                                        }
                                        // The Gson path bypasses parseTrip, so the boarding-pass
                                        // window and past-segment flags that parseTrip applies are
                                        // set here instead.
                                        if (tripRT) {
                                            applyFlightStatusWindow(tripInfo)
                                            updateSegmentAlerts(tripInfo)
                                        }
                                        // checkTripTime is false here, so isPastTrip means the
                                        // bound has already ended, not merely departed.
                                        fillTripDates(booking, tripInfo, false)

                                        boundTrips.add(tripInfo)
                                        addTripToGroup(tripDetailsList, multiCityMap, multiCityKeyPositionMap, i, multiCityTripMap, booking, tripInfo)
                                    } else {
                                        val bookingRef = keysArr.getString(i)
                                        // The isNotEmpty guard matters because removeBooking
                                        // returns "" once the last booking is gone, and
                                        // JSONObject("") would throw and abort the whole parse.
                                        if (storedList.isNotEmpty()) storedList = removeBooking(bookingRef, storedList, false)
                                    }
                                } else {
                                    val bookingRef = keysArr.getString(i)
                                    if (storedList.isNotEmpty()) storedList = removeBooking(bookingRef, storedList, false)
                                }
                            }
                        }
                        // taken once every bound has its dates filled (fillTripDates), so each bound's trip carries them all
                        boundTrips.forEach { it.allTripJson = trips.toString() }
                    }
                    // one write once all removals are done; a write per removal could land out of order
                    if (saveList && storedList != newList) saveTripsToDb(storedList)
                }
                // This runs after the key loop so that multi-city legs from every key are
                // collected before their placeholders are replaced.
                mergeGroups(tripDetailsList, multiCityMap, multiCityKeyPositionMap, isUpcoming)
                // Check-in and status updates run on the merged entries, so a round trip is
                // updated once, on whichever bound mergeDuplicateTrip kept.
                updateCheckinStatus(tripDetailsList)
                refreshTrips(tripDetailsList)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return tripDetailsList
    }

    /**
     * Past, on-hold and pay-later trips are skipped. The window and countdown strings go to
     * TripNotifier unparsed, and a fresh Date is taken for each trip.
     */
    private fun updateCheckinStatus(tripDetailsList: ArrayList<TripInfo>) {
        for (trip in tripDetailsList) {
            if(!trip.isPastTrip && !trip.isOnHold && !trip.isPayLater){
                val current = Date()
                val checkInWindow = LocalizationCache.instance.getString("checkinWindow")
                val days = LocalizationCache.instance.getString("checkinCountDown")
                TripNotifier.updateCheckin(trip, current, checkInWindow, days, false)
            }
        }
    }

    /**
     * Sets each segment's boarding-pass flag when its departure is within the configured number of
     * hours. Example with a window of 24: a departure in 5 h 40 min truncates to 5, so it is
     * available. A departure 30 min ago gives -30 min, which truncates to 0 and still counts as
     * available. A departure 1 h 10 min ago gives -1 and is not available. A window of 0 leaves
     * every flag untouched.
     */
    private fun applyFlightStatusWindow(trip: TripInfo) {
        // Update boarding pass feature
        val window = parseIntOrZero(
            LocalizationCache.instance
                .getString("flightStatusWindow")
        )
        if (window != 0) {
                for (segment in trip.segments) {
                    val l = segment.departureDateTimeGMT - System.currentTimeMillis()
                    val hours = TimeUnit.MILLISECONDS.toHours(l)
                    segment.isBoardingPassAvailable = hours <= window && hours >= 0
                }
        }
    }

    /**
     * Reads the stored trip list and reports (found, json) from inside the read callback. An empty
     * entry reports (false, null), and JSON that does not parse is logged and also reports (false,
     * null). In add mode, the re-serialized JSON is written back before reporting, and a write id
     * of -1 reports failure with the JSON still attached.
     */
    fun loadStoredTrips(
        isAddTrip: Boolean,
        callback: (Boolean, String?) -> Unit,
    ) {
        EntryStore.readEntry(
            "DB_TRIPLIST",
            object : (String?) -> Unit {
                override fun invoke(jsonString: String?) {
                    if (TextUtils.isEmpty(jsonString)) {
                        Timber.e("No trips found in DB")
                        callback(false, null)
                    } else {
                        try {
                            // Parsing and re-serializing makes sure the stored text is a JSON
                            // object and hands callers its normalized form.
                            val json = JSONObject(jsonString)
                            if (isAddTrip) {
                                saveTripsToDb(json.toString(),  { id ->
                                    if(id != null) {
                                        if(id == -1L){
                                            callback(false, json.toString())
                                        } else {
                                            callback(true, json.toString())
                                        }
                                    }

                                })
                            } else {
                                callback(true, json.toString())
                            }
                        } catch (e: JSONException) {
                            Timber.e(e)
                            callback(false, null)
                        }
                    }
                }
            }
        )
    }

    /**
     * This has the same contract as loadStoredTrips, but the parse, the optional write-back and
     * the callback all run on a new thread started per call, so callers must not assume they are
     * on the main thread.
     */
    fun loadTripsFromDb(
        isAddTripMode: Boolean,
        callback: (Boolean, String?) -> Unit,
    ) {
        EntryStore.readEntry(
            "DB_TRIPLIST",
            object : (String?) -> Unit {
                override fun invoke(jsonString: String?) {
                    if (TextUtils.isEmpty(jsonString)) {
                        Timber.e("No trips found in DB")
                        callback(false, null)
                    } else {
                        thread {
                            try {
                                val json = JSONObject(jsonString)
                                if (isAddTripMode) {
                                    saveTripsToDb(json.toString(), { id ->
                                        if (id != null) {
                                            if (id == -1L) {
                                                callback(false, json.toString())
                                            } else {
                                                callback(true, json.toString())
                                            }
                                        }
                                    })
                                } else {
                                    callback(true, json.toString())
                                }
                            } catch (e: JSONException) {
                                Timber.e(e)
                                callback(false, null)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * This is the write path for "DB_TRIPLIST". It stores the string, recounts upcoming trips from
     * that same string into preferences under the analytics key, then passes the string to the
     * shared string callback when one is registered. The optional callback gets the id reported by
     * EntryStore; the load functions treat -1 as failure.
     */
    fun saveTripsToDb(jsonString: String, callback: ((Long?) -> Unit)? = null) {
        EntryStore.writeEntry(
            "DB_TRIPLIST",
            jsonString,
            callback
        )

        val list: ArrayList<TripInfo> = UpcomingTripStore.getUpcomingTrips(jsonString)
        val editor: SharedPreferences.Editor = AppPrefsHolder.instance.getPreferences().edit()
        // The count is stored as a decimal string, so three upcoming trips give "3".
        editor.putString(AnalyticsKey.NUMBEROF_UPCOMINGTRIPS.label, list.size.toString())
        editor.apply()

        val cb = StringCallbackHolder.getCallback()
        cb?.invoke(jsonString)
    }

    /**
     * Applies one booking's update to the stored list. A jsonData of exactly "{}" means delete
     * bookingRef; anything else is merged in with persistChanges on. A delete runs inside the read
     * callback and writes at once through removeBooking. A merge is rebuilt by buildTripJsonWith
     * in the background, which also writes the result, and it reports (false, null) when that
     * yields null or "".
     */
    fun saveTripData(
        bookingRef: String,
        jsonData: String,
        callback: (Boolean, String?) -> Unit
    ) {
        EntryStore.readEntry("DB_TRIPLIST", object: (String?) -> Unit {
                override fun invoke(storedJson: String?) {
                    // With nothing stored there is nothing to delete, so a delete reports success
                    // with an empty list.
                    if (TextUtils.isEmpty(storedJson) && jsonData == "{}") {
                        Timber.e("No trips found in DB")
                        callback(true, "")
                    } else {
                        if (jsonData == "{}") {
                            val storedJsonUpdated =
                                storedJson?.let {
                                    // removeBooking saves by default, so the stored entry is
                                    // already updated when the callback receives the result.
                                    removeBooking(bookingRef, it)
                                }
                            callback(true, storedJsonUpdated)
                        } else {
                            // rebuild the stored JSON (a new list when none is stored yet) off the calling thread, then report the result
                            runInBackground(
                                { buildTripJsonWith(storedJson, jsonData, true) },
                                { result ->
                                    if (!TextUtils.isEmpty(result)) {
                                        callback(true, result)
                                    } else {
                                        callback(false, null)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Wraps the incoming booking into an array of bound arrays, merges it into the stored JSON and
     * writes the result. REFX data arrives as a bare JSON array of bounds. Other data arrives as
     * an object, and only its first key's array is used; further keys are ignored. Returns null
     * when the input does not parse or the object has no keys.
     */
    private fun buildTripJsonWith(
        storedJson: String?,
        tripData: String,
        persistChanges: Boolean
    ): String? {
        try {
            val tripRT =
                LocalizationCache.instance.getString("bookingType")
                    .uppercase(Locale.getDefault()) == "REFX"
            val getTripTypeRT =
                LocalizationCache.instance.getString("getTripType")
                    .uppercase(Locale.getDefault()) == "REFX"
            var newJson: String?
            if (tripRT || getTripTypeRT) {
                // Example: tripData "[{...},{...}]" becomes [[{...},{...}]], the same
                // one-booking-per-element shape the non-REFX branch builds.
                val trips = JSONArray()
                val tripJsonTmp = JSONArray(tripData)
                trips.put(tripJsonTmp)
                newJson = mergeIntoStored(storedJson, trips, persistChanges)
                if (newJson.isNotEmpty()) {
                    saveTripsToDb(newJson)
                }
                // return the JSON string so caller can notify listeners
                return newJson
            } else {
                val tripObject = JSONObject(tripData)
                val keysArr = tripObject.names()
                if (keysArr != null && keysArr.length() > 0) {
                    val trips = tripObject.getJSONArray(keysArr.getString(0))
                    val tripJsonTmp = JSONArray()
                    tripJsonTmp.put(trips)
                    newJson = mergeIntoStored(storedJson, tripJsonTmp, persistChanges)
                    // persist if needed
                    if (newJson.isNotEmpty()) saveTripsToDb(newJson)
                    return newJson
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
        return null
    }

    /**
     * With nothing stored, mergeTripsInto creates "newList" from scratch; otherwise mergeTripList
     * updates the parsed stored object. Either way the caller gets the serialized object, which is
     * "{}" when no booking was valid.
     */
    private fun mergeIntoStored(storedJson: String?, trips: JSONArray, persistChanges: Boolean): String {
        val newJson: String
        if (storedJson.isNullOrEmpty()) {
            val storedJsonObj = JSONObject()
            mergeTripsInto(trips, storedJsonObj, persistChanges)
            newJson = storedJsonObj.toString()
        } else {
            val storedJsonObj = JSONObject(storedJson)
            mergeTripList(trips, storedJsonObj, persistChanges)
            newJson = storedJsonObj.toString()
        }
        return newJson
    }

    /**
     * Deletes one booking key from "newList" and returns the remaining JSON, saving it unless
     * saveList is false. An emptied list, or a stored object with no "newList", comes back as ""
     * rather than {"newList":{}}. For example, removing "AB12CD" from a list holding only that key
     * returns "". The key must match exactly, since JSONObject keys are case-sensitive. A
     * storedJson that is not JSON, including "", throws JSONException.
     */
    @JvmOverloads
    fun removeBooking(bookingRef: String, storedJson: String, saveList: Boolean = true): String {
        val storedJsonObj = JSONObject(storedJson)
        var jsonObject = JSONObject()
        if (storedJsonObj.has("newList")) {
            jsonObject = storedJsonObj.getJSONObject("newList")
            jsonObject.remove(bookingRef)
            storedJsonObj.put("newList", jsonObject)
        }
        val updatedJson = if (jsonObject.length() == 0) "" else storedJsonObj.toString()
        if (saveList) saveTripsToDb(updatedJson)
        return updatedJson
    }

    /**
     * Looks up one booking without regard to case and returns it rewrapped as {"newList":{key:
     * bounds}}, using the stored spelling of the key, ready for parseTrips. Returns null for an
     * empty list or no match. A list without "newList" throws.
     */
    fun findTripByKey(key: String, tripList: String): JSONObject? {
        var tripListJSON: JSONObject
        if (!TextUtils.isEmpty(tripList)) {
            tripListJSON = JSONObject(tripList).getJSONObject("newList")
            val keysArr: JSONArray? = tripListJSON.names()// it gets names of trip as PNR
            if (keysArr != null) {
                for (i in 0 until keysArr.length()) {
                    val rowNo: String = keysArr.getString(i)
                    if (rowNo.equals(key, ignoreCase = true)) {
                        return wrapTripArray(tripListJSON.getJSONArray(rowNo), rowNo)
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds the single-booking form of the stored shape: pnr "AB12CD" gives
     * {"newList":{"AB12CD":[...]}}.
     */
    fun wrapTripArray(trip: JSONArray, pnr: String): JSONObject {
        val jsonQuery: JSONObject = JSONObject()
        val mainJSON = JSONObject()
        jsonQuery.put("newList", mainJSON)
        mainJSON.put(pnr, trip)
        return jsonQuery
    }

    /**
     * Compares only the first TripInfo that each JSON parses to, using TripInfo equality, and
     * returns false if either parses to nothing. saveList = false keeps these parses from writing
     * the store, but they still run the check-in and status updates inside parseTrips.
     */
    fun isSameFirstTrip(newObj: String, returnedObj: String): Boolean {
        var isSame = false
        val list = parseTrips(newObj, saveList = false)
        val listReturned: ArrayList<TripInfo> =
            parseTrips(returnedObj, saveList = false)

        if (list.size > 0 && listReturned.size > 0) {
            val trip = list[0]
            val tripReturned = listReturned[0]
            isSame = trip == tripReturned
        }

        return isSame
    }

    /**
     * Merges bound arrays into the stored "newList", keyed by the first bound's recLoc (else
     * bookingRef) in upper case. Empty arrays and arrays whose first element is not an object are
     * skipped. With persistChanges, a booking is replaced only when its first parsed trip differs
     * from the stored one, and then its key is also recorded in preferences. Without it, every
     * booking overwrites. Stored JSON with no "newList" is handed to mergeTripsInto.
     */
    fun mergeTripList(
        tripList: JSONArray,
        storedTrips: JSONObject,
        persistChanges: Boolean
    ) {
        if (storedTrips.has("newList")) {
            val newList: JSONObject =
                storedTrips.getJSONObject("newList")
            for (i in 0 until tripList.length()) {
                val trip = tripList.getJSONArray(i)
                if (trip.length() > 0) {
                    val firstTrip = trip[0]
                    if (firstTrip != JSONObject.NULL) {
                        if (firstTrip is JSONObject) {
                            val tempBookingBR = (trip[0] as JSONObject)
                            val bookingRef =
                                tempBookingBR.getString(if (tempBookingBR.has("recLoc")) "recLoc" else "bookingRef")
                            val wrappedTrip = wrapTripArray(trip, bookingRef!!.uppercase(Locale.getDefault()))
                            if (persistChanges) {
                                val newObj = wrappedTrip.toString()
                                // The lookup serializes storedTrips as it stands, which includes
                                // bookings put earlier in this loop but not this one.
                                val returnedObj = findTripByKey(bookingRef!!.uppercase(Locale.getDefault()), storedTrips.toString())?.toString()
                                val isSameFirstTrip = returnedObj != null && isSameFirstTrip(newObj, returnedObj)
                                if (!isSameFirstTrip) {
                                    newList.put(bookingRef.uppercase(Locale.getDefault()), trip)
                                    val editor = AppPrefsHolder.instance.getPreferences().edit()
                                    editor.putString(bookingRef.uppercase(Locale.getDefault()), bookingRef.uppercase(Locale.getDefault()))
                                    editor.apply()
                                }
                            } else {
                                newList.put(bookingRef.uppercase(Locale.getDefault()), trip)
                            }
                        }
                    }
                }
            }
        } else {
            mergeTripsInto(tripList, storedTrips, persistChanges)
        }
    }

    /**
     * Uses the same keying as mergeTripList but with no comparison. Every valid booking is put,
     * "newList" is created on first use, and persistKey records the key only when persistChanges
     * is set. A reference "ab12cd" is stored as "AB12CD", replacing any bounds already under that
     * key.
     */
    fun mergeTripsInto(
        tripList: JSONArray,
        storedTrips: JSONObject,
        persistChanges: Boolean
    ) {
        var newList: JSONObject
        for (i in 0 until tripList.length()) {
            val trips = tripList.getJSONArray(i)
            if (trips.length() > 0) {
                val firstTrip = trips[0]
                if (firstTrip != JSONObject.NULL) {
                    if (firstTrip is JSONObject) {
                        if (storedTrips.has("newList")) {
                            newList = storedTrips.getJSONObject("newList")
                            val tempBookingBR: JSONObject = firstTrip
                            val bookingRef =
                                if (tempBookingBR.has("recLoc")) tempBookingBR.getString("recLoc") else tempBookingBR.getString(
                                    "bookingRef"
                                )
                            newList.put(bookingRef!!.uppercase(Locale.getDefault()), trips)
                            persistKey(persistChanges, bookingRef.uppercase(Locale.getDefault()))
                        } else {
                            newList = JSONObject()
                            storedTrips.put("newList", newList)
                            val tempBookingBR: JSONObject = firstTrip
                            val bookingRef =
                                if (tempBookingBR.has("recLoc")) tempBookingBR.getString("recLoc") else tempBookingBR.getString(
                                    "bookingRef"
                                )
                            newList.put(
                                bookingRef!!.uppercase(Locale.getDefault()),
                                trips
                            )
                            persistKey(persistChanges, bookingRef.uppercase(Locale.getDefault()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the booking key in the shared preferences with the key itself as its value, so
     * "AB12CD" maps to "AB12CD".
     */
    private fun persistKey(shouldPersist: Boolean, key: String) {
        if (shouldPersist) {
            val editor = AppPrefsHolder.instance.getPreferences().edit()
            editor.putString(key, key)
            editor.apply()
        }
    }

    /**
     * Maps one non-REFX bound object onto a new TripInfo. Absent optional keys leave the TripInfo
     * defaults, while a present key that cannot be read as the expected type throws out of this
     * method into parseTrips' catch.
     */
    private fun parseTrip(tripDic: JSONObject): TripInfo {
        var splitDepcity: Array<String>
        var splitArrcity: Array<String>
        val tripInfo = TripInfo()

        // City names are cut at the first "(" only when both ends contain one, so "London (LHR)"
        // becomes "London". If either end lacks it, both raw strings are kept.
        if (tripDic.optString("bloc").contains("(") &&
            tripDic.optString("eloc").contains("(")
        ) {
            splitDepcity = tripDic.getString("bloc").split(Regex("\\(")).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            splitArrcity = tripDic.getString("eloc").split(Regex("\\(")).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            tripInfo.depCity = splitDepcity[0].trim { it <= ' ' }
            tripInfo.arrCity = splitArrcity[0].trim { it <= ' ' }
        } else {
            tripInfo.depCity = tripDic.optString("bloc")
            tripInfo.arrCity = tripDic.optString("eloc")
        }

        // Codes from blocCode and elocCode are upper-cased; the fallback keys are taken as they
        // are.
        tripInfo.depAirportIATA =
            if (tripDic.has("blocCode"))
                tripDic.optString("blocCode").uppercase(Locale.getDefault())
            else tripDic.optString("depAirportIATA")
        tripInfo.arrAirportIATA =
            if (tripDic.has("elocCode"))
                tripDic.optString("elocCode").uppercase(Locale.getDefault())
            else tripDic.optString("arrAirportIATA")
        // When both keys exist, bookingRef wins because it is assigned second.
        if (tripDic.has("recLoc")) tripInfo.bookingRef = tripDic.getString("recLoc")
        if (tripDic.has("bookingRef")) tripInfo.bookingRef = tripDic.getString("bookingRef")
        tripInfo.isOnHold = tripDic.optBoolean("onHold")

        tripInfo.isPayLater = tripDic.optBoolean("enablePayNowBtn")

        // Expiry is judged once, at parse time: an onHoldLimitDate in epoch ms that is already
        // behind the clock sets isPayLaterExpired, and 0 is treated as no limit.
        if (tripInfo.isOnHold && tripDic.has("onHoldLimitDate")) {
            tripInfo.onHoldTime = tripDic.optLong("onHoldLimitDate")

            if (tripInfo.onHoldTime != 0L) {
                val timeDiff = tripInfo.onHoldTime - System.currentTimeMillis()
                if (timeDiff <= 0) {
                    tripInfo.isPayLaterExpired = true
                }
            }
        }
        tripInfo.cabinClass = tripDic.optString("cabinClass")
        if (tripDic.has("numberOfStops")) {
            tripInfo.legsOfFlight = tripDic.getString("numberOfStops")
        } else if (tripDic.has("legsOfFlight")) {
            tripInfo.legsOfFlight = tripDic.getString("legsOfFlight")
        }

        if (tripDic.has("isRefreshing")) {
            tripInfo.isRefreshing = tripDic.optBoolean("isRefreshing")
        }

        tripInfo.isTripLinkedToFF = (tripDic.has("isFFLinked") && tripDic.getString("isFFLinked").isNotEmpty())
        if (tripDic.has("numberOfTravellers")) {
            tripInfo.numberOfTravellers = tripDic.getString("numberOfTravellers")
        }

        if (tripDic.has("checkInOpen")) {
            tripInfo.isCheckInOpen = tripDic.getBoolean("checkInOpen")
        }

        if (tripDic.has("checkInOpenCounter")) {
            tripInfo.checkInOpenCounter = tripDic.getLong("checkInOpenCounter")
        }

        if (tripDic.has("duration")) {
            tripInfo.tripDuration = tripDic.getString("duration")
        }

        if (tripDic.has("blocCountryCode")) {
            tripInfo.depCountryIATA = tripDic.getString("blocCountryCode")
        }
        if (tripDic.has("elocCountryCode")) {
            tripInfo.arrCountryIATA = tripDic.getString("elocCountryCode")
        }

        if (tripDic.has("blocCityCode")) {
            tripInfo.depCityIATA = tripDic.getString("blocCityCode")
        } else if (tripDic.has("depCityIATA")) {
            tripInfo.depCityIATA = tripDic.getString("depCityIATA")
        }

        if (tripDic.has("elocCityCode")) {
            tripInfo.arrCityIATA = tripDic.getString("elocCityCode")
        } else if (tripDic.has("arrCityIATA")) {
            tripInfo.arrCityIATA = tripDic.getString("arrCityIATA")
        }

        if (tripDic.has("bloc")) {
            tripInfo.bLoc = tripDic.getString("bloc")
        }
        if (tripDic.has("eloc")) {
            tripInfo.eLoc = tripDic.getString("eloc")
        }
        if (tripDic.has("eTicketNumber")) {
            tripInfo.eTicketNumber = tripDic.getString("eTicketNumber")
        }
        if (tripDic.has("ffNumber")) {
            tripInfo.ffNumber = tripDic.getString("ffNumber")
        }

        if (tripDic.has("edatetimeGMT")) {
            tripInfo.eDatetimeGMT = tripDic.getString("edatetimeGMT")
        }

        if (tripDic.has("addServiceCatalogue")) {
            tripInfo.isAddServiceEnabled = tripDic.optBoolean("addServiceCatalogue")
        }

        if (tripDic.has("disableCheckinCodeshare")) {
            tripInfo.isDisableCheckinCodeshare = tripDic.optBoolean("disableCheckinCodeshare")
        }

        // Each watchData element becomes one TripSegment via a lenient Gson and one flight label.
        // An exception on any element is logged and stops the loop: segments added before it stay,
        // but flights is not assigned.
        if (tripDic.has("watchData")) {
            try {
                tripInfo.watchData = tripDic.getJSONArray("watchData").toString()
                val watchArr = JSONArray(tripInfo.watchData)
                val flights = ArrayList<String>()
                for (j in 0 until watchArr.length()) {
                    val jWatchData = watchArr.getJSONObject(j)

                    val mapper = com.google.gson.GsonBuilder()
                    mapper.setLenient()
                    val segment = mapper.create().fromJson(
                        jWatchData.toString(),
                        TripSegment::class.java
                    )

                    tripInfo.segments.add(segment)

                    val airlineCode = jWatchData.optString("airlineCode")
                    val flightNumber = jWatchData.optString("flightNumber")
                    // Example: airline "XY" with flight number "0123" gives "XY123", since
                    // toIntOrNull drops leading zeros.
                    flights.add(airlineCode + flightNumber.toIntOrNull())
                }
                tripInfo.flights = flights
            } catch (e: Exception) {
                Timber.e(e.toString())
            }

            // These run whether or not the watch data parsed, over whatever segments were added.
            applyFlightStatusWindow(tripInfo)
            updateSegmentAlerts(tripInfo)
        }

        tripInfo.lastName = tripDic.optString("lastName")
        tripInfo.firstName = tripDic.optString("firstName")
        tripInfo.totalAmount = tripDic.optString("totalAmount")

        return tripInfo
    }

    /**
     * A segment is marked past only when both departure and arrival are behind the clock, so a
     * flight in the air is not past. The flag is only ever set here, never cleared.
     */
    private fun updateSegmentAlerts(trip: TripInfo) {
        for (segment in trip.segments) {
            val dTime = segment.departureDateTimeGMT - System.currentTimeMillis()
            val aTime = segment.arrivalDateTimeGMT - System.currentTimeMillis()
            if (dTime < 0 && aTime < 0) {
                segment.isPastSegment = true
            }
        }
    }

    /**
     * Fills tripInfo's display dates, times and past flag from the bound JSON, and writes extra
     * keys into obj for REFX bounds. The first branch formats the epoch-ms beginDateTime and
     * endDateTime in GMT. The fallback reads "yyyyMMddHHmm" strings from bdate and edate. Example:
     * a begin value formatting to digits ending in "1430" gives dhTimeDepart "14:30".
     */
    private fun fillTripDates(obj: JSONObject, tripInfo: TripInfo, checkTripTime: Boolean) {
        val sdf = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        val sdf5 = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        val sdf2 = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        val sdf3 = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val sdf4 = SimpleDateFormat("MMM", Locale.getDefault())
        // REFX trips carry their GMT times under bDatetimeGMT / eDatetimeGMT
        val tripRT =
            (LocalizationCache.instance.getString("bookingType")
                .uppercase(Locale.getDefault()) == "REFX"
                    || "REFX" == LocalizationCache.instance.getString("getTripType")
                .uppercase(Locale.getDefault()))
        if (tripRT) {
            // These puts change the bound JSON itself. So REFX bounds always carry both GMT keys
            // and enter the first branch exactly when beginDateTime and endDateTime are present.
            obj.put("beginDateTimeGMT", obj.optString("bDatetimeGMT"))
            obj.put("endDateTimeGMT", obj.optString("eDatetimeGMT"))
            obj.put("eloc", obj.optString("eLoc"))
        }
        // all four timestamps present: derive the dates from them
        if (obj.has("beginDateTimeGMT") && obj.has("endDateTimeGMT")
            && obj.has("beginDateTime") && obj.has("endDateTime")
        ) {
            // beginDateTime and endDateTime are formatted in GMT, so their digits read as the
            // local wall-clock time. The ...GMT values are the real instants used for tripTime,
            // time and the past check.
            val beginTimeFromServer = obj.optLong("beginDateTime")
            val endTimeFromServer = obj.optLong("endDateTime")
            val beginTimeFromServerGMT = obj.optLong("beginDateTimeGMT")
            val endTimeFromServerGMT = obj.optLong("endDateTimeGMT")
            sdf2.timeZone = TimeZone.getTimeZone("GMT")
            val beginGmtText = sdf2.format(Date(beginTimeFromServer))
            val endGmtText = sdf2.format(Date(endTimeFromServer))
            sdf5.timeZone = TimeZone.getTimeZone("GMT")
            val localbDateTime1: String = sdf5.format(Date(beginTimeFromServer))
            val localeDateTime1: String = sdf5.format(Date(endTimeFromServer))
            var beginDate =
                beginGmtText.toDate("yyyyMMddHHmm")
            // When toDate returns null, the current time is used, so the displayed date becomes
            // today.
            if (beginDate == null) {
                beginDate = Date()
            }
            var endDate = endGmtText.toDate("yyyyMMddHHmm")
            if (endDate == null) {
                endDate = Date()
            }
            val dh_date_depart = sdf.format(beginDate)
            // Characters 6 and 7 of a "yyyyMMddHHmm" string are the day of the month.
            val depday = beginGmtText.substring(6, 8)
            tripInfo.depDate = depday
            tripInfo.depMonth = sdf4.format(beginDate)
            tripInfo.departureDate = sdf3.format(beginDate)
            val dh_date_arrival = sdf3.format(endDate)
            tripInfo.dhDateArrival = dh_date_arrival
            tripInfo.arrivalDate = sdf.format(endDate)
            tripInfo.dhDateDepart = sdf.format(beginDate)
            tripInfo.bDatetimeGMT = beginTimeFromServerGMT.toString()
            tripInfo.eDatetimeGMT = endTimeFromServerGMT.toString()
            tripInfo.dhTimeDepart = formatTripTime(obj, "DEPARTURE_TIME")
            tripInfo.dhTimeArrival = formatTripTime(obj, "ARRIVAL_TIME")
            // tripTime is the number of milliseconds until departure, and it turns negative once
            // the bound has departed.
            val timeDiff = beginTimeFromServerGMT - (Date().time)
            tripInfo.tripTime = timeDiff.toString()
            tripInfo.localbDatetime = localbDateTime1
            tripInfo.localeDatetime = localeDateTime1
            tripInfo.time = beginTimeFromServerGMT
            tripInfo.travelDates = dh_date_depart
            // parseTrips passes false, so there a bound becomes past only after its GMT end.
            if (checkTripTime) {
                val tripTime = tripInfo.tripTime
                val localtime = tripTime!!.toLong()
                if (localtime < 0) tripInfo.isPastTrip = true
            } else {
                val localtime = endTimeFromServerGMT - Date().time
                if (localtime < 0) tripInfo.isPastTrip = true
            }
        } else {
            // This is the fallback for bounds without millisecond timestamps. bdate and edate are
            // "yyyyMMddHHmm" strings, and the ...GMT values are read both as strings and as longs.
            val localbDatetime = obj.optString("bdate")
            val bdate = localbDatetime.toDate("yyyyMMddHHmm") ?: Date()
            val dh_date_depart = sdf.format(bdate)
            val depday = localbDatetime.substring(6, 8)
            tripInfo.depDate = depday
            tripInfo.bDatetimeGMT = obj.optString("bdatetimeGMT")
            tripInfo.eDatetimeGMT = obj.optString("edatetimeGMT")
            val beginTimeFromServerGMT = obj.optLong("bdatetimeGMT")
            tripInfo.depMonth = sdf4.format(bdate)
            tripInfo.departureDate = sdf3.format(bdate)
            val destdate = obj.optString("edate")
            val edate = destdate.toDate("yyyyMMddHHmm") ?: Date()
            tripInfo.dhDateArrival = sdf3.format(edate)
            tripInfo.arrivalDate = sdf.format(edate)
            tripInfo.dhTimeDepart = formatTripTime(obj, "DEPARTURE_TIME")
            tripInfo.dhTimeArrival = formatTripTime(obj, "ARRIVAL_TIME")
            val timeDiff = beginTimeFromServerGMT - Date().time
            tripInfo.tripTime = timeDiff.toString()
            tripInfo.localbDatetime = obj.optString("localbdatetime")
            tripInfo.time = beginTimeFromServerGMT
            tripInfo.travelDates = dh_date_depart
            if (checkTripTime) {
                val tripTime = tripInfo.tripTime
                val localtime = tripTime!!.toLong()
                if (localtime < 0) tripInfo.isPastTrip = true
            } else {
                val localtime = obj.optLong("edatetimeGMT") - Date().time
                if (localtime < 0) tripInfo.isPastTrip = true
            }
        }
    }

    /**
     * Returns "HH:mm" from the last four digits of a yyyyMMddHHmm value. The value comes from
     * beginDateTime or endDateTime formatted in GMT when present, else from localbdatetime or
     * localedatetime read as a long. A value ending in 1430 gives "14:30". Any other key returns
     * null.
     */
    private fun formatTripTime(tripDic: JSONObject, key: String): String? {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT")    // local wall-clock times carried as GMT instants, as in fillTripDates
        var dhTime: StringBuilder? = null
        when (key) {
            "DEPARTURE_TIME" -> {
                val time: String =
                    (if (tripDic.has("beginDateTime"))
                        sdf.format(Date(tripDic.getLong("beginDateTime")))
                            .toLong() else tripDic.getLong("localbdatetime")).toString()
                dhTime = StringBuilder()
                dhTime.append(time.substring(time.length - 4, time.length - 2))
                dhTime.append(":")
                dhTime.append(time.substring(time.length - 2))
            }

            "ARRIVAL_TIME" -> {
                val time: String =
                    (if (tripDic.has("endDateTime"))
                        sdf.format(Date(tripDic.getLong("endDateTime"))).toLong() else tripDic.getLong(
                            "localedatetime")).toString()
                dhTime = StringBuilder()
                dhTime.append(time.substring(time.length - 4, time.length - 2))
                dhTime.append(":")
                dhTime.append(time.substring(time.length - 2))
            }
        }
        return dhTime?.toString()
    }

    /**
     * Routes one bound by tripType, which is first copied onto the TripInfo. "O" is listed on its
     * own, and so is a bound with no tripType. "R" goes to the per-key round-trip map. Any other
     * value goes to the multi-city groups, which span keys.
     */
    private fun addTripToGroup(
        tripArr: ArrayList<TripInfo>,
        multiCityTripMap: HashMap<String, ArrayList<TripInfo>>,
        multiCityTripPositionMap: HashMap<String, Int>,
        index: Int,
        multiCityMap: HashMap<String, TripInfo>,
        obj: JSONObject,
        tripInfo: TripInfo
    ) {
        if (obj.has("tripType")) {
            tripInfo.tripType = obj.getString("tripType")
            when (tripInfo.tripType) {
                "O" -> {
                    tripArr.add(tripInfo)
                }
                "R" -> {
                    mergeDuplicateTrip(tripArr, multiCityTripPositionMap, index, multiCityMap, tripInfo)
                }
                else -> {
                    addToGroup(tripArr, multiCityTripMap, multiCityTripPositionMap, index, tripInfo)
                }
            }
        } else {
            tripArr.add(tripInfo)
        }
    }

    /**
     * The first leg of a booking reserves a slot in tripDetailsList and records its index. Later
     * legs with the same bookingRef are only queued in the group, for mergeGroups to combine.
     */
    private fun addToGroup(
        tripDetailsList: ArrayList<TripInfo>,
        multiCityDetailsMap: HashMap<String, ArrayList<TripInfo>>,
        multiCityKeyPositionMap: HashMap<String, Int>,
        i: Int,
        tripInfo: TripInfo
    ) {
        if (multiCityDetailsMap.containsKey(tripInfo.bookingRef)) {
            val tripDetailsList1 = multiCityDetailsMap[tripInfo.bookingRef]
            tripDetailsList1?.add(tripInfo)
        } else {
            val multiCityTripIDValue = ArrayList<TripInfo>()
            multiCityTripIDValue.add(tripInfo)
            multiCityDetailsMap[tripInfo.bookingRef.toString()] = multiCityTripIDValue
            multiCityKeyPositionMap[tripInfo.bookingRef.toString()] = tripDetailsList.size
            tripDetailsList.add(tripInfo) // placeholder
        }
    }

    /**
     * Folds the second bound of a round trip into the first. If the stored bound has ended and
     * this one has not, this one becomes the entry, marked as the return bound, with the outbound
     * flights and segments appended after its own. Otherwise this bound's flights and segments are
     * appended to the stored one. The entry then replaces the slot reserved by the first bound.
     */
    private fun mergeDuplicateTrip(
        tripDetailsList: ArrayList<TripInfo>,
        multiCityKeyPositionMap: HashMap<String, Int>,
        i: Int,
        multiCityDetailsMap: HashMap<String, TripInfo>,
        tripInfo: TripInfo
    ) {
        if (multiCityDetailsMap.containsKey(tripInfo.bookingRef)) {
            var tmpObj: TripInfo = TripInfo()
            val tmpTripInfo: TripInfo? = multiCityDetailsMap[tripInfo.bookingRef]
            if (tmpTripInfo != null) {
                if(tmpTripInfo.isPastTrip && !tripInfo.isPastTrip) {
                    tripInfo.isRTReturnBound = true
                    tripInfo.flights.addAll(tmpTripInfo.flights)
                    tripInfo.segments.addAll(tmpTripInfo.segments)
                    tmpObj = tripInfo
                } else {
                    tmpTripInfo.flights.addAll(tripInfo.flights)
                    tmpTripInfo.segments.addAll(tripInfo.segments)
                    tmpObj = tmpTripInfo
                }
            }
            // The stored bound's travel dates always come first, so dates "A" and "B" give "A - B"
            // whichever bound is kept.
            tmpObj.travelDates = joinWithDash(
                tmpTripInfo?.travelDates,
                tripInfo.travelDates
            )
            // The slot index was recorded by the else branch when the first bound of this booking
            // was seen.
            val index = multiCityKeyPositionMap[tripInfo.bookingRef]!!
            tripDetailsList[index] = tmpObj
        } else {
            multiCityDetailsMap[tripInfo.bookingRef!!] = tripInfo
            multiCityKeyPositionMap[tripInfo.bookingRef!!] = tripDetailsList.size
            tripDetailsList.add(tripInfo) // placeholder
        }
    }

    private fun joinWithDash(a: String?, b: String?): String {
        return "$a - $b"
    }

    /**
     * Replaces each multi-city placeholder with the merged leg, so the booking keeps the list
     * position of its first leg. This must run after all keys are parsed.
     */
    private fun mergeGroups(
        tripDetailsList: ArrayList<TripInfo>,
        multiCityTripMap: HashMap<String, ArrayList<TripInfo>>,
        multiCityTripPositionMap: HashMap<String, Int>,
        isUpcoming: Boolean
    ) {
        for ((key, value) in multiCityTripMap) {
            val multiCityValue = value
            val multiCityDetails = mergeMultiCity(multiCityValue, isUpcoming)
            // we place the created object at the index of the first object
            val index = multiCityTripPositionMap[key]!!
            tripDetailsList[index] = multiCityDetails
        }
    }

    /**
     * Collapses the legs of one multi-city booking into one TripInfo by changing one of the leg
     * objects rather than creating a new one. Segments of all legs are joined in leg order. The
     * entry is the first unfinished leg when isUpcoming, else the first leg, and it takes arrCity
     * from that unfinished leg. Past status comes only from the last leg's end. Example: three
     * legs with the first ended give segmentsLeftCount 2 and, when isUpcoming, leg two as the
     * entry.
     */
    fun mergeMultiCity(multiCityList: ArrayList<TripInfo>, isUpcoming: Boolean): TripInfo {
        var multiCityDetails: TripInfo = multiCityList[0]
        var isPastTrip = false
        val processedSegments = ArrayList<TripSegment>()
        val booleanArray = ArrayList<Boolean>(multiCityList.size)
        for (currentTrip in multiCityList) {
            booleanArray.add(processedSegments.addAll(currentTrip.segments))
        }
        // take the first upcoming leg; the merged trip is that leg when isUpcoming, else the first leg
        for (multiCityTripDetail in multiCityList) {
            if (!multiCityTripDetail.isPastTrip) {
                if (isUpcoming) {
                    multiCityDetails = multiCityTripDetail
                }
                multiCityDetails.arrCity = multiCityTripDetail.arrCity
                break
            }
        }
        multiCityDetails.segments = processedSegments
        // eDatetimeGMT is read as epoch ms, and a null value counts as 0, which makes the trip
        // past.
        val s = multiCityList[multiCityList.size - 1].eDatetimeGMT

        val lastSegment = if (s != null) s.toLong() else 0L
        if (lastSegment < Date().time) {
            isPastTrip = true
        }
        multiCityDetails.isPastTrip = isPastTrip
        // This is always the number of legs minus one, no matter how many legs have ended.
        multiCityDetails.segmentsLeftCount = multiCityList.size - 1
        return multiCityDetails
    }

    /**
     * Pushes status and notification updates for every listed trip, past ones included, in list
     * order.
     */
    private fun refreshTrips(tripDetailsList: ArrayList<TripInfo>) {
        for (trip in tripDetailsList) {
            TripNotifier.updateTripStatus(trip)
            TripNotifier.updateTripNotifications(trip)
        }
    }
}

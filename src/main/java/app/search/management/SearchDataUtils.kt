/*
 * Builds, restores, clamps and stores the state of a flight search form: a SearchData with its
 * trip, airport, calendar, passenger, cabin and multi-city parts. Stored data comes in through
 * loadSearchData and parseSearchData, which either read JSON from EntryStore and pass it through
 * updateSearchForResult, or build defaults with createSearchDataFromResult; a deal instead goes
 * through setDealsData and applyDealDataToSearchData. Date changes end in processCalendarUpdate,
 * which writes both the millisecond fields and the day, month, year and weekday text, while
 * getRouteOffset and getDefaultDates supply route-specific offsets. Shared state lives in the
 * SearchManager.INSTANCE cabin lists, which are changed in place, and in the
 * "isOffsetRouteSelected" preference, which route selection writes and
 * getDepartureArrivalMinActiveTime reads. Enable and disable helpers record a reason string, so an
 * item is re-enabled only by the rule that disabled it.
 */
package app.search.management

import app.mobile.booking.flight.model.deal.DealObject
import app.mobile.booking.flight.model.route.AirportEntry
import flight.booking.model.Airport
import flight.booking.model.AirportData
import flight.booking.model.BoundLeg
import flight.booking.model.CabinConfig
import flight.booking.model.CalendarData
import flight.booking.model.FlexibleDateData
import app.models.search.ListItemData
import flight.booking.model.MilesAndCashData
import flight.booking.model.MultiCityItem
import flight.booking.model.PassengerData
import flight.booking.model.PaxObject
import flight.booking.model.PaymentMode
import flight.booking.model.SearchData
import flight.booking.model.SearchPageRes
import flight.booking.model.TabViewObject
import flight.booking.model.TripData
import app.trip2.CallbackHolder
import app.search.routes.ResponseParser
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt as CoreUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.snackbar.CalendarUtils
import app.ui.snackbar.CalendarUtils2
import app.ui.snackbar.DateFormatter
import app.ui.snackbar.StringUtils
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

/** Search form helpers (building, restoring and checking SearchData). */
object SearchDataUtils {

/**
 * Applies a "code#name,..." selection as the departure of the multi-city leg at [index]
 * and resets its arrival.
 */
fun ArrayList<MultiCityItem>.updateMultiCityDeparture(airportData: String, index: Int) {
    // The selection text is split on "#" into code and name, and the name is cut at its first
    // comma. With no "#" or an index at or past the end, nothing changes; the index must not be
    // negative, because get would then throw.
    val splitVal1 = airportData.split("#")
    if (splitVal1.size > 1 && index < size) {
        val multiCityItem = get(index)
        multiCityItem.departureCode = splitVal1[0]
        // The label wraps the code in parentheses after a space, so "ABC" becomes " (ABC)".
        multiCityItem.departureLabel = " (" + multiCityItem.departureCode + ")"
        multiCityItem.departureName = splitVal1[1].split(",")[0]
        // The arrival goes back to the "tx_merci_text_tt_to_dest" placeholder; addMultiCityItem
        // compares arrivalName with this same label to tell whether a leg already has an arrival.
        multiCityItem.arrivalName = LocalizationCache.getLabel("tx_merci_text_tt_to_dest")
        multiCityItem.arrivalLabel = ""
        multiCityItem.arrivalCode = ""
    }
}

fun CalendarData.updateCalendarData(departureTime: Long, arrivalTime: Long, returnDayRange: Int) {
    // Passes the dates straight to processCalendarUpdate, with none of the clamping that
    // restrictCalendarData applies.
    processCalendarUpdate(departureTime, arrivalTime, returnDayRange)
}

/**
 * Builds default search data and applies a deal to it.
 * [dealsArgs] holds the airport list JSON and a list of (SearchPageRes, DealObject, result callback).
 */
@Suppress("UNCHECKED_CAST")
fun setDealsData(dealsArgs: ArrayList<Any>) {
    // Index 0 is the airport list JSON, read through toString, and index 1 is the three-element
    // list built in loadSearchData. With shorter lists the callback is never invoked, and wrong
    // element types make the unchecked casts throw ClassCastException.
    if (dealsArgs.size >= 2) {
        val airportListJson = dealsArgs[0].toString()

        val allData = dealsArgs[1] as ArrayList<Any>
        if (allData.size >= 3) {
            val res = allData[0] as SearchPageRes
            val rawDealObject = allData[1] as DealObject
            val actionOnResult = allData[2] as (SearchData) -> Unit

            // Starts from fresh defaults; stored search data plays no part when a deal is present.
            val parsedSearchData = createSearchDataFromResult(res)

            applyDealDataToSearchData(parsedSearchData, res, rawDealObject, airportListJson)

            // The callback gets the SearchData only after all deal parts have been applied.
            actionOnResult(parsedSearchData)
        }
    }
}

/**
 * Applies a "code#name" selection; [selectionType] 4 updates the departure airport,
 * any other value the arrival airport.
 */
fun SearchData.updateAirportData(selectedData: String, selectionType: Int): SearchData {
    // Example: "ABC#Some City, Region" with type 4 sets departureCode "ABC" and keeps the whole
    // name, comma included. Unlike departureAirportChanged, this leaves the other airport
    // untouched.
    val splitVal1 = selectedData.split("#")
    if (splitVal1.size > 1) {
        if (selectionType == 4) {
            // airportData is the object held by this SearchData, so it is changed in place, and
            // returning this allows chaining.
            val airport = airportData
            airport.departureCode = splitVal1[0]
            airport.departureName = splitVal1[1]
        } else {
            val airport = airportData
            airport.arrivalCode = splitVal1[0]
            airport.arrivalName = splitVal1[1]
        }
    }
    return this
}

fun updateDirectFlightSelection(isSelected: Boolean, searchData: SearchData): SearchData {
    searchData.isDirectFlightSelected = isSelected
    return searchData
}

/**
 * Returns the configured day offset for the route and whether the route is an offset route.
 */
fun getRouteOffset(depCode: String, arrCode: String): Pair<Int, Boolean> {
    // offset stays 0 unless the route matches and the config has an "offset" key.
    var offset = 0
    var isOffsetRoute: Boolean
    try {
        // companionFlow is one JSON object, so a single route rule and one offset value apply.
        val offsetRoutes = SearchManager.INSTANCE.companionFlow
        if (ResponseParser.isRouteMatching(offsetRoutes, depCode, arrCode) && offsetRoutes.has("offset")) {
            offset = StringUtils.toInt(offsetRoutes.optString("offset"))
            isOffsetRoute = true
        } else {
            isOffsetRoute = false
        }
    } catch (e: JSONException) {
        Timber.e(e)
        isOffsetRoute = false
    }
    return Pair(offset, isOffsetRoute)
}

/**
 * Parses the "paxTypeRestriction" config ("paxType|cabin,cabin&...") into pax type -> cabin codes.
 */
fun getPaxTypeRestrictions(s: String = ""): Map<String, String> {
    // Example: "A|X,Y&B|X" yields {A: "X,Y", B: "X"}. A later entry for the same pax type
    // overwrites an earlier one, and an entry without "|" makes parts[1] throw
    // IndexOutOfBoundsException.
    val paxTypeRestriction: CharSequence = LocalizationCache.getConfigValue("paxTypeRestriction")
    val restrictions = HashMap<String, String>()
    if (paxTypeRestriction.isNotEmpty()) {
        for (restriction in paxTypeRestriction.split("&")) {
            val parts = restriction.split("|")
            restrictions[parts[0]] = parts[1]
        }
    }
    return restrictions
}

fun SearchData.getArrivalAirportCode(): String? {
    // For a multi-city trip only the first leg's arrival counts; null means no arrival is chosen
    // yet.
    var iataCode: String? = null
    if (tripData.selectedTripType.code != "M") {
        if (airportData.arrivalCode.isNotEmpty()) {
            iataCode = airportData.arrivalCode
        }
    } else if (multiCityList.isNotEmpty() && multiCityList[0].arrivalCode.isNotEmpty()) {
        iataCode = multiCityList[0].arrivalCode
    }
    return iataCode
}

/**
 * Clamps the selected dates to today, [startDate] and [endDate] and refreshes the calendar fields.
 */
fun CalendarData.restrictCalendarData(startDate: Long, endDate: Long, returnDayRange: Int) {
    // today is the truncated current day, and startTime is startDate passed through
    // CalendarUtils2.toCalendar.
    val today = CalendarUtils.truncate(Calendar.getInstance())
    val startTime = CalendarUtils2.toCalendar(startDate).timeInMillis
    val selectedDeparture: Long
    var selectedArrival: Long
    // An arrival of 0 means no return is stored yet, so the window edges serve as the starting
    // selection, and the later check always recomputes the return.
    if (arrivalTimeInMillis != 0L) {
        selectedDeparture = departureTimeInMillis
        selectedArrival = arrivalTimeInMillis
    } else {
        selectedArrival = endDate
        selectedDeparture = startTime
    }
    val departureTime: Long
    // A departure in the past moves to today; otherwise it is raised to at least startTime.
    // minActiveTimeInMillis becomes the later of today and startTime.
    if (selectedDeparture < today.timeInMillis) {
        departureTime = today.timeInMillis
        minActiveTimeInMillis = departureTime
    } else {
        departureTime = if (selectedDeparture < startTime) startTime else selectedDeparture
        minActiveTimeInMillis = if (startTime <= today.timeInMillis) today.timeInMillis else startTime
    }
    // The return is recomputed when it falls before the departure or none was stored. Example:
    // departure 1 Mar 00:00 with a range of 7 gives 8 Mar 23:59:59.999, capped at endDate. The
    // today calendar is reused here as scratch space.
    if (selectedArrival < departureTime || arrivalTimeInMillis == 0L) {
        today.time = Date(departureTime)
        today.add(Calendar.DATE, returnDayRange)
        // last millisecond of that day
        today.timeInMillis = today.timeInMillis + 86399999L
        selectedArrival = if (today.timeInMillis > endDate) endDate else today.timeInMillis
    }
    // Must be set before processCalendarUpdate, because validateArrDate inside it clamps the
    // return against maxActiveTimeInMillis.
    maxActiveTimeInMillis = endDate
    processCalendarUpdate(departureTime, selectedArrival, returnDayRange)
}

/**
 * True when the trip is not multi-city and both the route and the selected cabin
 * appear in the cabin route configuration.
 */
fun isRouteCabinRestricted(searchData: SearchData): Boolean {
    val tripType = searchData.tripData.selectedTripType.code
    // Multi-city trips are never treated as cabin-restricted.
    if ("M".equals(tripType, ignoreCase = true)) {
        return false
    }
    var isRouteMatching = false
    var isCabinMatching: Boolean
    try {
        val departureCode = searchData.airportData.departureCode
        val arrivalCode = searchData.airportData.arrivalCode
        val cabinCode = searchData.cabinData.selectedCabin.code
        val cabinRoutes = SearchManager.INSTANCE.restrictCalendar
        // Both the route and the cabin must match the restrictCalendar config. If containsCode
        // throws, the route result already computed is kept, but the cabin result is false, so the
        // answer is false.
        isRouteMatching = ResponseParser.isRouteMatching(cabinRoutes, departureCode, arrivalCode)
        isCabinMatching = ResponseParser.containsCode(cabinRoutes, cabinCode)
    } catch (e: JSONException) {
        Timber.e(e)
        isCabinMatching = false
    }
    return isRouteMatching && isCabinMatching
}

fun AirportData.departureAirportChanged(selectedData: String): AirportData {
    // Unlike updateAirportData, a new departure clears the arrival, because the old arrival may
    // not be valid from it.
    val splitVal1 = selectedData.split("#")
    if (splitVal1.size > 1) {
        departureCode = splitVal1[0]
        departureName = splitVal1[1]
        arrivalCode = ""
        arrivalName = ""
    }
    return this
}

fun SearchData.initMultiCityFlexPricer() {
    // The "enableMulticityFlexiPricer" config text is parsed through StringUtils.toBoolean.
    cabinData.isMultiCityFlexiPricer =
        StringUtils.toBoolean(LocalizationCache.getConfigValue("enableMulticityFlexiPricer"))
}

fun enableAwardFlowPax(paxList: ArrayList<PaxObject>): ArrayList<PaxObject> {
    for (paxObject in paxList) {
        // Only passengers disabled with the "restrictedByPaxTypeAwardFlow" reason are re-enabled;
        // see enablePax.
        paxObject.enablePax("restrictedByPaxTypeAwardFlow")
    }
    return paxList
}

/**
 * Applies a "code#name,..." selection as the arrival of the multi-city leg at [index];
 * the next leg takes it as departure while its departure is still unselected.
 */
fun ArrayList<MultiCityItem>.updateMultiCityArrival(airportData: String, index: Int) {
    // Parses the selection the same way as updateMultiCityDeparture: code before "#", name cut at
    // its first comma.
    val splitVal1 = airportData.split("#")
    if (splitVal1.size > 1 && index < size) {
        val multiCityItem = get(index)
        multiCityItem.arrivalCode = splitVal1[0]
        multiCityItem.arrivalLabel = " (" + multiCityItem.arrivalCode + ")"
        multiCityItem.arrivalName = splitVal1[1].split(",")[0]

        // Only the immediately next leg is touched, and only while its departureName still equals
        // the "tx_merci_from" placeholder, so a departure the user picked is never overwritten.
        if (size > index + 1) {
            val nextMultiCityItem = get(index + 1)
            val notSelectedCityLable = LocalizationCache.getLabel("tx_merci_from")
            if (nextMultiCityItem.departureName == notSelectedCityLable)
                nextMultiCityItem.updateNextMultiCityData(multiCityItem)
        }
    }
}

fun CalendarData.updateSearchManagementCalendarDataForSpecificDates(departureCode: String, arrivalCode: String) {
    // The preference is written before any dates change so that later calls to
    // getDepartureArrivalMinActiveTime see the state of this route.
    val (offset, isOffsetRoute) = getRouteOffset(departureCode, arrivalCode)
    val editor = AppPrefsHolder.getPreferences().edit()
    editor.putBoolean("isOffsetRouteSelected", isOffsetRoute)
    editor.apply()
    if (isOffsetRoute) {
        // Example: offset 3 and today 10 May raise the minimum to 13 May, and a departure on 12
        // May is cleared to 0, meaning no date is selected. The minimum is only ever raised here,
        // never lowered.
        val calendar = CalendarUtils.truncate(Calendar.getInstance())
        calendar.add(Calendar.DATE, offset)
        if (minActiveTimeInMillis < calendar.timeInMillis) {
            minActiveTimeInMillis = calendar.timeInMillis
            if (departureTimeInMillis < minActiveTimeInMillis) {
                departureTimeInMillis = 0L
            }
        }
    }
}

fun ArrayList<MultiCityItem>.addMultiCityItem() {
    val multiCityItem = MultiCityItem()
    // On an empty list nothing is added. Otherwise the new leg copies the previous leg's date, and
    // copies its departure only when the previous leg's arrival is no longer the placeholder.
    if (isNotEmpty()) {
        val prevItem = get(size - 1)
        val selectedCityLable = LocalizationCache.getLabel("tx_merci_text_tt_to_dest")
        if (prevItem.arrivalName != selectedCityLable)
            multiCityItem.updateNextMultiCityData(prevItem)

        multiCityItem.date = prevItem.date
        multiCityItem.displayDate = prevItem.displayDate
        add(multiCityItem)
    }
}

private fun applyCalendarRouteSelection(
    calendarData: CalendarData,
    isOffsetRoute: Boolean,
    isOffsetApplied: Boolean,
    returnDayRange: Int,
    offsetDays: Int,
    departureDate: Long,
    returnDate: Long,
    minActiveDate: Long
) {
    // Only the first two values of the triple are used; for multi-city the minimum comes from the
    // minActiveDate argument instead. The flag is stored after the computation, so
    // getDepartureArrivalMinActiveTime still reads the previous route's flag.
    val (departureTime, arrivalTime) = calendarData.getDepartureArrivalMinActiveTime(
        isOffsetRoute, isOffsetApplied, offsetDays, departureDate, returnDate
    )
    calendarData.processCalendarUpdate(departureTime, arrivalTime, returnDayRange)
    if (calendarData.tripType == "M") {
        calendarData.minActiveTimeInMillis = minActiveDate
    }
    val editor = AppPrefsHolder.getPreferences().edit()
    editor.putBoolean("isOffsetRouteSelected", isOffsetRoute)
    editor.apply()
}

/**
 * Takes the arrival of [lastItem] as the departure of this leg.
 */
fun MultiCityItem.updateNextMultiCityData(lastItem: MultiCityItem) {
    // Copies code, name and label only; the date of this leg stays as it is.
    departureCode = lastItem.arrivalCode
    departureName = lastItem.arrivalName
    departureLabel = lastItem.arrivalLabel
}

fun ArrayList<MultiCityItem>.deleteMultiCityItem(index: Int) {
    // An index past the end is ignored; a negative index makes removeAt throw.
    if (isNotEmpty() && index < size) {
        removeAt(index)
    }
}

/**
 * Sets the leg date, sorts the legs by date and returns the new index of the leg.
 */
fun ArrayList<MultiCityItem>.updateMultiCityDate(position: Int, timeInMillis: Long): Int {
    val multiCityItem = get(position)
    // The list is sorted by parsed date. Dates that fail to parse give a null key, which sortBy
    // places first, and legs with equal dates keep their order.
    multiCityItem.updateDate(Date(timeInMillis))
    if (size > 1) {
        sortBy { StringUtils.toDate(it.date)?.time }
    }
    // The returned position lets the caller follow the leg after sorting has moved it.
    return indexOf(multiCityItem)
}

fun updateFlexibleDateSelection(isSelected: Boolean, searchData: SearchData): SearchData {
    searchData.flexibleDateData.isFlexibleDateSelected = isSelected
    return searchData
}

/**
 * Returns the airport entry of [airportCode] with its destinations moved to "array".
 */
fun getRouteDestinations(airportCode: String, routeRestrictionList: String): String {
    return try {
        // Example: {"ABC":{"name":..,"code":..,"destinations":[..]}} with "ABC" yields
        // {"array":[..]}, keeping any other fields. The array is read before "destinations" is
        // removed, and a missing airport or destinations key returns "".
        JSONObject(routeRestrictionList).getJSONObject(airportCode).apply {
            put("array", getJSONArray("destinations"))
            remove("destinations")
            remove("name")
            remove("code")
        }.toString()
    } catch (e: JSONException) {
        Timber.d(e, e.toString())
        ""
    }
}

fun getDefaultCabinData(): CabinConfig {
    // When "showCabinClass" is true, the second default reuses "defaultCabinClass"; otherwise it
    // comes from "defaultCFF".
    val defaultCabinClass = LocalizationCache.getConfigValue("defaultCabinClass")
    val defaultCffCode = if (StringUtils.toBoolean(LocalizationCache.getConfigValue("showCabinClass")))
        LocalizationCache.getConfigValue("defaultCabinClass")
    else
        LocalizationCache.getConfigValue("defaultCFF")
    // airports supplies the cabin index and airportList the CFF index, matching the order of
    // buildCabinData's parameters.
    return buildCabinData(SearchManager.INSTANCE.airports, defaultCabinClass, SearchManager.INSTANCE.airportList, defaultCffCode)
}

fun applyDealTripType(searchData: SearchData, dealObject: DealObject) {
    // The first trip type in the search data's own order that the deal allows is selected. If the
    // deal lists none, or none match, the selection stays unchanged.
    if (dealObject.tripTypes.isNotEmpty()) {
        val tripType = ArrayList<TabViewObject>()
        for (data in searchData.tripData.tripTypes) {
            if (dealObject.tripTypes.contains(data.code)) {
                tripType.add(data)
            }
        }

        if (tripType.isNotEmpty()) {
            searchData.tripData.selectedTripType = tripType[0]
        }
    }
}

/**
 * Stores the departure and return dates and their display fields, using the time zone
 * selected in the preferences.
 */
fun CalendarData.processCalendarUpdate(departureTime: Long, arrivalTime: Long, returnDayRange: Int) {
    // Two separate calendars let the departure and return be formatted independently in the
    // selected time zone.
    val cal = Calendar.getInstance()
    val arrCal = Calendar.getInstance()
    val dateFormatter = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormatter = SimpleDateFormat("yyyy", Locale.getDefault())
    val monthDate = SimpleDateFormat("MMM", Locale.getDefault())
    val preferences = AppPrefsHolder.getPreferences()
    // Falls back to the device zone id when the preference is missing.
    val selectedTimeZone = preferences.getString("SELECTED_TIMEZONE", TimeZone.getDefault().id) ?: ""

    // `!==` compares the strings by reference; when the ids have equal text, the calendars only
    // get the zone they already use, so the result is the same.
    if (TimeZone.getDefault().id !== selectedTimeZone) {
        cal.timeZone = TimeZone.getTimeZone(selectedTimeZone)
        arrCal.timeZone = TimeZone.getTimeZone(selectedTimeZone)
    }
    departureTimeInMillis = departureTime
    cal.time = Date(departureTime)
    // A return before the departure is replaced by the departure plus returnDayRange days.
    // Example: departure 5 Jun 14:00 with a range of 7 gives 12 Jun 14:00.
    if (arrivalTime < departureTime) {
        // return date follows the departure by the return day range
        arrCal.time = cal.time
        arrCal.add(Calendar.DATE, returnDayRange)
        arrivalTimeInMillis = arrCal.timeInMillis
    } else {
        arrivalTimeInMillis = arrivalTime
        arrCal.time = Date(arrivalTime)
    }
    // Runs before formatting, so the text fields show the return after it has been clamped to
    // maxActiveTimeInMillis.
    validateArrDate(arrCal)

    departureDate = dateFormatter.format(cal.time)
    departureMonth = monthDate.format(cal.time)
    departureYear = yearFormatter.format(cal.time)
    departureDay = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    arrivalDate = dateFormatter.format(arrCal.time)
    arrivalMonth = monthDate.format(arrCal.time)
    arrivalYear = yearFormatter.format(arrCal.time)
    arrivalDay = arrCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    // getBoundData reads these pairs, so the legs carry the same zone that was used for display.
    departureTimeWithZone = Pair(departureTimeInMillis, selectedTimeZone)
    arrivalTimeWithZone = Pair(arrivalTimeInMillis, selectedTimeZone)
}

/**
 * Builds the bounds of a one-way ("O") or round ("R") trip.
 */
fun SearchData.getBoundData(): ArrayList<BoundLeg> {
    val boundList = ArrayList<BoundLeg>()
    val airport = airportData
    // Example: "Some City, Airport" becomes "Some City"; a name without a comma is replaced by the
    // airport code.
    val departureName = if (airport.departureName.contains(",")) {
        airport.departureName.split(",")[0]
    } else {
        airport.departureCode
    }
    val arrivalName = if (airport.arrivalName.contains(",")) {
        airport.arrivalName.split(",")[0]
    } else {
        airport.arrivalCode
    }
    // Trip types other than "O" and "R", such as multi-city, produce an empty list.
    when (tripData.selectedTripType.code) {
        "O" -> {
            boundList.add(
                BoundLeg(
                    airport.departureCode, airport.arrivalCode, calendarData.departureTimeWithZone.first,
                    departureName, arrivalName, calendarData.departureTimeWithZone.second
                )
            )
        }
        "R" -> {
            boundList.add(
                BoundLeg(
                    airport.departureCode, airport.arrivalCode, calendarData.departureTimeWithZone.first,
                    departureName, arrivalName, calendarData.departureTimeWithZone.second
                )
            )
            // The return leg swaps codes and names and uses the return time and zone.
            boundList.add(
                BoundLeg(
                    airport.arrivalCode, airport.departureCode, calendarData.arrivalTimeWithZone.first,
                    arrivalName, departureName, calendarData.arrivalTimeWithZone.second
                )
            )
        }
    }
    return boundList
}

fun CalendarData.updateSearchManagementCalendarData(departureCode: String, arrivalCode: String) {
    val (offset, isOffsetRoute) = getRouteOffset(departureCode, arrivalCode)
    // Here returnDayRange comes from config, not from SearchPageRes.
    val returnDayRange = StringUtils.toInt(LocalizationCache.getConfigValue("returnDayRange"))
    // getDefaultDates calls the callback before it returns, so the calendar is updated by the time
    // this method ends.
    getDefaultDates(offset, departureTimeInMillis, arrivalTimeInMillis) { isOffsetApplied, depDate, arrDate, minActiveDate ->
        applyCalendarRouteSelection(
            this,
            isOffsetRoute,
            isOffsetApplied,
            returnDayRange,
            offset,
            depDate.timeInMillis,
            arrDate.timeInMillis,
            minActiveDate.timeInMillis
        )
    }
}

/**
 * Returns (departure, return, minimum active date) for the calendar.
 */
fun CalendarData.getDepartureArrivalMinActiveTime(
    isOffsetRoute: Boolean,
    isOffsetApplied: Boolean,
    offsetDays: Int,
    departureTime: Long,
    arrivalTime: Long
): Triple<Long, Long, Long> {
    // Offset route with the offset applied: the minimum is the departure itself. Offset route
    // without it: the minimum is today plus offsetDays. For other routes the dates come from the
    // stored fields when no offset flag was stored, otherwise from the arguments.
    val today = CalendarUtils.truncate(Calendar.getInstance())
    if (isOffsetRoute) {
        if (isOffsetApplied) {
            return Triple(departureTime, arrivalTime, CalendarUtils2.toCalendar(departureTime).timeInMillis)
        }
        val offsetDate = CalendarUtils.truncate(Calendar.getInstance())
        offsetDate.add(Calendar.DATE, offsetDays)
        return Triple(departureTime, arrivalTime, offsetDate.timeInMillis)
    }
    // The later of the stored departure and minimum becomes the departure. Example: minimum 1 May,
    // departure 10 May, return 3 May gives (10 May, 10 May, today).
    var minDate = minActiveTimeInMillis
    if (departureTimeInMillis > minActiveTimeInMillis) {
        minDate = departureTimeInMillis
    }
    var maxDate = departureTimeInMillis
    if (arrivalTimeInMillis > departureTimeInMillis) {
        maxDate = arrivalTimeInMillis
    }
    // The preference still holds the flag of the previously selected route, so the first change
    // away from an offset route uses the freshly computed default dates instead of the stored
    // ones.
    if (!AppPrefsHolder.getPreferences().getBoolean("isOffsetRouteSelected", false) && !isOffsetRoute) {
        return Triple(minDate, maxDate, today.timeInMillis)
    }
    return Triple(departureTime, arrivalTime, today.timeInMillis)
}

/**
 * Puts [searchData] first in the stored recent searches, keeping at most [maxRecentSearches].
 */
fun saveRecentSearch(maxRecentSearches: Int, searchData: SearchData): SearchData {
    // commit writes the "recentSearch" flag synchronously, before the entry store is read.
    val editor = AppPrefsHolder.getPreferences().edit()
    editor.putString("recentSearch", "true")
    editor.commit()
    EntryStore.readEntryValue("recent_search_data_key") { entry ->
        if (!entry.isNullOrEmpty()) {
            val oldSearchDataList: ArrayList<SearchData> = CoreUtils.getGson()
                .fromJson(entry, object : TypeToken<ArrayList<SearchData>>() {}.type)
            // A new search goes to the front and the list is cut to the limit. Example: limit 5
            // with 5 stored gives 6, and the oldest is dropped; a limit of 0 or less stores an
            // empty list.
            if (!isSearchAlreadyAdded(oldSearchDataList, searchData)) {
                oldSearchDataList.add(0, searchData)
                val updatedList = ArrayList(
                    oldSearchDataList.subList(0, min(oldSearchDataList.size, max(0, maxRecentSearches)))
                )
                val updatedSearchData = CoreUtils.getGson()
                    .toJson(updatedList, object : TypeToken<ArrayList<SearchData>>() {}.type)
                EntryStore.saveEntryValue("recent_search_data_key", updatedSearchData)
            }
        } else {
            val newSearchDataList = ArrayList<SearchData>()
            newSearchDataList.add(searchData)
            val newSearchData = CoreUtils.getGson()
                .toJson(newSearchDataList, object : TypeToken<ArrayList<SearchData>>() {}.type)
            EntryStore.saveEntryValue("recent_search_data_key", newSearchData)
        }
    }
    return searchData
}

/**
 * Returns whether the route has a configured currency, and that currency.
 */
fun getRouteCurrency(depCodeSelected: String, arrCodeSelected: String): Pair<Boolean, String> {
    var currencyValue = ""
    var isCurrencyRoute = false
    try {
        val currencyRoutes: JSONArray = SearchManager.INSTANCE.currencyInfo
        // Each matching entry overwrites the value, so the last match wins. A JSON error partway
        // through keeps whatever was found up to that point.
        for (i in 0 until currencyRoutes.length()) {
            val routeObj = currencyRoutes.getJSONObject(i)
            if (ResponseParser.isRouteMatching(routeObj, depCodeSelected, arrCodeSelected)) {
                isCurrencyRoute = true
                currencyValue = routeObj.get("currencyValue").toString()
            }
        }
    } catch (e: JSONException) {
        Timber.e(e)
    }
    return Pair(isCurrencyRoute, currencyValue)
}

/**
 * Computes the default departure, return and minimum active dates for a route offset
 * and passes them to [callback] with whether the route offset was applied.
 */
fun getDefaultDates(
    offsetDays: Int,
    departureTime: Long = 0L,
    arrivalTime: Long = 0L,
    callback: (Boolean, Calendar, Calendar, Calendar) -> Unit
) {
    // Both values come from config; each is then compared with or added to the route offset.
    val departureUIOffsetDate = StringUtils.toInt(LocalizationCache.getConfigValue("departureUIOffsetDate"))
    val returnDayRange = StringUtils.toInt(LocalizationCache.getConfigValue("returnDayRange"))
    val depDate = Calendar.getInstance()
    val arrDate = Calendar.getInstance()
    val minActiveDate = CalendarUtils.truncate(Calendar.getInstance())
    val isOffsetApplied: Boolean
    // The route offset applies only when it exceeds the UI offset. Example: UI offset 1, range 7,
    // route offset 3 give departure today+3 and return today+10, times of day kept. With offset 0:
    // minimum today, departure today+1, return today+8.
    if (offsetDays > departureUIOffsetDate) {
        isOffsetApplied = true
        minActiveDate.add(Calendar.DATE, offsetDays)
        // A stored departure is kept only when strictly after the minimum; the default of 0 never
        // is. The stored arrival is then taken without comparison.
        if (departureTime > minActiveDate.timeInMillis) {
            depDate.time = CalendarUtils2.toDate(departureTime)
            arrDate.time = CalendarUtils2.toDate(arrivalTime)
        } else {
            depDate.add(Calendar.DATE, offsetDays)
            arrDate.add(Calendar.DATE, returnDayRange + offsetDays)
        }
    } else {
        // The minimum moves by offsetDays in both branches; only the default dates differ.
        minActiveDate.add(Calendar.DATE, offsetDays)
        if (departureTime > minActiveDate.timeInMillis) {
            depDate.time = CalendarUtils2.toDate(departureTime)
            arrDate.time = CalendarUtils2.toDate(arrivalTime)
        } else {
            depDate.add(Calendar.DATE, departureUIOffsetDate)
            arrDate.add(Calendar.DATE, returnDayRange + departureUIOffsetDate)
        }
        isOffsetApplied = false
    }
    // Invoked synchronously; callers depend on this to read their results right after the call.
    callback(isOffsetApplied, depDate, arrDate, minActiveDate)
}

fun PaxObject.enablePax(reasonToDisable: String) {
    // A passenger disabled for another reason stays disabled. The count zeroed by disablePax is
    // not restored.
    if (isDisabled && this.reasonToDisable == reasonToDisable) {
        setIsDisabled(false)
        this.reasonToDisable = ""
    }
}

fun Airport.enableCabin(reasonToDisable: String) {
    // As with passengers, only a cabin disabled for this exact reason is re-enabled.
    if (isDisabled && disabledReason == reasonToDisable) {
        isDisabled = false
        disabledReason = ""
    }
}

/**
 * Disables each cabin that is restricted for a selected pax type and enables the others.
 */
fun updateCabinAvailabilityByPax(paxList: ArrayList<PaxObject>, cabinList: ArrayList<Airport>) {
    val cabinRestrictions = getCabinPaxRestrictions()
    for (cabin in cabinList) {
        // Cabins absent from the restriction config keep their current state.
        if (cabinRestrictions.containsKey(cabin.code)) {
            val restrictedPaxTypes = cabinRestrictions[cabin.code]
            if (restrictedPaxTypes != null) {
                if (isPaxTypeSelected(restrictedPaxTypes, paxList)) {
                    cabin.disableCabin("restrictedByPaxTypeCabinClassRestriction")
                } else {
                    cabin.enableCabin("restrictedByPaxTypeCabinClassRestriction")
                }
            }
        }
    }
}

/**
 * Applies the route offset to the leg at [position], sorts the legs by date
 * and returns the new index of the leg.
 */
fun ArrayList<MultiCityItem>.updateSearchManagementMultiCityDate(
    position: Int,
    departureCode: String,
    arrivalCode: String
): Int {
    // position must be within the list, or get throws. getDefaultDates receives the leg's date,
    // with the return left at 0.
    val multiCityItem = get(position)
    val (offset, isOffsetRoute) = getRouteOffset(departureCode, arrivalCode)
    val date = StringUtils.toDate(multiCityItem.date)
    getDefaultDates(offset, date?.time ?: 0L) { _, depDate, _, minActiveDate ->
        if (!multiCityItem.isOffsetRoute && !isOffsetRoute) {
            val currentDate = StringUtils.toDate(multiCityItem.date)!!
            multiCityItem.updateDate(Date(currentDate.time))
        } else {
            multiCityItem.updateDate(Date(depDate.timeInMillis))
        }
        multiCityItem.minActiveDate = minActiveDate.timeInMillis
        multiCityItem.isOffsetRoute = isOffsetRoute
        // Sorting happens inside the callback; the indexOf below depends on getDefaultDates
        // calling it synchronously.
        if (size > 1) {
            sortBy { StringUtils.toDate(it.date)?.time }
        }
    }
    return indexOf(multiCityItem)
}

fun getCabinClassName(cabinClassCode: String): String {
    // airportList is searched before airports, so a code found in both gives the airportList name.
    // "" means no match.
    val cabinClasses = ArrayList<Airport>()
    cabinClasses.addAll(SearchManager.INSTANCE.airportList)
    cabinClasses.addAll(SearchManager.INSTANCE.airports)
    val matchingCabins = ArrayList<Airport>()
    for (cabin in cabinClasses) {
        if (cabin.code == cabinClassCode) {
            matchingCabins.add(cabin)
        }
    }
    if (matchingCabins.isNotEmpty()) {
        return matchingCabins.first().displayName
    }
    return ""
}

fun CalendarData.restrictCalendarDataForPrefill(calendarData: CalendarData, returnDayRange: Int) {
    // Dates are read from calendarData but written to the receiver; updateSearchForResult passes
    // the same object for both.
    val calendar = CalendarUtils.truncate(Calendar.getInstance())
    var selectedDepartureDate = calendarData.departureTimeInMillis
    var selectedReturnDate = calendarData.arrivalTimeInMillis
    // A past departure moves to today, and its return is recomputed later only if
    // processCalendarUpdate finds it before the departure.
    if (calendarData.departureTimeInMillis < calendar.timeInMillis) {
        selectedDepartureDate = calendar.timeInMillis
    } else if (selectedReturnDate < selectedDepartureDate) {
        // Example: departure 3 Apr with a range of 7 gives a return at the end of 10 Apr, capped
        // at maxActiveTimeInMillis.
        calendar.timeInMillis = selectedDepartureDate
        calendar.add(Calendar.DATE, returnDayRange)
        // last millisecond of that day
        calendar.timeInMillis = calendar.timeInMillis + 86399999L
        selectedReturnDate = if (calendar.timeInMillis > calendarData.maxActiveTimeInMillis) {
            calendarData.maxActiveTimeInMillis
        } else {
            calendar.timeInMillis
        }
    }
    processCalendarUpdate(selectedDepartureDate, selectedReturnDate, returnDayRange)
}

/**
 * Moves legs dated before today to today.
 */
fun updateMultiCityPastDates(multiCityList: ArrayList<MultiCityItem>) {
    // today goes through DateFormatter and back through StringUtils.toDate, so both dates are
    // compared in the same parsed form.
    for (multiCityItem in multiCityList) {
        val date = StringUtils.toDate(multiCityItem.date)
        val today = DateFormatter.format(Calendar.getInstance().time)
        val todayDate = StringUtils.toDate(today)
        if (todayDate != null) {
            if (todayDate.after(date)) {
                multiCityItem.date = today
                // displayDate uses the "dd MMM yyyy, EEEE" pattern, the same one other legs show.
                multiCityItem.displayDate = DateFormatter.format(todayDate, "dd MMM yyyy, EEEE")
            }
        }
    }
}

/**
 * Keeps the return date before the maximum active date, but not before the departure date.
 */
fun CalendarData.validateArrDate(arrCal: Calendar) {
    if (arrivalTimeInMillis > maxActiveTimeInMillis) {
        // Example: a maximum of 1 Jan 00:00 pulls the return to 31 Dec 23:59:59.999; if the
        // departure is later than that, the return equals the departure.
        var arrivalTime = maxActiveTimeInMillis - 1L
        if (arrivalTime < departureTimeInMillis) {
            arrivalTime = departureTimeInMillis
        }
        // arrCal is updated too, so the caller formats the clamped date.
        arrCal.time = Date(arrivalTime)
        arrivalTimeInMillis = arrivalTime
    }
}

fun PassengerData.updatePaxData(updatedPaxList: ArrayList<PaxObject>) {
    paxList = updatedPaxList
    val paxTotal = totalPaxCount
    // With zero passengers the previous paxCount text stays.
    if (paxTotal > 0) {
        paxCount = if (paxTotal > 1) paxTotal.toString() else paxTotal.toString()
    }
}

fun PassengerData.updatePaxTypeAvailability(
    disabledPaxTypes: LinkedHashSet<String>,
    enabledPaxTypes: LinkedHashSet<String>
) {
    for (paxObject in paxList) {
        // A type in both sets is disabled, because that check runs first; types in neither set are
        // left alone.
        if (disabledPaxTypes.contains(paxObject.type)) {
            paxObject.disablePax("restrictedByRoute")
        } else if (enabledPaxTypes.contains(paxObject.type)) {
            paxObject.enablePax("restrictedByRoute")
        }
    }
}

/**
 * Updates the cabin availability and moves the selection off a disabled cabin.
 */
fun SearchData.updateCabinTypeAvailability(
    disabledCabinTypes: LinkedHashSet<String>,
    enabledCabinTypes: LinkedHashSet<String>
) {
    // Flags on the shared SearchManager.INSTANCE.airportList are set directly, with no reason
    // string, so they also override flags set by other rules.
    for (cabin in SearchManager.INSTANCE.airportList) {
        if (disabledCabinTypes.contains(cabin.code)) {
            cabin.isDisabled = true
        } else if (enabledCabinTypes.contains(cabin.code)) {
            cabin.isDisabled = false
        }
    }
    // The selection moves only when its index is in range and that cabin is now disabled.
    if (SearchManager.INSTANCE.airportList.size > cabinData.selectedIndex &&
        SearchManager.INSTANCE.airportList[cabinData.selectedIndex].isDisabled
    ) {
        cabinData.selectedIndex =
            findDefaultCabinIndex(SearchManager.INSTANCE.airportList, LocalizationCache.getConfigValue("defaultCabinClass"))
    }
}

fun applyTripTabSelection(
    tabViewObject: TabViewObject,
    tripData: TripData,
    calendarData: CalendarData,
    cabinData: CabinConfig? = null
) {
    // The code is copied into calendar and cabin data because their own logic checks tripType, for
    // example the "M" branch in applyCalendarRouteSelection.
    tripData.selectedTripType = tabViewObject
    calendarData.tripType = tabViewObject.code
    cabinData?.tripType = tabViewObject.code
}

fun updateCabinSelection(index: Int, searchData: SearchData): SearchData {
    // The trip type code goes along because selectCabin receives it.
    searchData.cabinData.selectCabin(index, searchData.tripData.selectedTripType.code)
    return searchData
}

fun updateNearbyAirportSelection(isSelected: Boolean, searchData: SearchData): SearchData {
    searchData.isNearbyAirportSelected = isSelected
    return searchData
}

/**
 * Returns {"array": [{"name", "code"}, ...]} built from the route restriction JSON.
 */
fun getAirportList(routeRestrictionList: String): String {
    // Example output: {"array":[{"name":..,"code":..}]}. A JSON error before "array" is put
    // returns "{}".
    val airportsList = JSONObject()
    try {
        val airports = JSONArray()
        val routes = JSONObject(routeRestrictionList)
        val keys = routes.keys()
        while (keys.hasNext()) {
            val airport = routes.getJSONObject(keys.next())
            val name = airport.getString("name")
            val code = airport.getString("code")
            val airportObj = JSONObject()
            airportObj.put("name", name)
            airportObj.put("code", code)
            airports.put(airportObj)
        }
        airportsList.put("array", airports)
    } catch (e: JSONException) {
        Timber.e(e)
    }
    return airportsList.toString()
}

fun buildCabinData(
    cabinListJson: ArrayList<Airport>,
    defaultCode: String,
    cabinCffList: ArrayList<Airport>,
    defaultCffCode: String
): CabinConfig {
    findDefaultCabinIndex(cabinListJson, defaultCode)
    // Both indexes use the same rule: the default code if enabled, else the first enabled entry.
    return CabinConfig(
        selectedIndex = findDefaultCabinIndex(cabinListJson, defaultCode),
        selectedCffIndex = findDefaultCabinIndex(cabinCffList, defaultCffCode)
    )
}

/**
 * Loads the search data: with a deal it is built from the airport list, otherwise
 * it is read from storage.
 */
@JvmStatic
fun loadSearchData(
    res: SearchPageRes,
    isSaleEnabled: Boolean,
    dealObject: DealObject?,
    onSearchDataInitialized: (SearchData) -> Unit
) {
    if (dealObject != null) {
        // The list matches what setDealsData expects at its index 1: result, deal, then callback.
        CallbackHolder().callback(
            "airportList",
            ::setDealsData,
            arrayListOf(res, dealObject, onSearchDataInitialized)
        )
    } else {
        // Without a deal, the stored "search_data_key" entry is parsed, or defaults are built when
        // it is missing.
        EntryStore.readEntryValue("search_data_key") { entry ->
            onSearchDataInitialized(parseSearchData(entry, res, isSaleEnabled))
        }
    }
}

/**
 * Restores stored search data, or builds default data when nothing usable is stored.
 */
@JvmStatic
fun parseSearchData(searchDataJson: String?, res: SearchPageRes, isSaleEnabled: Boolean): SearchData {
    val searchData: SearchData
    // Null or empty JSON gives defaults, and those skip updateSearchForResult. Stored data not
    // marked initialized, or a sale case, is also replaced by defaults, but those do go through
    // updateSearchForResult.
    if (searchDataJson != null) {
        searchData = if (searchDataJson.isNotEmpty()) {
            var storedSearchData = Gson().fromJson(searchDataJson, SearchData::class.java)
            if (!storedSearchData.isInitialized) {
                storedSearchData = createSearchDataFromResult(res)
            }
            // Kotlin's String.toBoolean is true only for "true", ignoring case, while other config
            // flags here go through StringUtils.toBoolean.
            if (LocalizationCache.getConfigValue("flightRouteSaleEnabled").toBoolean() && isSaleEnabled) {
                storedSearchData = createSearchDataFromResult(res)
            }
            updateSearchForResult(storedSearchData, res)
            storedSearchData
        } else {
            createSearchDataFromResult(res)
        }
    } else {
        searchData = createSearchDataFromResult(res)
    }
    return searchData
}

fun applyDealDataToSearchData(
    searchData: SearchData,
    res: SearchPageRes,
    dealObject: DealObject,
    arrAirportListJson: String
) {
    // The trip type must be set before applyDealDates, which passes the selected trip type code
    // into the deal calendar.
    applyDealCabins(searchData, dealObject)

    applyDealTripType(searchData, dealObject)

    applyDealAirports(searchData, dealObject, arrAirportListJson)

    applyDealDates(searchData, dealObject, res.departureUIOffsetDate)
}

/**
 * Applies the deal's departure and arrival airports, with names from [airportList].
 */
fun applyDealAirports(searchData: SearchData, dealObject: DealObject, airportList: String) {
    // A deal missing either code, or an empty airport list, leaves the airports unchanged.
    if (dealObject.departureCode.isNullOrEmpty() || dealObject.arrivalCode.isNullOrEmpty() ||
        airportList.isEmpty()
    ) {
        return
    }

    // A JSON object without "array" throws here. The loop stops once both names are found; a code
    // missing from the list still gets set, with an empty name.
    val result = CoreUtils.toJsonObject(airportList).getJSONArray("array")
    var departureName = ""
    var arrivalName = ""

    for (i in 0 until result.length()) {
        val airport = result.getJSONObject(i)

        if (airport.getString("code") == dealObject.departureCode) {
            departureName = airport.getString("name")
        }

        if (airport.getString("code") == dealObject.arrivalCode) {
            arrivalName = airport.getString("name")
        }

        if (departureName.isNotEmpty() && arrivalName.isNotEmpty()) {
            break
        }
    }

    val airportData = searchData.airportData
    airportData.arrivalCode = dealObject.arrivalCode!!
    airportData.departureCode = dealObject.departureCode!!
    airportData.arrivalName = arrivalName
    airportData.departureName = departureName
}

fun applyDealDates(searchData: SearchData, dealObject: DealObject, comeBackDays: Int) {
    // Both deal dates are required. departureUIOffsetDate is passed along, and the day offset is
    // 0.
    if (dealObject.departureDate != null && dealObject.returnDate != null) {
        val departureDate = dealObject.departureDate!!
        val returnDate = dealObject.returnDate!!
        searchData.calendarData = createDealCalendarData(
            departureDate, returnDate, searchData.tripData.selectedTripType.code, comeBackDays, 0
        )
    }
}

/**
 * Keeps only the deal's cabin classes and selects the first one.
 */
fun applyDealCabins(searchData: SearchData, dealObject: DealObject) {
    val tmpAirports: ArrayList<Airport> = arrayListOf()

    // The shared SearchManager.INSTANCE.airports list is replaced by the deal cabins, keeping
    // their order. This affects later calls such as getDefaultCabinData and getCabinClassName.
    // With no match the list stays unchanged.
    for (airport in SearchManager.INSTANCE.airports) {
        if (dealObject.cabinClasses.contains(airport.code)) {
            tmpAirports.add(airport)
        }
    }

    if (tmpAirports.isNotEmpty()) {
        SearchManager.INSTANCE.airports = tmpAirports
        searchData.cabinData.selectedIndex = 0
    }
}

/**
 * Brings restored search dates back into the currently valid range.
 */
fun updateSearchForResult(searchData: SearchData, res: SearchPageRes) {
    // Route sale mode clamps the stored dates; multi-city moves past legs to today; otherwise past
    // departures get new defaults.
    if (StringUtils.toBoolean(LocalizationCache.getConfigValue("flightRouteSaleEnabled"))) {
        val calendarData = searchData.calendarData
        calendarData.restrictCalendarDataForPrefill(calendarData, res.returnDayRange)
    } else if (searchData.tripData.selectedTripType.code == "M") {
        updateMultiCityPastDates(searchData.multiCityList)
    } else {
        val departureTime = searchData.calendarData.departureTimeInMillis
        // Compared with the current instant, so a departure earlier today also counts as past.
        searchData.calendarData = if (departureTime < Calendar.getInstance().timeInMillis) {
            createCalendarDataFromSearchResult(searchData.calendarData.tripType, res.departureUIOffsetDate, res.returnDayRange)
        } else {
            searchData.handleTimeBackwards(res.departureUIOffsetDate, res.returnDayRange)
        }
    }
    // Marks the data as initialized, so the next parseSearchData accepts it instead of rebuilding
    // it.
    searchData.isInitialized = true
}

/**
 * Resets the minimum and maximum active dates; when a selected date lies beyond the maximum,
 * new calendar data is built counted back from the maximum.
 */
fun SearchData.handleTimeBackwards(departureOffset: Int, returnDayRange: Int): CalendarData {
    val currentDate = Calendar.getInstance()
    val current = calendarData
    // A past minimum is raised to today truncated; a later one stays.
    if (current.minActiveTimeInMillis < currentDate.timeInMillis) {
        current.minActiveTimeInMillis = CalendarUtils.truncate(currentDate).timeInMillis
    }
    // The maximum is 361 days from now, not truncated, matching
    // createCalendarDataFromSearchResult.
    currentDate.add(Calendar.DAY_OF_YEAR, 361)
    current.maxActiveTimeInMillis = currentDate.timeInMillis
    // When both dates fit, the same object is returned, already changed in place.
    if (current.departureTimeInMillis <= current.maxActiveTimeInMillis &&
        current.arrivalTimeInMillis <= current.maxActiveTimeInMillis
    ) {
        return calendarData
    }
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    // Example: offset 1 and range 7 put both departure and return 353 days from now; the two
    // selected dates are equal. The zone is the device default, not the preference.
    currentDate.add(Calendar.DATE, -departureOffset)
    currentDate.add(Calendar.DATE, -returnDayRange)

    val depTime = currentDate.timeInMillis
    val depDate = dateFormat.format(currentDate.time)
    val depMonth = monthFormat.format(currentDate.time)
    val depYear = yearFormat.format(currentDate.time)
    val depDay = currentDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    val arrTime = currentDate.timeInMillis
    val arrDate = dateFormat.format(currentDate.time)
    val arrMonth = monthFormat.format(currentDate.time)
    val arrYear = yearFormat.format(currentDate.time)
    val arrDay = currentDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    val departureTimeWithZone = Pair(depTime, TimeZone.getDefault().id)
    val arrivalTimeWithZone = Pair(arrTime, TimeZone.getDefault().id)

    return CalendarData(
        depDate, depMonth, depYear, depDay,
        arrDate, arrMonth, arrYear, arrDay,
        depTime, arrTime,
        current.tripType, current.minActiveTimeInMillis, current.maxActiveTimeInMillis,
        departureTimeWithZone, arrivalTimeWithZone
    )
}

private fun createSearchDataFromResult(res: SearchPageRes): SearchData {
    // Passengers start from the count text "1", and the first constructor argument marks the data
    // as initialized.
    val tripData = TripData(ArrayList(res.tripTypeList))
    val airportData = AirportData(
        res.departureCityDefText, res.departureCityPreText, res.arrivalCityDefText, res.arrivalCityPreText
    )
    val paxData = PassengerData("1", SearchManager.INSTANCE.paxTypes, SearchManager.INSTANCE.searchManagementData.paxInfoTypes)
    val cabinData = getDefaultCabinData()
    val flexibleDateData = FlexibleDateData(res.isFlightFootPrintOptionEnable, res.flightFootPrintOption)
    return SearchData(
        true,
        tripData,
        airportData,
        createCalendarDataFromSearchResult(tripData.selectedTripType.code, res.departureUIOffsetDate, res.returnDayRange),
        paxData,
        cabinData,
        flexibleDateData
    )
}

/**
 * Default calendar: departure [departureOffset] days from today, return [returnDayRange] days later.
 */
private fun createCalendarDataFromSearchResult(
    tripType: String,
    departureOffset: Int,
    returnDayRange: Int
): CalendarData {
    val depCal = Calendar.getInstance()
    val arrCal = Calendar.getInstance()
    val maxActiveCal = Calendar.getInstance()
    val minActiveCal = Calendar.getInstance()
    // Example: offset 1 and range 7 give departure now+1 and return now+8 days, keeping the time
    // of day; the active range runs from today to 361 days ahead.
    maxActiveCal.add(Calendar.DAY_OF_YEAR, 361)
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    depCal.add(Calendar.DATE, departureOffset)
    arrCal.add(Calendar.DATE, departureOffset)
    arrCal.add(Calendar.DATE, returnDayRange)

    val depTime = depCal.timeInMillis
    val depDate = dateFormat.format(depCal.time)
    val depMonth = monthFormat.format(depCal.time)
    val depYear = yearFormat.format(depCal.time)
    val depDay = depCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    val arrTime = arrCal.timeInMillis
    val arrDate = dateFormat.format(arrCal.time)
    val arrMonth = monthFormat.format(arrCal.time)
    val arrYear = yearFormat.format(arrCal.time)
    val arrDay = arrCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    val departureTimeWithZone = Pair(depTime, TimeZone.getDefault().id)
    val arrivalTimeWithZone = Pair(arrTime, TimeZone.getDefault().id)

    val minActiveTime = CalendarUtils2.toCalendar(minActiveCal.timeInMillis).timeInMillis
    val maxActiveTime = maxActiveCal.timeInMillis
    return CalendarData(
        depDate, depMonth, depYear, depDay,
        arrDate, arrMonth, arrYear, arrDay,
        depTime, arrTime,
        tripType, minActiveTime, maxActiveTime,
        departureTimeWithZone, arrivalTimeWithZone
    )
}

/**
 * Calendar for a deal: both selected dates start at the deal departure, the active
 * range runs from the deal departure to the deal return.
 */
private fun createDealCalendarData(
    departureDate: Date,
    returnDate: Date,
    tripType: String,
    comeBackDays: Int,
    dayOffset: Int
): CalendarData {
    val depCalendar = Calendar.getInstance()
    val arrCalendar = Calendar.getInstance()
    depCalendar.time = departureDate
    arrCalendar.time = returnDate
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    // dayOffset shifts both deal dates equally.
    depCalendar.add(Calendar.DATE, dayOffset)
    arrCalendar.add(Calendar.DATE, dayOffset)

    val depTime = depCalendar.timeInMillis
    val depDate = dateFormat.format(depCalendar.time)
    val depMonth = monthFormat.format(depCalendar.time)
    val depYear = yearFormat.format(depCalendar.time)
    val depDay = depCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    // The selected return is taken from depCalendar, so both selected dates equal the deal
    // departure; the deal return only sets the maximum.
    val arrTime = depCalendar.timeInMillis
    val arrDate = dateFormat.format(depCalendar.time)
    val arrMonth = monthFormat.format(depCalendar.time)
    val arrYear = yearFormat.format(depCalendar.time)
    val arrDay = depCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    val departureTimeWithZone = Pair(depTime, TimeZone.getDefault().id)
    val arrivalTimeWithZone = Pair(arrTime, TimeZone.getDefault().id)

    val maxActiveTime = arrCalendar.timeInMillis
    return CalendarData(
        depDate, depMonth, depYear, depDay,
        arrDate, arrMonth, arrYear, arrDay,
        depTime, arrTime,
        tripType, depTime, maxActiveTime,
        departureTimeWithZone, arrivalTimeWithZone
    )
}

fun AirportData.updateAirportDataOnSwap() {
    // The also idiom swaps without a temporary: the old departure is read first, then departure
    // gets the arrival, and arrival gets the old departure.
    arrivalCode = departureCode.also { departureCode = arrivalCode }
    arrivalName = departureName.also { departureName = arrivalName }
}

fun List<ListItemData>.toListObjects(): ArrayList<AirportEntry> {
    // Only name and code are copied into each new entry.
    val listObjects = ArrayList<AirportEntry>()
    for (item in this) {
        val entry = AirportEntry()
        entry.name = item.name
        entry.code = item.code
        listObjects.add(entry)
    }
    return listObjects
}

/**
 * Disables the restricted pax types for miles payments outside multi-city trips,
 * and enables them again for card payments or multi-city trips.
 */
fun updateAwardFlowPaxRestrictions(
    milesAndCashObject: MilesAndCashData,
    restrictedPaxTypes: ArrayList<String>,
    paxList: ArrayList<PaxObject>,
    tripType: String
): ArrayList<PaxObject> {
    // Modes other than these three, outside multi-city, leave passengers unchanged; an empty
    // restriction list does the same.
    if (restrictedPaxTypes.isNotEmpty()) {
        if ((milesAndCashObject.paymentMode == PaymentMode.MILES ||
                    milesAndCashObject.paymentMode == PaymentMode.CASH_AND_MILES) && tripType != "M"
        ) {
            for (paxObject in paxList) {
                if (restrictedPaxTypes.contains(paxObject.type)) {
                    // Disabling also sets the passenger count to 0.
                    paxObject.disablePax("restrictedByPaxTypeAwardFlow")
                }
            }
        } else if (milesAndCashObject.paymentMode == PaymentMode.CASH_AND_CARD || tripType == "M") {
            for (paxObject in paxList) {
                if (restrictedPaxTypes.contains(paxObject.type)) {
                    paxObject.enablePax("restrictedByPaxTypeAwardFlow")
                }
            }
        }
    }
    return paxList
}

/**
 * Disables each pax type that is restricted for [cabinClass] and enables the others.
 */
fun updatePaxRestrictionsByCabin(paxList: ArrayList<PaxObject>, cabinClass: Airport) {
    val paxRestrictions = getPaxTypeRestrictions()
    for (paxObject in paxList) {
        if (paxRestrictions.containsKey(paxObject.type)) {
            // Cabin codes are matched exactly after splitting on commas, with no trimming, so "X,
            // Y" yields " Y".
            val restrictedCabins = paxRestrictions[paxObject.type]?.split(",")
            if (restrictedCabins != null) {
                if (restrictedCabins.contains(cabinClass.code)) {
                    paxObject.disablePax("restrictedByPaxTypeCabinClassRestriction")
                } else {
                    paxObject.enablePax("restrictedByPaxTypeCabinClassRestriction")
                }
            } else {
                paxObject.enablePax("restrictedByPaxTypeCabinClassRestriction")
            }
        }
    }
}

fun PaxObject.disablePax(reasonToDisable: String) {
    // An already disabled passenger keeps its first reason, so enablePax with a different reason
    // will not clear it. Zeroing the count removes the passenger from totals.
    if (!isDisabled) {
        setIsDisabled(true)
        count = 0
        this.reasonToDisable = reasonToDisable
    }
}

fun Airport.disableCabin(reasonToDisable: String) {
    // As with passengers, the first reason is kept and no count is touched.
    if (!isDisabled) {
        isDisabled = true
        disabledReason = reasonToDisable
    }
}

/**
 * Parses the "paxTypeRestriction" config into cabin code -> restricted pax types.
 */
fun getCabinPaxRestrictions(): Map<String, ArrayList<String>> {
    // The same config as getPaxTypeRestrictions, inverted. Example: "A|X,Y&B|X" yields {X: [A, B],
    // Y: [A]}; duplicates are kept.
    val paxTypeRestriction: CharSequence = LocalizationCache.getConfigValue("paxTypeRestriction")
    val cabinRestrictions = HashMap<String, ArrayList<String>>()
    if (paxTypeRestriction.isNotEmpty()) {
        for (restriction in paxTypeRestriction.split("&")) {
            val parts = restriction.split("|")
            for (cabinCode in parts[1].split(",")) {
                if (cabinRestrictions.containsKey(cabinCode)) {
                    val paxArray = cabinRestrictions[cabinCode]
                    if (paxArray != null) {
                        paxArray.add(parts[0])
                        cabinRestrictions[cabinCode] = paxArray
                    }
                } else {
                    cabinRestrictions[cabinCode] = arrayListOf(parts[0])
                }
            }
        }
    }
    return cabinRestrictions
}

/**
 * Index of [defaultCode] when enabled, else the first enabled cabin, else the index of [defaultCode] (or 0).
 */
fun findDefaultCabinIndex(cabinClassList: ArrayList<Airport>, defaultCode: String): Int {
    var firstEnabledIndex = -1
    var defaultIndex = 0
    // The early return exits the whole function from the inline lambda. Example: [X off, Y on,
    // default off] gives 1; all off with the default at 2 gives 2; no default and all off, or an
    // empty list, gives 0.
    cabinClassList.forEachIndexed { index, cabinClass ->
        if (cabinClass.code == defaultCode) {
            if (!cabinClass.isDisabled) {
                return index
            }
            defaultIndex = index
        } else if (!cabinClass.isDisabled && firstEnabledIndex < 0) {
            firstEnabledIndex = index
        }
    }
    return if (firstEnabledIndex <= -1) defaultIndex else firstEnabledIndex
}

/**
 * If an equal search is already stored, refreshes its timestamp and returns true.
 */
fun isSearchAlreadyAdded(oldSearchList: List<SearchData>, searchData: SearchData): Boolean {
    for (oldSearch in oldSearchList) {
        // Only the first equal search is updated, on the element of the list that was passed in.
        if (oldSearch.isSameSearch(searchData)) {
            oldSearch.searchTimeInMillis = searchData.searchTimeInMillis
            return true
        }
    }
    return false
}

/**
 * Disables the miles payment options while a restricted pax type is selected.
 */
fun updateMilesAndCashAvailability(
    milesAndCashList: ArrayList<MilesAndCashData>,
    restrictedPaxTypes: ArrayList<String>,
    paxList: ArrayList<PaxObject>
) {
    // Only passengers of a restricted type with a count above 0 count. When there are none, every
    // option is enabled, whatever its reason.
    val hasRestrictedPax = paxList.any { restrictedPaxTypes.contains(it.type) && it.count > 0 }
    if (hasRestrictedPax) {
        for (milesAndCash in milesAndCashList) {
            if (milesAndCash.paymentMode != PaymentMode.CASH_AND_MILES &&
                milesAndCash.paymentMode != PaymentMode.MILES
            ) {
                continue
            }
            milesAndCash.isDisabled = true
            milesAndCash.disabledReason = "restrictedByPaxTypeAwardFlow"
        }
    } else {
        for (milesAndCash in milesAndCashList) {
            milesAndCash.isDisabled = false
            milesAndCash.disabledReason = ""
        }
    }
}

fun isPaxTypeSelected(restrictedPaxList: ArrayList<String>, paxList: ArrayList<PaxObject>): Boolean {
    for (paxType in restrictedPaxList) {
        // True as soon as any restricted type has at least one passenger.
        if (paxList.any { it.type == paxType && it.count > 0 }) {
            return true
        }
    }
    return false
}

fun getPaxLabel(paxType: String, paxList: ArrayList<PaxObject>): String {
    // Returns the name of the first passenger of that type, or "" when none exists.
    val matchingPax = ArrayList<PaxObject>()
    for (paxObject in paxList) {
        if (paxObject.type == paxType) {
            matchingPax.add(paxObject)
        }
    }
    if (matchingPax.isNotEmpty()) {
        return matchingPax.first().name
    }
    return ""
}
}

/*
 * Builds the flight-search state from search-page actions. Most edits go through change: it
 * deep-copies the current SearchData, applies one mutation and marks the result updated, so no
 * earlier state is altered. setAirport, selectTripType, setDates and restrictDates hold the
 * mutations that several events share. The loading events touch only the flags, and the reset
 * events start from a fresh SearchState. setDates is internal because the time-table reducer also
 * calls it, on a copied calendar.
 */
@file:JvmName("SearchReducer")

package app.home.reducer

import app.home.state.RecentSearchListState
import app.home.state.SearchState
import app.mobile.booking.flight.redux.action.ClearSearchEvent
import app.mobile.booking.flight.redux.action.RecentSearchEvent
import app.mobile.booking.flight.redux.action.ResetEvent
import app.mobile.booking.flight.redux.action.ResetSearchEvent
import app.mobile.booking.flight.redux.action.SearchDataEvent
import app.mobile.booking.flight.redux.action.SearchDataSetEvent
import app.mobile.booking.flight.redux.action.SearchLoadingEvent
import app.mobile.booking.flight.redux.action.SetAirportEvent
import app.mobile.booking.flight.redux.action.SetAirportSelectedEvent
import app.mobile.booking.flight.redux.action.SetAirportSwapEvent
import app.mobile.booking.flight.redux.action.SetCabinEvent
import app.mobile.booking.flight.redux.action.SetDateEvent
import app.mobile.booking.flight.redux.action.SetDateRangeEvent
import app.mobile.booking.flight.redux.action.SetDateSelectionEvent
import app.mobile.booking.flight.redux.action.SetFlightChangeEvent
import app.mobile.booking.flight.redux.action.SetOneWayEvent
import app.mobile.booking.flight.redux.action.SetPassengersEvent
import app.mobile.booking.flight.redux.action.SetPaxCabinFilterEvent
import app.mobile.booking.flight.redux.action.SetPaxCabinListsEvent
import app.search.management.SearchDataUtils.updateCabinTypeAvailability
import app.mobile.booking.flight.redux.action.SetRouteSelectEvent
import app.mobile.booking.flight.redux.action.SetTabViewEvent
import app.mobile.booking.flight.redux.action.ShowLoadingEvent
import flight.booking.model.CalendarData
import flight.booking.model.SearchData
import flight.booking.model.TabViewObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The flight search being built. Each change works on a deep copy of the search data, so a new
 * state never shares data with the one before; it is marked updated so the search page shows and
 * stores it. The reset events start again from empty (uninitialised) data.
 */
fun reduce(action: n.d.a, state: SearchState?): SearchState? {
    // A null state counts as a default SearchState, so the first event edits an empty SearchData.
    val current = state ?: SearchState()
    // Unhandled actions return state rather than current, so null stays null and no update flag is
    // raised.
    return when (action) {
        is SearchDataEvent -> updated(current, action.searchData.deepCopy())
        is SearchDataSetEvent -> updated(current, action.searchData.deepCopy())
        is SetAirportEvent -> change(current) { setAirport(it, action.airportData, DEPARTURE, clearArrival = true) }
        is SetAirportSelectedEvent -> change(current) { setAirport(it, action.selectedAirportData, action.airportSearchTextType, clearArrival = false) }
        is SetAirportSwapEvent -> change(current) {
            // Each line swaps through also. The right side reads the old departure value, the also
            // block then writes the old arrival into departure, and the assignment stores the old
            // departure as arrival. For example, departure "A" and arrival "B" become "B" and "A".
            it.airportData.apply {
                arrivalCode = departureCode.also { departureCode = arrivalCode }
                arrivalName = departureName.also { departureName = arrivalName }
                // The labels are swapped with the codes, so each " (CODE)" label stays with its
                // code.
                arrivalLabel = departureLabel.also { departureLabel = arrivalLabel }
            }
        }
        is SetRouteSelectEvent -> change(current) {
            // Only the codes change here; the names and labels keep their earlier values.
            it.airportData.departureCode = action.departureCode
            it.airportData.arrivalCode = action.arrivalCode
        }
        is SetFlightChangeEvent -> change(current) {
            // An index outside the multi-city list changes nothing, but the state is still marked
            // updated.
            it.multiCityList.getOrNull(action.flightIndex)?.apply {
                departureCode = action.departureCode
                arrivalCode = action.arrivalCode
            }
        }
        is SetCabinEvent -> change(current) { it.cabinData.selectCabin(action.cabinClass, it.tripData.selectedTripType.code) }
        is SetTabViewEvent -> change(current) { selectTripType(it, action.tabViewObject) }
        is SetOneWayEvent -> change(current) { data ->
            val code = if (action.oneWaySet) "O" else "R"
            // "O" is used when oneWaySet is true, otherwise "R". If no trip type has that code,
            // only the update flag changes.
            data.tripData.tripTypes.firstOrNull { it.code == code }?.let { selectTripType(data, it) }
        }
        is SetDateRangeEvent -> change(current) { setDates(it.calendarData, action.departureDate, action.returnDate, action.returnDayRange) }
        is SetDateEvent -> change(current) { data ->
            val leg = data.multiCityList.getOrNull(action.dateType)
            // On an "M" trip with a leg at index dateType, the date goes to that leg. Otherwise it
            // becomes the departure, keeping the current return time with a day range of 0, so an
            // earlier return moves to the departure time itself.
            if (data.tripData.selectedTripType.code == "M" && leg != null) {
                leg.updateDate(Date(action.date))
            } else {
                setDates(data.calendarData, action.date, data.calendarData.arrivalTimeInMillis, 0)
            }
        }
        is SetDateSelectionEvent -> change(current) { restrictDates(it.calendarData, action.startDate, action.endDate, action.returnDayRange) }
        is SetPassengersEvent -> change(current) {
            // Both lists are replaced by the event's own list objects.
            it.paxData.paxList = action.paxList
            it.paxData.paxInfoTypes = action.paxInfoTypes
            // The count text is set only for a positive total; a total of 0 keeps the earlier
            // paxCount.
            val total = it.paxData.totalPaxCount
            if (total > 0) it.paxData.paxCount = total.toString()
        }
        is SetPaxCabinFilterEvent -> change(current) {
            // A type in disabledPaxList is disabled and tagged. If a type is in both lists, the
            // disable wins.
            for (pax in it.paxData.paxList) {
                if (action.disabledPaxList.contains(pax.type)) {
                    pax.setIsDisabled(true)
                    pax.reasonToDisable = RESTRICTED_BY_ROUTE
                } else if (action.enabledPaxList.contains(pax.type) && pax.reasonToDisable == RESTRICTED_BY_ROUTE) {
                    pax.setIsDisabled(false)
                    pax.reasonToDisable = ""
                }
            }
        }
        is SetPaxCabinListsEvent -> change(current) { it.updateCabinTypeAvailability(action.disabledCabinList, action.enabledCabinList) }
        is ShowLoadingEvent -> current.copy(isLoading = action.isLoading, isSearchDataUpdated = false)
        is SearchLoadingEvent -> current.copy(isLoading = action.isLoading, isSearchDataUpdated = false)
        is ResetEvent, is ResetSearchEvent, is ClearSearchEvent -> SearchState()
        else -> state
    }
}

/** The recent searches' reading outcome. */
fun reduce(action: n.d.a, state: RecentSearchListState?): RecentSearchListState? = when (action) {
    is RecentSearchEvent -> RecentSearchListState(action.status, action.outcome)
    else -> state
}

/**
 * These are the type codes setAirport accepts from airportSearchTextType; any other value leaves
 * the airport data unchanged.
 */
private const val DEPARTURE = 4
private const val ARRIVAL = 5
private const val RESTRICTED_BY_ROUTE = "restrictedByRoute"

private fun updated(state: SearchState, data: SearchData) = state.copy(searchData = data, isSearchDataUpdated = true)

/**
 * The deep copy comes before the edit, so the previous state's SearchData is never mutated. The
 * result is marked updated even when the edit changes nothing.
 */
private inline fun change(state: SearchState, edit: (SearchData) -> Unit): SearchState {
    val data = state.searchData.deepCopy()
    edit(data)
    return updated(state, data)
}

/** Applies a "code#name" selection to the departure (4) or arrival (5); a new departure clears the arrival when asked. */
private fun setAirport(data: SearchData, selected: String, type: Int, clearArrival: Boolean) {
    // For example, "ABC#City" gives code ABC, name City and label " (ABC)". Fewer than two parts
    // returns with no change, and any parts after the second are ignored.
    val parts = selected.split("#")
    if (parts.size < 2) return
    val airport = data.airportData
    when (type) {
        DEPARTURE -> {
            airport.departureCode = parts[0]
            airport.departureName = parts[1]
            airport.departureLabel = " (" + parts[0] + ")"
            // Only SetAirportEvent passes true, so choosing a new departure there drops the old
            // arrival.
            if (clearArrival) {
                airport.arrivalCode = ""
                airport.arrivalName = ""
                airport.arrivalLabel = ""
            }
        }
        ARRIVAL -> {
            airport.arrivalCode = parts[0]
            airport.arrivalName = parts[1]
            airport.arrivalLabel = " (" + parts[0] + ")"
        }
    }
}

/** The trip type is kept in step on the trip, calendar and cabin data. */
private fun selectTripType(data: SearchData, tab: TabViewObject) {
    // The code is copied to calendar and cabin data, since both keep their own tripType.
    data.tripData.selectedTripType = tab
    data.calendarData.tripType = tab.code
    data.cabinData.tripType = tab.code
}

/** Sets both dates and their texts; a return before the departure becomes the departure plus [returnDayRange] days. */
internal fun setDates(calendar: CalendarData, departureTime: Long, arrivalTime: Long, returnDayRange: Int) {
    // Both dates are read and formatted in the device's default time zone.
    val zone = TimeZone.getDefault()
    val dep = Calendar.getInstance(zone).apply { timeInMillis = departureTime }
    val arr = Calendar.getInstance(zone)
    // A return before the departure moves to the departure plus returnDayRange days, at the same
    // time of day. For example, departure day 10 at 12:00 with return day 9 and range 3 gives day
    // 13 at 12:00.
    if (arrivalTime < departureTime) {
        arr.timeInMillis = departureTime
        arr.add(Calendar.DATE, returnDayRange)
    } else {
        arr.timeInMillis = arrivalTime
    }
    // A positive maxActiveTimeInMillis earlier than the return caps it one millisecond before that
    // limit, but never before the departure. With max 1000, return 2000 and departure 500, the
    // return becomes 999. A max of 0 means no cap.
    if (calendar.maxActiveTimeInMillis in 1 until arr.timeInMillis) {
        arr.timeInMillis = maxOf(calendar.maxActiveTimeInMillis - 1L, departureTime)
    }
    // The formatters use the default locale, so the day, month and year texts follow the device
    // language.
    val day = SimpleDateFormat("dd", Locale.getDefault())
    val month = SimpleDateFormat("MMM", Locale.getDefault())
    val year = SimpleDateFormat("yyyy", Locale.getDefault())
    calendar.departureTimeInMillis = dep.timeInMillis
    calendar.departureDate = day.format(dep.time)
    calendar.departureMonth = month.format(dep.time)
    calendar.departureYear = year.format(dep.time)
    // A null weekday name is stored as an empty string.
    calendar.departureDay = dep.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) ?: ""
    calendar.arrivalTimeInMillis = arr.timeInMillis
    calendar.arrivalDate = day.format(arr.time)
    calendar.arrivalMonth = month.format(arr.time)
    calendar.arrivalYear = year.format(arr.time)
    calendar.arrivalDay = arr.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) ?: ""
    // Each time is paired with the zone id used above, so readers know which zone the millis were
    // formatted in.
    calendar.departureTimeWithZone = Pair(calendar.departureTimeInMillis, zone.id)
    calendar.arrivalTimeWithZone = Pair(calendar.arrivalTimeInMillis, zone.id)
}

/** Limits the selectable days to today..[endDate] from [startDate] on and moves the chosen dates into that window. */
private fun restrictDates(calendar: CalendarData, startDate: Long, endDate: Long, returnDayRange: Int) {
    // This is local midnight today.
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    // The first selectable day is the later of today and startDate.
    val min = maxOf(today, startDate)
    // A return time of 0 counts as no return date.
    val hasReturn = calendar.arrivalTimeInMillis != 0L
    // A trip with a return keeps its departure but moves it up to at least min. Without a return,
    // the departure is reset to min.
    val latest = if (hasReturn) maxOf(calendar.departureTimeInMillis, min) else min
    // A positive endDate earlier than the candidate departure becomes the departure; an endDate of
    // 0 sets no limit here.
    val departure = if (endDate in 1 until latest) endDate else latest
    // Without a return, the arrival starts at endDate but is recomputed below.
    var arrival = if (hasReturn) calendar.arrivalTimeInMillis else endDate
    if (arrival < departure || !hasReturn) {
        // the last millisecond of the day returnDayRange days after the departure, at most endDate
        val end = Calendar.getInstance().apply { timeInMillis = departure; add(Calendar.DATE, returnDayRange) }.timeInMillis + 86399999L
        // For example, a departure at day 5 00:00 with range 2 gives day 7 23:59:59.999, unless
        // endDate is earlier.
        arrival = minOf(end, endDate)
    }
    calendar.minActiveTimeInMillis = min
    // This is stored before setDates runs, so setDates caps the return against the new endDate.
    calendar.maxActiveTimeInMillis = endDate
    // setDates formats both texts and applies returnDayRange again if the arrival is still before
    // the departure.
    setDates(calendar, departure, arrival, returnDayRange)
}

@file:JvmName("TimeTableReducer")

package app.home.reducer

import app.home.state.TimeTableState
import travel.airline.app.booking.model.timetable.TimeTableData
import travel.airline.app.booking.store.action.DateRangeEvent
import travel.airline.app.booking.store.action.RouteUpdatedEvent
import travel.airline.app.booking.store.action.TabSelectedEvent
import travel.airline.app.booking.store.action.TimeTableLoadedEvent

/**
 * The time table of the chosen route. Loaded data replaces the state; route, trip type and date
 * choices change a copy of it. Before anything is loaded the choices have nothing to change.
 */
fun reduce(action: n.d.a, state: TimeTableState?): TimeTableState? = when (action) {
    is TimeTableLoadedEvent -> TimeTableState(action.timeTableData)
    is RouteUpdatedEvent -> state?.let { TimeTableState(withAirport(it.data, action.airportData, action.type)) }
    is TabSelectedEvent -> state?.let {
        val data = it.data
        TimeTableState(data.copy(
            tripData = data.tripData.deepCopy().apply { selectedTripType = action.tabViewObject },
            calendarData = data.calendarData.deepCopy().apply { tripType = action.tabViewObject.code }
        ))
    }
    is DateRangeEvent -> state?.let {
        val calendar = it.data.calendarData.deepCopy()
        setDates(calendar, action.from, action.to, action.returnDayRange)
        TimeTableState(it.data.copy(calendarData = calendar))
    }
    else -> state
}

/** A "code#name" choice for the departure (4) or arrival (5). */
private fun withAirport(data: TimeTableData, selected: String, type: Int): TimeTableData {
    val parts = selected.split("#")
    if (parts.size < 2) return data
    val airport = data.airportData.copy()
    if (type == 4) {
        airport.departureCode = parts[0]
        airport.departureName = parts[1]
    } else if (type == 5) {
        airport.arrivalCode = parts[0]
        airport.arrivalName = parts[1]
    }
    return data.copy(airportData = airport)
}

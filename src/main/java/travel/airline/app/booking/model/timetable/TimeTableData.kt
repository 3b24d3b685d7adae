package travel.airline.app.booking.model.timetable

import app.mobile.core.flight.booking.model.AirportSearchParams
import flight.booking.model.AirportData
import flight.booking.model.CalendarData
import flight.booking.model.TripData

/**
 * What the time-table page shows and searches: trip type tabs, the route, how airports are searched,
 * the dates and the button text. Stored as JSON (Gson) under TIME_TABLE; [isValid] marks data worth storing.
 */
data class TimeTableData(
    val isValid: Boolean = false,
    val title: String = "",
    val tripData: TripData = TripData(),
    val airportData: AirportData = AirportData(),
    var searchParams: AirportSearchParams = AirportSearchParams(),
    val calendarData: CalendarData = CalendarData(),
    val buttonText: String = ""
)

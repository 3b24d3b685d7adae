package app.store.models.flightstatus

import java.util.Date

/** The flight-status page's state: the departure date the search is for. */
data class FlightStatusData(val calendarData: FlightStatusCalendar)

/**
 * The departure date of a flight-status search, as the date selector shows it and the calendar
 * dialog takes it: [selectedDate] (ms), a single-date selection ([calendarMode] 0 = no return
 * date, [selectionType] "O"), the last selectable day [dateInMillis], the date's texts and the
 * selectable days ([applicableDays]: the count of days and their text).
 */
data class FlightStatusCalendar(
    val selectedDate: Long,
    val dateInMillis: Long,
    val dayOfMonth: String,
    val monthName: String,
    val dayOfWeek: String,
    val applicableDays: Pair<Int, Any>,
    val calendarMode: Long = 0L,
    val selectionType: String = "O"
) {
    val date: Date get() = Date(selectedDate)
}

package app.flightstatus.service

import app.flightstatus.util.FlightStatusUtils
import app.store.models.flightstatus.FlightStatusCalendar
import app.store.models.flightstatus.FlightStatusData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the departure date of the flight-status page (today until the user picks another) and
 * hands it to the observer while updates are on (between startUpdates and stopUpdates).
 */
class FlightStatusService {

    /** How many days ahead a flight's status can be asked. */
    private val selectableDays = 3

    private var observer: ((FlightStatusData?) -> Unit)? = null
    private var updating = false
    private var selectedDate = FlightStatusUtils.dayMillis(0)

    fun observe(observer: (FlightStatusData?) -> Unit) {
        this.observer = observer
    }

    fun startUpdates() {
        updating = true
    }

    fun stopUpdates() {
        updating = false
    }

    fun refresh() {
        if (updating) observer?.invoke(currentData())
    }

    /** Selects the departure date [fromDate] (a single date: [toDate] is the same day). */
    fun fetchFlightStatus(fromDate: Long, toDate: Long) {
        selectedDate = fromDate
        refresh()
    }

    private fun currentData(): FlightStatusData {
        val date = Date(selectedDate)
        val locale = Locale.getDefault()
        val lastDay = FlightStatusUtils.dayMillis(selectableDays)
        return FlightStatusData(
            FlightStatusCalendar(
                selectedDate = selectedDate,
                dateInMillis = lastDay,
                dayOfMonth = SimpleDateFormat("dd", locale).format(date),
                monthName = SimpleDateFormat("MMM", locale).format(date),
                dayOfWeek = SimpleDateFormat("EEEE", locale).format(date),
                applicableDays = Pair(selectableDays, selectableDays.toString())
            )
        )
    }
}

package app.trip2

import app.booking.model.TripInfo
import java.util.Date

/**
 * Keeps a trip's time-dependent state current: its check-in window (open flag, opening and closing
 * counters, which are epoch millis) and whether it has become a past trip.
 */
object TripNotifier {

    private const val HOUR_IN_MILLIS = 3600 * 1000L
    private const val DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS

    /** Departure time of the trip (GMT millis), used to order trips. */
    @JvmStatic
    fun getTripTime(trip: TripInfo): Long = trip.time

    /**
     * checkInWindow is "openHours|closeHours" before departure (as in the checkinWindow parameter, e.g. "24|1");
     * countDownDays is how many days before opening the card counts down to it. A checked-in trip keeps no countdown.
     */
    @JvmStatic
    fun updateCheckin(trip: TripInfo, current: Date, checkInWindow: String?, countDownDays: String?, checkedIn: Boolean) {
        val parts = checkInWindow.orEmpty().split("|").map { it.trim().toDoubleOrNull() }
        val openHours = parts.getOrNull(0) ?: return
        val closeHours = parts.getOrNull(1) ?: 0.0
        val departure = trip.time
        if (departure <= 0L) return

        val now = current.time
        val opensAt = departure - (openHours * HOUR_IN_MILLIS).toLong()
        val closesAt = departure - (closeHours * HOUR_IN_MILLIS).toLong()
        when {
            now < opensAt -> {
                trip.isCheckInOpen = false
                trip.checkInClosesCounter = 0L
                val days = countDownDays?.trim()?.toLongOrNull() ?: 0L
                trip.checkInOpenCounter = if (!checkedIn && opensAt - now <= days * DAY_IN_MILLIS) opensAt else 0L
            }
            now < closesAt -> {
                trip.isCheckInOpen = true
                trip.checkInOpenCounter = 0L
                trip.checkInClosesCounter = closesAt
            }
            else -> {
                // closed: a negative closing counter marks a window that has passed
                trip.isCheckInOpen = false
                trip.checkInOpenCounter = 0L
                trip.checkInClosesCounter = -1L
            }
        }
    }

    /** Recomputes the time left before departure and marks the trip past once its last flight has arrived. */
    @JvmStatic
    fun updateTripStatus(trip: TripInfo) {
        val now = System.currentTimeMillis()
        if (trip.time > 0L) trip.tripTime = (trip.time - now).toString()
        val end = trip.eDatetimeGMT?.toLongOrNull() ?: return
        if (end in 1 until now) trip.isPastTrip = true
    }

    /** A trip that is past or on hold no longer announces check-in: its check-in state is cleared. */
    @JvmStatic
    fun updateTripNotifications(trip: TripInfo) {
        if (trip.isPastTrip || trip.isOnHold) {
            trip.isCheckInOpen = false
            trip.checkInOpenCounter = 0L
            trip.checkInClosesCounter = 0L
        }
    }
}

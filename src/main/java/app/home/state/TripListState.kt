package app.home.state

import app.booking.model.TripInfo

/** The stored trips split into upcoming and past; isFinished asks the trip page to open the add-trip dialog. */
data class TripListState(
    val upcomingTrips: List<TripInfo>? = null,
    val pastTrips: List<TripInfo>? = null,
    val isTripsPresent: Boolean = false,
    val isFinished: Boolean = false
) : n.d.d

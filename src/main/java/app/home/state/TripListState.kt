package app.home.state

import app.booking.model.TripInfo

/** The stored trips split into upcoming and past; isFinished marks a list that has just been delivered. */
data class TripListState(
    val upcomingTrips: List<TripInfo>? = null,
    val pastTrips: List<TripInfo>? = null,
    val isTripsPresent: Boolean = false,
    val isFinished: Boolean = false
) : n.d.d

@file:JvmName("TripListReducer")

package app.home.reducer

import app.booking.model.TripInfo
import app.home.event.AddTripScreenEvent
import app.home.event.PostTripListEvent
import app.home.event.TripListEvent
import app.home.event.TripsRemovedEvent
import app.home.state.TripListState

/** A delivered list is split into upcoming and past trips; AddTripScreenEvent clears a pending add-trip request (isFinished). */
fun reduce(action: n.d.a, state: TripListState?): TripListState? = when (action) {
    is TripListEvent -> listState(action.trips)
    is PostTripListEvent -> listState(action.trips)
    is TripsRemovedEvent -> state?.let {
        listState(((it.upcomingTrips ?: emptyList()) + (it.pastTrips ?: emptyList())).filterNot { trip -> trip in action.trips })
    }
    is AddTripScreenEvent -> state?.copy(isFinished = false)
    // no list delivered yet: no trips, which the trip lists show as their empty view
    else -> state ?: TripListState()
}

private fun listState(trips: List<TripInfo>) = TripListState(
    upcomingTrips = trips.filterNot { it.isPastTrip },
    pastTrips = trips.filter { it.isPastTrip },
    isTripsPresent = trips.isNotEmpty()
)

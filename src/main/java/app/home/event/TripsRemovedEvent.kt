package app.home.event

import app.booking.model.TripInfo

/** Trips the user removed from the list. */
class TripsRemovedEvent(val trips: List<TripInfo>) : n.d.a

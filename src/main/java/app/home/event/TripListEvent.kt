package app.home.event

import app.booking.model.TripInfo

/** The trip list just read or refreshed. */
class TripListEvent(val trips: List<TripInfo>) : n.d.a

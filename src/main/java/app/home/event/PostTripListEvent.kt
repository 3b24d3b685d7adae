package app.home.event

import app.booking.model.TripInfo

/** The trip list posted by the trip page (same effect as TripListEvent). */
class PostTripListEvent(val trips: List<TripInfo>) : n.d.a

package app.home.event

/** The stored trips were saved anew. */
class TripsUpdatedEvent : n.d.a

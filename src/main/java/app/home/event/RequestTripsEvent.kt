package app.home.event

/** A trip list asks for the current trips. */
class RequestTripsEvent : n.d.a

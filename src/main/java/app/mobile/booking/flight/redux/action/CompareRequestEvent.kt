package app.mobile.booking.flight.redux.action

/** The user asked to compare fares. */
class CompareRequestEvent : n.d.a

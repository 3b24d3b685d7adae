package app.mobile.booking.flight.redux.action

/** A route was selected. */
class SetRouteSelectEvent(val departureCode: String, val arrivalCode: String) : n.d.a

package app.mobile.booking.flight.redux.action

/** The route of one flight (leg) changed. */
class SetFlightChangeEvent(val flightIndex: Int, val departureCode: String, val arrivalCode: String) : n.d.a

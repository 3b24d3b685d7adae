package app.mobile.booking.flight.redux.action

/** Departure and arrival are swapped. */
class SetAirportSwapEvent(val departureCode: String, val arrivalCode: String) : n.d.a

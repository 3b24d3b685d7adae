package app.mobile.booking.flight.redux.action

/** An airport chosen ("code#name") for the field of the given type (4 departure, 5 arrival; a multi-city leg otherwise). */
class SetAirportSelectedEvent(val selectedAirportData: String, val airportSearchTextType: Int) : n.d.a

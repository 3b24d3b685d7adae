package app.mobile.booking.flight.redux.action

/** An airport chosen in the departure field ("code#name"). */
class SetAirportEvent(val airportData: String) : n.d.a

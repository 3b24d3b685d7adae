package app.data.redux.actions

/** Asks for the airport of [airportCode] (check-in search). */
class AirportRequest(val airportCode: String) : n.d.a

package app.home.state

/** The flight-status page is open. */
data class FlightStatusState(val open: Boolean = true) : n.d.d

package app.home.state

import app.booking.model.AirportInfo

/** The airport found for the last airport request of the check-in search. */
data class AirportResultItem(val airportInfo: AirportInfo? = null) : n.d.d

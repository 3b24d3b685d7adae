package com.dalrotia.mdp.uikit.autocomplete.model

import app.mobile.booking.flight.model.route.AirportEntry

/** Row clicks of the autocomplete lists. A null entry means only the position is known. */
interface OnItemClick {
    fun onItemClick(airportEntry: AirportEntry?, position: Int)
    fun onNearbyAirportClick(nearbyAirport: NearbyAirport)
}

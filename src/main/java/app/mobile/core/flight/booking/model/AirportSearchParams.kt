package app.mobile.core.flight.booking.model

/** How the airport pickers search: the route restrictions, the airport list (JSON), favourites and the picker kind. */
data class AirportSearchParams(
    val routeRestrictionList: String = "",
    val airportList: String = "",
    val restrictedRoutes: String = "",
    val favAirportList: String = "",
    val searchType: String = "AutoComplete",
    val showCityName: Boolean = true,
    val favAirportsAvailable: Boolean = false,
    val geoLocationEnabled: Boolean = false,
    val showAllAirports: Boolean = true
)

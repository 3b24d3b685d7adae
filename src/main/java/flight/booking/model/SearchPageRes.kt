package flight.booking.model

/**
 * The configured texts and defaults of the flight search page: the trip type tabs, the airport
 * placeholders (pre text = "Departure"/"Arrival", default text = "Select"), the default departure
 * offset and return range in days, the flexible-date options and the number of searches kept.
 */
data class SearchPageRes(
    val tripTypeList: MutableList<TabViewObject> = ArrayList(),
    val departureCityPreText: String = "",
    val departureCityDefText: String = "",
    val arrivalCityPreText: String = "",
    val arrivalCityDefText: String = "",
    val departureUIOffsetDate: Int = 0,
    val returnDayRange: Int = 0,
    val isFlightFootPrintOptionEnable: Boolean = false,
    val flightFootPrintOption: Boolean = false,
    val siteSearchCount: Int = 0
)

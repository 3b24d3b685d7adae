package flight.booking.model

/**
 * Low fares shown in the calendar: price per day (key yyyy-MM-dd, the departure day, or the return
 * day of a round trip), the currency code and the lowest price and miles found.
 */
data class LowFareCalendarData(
    var priceMap: LinkedHashMap<String, PriceModel> = LinkedHashMap(),
    var currencyCode: String = "",
    var lowestPrice: String = "",
    var lowestMiles: String = ""
)

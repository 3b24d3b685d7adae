package app.mobile.platform.booking.data.availability

import flight.booking.model.MultiCityItem
import flight.booking.model.PassengerData

/**
 * Everything an availability (flight search results) request is built from: the trip (type,
 * airports, dates in [timeZone], multi-city legs, passengers, cabin and fare family, options) and
 * the booking site it goes to (host, site name and protocol of its URL, site code, language, market).
 */
data class AvailabilityData(
    val tripType: String = "",
    val depCode: String = "",
    val arrCode: String = "",
    val depDate: Long = 0L,
    val returnDate: Long = 0L,
    val timeZone: String = "",
    val multiCityList: ArrayList<MultiCityItem> = ArrayList(),
    val passengerData: PassengerData = PassengerData(),
    val cabinCode: String = "",
    val fareFamily: String = "",
    val defaultCabin: String = "",
    val defaultCff: String = "",
    val dateRangeValue: String = "",
    val isDirect: Boolean = false,
    val isPaired: Boolean = false,
    val promoCode: String = "",
    val corporateCode: String = "",
    val preferredCurrency: String = "",
    val host: String = "",
    val siteName: String = "",
    val protocol: String = "",
    val site: String = "",
    val externalId: String = "",
    val language: String = "",
    val market: String = "",
    val bookingReference: String = ""
)

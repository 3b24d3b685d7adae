package app.booking.model

/**
 * The check-in object: who checks in on which booking (booking reference, name, ticket or
 * frequent-flyer number), how they identify (type, qualifier and the fields each type requires)
 * and the flights (JSON) the check-in links are built from.
 */
data class AirportInfo(
    var bookingReference: String? = null,
    var lastName: String? = null,
    var firstName: String? = null,
    var firstNameNoMatching: String? = null,
    var ticketNumber: String? = null,
    var eTicketNumber: String? = null,
    var frequentFlyerNumber: String? = null,
    var tierNumber: String? = null,
    var departureCode: String? = null,
    var depAirportCodeAbb: String? = null,
    var flightDate: Long = 0L,
    var airlineCode: String? = null,
    var watchData: String? = null,
    var flightsJson: String = "",
    var identificationType: String = "",
    var identificationQualifier: String = "",
    var requiredFields: Map<String, List<String>> = emptyMap()
)

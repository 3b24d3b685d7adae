package flight.booking.model

/** One leg (bound) of a one-way or round trip: the airports, the departure time in its zone and the display names. */
data class BoundLeg(
    val departureCode: String,
    val arrivalCode: String,
    val departureTimeInMillis: Long,
    val departureName: String,
    val arrivalName: String,
    val timeZone: String
)

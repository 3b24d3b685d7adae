package app.booking.model

/**
 * A retro claim of missing miles (ALMS claimRetroActivity): the flight the member flew without
 * being credited. flyerId is the member's card number; ClaimMilesRequest sends it as "id" instead.
 */
data class ClaimMilesPayload(
    val flyerId: String,
    val companyCode: String,
    val flightNumber: String,
    val flightDate: String,
    val origin: String,
    val destination: String,
    val ticketNumber: String,
    val bookingReference: String
)

package flight.booking.model

/** A message shown on the search page for the routes of one origin-destination pair. */
data class RouteBanner(
    val origin: String = "",
    val destination: String = "",
    val message: String = ""
)

package travel.airline.app.booking.model.timetable

/** What the time-table web page is asked for: route, dates, trip type and the site settings of the booking engine. */
data class TimeTableRequest(
    val origin: String,
    val destination: String,
    val tripType: String,
    val departureDate: Long,
    val returnDate: Long,
    val host: String,
    val siteName: String,
    val protocol: String,
    val country: String,
    val siteCode: String,
    val language: String,
    val externalId: String,
    val officeId: String,
    val userLabel: String?
)

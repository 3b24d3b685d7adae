package app.client.mobile.booking.feature.event

/** Opens the booking engine page [url] with [postData] (the flight search submitted). */
class BookFlightEvent(val title: String, val type: String, val url: String, val postData: String) : n.d.a

package travel.airline.app.booking.model.webview

/** A web page to open: its title, url, the post data (params) and the page type ("DX", "REFX", ...). */
data class TimeTableResult(
    val title: String = "",
    val url: String = "",
    val params: String = "",
    val type: String = ""
)

package app.home.state

import travel.airline.app.booking.model.webview.TimeTableResult

/** The web page to open next (booking or time-table search): its title, url and post data. */
data class WebViewState(val webViewData: TimeTableResult) : n.d.d {
    val result: TimeTableResult get() = webViewData
}

package app.home.state

/** The last analytics action posted (a CardActionEvent): its name and data. */
data class AnalyticsState(val action: String, val data: Any? = null) : n.d.d

package app.home.state

/** Set when the member's profile has been refreshed; forceRefresh when a reload was asked for. */
data class ViewProfileState(val forceRefresh: Boolean = false) : n.d.d

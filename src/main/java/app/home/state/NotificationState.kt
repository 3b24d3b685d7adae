package app.home.state

/** A progress indicator is showing while a request runs. */
data class NotificationState(val showProgress: Boolean = false) : n.d.d

package app.home.state

/** Set once the member's password has been changed. */
data class ConfirmPasswordState(val passwordChanged: Boolean = true) : n.d.d

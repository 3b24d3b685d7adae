package app.home.state

/** Set when the stored boarding passes have changed and lists showing them should reload. */
data class BoardingPassState(val updated: Boolean = true) : n.d.d

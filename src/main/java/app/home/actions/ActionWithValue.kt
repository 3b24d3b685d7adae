package app.home.actions

/** Sets the header title. */
class ActionWithValue(val value: String?) : n.d.a

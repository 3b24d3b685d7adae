package app.home.actions

/** The header JSON of the page just loaded. */
class ActionWithData(val data: String) : n.d.a

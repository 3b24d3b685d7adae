package app.home.actions

/** Shows or hides the header. */
class ActionWithFlag(val flag: Boolean) : n.d.a

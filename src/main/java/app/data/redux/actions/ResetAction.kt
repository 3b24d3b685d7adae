package app.data.redux.actions

/** Clears the check-in search result. */
class ResetAction : n.d.a

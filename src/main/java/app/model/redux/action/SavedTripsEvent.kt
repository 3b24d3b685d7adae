package app.model.redux.action

/** The member's saved trips are to be reloaded. */
class SavedTripsEvent : n.d.a

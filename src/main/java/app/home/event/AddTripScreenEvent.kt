package app.home.event

/** The delivered trip list has been shown (the add-trip screen is next). */
class AddTripScreenEvent : n.d.a

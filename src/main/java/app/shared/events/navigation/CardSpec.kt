package app.shared.events.navigation

/** The member switched marketing notifications off in the settings page. */
class CardSpec : n.d.a

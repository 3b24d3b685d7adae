package app.shared.events.navigation

/** The member switched marketing notifications on in the settings page. */
class MarketingOptIn : n.d.a

package app.mobile.core.data.navigation.events

/** The expiring-miles message of the profile page ("" when none). */
class ExpiringMilesEvent(val message: String) : n.d.a

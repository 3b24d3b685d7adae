package app.mobile.booking.flight.redux.action

/** Passenger types to disable and enable. */
class SetPaxCabinFilterEvent(val disabledPaxList: LinkedHashSet<String>, val enabledPaxList: LinkedHashSet<String>) : n.d.a

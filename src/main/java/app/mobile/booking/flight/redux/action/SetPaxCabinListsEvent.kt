package app.mobile.booking.flight.redux.action

/** Cabin classes to disable and enable. */
class SetPaxCabinListsEvent(val disabledCabinList: LinkedHashSet<String>, val enabledCabinList: LinkedHashSet<String>) : n.d.a

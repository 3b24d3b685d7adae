package app.mobile.booking.flight.redux.action

import flight.booking.model.MilesAndCashData

/** The miles-and-cash options and the passenger types they restrict. */
class SetMilesAndCashListEvent(val milesAndCashList: ArrayList<MilesAndCashData>, val restrictedPaxTypes: ArrayList<String>) : n.d.a

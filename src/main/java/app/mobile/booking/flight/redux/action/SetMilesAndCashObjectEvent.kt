package app.mobile.booking.flight.redux.action

import flight.booking.model.MilesAndCashData

/** The chosen miles-and-cash option and the passenger types it restricts. */
class SetMilesAndCashObjectEvent(val milesAndCashObject: MilesAndCashData, val restrictedPaxTypes: ArrayList<String>) : n.d.a

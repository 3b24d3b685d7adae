package app.mobile.booking.flight.redux.action

import flight.booking.model.PaxInfoType
import flight.booking.model.PaxObject

/** The passengers and passenger options chosen. */
class SetPassengersEvent(val paxList: ArrayList<PaxObject>, val paxInfoTypes: ArrayList<PaxInfoType>) : n.d.a

package app.mobile.booking.flight.redux.action

/** One way was chosen (true) or round trip again (false). */
class SetOneWayEvent(val oneWaySet: Boolean) : n.d.a

package app.mobile.booking.flight.redux.action

/** The number of seats searched. */
class SetSeatCountEvent(val seatCount: Int) : n.d.a

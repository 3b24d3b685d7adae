package app.data.redux.actions

/** Asks for the booking [pnr]. */
class BookingRequest(val pnr: Long) : n.d.a

package app.mobile.booking.flight.redux.action

/** Only non-stop (direct) flights are searched, or not. */
class SetNonStopEvent(val value: Boolean) : n.d.a

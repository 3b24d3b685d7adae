package app.mobile.booking.flight.redux.action

/** The search form is reset to its defaults. */
class ResetEvent : n.d.a

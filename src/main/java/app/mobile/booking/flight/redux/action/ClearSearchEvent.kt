package app.mobile.booking.flight.redux.action

/** The search form is to be cleared. */
class ClearSearchEvent : n.d.a

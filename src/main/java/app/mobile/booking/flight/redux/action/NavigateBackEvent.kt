package app.mobile.booking.flight.redux.action

/** The search page goes back. */
class NavigateBackEvent : n.d.a

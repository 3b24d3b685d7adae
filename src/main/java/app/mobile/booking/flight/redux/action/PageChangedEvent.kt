package app.mobile.booking.flight.redux.action

/** The search page shown changed (its index). */
class PageChangedEvent(val pageIndex: Int) : n.d.a

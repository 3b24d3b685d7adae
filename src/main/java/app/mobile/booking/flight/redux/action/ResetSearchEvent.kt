package app.mobile.booking.flight.redux.action

/** The stored search is reset. */
class ResetSearchEvent : n.d.a

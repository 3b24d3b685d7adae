package app.mobile.booking.flight.redux.action

/** The search page shows its loading indicator. */
class ShowLoadingEvent(val isLoading: Boolean) : n.d.a

package app.mobile.booking.flight.redux.action

/** Loading of the search page started or finished. */
class SearchLoadingEvent(val isLoading: Boolean) : n.d.a

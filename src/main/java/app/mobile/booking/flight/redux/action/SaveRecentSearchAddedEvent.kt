package app.mobile.booking.flight.redux.action

/** A searched airport was added to the recent searches. */
class SaveRecentSearchAddedEvent(val voiceSearchData: String, val searchState: Int) : n.d.a

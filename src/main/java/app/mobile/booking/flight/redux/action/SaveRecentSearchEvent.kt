package app.mobile.booking.flight.redux.action

/** An airport chosen in a search field ("code#name"), to record as a recent search. */
class SaveRecentSearchEvent(val travelTypeView: String, val searchTextType: Int) : n.d.a

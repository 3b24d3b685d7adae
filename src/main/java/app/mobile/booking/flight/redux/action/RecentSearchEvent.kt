package app.mobile.booking.flight.redux.action

import app.home.state.RecentSearchOutcome

/** Outcome of reading the recent searches ("RECENT_SEARCH_EXISTS", "..._EMPTY", "..._NULL"). */
class RecentSearchEvent(val status: String, val outcome: RecentSearchOutcome) : n.d.a

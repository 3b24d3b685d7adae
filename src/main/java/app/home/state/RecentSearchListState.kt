package app.home.state

/** Outcome of reading the stored recent searches (see RecentSearchEvent). */
data class RecentSearchListState(val status: String, val outcome: RecentSearchOutcome? = null) : n.d.d

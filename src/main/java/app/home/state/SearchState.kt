package app.home.state

import flight.booking.model.SearchData

/** The flight search being built: its data, whether it changed with the last action, and whether a load runs. */
data class SearchState(
    val searchData: SearchData = SearchData(),
    val isSearchDataUpdated: Boolean = false,
    val isLoading: Boolean = false
) : n.d.d

package app.mobile.booking.flight.redux.action

import flight.booking.model.SearchData

/** Search data to search with (loaded, restored or submitted). */
class SearchDataEvent(val searchData: SearchData) : n.d.a

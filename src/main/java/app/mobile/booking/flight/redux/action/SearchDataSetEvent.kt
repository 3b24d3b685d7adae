package app.mobile.booking.flight.redux.action

import flight.booking.model.SearchData

/** Search data the page changed and sets as the current search. */
class SearchDataSetEvent(val searchData: SearchData) : n.d.a

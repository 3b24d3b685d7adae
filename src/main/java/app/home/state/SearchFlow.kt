package app.home.state

import app.mobile.booking.flight.model.deal.DealObject
import flight.booking.model.SearchData

/** Where a search page was entered from, with the data that entry brings. */
sealed class SearchFlow {
    data class Deal(val dealObject: DealObject) : SearchFlow()
    data class Recent(val searchData: SearchData) : SearchFlow()
    data class Chat(val searchData: SearchData) : SearchFlow()
    data class Miles(val searchData: SearchData) : SearchFlow()
    /** The search page opened plainly: the stored (or default) search is loaded. */
    object Default : SearchFlow()
}

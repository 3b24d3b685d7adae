package app.mobile.booking.ui.search.worker

import app.searchpage.listeners.ResultListener
import app.storage.database.EntryStore
import com.google.gson.Gson
import flight.booking.model.SearchData

/** Stores the search form's data (JSON under "search_data_key", which SearchDataUtils.loadSearchData reads back). */
class SearchDataDbWorker : ResultListener {
    override fun onResult(data: SearchData) {
        EntryStore.insertEntry("search_data_key", Gson().toJson(data))
    }
}

package app.mobile.booking.ui.search.worker

import app.searchpage.listeners.StringListener
import app.storage.database.EntryStore

/** Reads the stored recent searches ("recent_search_data_key"); null when none were stored. */
class RecentSearchDbWorker : StringListener {
    override fun onString(listener: Function1<String?, Unit>) {
        EntryStore.readEntryValue("recent_search_data_key") { entry -> listener(entry) }
    }
}

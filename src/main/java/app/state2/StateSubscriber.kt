package app.state2

import app.bus.EventBus
import app.home.state.RecentSearchListState
import app.search.presenter.FlightSearchPresenter
import java.lang.ref.WeakReference

/**
 * Passes the outcome of reading the recent searches (RecentSearchListState) to the search
 * presenter's error listener while registered. The presenter is held weakly.
 */
class StateSubscriber(private val presenter: WeakReference<FlightSearchPresenter>) : n.d.f_2<RecentSearchListState?> {

    /** Subscribes to the recent-search slice, skipping repeated states. */
    fun registerFiltered() {
        EventBus.getStore().subscribe(this) { appState -> appState.select { it.recentSearchListState }.skipRepeats() }
    }

    fun unregister() {
        EventBus.getStore().unsubscribe(this)
    }

    override fun newState(state: RecentSearchListState?) {
        val outcome = state?.outcome ?: return
        presenter.get()?.errorListener?.invoke(outcome)
    }
}

package app.mobile.core.loyalty.viewmodel

import app.bus.EventBus
import app.data.model.miles.ActivityCategory
import app.data.model.miles.MilesActivity
import app.data.model.miles.MonthGroup
import app.domain.event.common.MilesStatementResetEvent
import app.home.state.VoucherState
import app.state.model.AppState
import n.d.h_2

/**
 * State of the miles activities screen: follows the store's loyalty slice (expiring-miles message,
 * loaded statement periods) while the screen is started, and tells the screen when a fetch runs.
 */
class VouchersState : n.d.f_2<VoucherState?> {

    private var expiringMilesObserver: ((String) -> Unit)? = null
    private var statementObserver: ((LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>) -> Unit)? = null
    private var loadingObserver: (() -> Unit)? = null
    private var completedObserver: (() -> Unit)? = null
    private var showLessObserver: ((Boolean) -> Unit)? = null

    fun onExpiringMilesTextChanged(observer: (String) -> Unit) {
        expiringMilesObserver = observer
    }

    fun onNewVouchers(observer: (LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>) -> Unit) {
        statementObserver = observer
    }

    fun onLoading(observer: () -> Unit) {
        loadingObserver = observer
    }

    fun onCompleted(observer: () -> Unit) {
        completedObserver = observer
    }

    fun onShowLessVisibilityChanged(observer: (Boolean) -> Unit) {
        showLessObserver = observer
    }

    fun startFetch() {
        loadingObserver?.invoke()
    }

    fun finishFetch() {
        completedObserver?.invoke()
    }

    /** Show less: only the first loaded period stays. */
    fun reload() {
        EventBus.getInstance().b(MilesStatementResetEvent(1))
    }

    fun onStart() {
        EventBus.getInstance().register(this) { app: h_2<AppState> -> app.a { it.voucherState }.skipRepeats() }
    }

    fun onStop() {
        EventBus.getInstance().unregister(this)
    }

    /** The screen is closed: the loaded periods are dropped, the next visit starts from this month. */
    fun onDestroy() {
        EventBus.getInstance().unregister(this)
        EventBus.getInstance().b(MilesStatementResetEvent(0))
        expiringMilesObserver = null
        statementObserver = null
        loadingObserver = null
        completedObserver = null
        showLessObserver = null
    }

    /** No slice yet (nothing loaded since start) reads as an empty statement. */
    override fun newState(newState: VoucherState?) {
        val state = newState ?: VoucherState()
        expiringMilesObserver?.invoke(state.expiringMilesMessage)
        val statement = LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>()
        state.statementPages.forEach { page ->
            page.forEach { (month, days) ->
                val target = statement.getOrPut(month) { LinkedHashMap() }
                days.forEach { (day, activities) -> target.getOrPut(day) { ArrayList() }.addAll(activities) }
            }
        }
        statementObserver?.invoke(statement)
        showLessObserver?.invoke(state.statementPages.size > 1)
    }
}

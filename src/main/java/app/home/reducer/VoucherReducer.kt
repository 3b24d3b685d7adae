@file:JvmName("VoucherReducer")

package app.home.reducer

import app.domain.event.common.MilesActivitiesEvent
import app.domain.event.common.MilesStatementResetEvent
import app.home.state.VoucherState
import app.mobile.core.data.navigation.events.ExpiringMilesEvent

/** Loaded statement periods are appended (load more) or cut back (show less, screen closed). */
fun reduce(action: n.d.a, state: VoucherState?): VoucherState? = when (action) {
    is ExpiringMilesEvent -> (state ?: VoucherState()).copy(expiringMilesMessage = action.message)
    is MilesActivitiesEvent -> (state ?: VoucherState()).let { it.copy(statementPages = it.statementPages + action.statement) }
    is MilesStatementResetEvent -> state?.copy(statementPages = state.statementPages.take(action.keepPages))
    else -> state
}

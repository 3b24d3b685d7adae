@file:JvmName("AnalyticsReducer")

package app.home.reducer

import app.home.actions.CardActionEvent
import app.home.state.AnalyticsState

/** The last tracked card action. */
fun reduce(action: n.d.a, state: AnalyticsState?): AnalyticsState? = when (action) {
    is CardActionEvent -> AnalyticsState(action.action, action.data)
    else -> state
}

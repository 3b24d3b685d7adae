@file:JvmName("RuleEngineReducer")

package app.home.reducer

import app.home.state.RuleEngineState
import app.sdk.core.data.events.common.ConfigLoadedEvent

/** Set once the loyalty configuration has been loaded. */
fun reduce(action: n.d.a, state: RuleEngineState?): RuleEngineState? = when (action) {
    is ConfigLoadedEvent -> RuleEngineState(configLoaded = true)
    else -> state
}

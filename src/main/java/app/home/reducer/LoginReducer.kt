@file:JvmName("LoginReducer")

package app.home.reducer

import app.events.LoginCompletedEvent
import app.events.LoginErrorEvent
import app.events.LoginStartedEvent
import app.home.state.MilesState

/** The member's data (miles) is loading from the start of a sign-in until it completes or fails. */
fun reduce(action: n.d.a, state: MilesState?): MilesState? = when (action) {
    is LoginStartedEvent -> MilesState(isLoading = true)
    is LoginCompletedEvent -> MilesState(isLoading = false)
    is LoginErrorEvent -> MilesState(isLoading = false, error = action.message)
    else -> state
}

@file:JvmName("ViewProfileReducer")

package app.home.reducer

import app.core.events.SessionResetEvent
import app.events.LoginCompletedEvent
import app.home.state.ViewProfileState
import app.sdk.core.data.events.common.ProfileRefreshEvent

/** A profile refresh asks the profile page to reload; a completed sign-in has fresh data; a reset session has none. */
fun reduce(action: n.d.a, state: ViewProfileState?): ViewProfileState? = when (action) {
    is ProfileRefreshEvent -> ViewProfileState(forceRefresh = true)
    is LoginCompletedEvent -> ViewProfileState(forceRefresh = false)
    is SessionResetEvent -> null
    else -> state
}

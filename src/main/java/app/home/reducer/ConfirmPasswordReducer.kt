@file:JvmName("ConfirmPasswordReducer")

package app.home.reducer

import app.core.events.SessionResetEvent
import app.home.state.ConfirmPasswordState
import com.mobile.app.common.tracking.events.PasswordChangedEvent

/** Set once the member's password has been changed, until the session is reset. */
fun reduce(action: n.d.a, state: ConfirmPasswordState?): ConfirmPasswordState? = when (action) {
    is PasswordChangedEvent -> ConfirmPasswordState(passwordChanged = true)
    is SessionResetEvent -> null
    else -> state
}

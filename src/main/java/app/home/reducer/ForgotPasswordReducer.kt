@file:JvmName("ForgotPasswordReducer")

package app.home.reducer

import app.home.state.ForgotPasswordState
import app.mobile.core.shared.store.action.NavigationEvent
import app.mobile.core.shared.store.action.RememberMeChangedEvent
import app.mobile.core.shared.store.action.ResetEvent

/** Remember-me is kept; success is set when the page moves on, and ResetEvent clears the result. */
fun reduce(action: n.d.a, state: ForgotPasswordState?): ForgotPasswordState? = when (action) {
    is RememberMeChangedEvent -> (state ?: ForgotPasswordState()).copy(rememberMe = action.isChecked)
    is NavigationEvent -> (state ?: ForgotPasswordState()).copy(isSuccess = true, isError = false)
    is ResetEvent -> ForgotPasswordState(rememberMe = state?.rememberMe ?: false)
    else -> state
}

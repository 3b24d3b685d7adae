@file:JvmName("ForgotPasswordReducer")

package app.home.reducer

import app.home.state.ForgotPasswordState
import app.mobile.core.shared.store.action.NavigationEvent
import app.mobile.core.shared.store.action.RememberMeChangedEvent
import app.mobile.core.shared.store.action.ResetEvent

/**
 * NavigationEvent starts the request (its "error" state is the loading spinner); RememberMeChangedEvent(true)
 * is its success (the request is over: the email-sent view shows); ResetEvent clears the result, keeping remember-me.
 */
fun reduce(action: n.d.a, state: ForgotPasswordState?): ForgotPasswordState? = when (action) {
    is RememberMeChangedEvent -> (state ?: ForgotPasswordState()).copy(rememberMe = action.isChecked, isSuccess = action.isChecked, isError = false)
    is NavigationEvent -> (state ?: ForgotPasswordState()).copy(isSuccess = false, isError = true)
    is ResetEvent -> ForgotPasswordState(rememberMe = state?.rememberMe ?: false)
    else -> state
}

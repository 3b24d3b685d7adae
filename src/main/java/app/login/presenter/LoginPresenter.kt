package app.login.presenter

import app.bus.EventBus
import app.home.state.MilesState
import app.login.view.LoginView
import n.d.f_2

/**
 * Login screen presenter: follows the sign-in slice of the store (loading from LoginStartedEvent
 * until LoginCompletedEvent/LoginErrorEvent) and shows or hides the screen's loading dialog; a failed
 * sign-in's message is shown.
 */
class LoginPresenter(private val view: LoginView) : f_2<MilesState?> {

    /** Subscribes to the sign-in state; the current state is delivered at once. */
    fun start() {
        EventBus.getInstance().subscribe(this) { states -> states.select { it.loginState }.skipRepeats() }
    }

    /** Stops following the sign-in state when the screen goes away. */
    fun stop() {
        EventBus.getInstance().unsubscribe(this)
    }

    /** A sign-in started since subscribing: only its failure is shown, not one left from before. */
    private var requested = false

    override fun newState(state: MilesState?) {
        if (state?.isLoading == true) {
            requested = true
            view.showLoading()
        } else view.hideLoading()
        if (requested && !state?.error.isNullOrEmpty()) {
            requested = false
            view.showError(state!!.error)
        }
    }
}

package app.login.presenter

import app.bus.EventBus
import app.home.state.MilesState
import app.login.view.LoginView
import n.d.f_2

/**
 * Login screen presenter: follows the sign-in slice of the store (loading from LoginStartedEvent
 * until LoginCompletedEvent/LoginErrorEvent) and shows or hides the screen's loading dialog.
 */
class LoginPresenter(private val view: LoginView) : f_2<MilesState?> {

    /** Subscribes to the sign-in state; the current state is delivered at once. */
    fun start() {
        EventBus.getInstance().subscribe(this) { states -> states.select { it.loginState }.skipRepeats() }
    }

    override fun newState(state: MilesState?) {
        if (state?.isLoading == true) view.showLoading() else view.hideLoading()
    }
}

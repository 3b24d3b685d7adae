/*
 * Folds sign-in, session-reset and enrolment-page actions into one EnrollState. Each handled
 * action copies the state, or a default state if there is none yet, and changes only its own
 * fields; any other action passes the old state back as it was.
 */
@file:JvmName("EnrollReducer")

package app.home.reducer

import app.core.events.SessionResetEvent
import app.events.LoginCompletedEvent
import app.home.state.EnrollState
import app.model.redux.action.CitiesEvent
import app.model.redux.action.ConfigEvent
import app.model.redux.action.PageEvent
import app.model.redux.action.StatesEvent
import app.shared.events.navigation.LoginSuccessEvent

/** The enrolment page's state: sign-in, the step reached, the state/city choices and the configuration. */
fun reduce(action: n.d.a, state: EnrollState?): EnrollState? {
    // A missing state becomes the defaults, so a first PageEvent with page 2 gives stepCount 2 and
    // isDataReady true, with everything else at its default.
    val current = state ?: EnrollState()
    // Unhandled actions return state, not current, so a null state stays null.
    return when (action) {
        is LoginSuccessEvent, is LoginCompletedEvent -> current.copy(isLoggedIn = true)
        is SessionResetEvent -> current.copy(isLoggedIn = false)
        is PageEvent -> current.copy(stepCount = action.page, isDataReady = true)
        is StatesEvent -> current.copy(stateList = action.stateList)
        is CitiesEvent -> current.copy(cityList = action.cityList)
        is ConfigEvent -> current.copy(configData = action.data)
        else -> state
    }
}

@file:JvmName("NotificationReducer")

package app.home.reducer

import app.home.event.HideProgressEvent
import app.home.event.ShowProgressEvent
import app.home.state.NotificationState

/** Progress shows from ShowProgressEvent until HideProgressEvent. */
fun reduce(action: n.d.a, state: NotificationState?): NotificationState? = when (action) {
    is ShowProgressEvent -> NotificationState(showProgress = true)
    is HideProgressEvent -> NotificationState(showProgress = false)
    else -> state
}

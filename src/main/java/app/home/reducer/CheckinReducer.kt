@file:JvmName("CheckinReducer")

package app.home.reducer

import app.data.redux.actions.ResetAction
import app.home.state.AirportResultItem

/** The check-in search result; ResetAction clears it. */
fun reduce(action: n.d.a, state: AirportResultItem?): AirportResultItem? = when (action) {
    is ResetAction -> null
    else -> state
}

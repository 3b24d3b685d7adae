/*
 * Gives back the flight-status state unchanged for every action.
 */
@file:JvmName("FlightStatusReducer")

package app.home.reducer

import app.home.state.FlightStatusState

fun reduce(action: n.d.a, state: FlightStatusState?): FlightStatusState? = when (action) {
    else -> state
}

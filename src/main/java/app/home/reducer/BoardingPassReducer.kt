@file:JvmName("BoardingPassReducer")

package app.home.reducer

import app.cabin.BoardingPassEvent
import app.common.base.domain.redux.actions.BoardingPassUpdateEvent
import app.home.state.BoardingPassState

/** Whether the stored boarding passes changed and the lists showing them reload. */
fun reduce(action: n.d.a, state: BoardingPassState?): BoardingPassState? = when (action) {
    is BoardingPassUpdateEvent -> BoardingPassState(updated = true)
    is BoardingPassEvent -> BoardingPassState(updated = action.updated)
    else -> state
}

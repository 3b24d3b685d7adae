@file:JvmName("CustomButtonReducer")

package app.home.reducer

import app.client.common.feature.event.types.MoreTabsEvent
import app.home.state.CustomButtonState

/** The custom buttons shown under the More tab. */
fun reduce(action: n.d.a, state: CustomButtonState?): CustomButtonState? = when (action) {
    is MoreTabsEvent -> CustomButtonState(action.items)
    else -> state
}

@file:JvmName("SecondaryNavigationReducer")

package app.home.reducer

import app.home.state.SecondaryNavigationState
import app.shared.events.navigation.WebViewEvent

/** Each WebViewEvent becomes one navigation request; any other action clears it so it is acted on once. */
fun reduce(action: n.d.a, state: SecondaryNavigationState?): SecondaryNavigationState? = when (action) {
    is WebViewEvent -> SecondaryNavigationState(action.componentName, action.pageName, action.contextWeakRef, action.bundle)
    else -> null
}

package app.shared.events.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * Asks for navigation: open [componentName] (a screen or command, e.g. "SEARCH_PAGE", "RESTART") from
 * [pageName], on the activity in [contextWeakRef], with [bundle] as its arguments. Reduced into the
 * SecondaryNavigationState that NavigationEventHandler acts on.
 */
data class WebViewEvent @JvmOverloads constructor(
    val pageName: String,
    val componentName: String,
    val contextWeakRef: WeakReference<out AppCompatActivity?>? = null,
    val bundle: Bundle? = null
) : n.d.a

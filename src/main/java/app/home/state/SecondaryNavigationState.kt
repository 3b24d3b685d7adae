package app.home.state

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/** One navigation request (from a WebViewEvent): go to [name] from [source], on the activity held in [activityRef]. */
data class SecondaryNavigationState(
    val name: String,
    val source: String,
    val activityRef: WeakReference<out AppCompatActivity?>? = null,
    val data: Bundle? = null
) : n.d.d

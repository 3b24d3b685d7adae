package app.core.android.extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/** Fragment helpers: whether it is on screen, and opening the app's page in the system settings. */
object FragmentUtils {
    @JvmStatic
    fun isActive(fragment: Fragment): Boolean = fragment.isAdded && !fragment.isDetached && fragment.activity != null

    @JvmStatic
    fun openAppSettings(fragment: Fragment) {
        val context = fragment.context ?: return
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}

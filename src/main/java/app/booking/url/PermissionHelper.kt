package app.booking.url

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime permission checks (location, calendar). */
object PermissionHelper {

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True when fine or coarse location is granted. */
    @JvmStatic
    fun isLocationGranted(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean = isLocationGranted(context)

    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean =
        granted(context, Manifest.permission.READ_CALENDAR) && granted(context, Manifest.permission.WRITE_CALENDAR)

    /**
     * 0 when the permission is granted, 1 when it is not granted yet (the app may ask for it).
     * [requestCode] is the code the caller asks with; it does not change the state.
     */
    @JvmStatic
    fun getPermissionState(activity: Activity, permission: String, requestCode: Int): Int =
        if (granted(activity, permission)) 0 else 1

    /**
     * True when the home background has been cached on disk: Picasso keeps its downloads in
     * "picasso-cache" under the app's cache directory.
     */
    @JvmStatic
    fun isImageCached(context: Context): Boolean =
        java.io.File(context.cacheDir, "picasso-cache").listFiles()?.isNotEmpty() == true
}

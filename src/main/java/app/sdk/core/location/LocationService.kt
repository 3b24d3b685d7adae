package app.sdk.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.dalrotia.mdesmdp.AppController

/**
 * The device location for the trip and check-in flows. Each call answers through its callback:
 * requestLocation with whether a location was found, checkPermission and checkPackage with whether the
 * check passed. Callers go on whatever the answer.
 */
object LocationService {
    @JvmField
    val instance: LocationService = this

    var lastLocation: Location? = null
        private set

    /** Whether the app may read the fine location. */
    fun checkPermission(packageName: String, callback: (Boolean) -> Unit) {
        val context = AppController.getContext()
        callback(context.packageName == packageName &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED)
    }

    /** Whether the request comes from this app's own package. */
    fun checkPackage(packageName: String, callback: (Boolean) -> Unit) {
        callback(AppController.getContext().packageName == packageName)
    }

    /** Reads the last known location of the device when the permission is granted. */
    fun requestLocation(packageName: String, callback: (Boolean) -> Unit) {
        checkPermission(packageName) { granted ->
            if (granted) {
                val manager = AppController.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                lastLocation = manager.getProviders(true)
                    .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
                    .maxByOrNull { it.time } ?: lastLocation
            }
            callback(granted && lastLocation != null)
        }
    }
}

package app.sdk.core.location

import java.lang.ref.WeakReference

/**
 * Registers for a location update when the connectivity changes: the location is read again, then the
 * registered callback runs, unless its owner is gone.
 */
object LocationRegistry {
    fun register(packageName: String, callback: WeakReference<() -> Unit>) {
        LocationService.requestLocation(packageName) {
            callback.get()?.invoke()
        }
    }
}

package app.sdk.core.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity that is in front, as BaseActivity reports its start, resume and pause.
 */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null
    var isInForeground = false
        private set

    fun start(activity: Activity) {
        current = WeakReference(activity)
    }

    fun resume(activity: Activity) {
        current = WeakReference(activity)
        isInForeground = true
    }

    fun pause(activity: Activity) {
        if (current?.get() === activity) isInForeground = false
    }

    val currentActivity: Activity?
        get() = current?.get()
}

package app.analytics

import timber.log.Timber

/**
 * The app's analytics facade: user properties (login state, loyalty tier, miles) and one-value
 * events (language, country changes). No analytics host is joined, so they are kept here and logged.
 */
object AnalyticsTracker {
    private val userProperties = HashMap<String, String>()

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        userProperties[key] = value
        Timber.d("user property %s=%s", key, value)
    }

    @JvmStatic
    fun track(event: String, value: String) {
        Timber.d("event %s: %s", event, value)
    }
}

/*
 * Lazily opens one private SharedPreferences file and hands out the same instance under many
 * equivalent names. PreferenceStore holds the only reference, each companion field points at that
 * object, and every getter on either side ends in getPreferences. init must run before any read,
 * because a read before it throws IllegalStateException; once the store is set, later init calls
 * change nothing.
 */
package app.storage.database.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file. [PreferenceStore.init] runs once per process
 * (AppInitializer.initialize); every other call reads the same instance under the names its callers use.
 */
class AppPrefsHolder private constructor() {

    companion object {
        @JvmField val instance = PreferenceStore
        @JvmField val prefRef = PreferenceStore
        @JvmField val preferenceStore = PreferenceStore
        @JvmField val INSTANCE = PreferenceStore

        @JvmStatic fun init(context: Context) = PreferenceStore.init(context)

        @JvmStatic fun getPreferences(): SharedPreferences = PreferenceStore.getPreferences()

        @JvmStatic fun getAppSharedPreferences(): SharedPreferences = PreferenceStore.getPreferences()

        val prefStore: SharedPreferences get() = PreferenceStore.getPreferences()
        val sharedPreferences: SharedPreferences get() = PreferenceStore.getPreferences()
        val prefs: SharedPreferences get() = PreferenceStore.getPreferences()
    }

    object PreferenceStore {
        @JvmField val instance: PreferenceStore = this

        private var store: SharedPreferences? = null

        @JvmStatic
        fun init(context: Context) {
            // Only the first call opens the file; a later call, even with another context, keeps
            // the instance already stored.
            if (store == null) {
                // The file is named after the package: for package app.demo it is
                // app.demo_preferences.
                store = context.applicationContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            }
        }

        @JvmStatic
        fun getPreferences(): SharedPreferences =
            store ?: throw IllegalStateException("AppPrefsHolder.PreferenceStore.init(context) has not run")

        @JvmStatic fun getInstance(): SharedPreferences = getPreferences()
        @JvmStatic fun getPrefs(): SharedPreferences = getPreferences()
        @JvmStatic fun getSharedPreferences(): SharedPreferences = getPreferences()
        fun prefs(): SharedPreferences = getPreferences()
        fun sharedPreferences(): SharedPreferences = getPreferences()
        fun getPreferenceStoreObj(): SharedPreferences = getPreferences()

        /**
         * The explicit JVM name keeps this property's getter from clashing with the
         * getPreferences() function, which already has that signature.
         */
        val preferences: SharedPreferences @JvmName("preferencesValue") get() = getPreferences()
        val appSharedPreferences: SharedPreferences get() = getPreferences()
    }
}

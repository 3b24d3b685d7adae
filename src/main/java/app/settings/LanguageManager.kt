package app.settings

import android.app.Activity
import app.bus.EventBus
import app.common.core.hybrid.config.booking.BookingUrlLoader
import app.common.core.hybrid.config.resources.ResourceKitLoader
import app.localization.LocalizationCache
import app.shared.events.navigation.WebViewEvent
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.storage.database.resource.ResourceStore
import app.trip2.AppInfo
import app.ui.snackbar.DrawableLoader
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Switches the app's language (Settings): stores the language code, sets the locale and reloads
 * the labels and app data of the new language, as the launch page does on first run.
 */
class LanguageManager private constructor() {

    companion object {
        @JvmStatic
        val instance = LanguageManager()
    }

    /** Switches to [code]; [onDone] runs once the new language's labels and app data are loaded. */
    fun setLanguage(code: String, activityRef: WeakReference<out Activity>, onDone: () -> Unit = {}) {
        val activity = activityRef.get() ?: return
        PreferenceStore.getPreferences().edit().putString("LANGUAGE", code).commit()
        AppInfo.appName = code
        EventBus.getInstance().post(WebViewEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE"))
        DrawableLoader.setLocale(activity, code)
        ResourceStore.getInstance().clear()
        val context = activity.applicationContext
        ResourceKitLoader.load(context, code) { success ->
            if (!success) {
                Timber.e("Error Occurred trying to change language")
                return@load
            }
            val appData = readAssetFile(context, "www/custom/json/${code}_appdata.json")
            if (appData == null) {
                onDone()
            } else if (BookingUrlLoader.isEnabled(context)) {
                BookingUrlLoader.loadAppData(appData, context, code) { onDone() }
            } else {
                LocalizationCache.loadGlobalList(appData) { onDone() }
            }
        }
    }

    fun setLanguage(code: String, activity: Activity) = setLanguage(code, WeakReference(activity))
}

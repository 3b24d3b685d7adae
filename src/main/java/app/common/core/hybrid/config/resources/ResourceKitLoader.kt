/*
 * Reads the app data asset, feeds it to LocalizationCache, then cuts four JSON sections out of it
 * and saves them through EntryStore. The callback gets true only from EntryStore's completion; a
 * missing asset or any parse failure reports false and saves nothing.
 */
package app.common.core.hybrid.config.resources

import android.content.Context
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import org.json.JSONObject
import timber.log.Timber

/**
 * Loads the app data asset www/custom/json/<name>_appdata.json into LocalizationCache and stores its
 * parts as the entries "siteParams", "labels", "errorList" and "baseParams", which a later start
 * reads back instead (SplashFragment.requestResourceKits).
 */
object ResourceKitLoader {
    @JvmField val instance = this

    fun load(context: Context, appName: String, callback: (Boolean) -> Unit) {
        val appData = CoreUtilsKt.readAssetFile(context, "www/custom/json/${appName}_appdata.json")
        // Assigned only inside the try; the catch always returns, so it is set whenever saving is
        // reached.
        val entries: Map<String, String>
        try {
            if (appData == null) throw IllegalStateException("no app data for $appName")
            // These cache calls run before the JSON paths are checked, so a missing section
            // reports false after the cache has already taken the data.
            LocalizationCache.parseParameters(appData)
            LocalizationCache.parseLabels(appData)
            LocalizationCache.parseErrors(appData)
            LocalizationCache.forward(appData)
            val root = JSONObject(appData).getJSONObject("data")
            val mindexa = root.getJSONObject("booking").getJSONObject("mindexa")
            // Each getJSONObject throws when its key is missing or not an object, e.g. no
            // data.booking.mindexa.siteParam, which sends control to the catch.
            entries = mapOf(
                "siteParams" to mindexa.getJSONObject("siteParam").toString(),
                "labels" to mindexa.getJSONObject("labels").toString(),
                "errorList" to mindexa.getJSONObject("errors").toString(),
                "baseParams" to root.getJSONObject("globalData").getJSONObject("global")
                    .getJSONObject("requestParam").getJSONObject("baseParams").toString()
            )
        } catch (e: Exception) {
            Timber.e(e, "App data of $appName could not be loaded")
            callback(false)
            return
        }
        // Success is reported only once the save's completion lambda runs.
        EntryStore.saveEntries(entries) { callback(true) }
    }
}

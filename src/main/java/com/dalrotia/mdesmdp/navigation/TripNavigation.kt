/*
 * Launches the store or profile screen, either directly with intents, through a Navigator, or by
 * posting a WebViewEvent on the EventBus. It also offers two pure transforms: boarding-pass JSON
 * migration and trip filtering. openProfile picks a branch from the profileType config value, and
 * only its DP branch finishes later, inside the token callback. Every web-view branch casts the
 * context to AppCompatActivity, so callers must pass an activity there.
 */
package com.dalrotia.mdesmdp.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.trip2.AppInfo
import app.booking.url.AppConfig
import app.shared.events.navigation.WebViewEvent
import app.booking.model.TripInfo
import app.localization.LocalizationCache
import app.storage.database.prefs.AppPrefsHolder as SharedPreferencesHolder
import app.ui.snackbar.StringUtils
import app.progress.ProgressDialogHelper
import app.bus.EventBus
import f.a.b.session.AppInitializer
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import timber.log.Timber

// Filters and sorts trips, migrates stored boarding passes, and opens app store or profile links.

object TripNavigation {
/**
 * The configured SITE_ANDROID_STORE_LINK is tried first. When it is empty, or no installed app can
 * handle it, the Play Store details page for this package opens instead. Each intent carries
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
 * context.
 */
fun openStore(applicationContext: Context) {
    val siteAndroidStoreLink = SharedPreferencesHolder.PreferenceStore.getPreferences().getString("SITE_ANDROID_STORE_LINK", "")!!
    val packageName = applicationContext.packageName
    if (siteAndroidStoreLink.isNotEmpty()) {
        try {
            val implicitIntent = Intent(Intent.ACTION_VIEW, Uri.parse(siteAndroidStoreLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(implicitIntent)
        } catch (anf: ActivityNotFoundException) {
            applicationContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    } else {
        Timber.e("Site Android Store Link Not Defined")
        applicationContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Renames single-letter keys to field names. For example, [{"a":[{"b":"E1"}],"o":"P",...}] becomes
 * [{"paxIDs":[{"eTicket":"E1"}],"pnr":"P",...}].
 */
fun migrateBoardingPasses(value: String): String {

    var gson = value

    // Input that is not a JSON array, is empty, or lacks key "a" in its first object is returned
    // unchanged. Migrated output has no "a", so running the migration a second time returns its
    // input as is.
    try {
        val db = JSONArray(gson)
        db.getJSONObject(0).get("a")
    } catch (e: Exception) {
        return value
    }

    // Letters i and j have no entry here, so the loop below skips them and any data stored under
    // them is not carried into the result.
    val elemList = mapOf(
        "a" to "paxIDs",
        "b" to "departureLocation",
        "c" to "departureLocationIATA",
        "d" to "arrivalLocation",
        "e" to "arrivalLocationIATA",
        "f" to "paxIDLength",
        "g" to "date",
        "h" to "arrivalCityIATA",
        "k" to "departureInMillis",
        "l" to "flightID",
        "m" to "pastTrip",
        "n" to "time",
        "o" to "pnr"
    )

    try {
        val db = JSONArray()
        val gsonArr = JSONArray(gson)
        for (i in 0 until gsonArr.length()) {
            val obj = gsonArr.getJSONObject(i)
            val elem = JSONObject()
            // A pass missing any mapped letter makes obj.get throw JSONException, which leaves
            // gson equal to the input, so either every pass is converted or none is.
            for (key in 'a'..'o') {
                val ckey = elemList[key.toString()]
                if (ckey != null) {
                    elem.put(ckey, obj.get(key.toString()))
                }
            }
            // Only passenger key "b" is renamed, to "eTicket"; all other passenger keys are kept
            // as they are.
            val arrPax = elem.getJSONArray("paxIDs")
            for (i in 0 until arrPax.length()) {
                val pax = arrPax.getJSONObject(i)
                pax.put("eTicket", pax.get("b"))
                pax.remove("b")
            }
            db.put(elem)
        }
        gson = db.toString()
    } catch (e: JSONException) {
        Timber.e("Boarding Pass Migration Failed: " + e.localizedMessage)
    } catch (e: Exception) {
        return value
    }

    return gson
}

/**
 * An unrecognized profileType does nothing, and a null navigator silently skips the in-app routes
 * used by OAUTH2, ALMS and OAUTH_WEB. OAUTH_WEB takes the in-app route only once AppInfo is
 * initialized; otherwise it opens the configured OAuth page in a web view, or only logs when that
 * property is empty.
 */
fun openProfile(context: Context, title: String, navigator: Navigator? = null, source: String = "") {
    // Created on every call but shown only by the DP branch, which dismisses it in the token
    // callback.
    val progressDialog = ProgressDialogHelper(context)

    when (LocalizationCache.instance.getConfigValue("profileType")) {
        "OAUTH2" -> {
            openViewProfile(navigator, source)
        }

        "DP" -> {
            progressDialog.show(LocalizationCache.instance.getLabel("tx_merciapps_loading_profile"))
            AppInitializer.getInstance().loginService.fetchProfileToken { accessToken, error ->
                progressDialog.dismiss()

                if (accessToken != null) {
                    val langBasedviewProfileUrl = LocalizationCache.instance.getConfigValue("langBasedviewProfileUrl")
                    val profileMap = mutableMapOf<String, String?>()

                    // Map access token & other fields

                    profileMap["accessToken"] = accessToken
                    profileMap["embedded"] = "true"
                    profileMap["postMessagesAPIVersion"] = "1.0"
                    profileMap["lang"] = StringUtils.toLanguageCode(AppInfo.getAppName())+"-"+AppInfo.getAppName()

                    // These fields reach the web view as the WV_REQ_PARAMS post string, not as
                    // part of the URL.
                    val reqParams = profileMap.buildPostString()

                    val bundle = bundleOf(
                        "WV_TITLE" to title,
                        "WV_REQ_URL" to langBasedviewProfileUrl,
                        "WV_REQ_PARAMS" to reqParams,
                        "WV_SOURCE" to "VIEWPROFILE",
                        "WV_TYPE" to "VIEW_PROFILE"
                    )
                    EventBus.getInstance().b(WebViewEvent("", "WEB_VIEW", WeakReference(context as AppCompatActivity), bundle))
                }

                // Checked separately from the token, so a callback carrying neither a token nor an
                // error only dismisses the dialog.
                if (error != null) {
                    Timber.e(error)
                }
            }
        }
        "ALMS" -> {
            openViewProfile(navigator, source)
        }

        "OAUTH_WEB" -> {
            if (AppInfo.isInitialized()) {
                navigator?.navigateTo(
                    source,
                    "VIEW_PROFILE",
                    hashMapOf<String, Any>(
                        "ADD_TO_BACKSTACK" to true
                    ),
                    null
                )
            } else {
                val oauthUrl = AppConfig.configReader.getProperty(context, "OAUTH_WEB")
                if (oauthUrl.isNotEmpty()) {
                    val bundle = bundleOf(
                        "WV_TITLE" to title,
                        "WV_REQ_URL" to oauthUrl,
                        "WV_SOURCE" to "OAUTH",
                        "WV_TYPE" to "OAUTH"
                    )
                    EventBus.getInstance().b(
                        WebViewEvent(
                            "",
                            "WEB_VIEW",
                            WeakReference(context as AppCompatActivity),
                            bundle
                        )
                    )
                } else {
                    Timber.e("Config property not set for oauth web")
                }
            }
        }

        "ACCESS_TOKEN" -> {
            // A missing stored token becomes an empty string. Every literal AccessToken in the
            // configured URL is replaced, so ...?t=AccessToken with token abc gives ...?t=abc.
            val accessToken = SharedPreferencesHolder.PreferenceStore.getPreferences().getString("AccessToken", "") ?: ""
            val toReplace = "AccessToken"
            val viewProfileUrl = LocalizationCache.instance.getConfigValue("langBasedviewProfileUrl")
                .replace(toReplace, accessToken)

            val bundle = bundleOf(
                "WV_TITLE" to title,
                "WV_REQ_URL" to viewProfileUrl,
                "WV_SOURCE" to "VIEWPROFILE",
                "WV_TYPE" to "VIEW_PROFILE"
            )
            EventBus.getInstance().b(WebViewEvent("", "WEB_VIEW", WeakReference(context as AppCompatActivity), bundle))

        }

    }
}

private fun openViewProfile(navigator: Navigator?, source: String) {
    navigator?.navigateTo(
        source,
        "VIEW_PROFILE",
        hashMapOf<String, Any>(
            "ADD_TO_BACKSTACK" to true
        ),
        null
    )
}

/**
 * Returns a new list without past or expired pay-later trips, sorted by ascending time. For
 * example, times 30 (past), 20 and 10 give [10, 20], and an empty or fully filtered input gives an
 * empty list.
 */
fun filterAndSortTrips(tripObjects: ArrayList<TripInfo>): ArrayList<TripInfo> {
    if(tripObjects.isNotEmpty()) {
        // exclude past trips and show only upcoming trips
        val filterTrips = tripObjects.filter { !it.isPastTrip && !it.isPayLaterExpired }
        if (filterTrips.isNotEmpty()) {
            return ArrayList(filterTrips.sortedBy { it.time })
        }
    }
    return ArrayList<TripInfo>()
}
}

/*
 * Sends a change-password POST to an ALMS endpoint and reports the result through a Boolean
 * callback. changePassword stores the callback, posts a PasswordChangedEvent, reads a saved hash
 * from shared preferences and builds the URL and body through buildRequestParams and buildUrl. It
 * then hands the request to ApiClient with this object as listener. onSuccess and onError match
 * the request tag. They report true only when the response status is "OK", clearing the saved hash
 * first, and otherwise show a message while the context is still alive and report false.
 */
package app.confirmpassword.data

import android.content.Context
import android.net.Uri
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject as parseJsonObject
import app.bus.EventBus as AppEventBus
import app.trip2.AppInfo
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import com.mobile.app.common.tracking.events.PasswordChangedEvent
import app.confirmpassword.contract.ChangePasswordContract
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.ApiClient.RequestParam
import app.network.RequestListener
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore as SharedPreferencesHolder
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale
import timber.log.Timber

class ChangePasswordRepository(context: Context): ChangePasswordContract , RequestListener {

    /**
     * Held weakly; once the context is gone, the handlers skip showing messages but still invoke
     * the callback.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Attached to the request and matched in onSuccess and onError; a response carrying any other
     * tag is ignored.
     */
    private val passwordTag = "CONFIRM_PASSWORD_TAG"
    /**
     * Assigned by changePassword and invoked by the response handlers, so it must be set before
     * any response arrives.
     */
    private lateinit var changePasswordCallBack:(Boolean) -> Unit

    override fun changePassword(
        password: String,
        context: WeakReference<Context>,
        callback: (Boolean) -> Unit
    ) {
        changePasswordCallBack = callback
        // Posted before the request is built, so it fires whether or not the change succeeds.
        AppEventBus.getDefault().post(PasswordChangedEvent())
        // A missing entry becomes "", and buildRequestParams then leaves the "hash" key out of the
        // body.
        val hashPin: String? = SharedPreferencesHolder.getSharedPreferences()
            .getString("EXPIRABLE_LINK_HASH", "")
        // If the context has been collected, no request is sent and the callback is never invoked.
        context.get()?.let {
            val (url: String, postParams: Map<String, String>) = buildRequestParams(
                it,
                hash = hashPin ?: "",
                password = password,
                endPoint = "changePassword"
            )
            ApiClient.execute(
                mapOf(
                    RequestParam.URL to url,
                    RequestParam.METHOD to "POST",
                    RequestParam.TYPE to "JSON",
                    RequestParam.JSON_PARAM to postParams.buildPostString(),
                    RequestParam.REQ_TAG to passwordTag
                ), this
            )

        }
    }

    /**
     * Empty arguments are dropped from the body: hash "ab", password "p1", link "" gives {"hash":
     * "ab", "pin": "p1"}; the password travels under the key "pin".
     */
    fun buildRequestParams(
        context: Context,
        hash: String = "",
        password: String = "",
        link: String = "",
        endPoint: String = ""
    ): Pair<String, Map<String, String>> {
        val url: String = buildUrl(context, endPoint)
        val postParams: MutableMap<String, String> = mutableMapOf()
        if (hash.isNotEmpty()) postParams["hash"] = hash
        if (password.isNotEmpty()) postParams["pin"] = password
        if (link.isNotEmpty()) postParams["EXPIRABLE_LINK"] = link
        return Pair<String, Map<String, String>>(url, postParams)
    }


    fun buildUrl(context: Context, endPoint: String): String {
        // Build the url of the given ALMS endpoint
        val host: String? = LocalizationCache.getValue("host")
        val protocol: String = BookingUrls.getSessionProtocol()
        val env = AppConfig.getValue(context, "ENV").uppercase(Locale.getDefault())
        // Only an empty or "PROD" environment omits ENV: "qa" becomes "QA" and maps to "UAT",
        // while "prod" and "" both map to "".
        var envValue: String = if (env.isNotEmpty() && env != "PROD") "UAT" else ""

        // With protocol "https" and endPoint "changePassword", the path ends in
        // /merciClientWS/api/mobile/alms/changePassword.
        val baseUrl = "$protocol://$host/merciClientWS/api/mobile/alms" + "/" + endPoint
        val siteCode: String =
            AppConfig.getValue(
                context,
                "SITE_CODE"
            ).uppercase(Locale.getDefault())
        // Query parameters are appended in order SITE, LANGUAGE, then the optional ENV, with
        // Uri.Builder encoding each value.
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("SITE", siteCode)
            .appendQueryParameter("LANGUAGE", AppInfo.getAppName())


        val uri = if (envValue.isNotEmpty()) {
            builder.appendQueryParameter("ENV", envValue).build()
        }  else {
            builder.build()
        }
        return uri.toString()
    }
    /**
     * Success response for requests sent through [ApiClient.execute]
     */
    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<RequestParam, Any>
    ) {
        try {
            // A body that is not valid JSON throws here and lands in the catch, which reports
            // false.
            val jsonResponse: JSONObject = data.parseJsonObject()
            when (reqTag) {
                passwordTag -> {
                      // JSONObject.get throws when "status" is absent, so a response without it
                      // also ends in the catch.
                      if (jsonResponse["status"] == "OK") {

                          val prefsEditor = SharedPreferencesHolder.getSharedPreferences().edit()
                          // Clearing the hash makes a later request omit it from the body.
                          prefsEditor.putString("EXPIRABLE_LINK_HASH", "")
                          prefsEditor.apply()

                          changePasswordCallBack.invoke( true )
                      }
                      else {
                          contextRef.get()?.let {
                              // If "processMessage" is missing, getString throws before the
                              // callback, so the catch shows the generic message and reports false
                              // once.
                              g.a.a.d.b(it, jsonResponse.getString("processMessage")).show()
                          }
                          changePasswordCallBack.invoke(false)
                      }

                }
            }

        } catch (e: Exception) {
            contextRef.get()?.let {
                g.a.a.d.b(
                    it,
                    "Oops! Something went wrong. Please try again in sometime"
                ).show()
            }
            Timber.d(e)
            changePasswordCallBack.invoke(false)
        }
    }

    /**
     * Error response for requests sent through [ApiClient.execute]
     */
    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<RequestParam, Any>
    ) {
        when (reqTag) {

            passwordTag -> {
                // Only requests with this repository's tag are handled; any error ends with the
                // callback receiving false.
                Timber.d("Unable to update password")
                contextRef.get()?.let {
                    g.a.a.d.b(
                        it,
                        "Oops! Something went wrong. Please try again in sometime"
                    ).show()
                }

                changePasswordCallBack.invoke(false)

            }

        }
    }
}

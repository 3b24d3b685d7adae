/*
 * Sends a forgot-password request and reports its outcome. requestReset stores the caller's
 * callback, builds the URL and form parameters for the email, and passes them to ApiClient with
 * this object as listener. ApiClient answers through onSuccess or onError. Both ignore other tags,
 * show a toast on failure, and call the stored callback with true only when the response status is
 * OK. The context is held weakly, so toasts, and the failure callbacks that share its block, run
 * only while the context is still reachable.
 */
package app.auth.forgotpassword

import android.content.Context
import android.net.Uri
import f.a.b.forgotpassword.ui.ResetRequester
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.RequestListener
import app.trip2.AppInfo
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import util.log.Logger
import ui.toast.ToastFactory
import java.lang.ref.WeakReference

class ForgotPasswordRequest(context: Context) : ResetRequester, RequestListener {
    private val tag = "FORGOT_PASSWORD_TAG"
    private val contextRef = WeakReference(context)
    /**
     * Set by requestReset and read by onSuccess and onError, so a response must follow a
     * requestReset call on the same instance, or Kotlin throws on the uninitialized read.
     */
    private lateinit var requestCallback: (Boolean) -> Unit

    /**
     * Example: ENV "dev" and SITE_CODE "ab" give .../forgotPassword?SITE=AB&LANGUAGE=<app
     * name>&ENV=UAT, while ENV "prod" or an empty ENV leaves the ENV parameter out.
     */
    fun buildUrl(context: Context): String {
        val protocol = BookingUrls.getSessionProtocol()
        val hostUrl = LocalizationCache.instance.getValue("host")
        val env = AppConfig.SiteCodeProvider.getParam(context, "ENV").uppercase()
        val defaultEnv = "PROD"
        // Any configured environment other than production is sent as UAT
        val validEnv = if (env.isNotEmpty() && env != defaultEnv) "UAT" else ""

        var baseUrl = "$protocol://$hostUrl/merciClientWS/api/mobile/alms/forgotPassword"
        val siteCode = AppConfig.SiteCodeProvider.getParam(context, "SITE_CODE").uppercase()
        val builder = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("SITE", siteCode)
                .appendQueryParameter("LANGUAGE", AppInfo.getAppName())

        if (validEnv.isNotEmpty())
            builder.appendQueryParameter("ENV", validEnv)

        baseUrl = builder.build().toString()
        return baseUrl
    }

    /**
     * Only non-empty arguments become entries, so the map may be empty; requestReset fills only
     * id, with the email.
     */
    fun buildParams(context: Context, userId: String = "", password: String = "", link: String = ""): Pair<String, Map<String, String>> {
        val fUrl = buildUrl(context)
        val params: MutableMap<String, String> = mutableMapOf()
        if (userId.isNotEmpty()) {
            params["id"] = userId
        }
        if (password.isNotEmpty()) {
            params["PIN"] = password
        }
        if (link.isNotEmpty()) {
            params["EXPIRABLE_LINK"] = link
        }
        return Pair(fUrl, params)
    }

    /**
     * Any exception from parsing the body or reading processMessage goes to the catch block, which
     * shows a generic toast and reports false.
     */
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        try {
            val json = data.toJsonObject()
            if (reqTag == tag) {
                val status = json["status"]
                if (status == "OK") {
                    requestCallback(true)
                } else {
                    requestCallback(false)
                    contextRef.get()?.apply {
                        val mText = json.getString("processMessage")
                        ToastFactory.makeText(this, mText).show()
                    }
                }
            }
        } catch (e: Exception) {
            contextRef.get()?.apply {
                val mText = "Oops! Something went wrong. Please try again in sometime"
                ToastFactory.makeText(this, mText).show()
                Logger.logError(e)
                requestCallback(false)
            }
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        if (reqTag == tag) {
            Logger.log("Unable to send the link")
            contextRef.get()?.apply {
                ToastFactory.makeText(this, "Oops! Something went wrong. Please try again in sometime").show()
                requestCallback(false)
            }
        }
    }

    /**
     * The callback is stored before the context is checked; if the context is already gone, no
     * request is sent and the callback is never called.
     */
    override fun requestReset(email: String, context: WeakReference<Context>, callback: (Boolean) -> Unit) {
        requestCallback = callback
        context.get()?.apply {
            val (fUrl, params) = buildParams(this, email)
            val request = mapOf(
                    ApiClient.RequestParam.URL to fUrl,
                    ApiClient.RequestParam.METHOD to "POST",
                    ApiClient.RequestParam.TYPE to "JSON",
                    ApiClient.RequestParam.JSON_PARAM to params.buildPostString(),
                    ApiClient.RequestParam.REQ_TAG to tag
            )
            // Because this instance is the listener, the result arrives in onSuccess or onError
            // under the same tag.
            ApiClient.execute(request, this@ForgotPasswordRequest)
        }
    }
}

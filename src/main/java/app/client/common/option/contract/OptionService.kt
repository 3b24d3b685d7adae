/*
 * Sends the option id as the link of a forgot-password request and reports through the stored
 * callback whether the reply's status is "OK". The callback is stored first, so replies reaching
 * onSuccess or onError find it; both handlers ignore any request tag but this class's own.
 */
package app.client.common.option.contract

import android.content.Context
import app.auth.forgotpassword.ForgotPasswordRequest
import app.network.ApiClient
import app.network.RequestListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import f.a.b.r.contract.OptionCallback
import java.lang.ref.WeakReference

/**
 * Checks an expirable password link (its hash) with the ALMS forgotPassword service, which answers
 * status "OK" while the link is still valid; the result goes to the callback.
 */
class OptionService(context: Context) : OptionCallback, RequestListener {
    private val tag = "VALIDATE_EXPIRABLE_LINK"
    private val contextRef = WeakReference(context)
    /**
     * Only the latest listener is kept, so a new checkOption call replaces it and an earlier reply
     * still pending reaches the newer listener.
     */
    private var callback: ((Boolean) -> Unit)? = null

    override fun checkOption(optionId: String, onStateUpdated: Function1<in Boolean, Unit>) {
        callback = { onStateUpdated(it) }
        // If the context is gone, nothing is sent and the listener is never called, neither true
        // nor false.
        val context = contextRef.get() ?: return
        val (url, params) = ForgotPasswordRequest(context).buildParams(context, link = optionId)
        ApiClient.sendRequest(
            mapOf(
                ApiClient.RequestParam.URL to url,
                ApiClient.RequestParam.METHOD to "POST",
                ApiClient.RequestParam.TYPE to "JSON",
                ApiClient.RequestParam.JSON_PARAM to params.buildPostString(),
                ApiClient.RequestParam.REQ_TAG to tag
            ), this
        )
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        if (reqTag != tag) return
        // A body that is not JSON, or lacks status, counts as invalid: {"status":"OK"} gives true,
        // {"status":"KO"} gives false.
        val valid = try { data.toJsonObject().optString("status") == "OK" } catch (e: Exception) { false }
        callback?.invoke(valid)
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        // Any error for this tag reports the link as invalid.
        if (reqTag == tag) callback?.invoke(false)
    }
}

/*
 * Fetches the member's voucher list and returns the raw response through a (Boolean, String)
 * callback. authenticate stores the callback, buildRequestWithParams picks the URL and form
 * parameters, and once auth headers arrive the request is sent with this instance as listener.
 * onSuccess hands back the whole body when the status is OK, and the failure paths hand back an
 * empty string. authenticate must be called before the listener methods, because they read the
 * lateinit callback.
 */
package app.loyalty.network

import android.content.Context
import android.net.Uri
import f.a.b.loyalty.AuthTokenManager
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.RequestListener
import app.ui.snackbar.DrawableLoader
import app.trip2.AppInfo
import app.vouchers.contract.AuthGateway
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import timber.log.Timber
import ui.toast.ToastFactory
import java.util.Locale

class VoucherRequest (
    localContext: Context
) : RequestListener, AuthGateway {

    private val serviceTag = "VOUCHERS_SERVICE_TAG"
    private val successStatus = "OK"
    private val failureStatus = "NOK"

    private val context = localContext
    /**
     * Replaced on each authenticate call; the listener methods throw if it was never set.
     */
    private lateinit var callback: (Boolean,String) -> Unit

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        // An empty body calls the callback with false before the tag is checked, so an empty reply
        // with any tag reaches this callback.
        if(data.isNotEmpty()) {
            when (reqTag) {
                serviceTag -> {
                    try {
                        val jsonResp = data.toJsonObject()
                        if (jsonResp.has("status") && (jsonResp.getString("status") == successStatus)) {
                            // The whole unparsed body goes to the caller, which must extract the
                            // vouchers itself.
                            callback(true,data)
                        }  else {
                            if (jsonResp.has("status") && (jsonResp.getString("status") == failureStatus)) {
                                // optString yields an empty string when processMessage is missing,
                                // so the toast can be blank, unlike getString, which would throw.
                                val errorMsg = jsonResp.optString("processMessage") ?: ""
                                ToastFactory.makeText(context, errorMsg).show()
                                callback(false,"")
                            }
                            }
                        } catch (e: Exception) {
                        Timber.e(e)
                        ToastFactory.makeText(context, "Oops! Something went wrong. Please try again in sometime").show()
                        callback(false,"")
                    }
                }
            }
        } else {
            callback(false,"")
        }
    }

    /**
     * Replies with other tags are ignored; for this tag the error is logged, a generic toast shown
     * and false returned.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        when (reqTag) {
            serviceTag -> {
                Timber.e("", reqTag + " - ", error)
                ToastFactory.makeText(context, "Oops! Something went wrong. Please try again in sometime").show()
                callback(false,"")
            }
        }
    }

    // Build voucher URL
    private fun buildVoucherUrl(): String {
        val host = LocalizationCache.instance.getConfig("host")
        val protocol = BookingUrls.getSessionProtocol()
        val env = AppConfig.SiteCodeProvider.getConfigValue(context, "ENV").uppercase(Locale.getDefault())
        // Unlike the claim URL, an empty ENV is not treated as production: "" gives "UAT", and
        // only a value that uppercases to "PROD" drops the parameter.
        val flyerEnv = if (env == "PROD") "" else "UAT"
        val site = AppConfig.SiteCodeProvider.getConfigValue(context, "SITE_CODE").uppercase(Locale.getDefault())

        val baseUrl = "$protocol://$host/merciClientWS/api/mobile/alms/voucherListByMember"
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("SITE", site)
            .appendQueryParameter("LANGUAGE", AppInfo.getAppName())

        if (flyerEnv.isNotEmpty()) {
            uriBuilder.appendQueryParameter("ENV", flyerEnv)
        }
        return uriBuilder.build().toString()
    }
    //Build OAuth URL
    private fun buildOauthUrl(): String {
        val baseUrl = LocalizationCache.instance.getString("loyaltyOauth2Voucher")
        val languageParam = "LANGUAGE=${AppInfo.getAppName()}"
        // The language pair is concatenated directly, so the configured base must already end in
        // "?" or "&".
        return baseUrl+languageParam
    }

    private fun buildRequestWithParams(userName: String, password: String): Pair<String, Map<String, String>> {

        var url = buildVoucherUrl()
        if (AuthTokenManager.isOauth2Enabled()) {
            url = buildOauthUrl()
        }
        val params = LinkedHashMap<String, String>()
        // Credentials are added only when both are non-empty and the profile is not oauth2;
        // otherwise the map stays empty. LinkedHashMap keeps id before pin in the encoded string.
        if (userName.isNotEmpty() && password.isNotEmpty()
            && !LocalizationCache.instance.getString("profileType").equals("oauth2",true)) {
            params["id"] = userName
            params["pin"] = password
        }
        return Pair(url, params)
    }


    override fun authenticate(userName: String, password: String, callBack: (Boolean,String) -> Unit) {
        callback = callBack
        // URL and parameters are fixed before the header fetch, so later config changes do not
        // affect this request.
        val (url, params) = buildRequestWithParams(userName, password)
        AuthTokenManager.fetchAuthHeaders(context) { headers ->

            val requestMap: Map<ApiClient.RequestParam, Any> =
                if (LocalizationCache.instance.getString("profileType").equals("oauth2", true)) {
                    // The oauth2 profile sends a GET carrying the fetched headers; the other
                    // branch sends a POST without them.
                    mapOf(
                        ApiClient.RequestParam.URL to url,
                        ApiClient.RequestParam.METHOD to "GET",
                        ApiClient.RequestParam.TYPE to "JSON",
                        ApiClient.RequestParam.JSON_PARAM to params.buildPostString(),
                        ApiClient.RequestParam.REQUEST_HEADERS to headers,
                        ApiClient.RequestParam.REQ_TAG to serviceTag
                    )
                } else {
                    mapOf(
                        ApiClient.RequestParam.URL to url,
                        ApiClient.RequestParam.METHOD to "POST",
                        ApiClient.RequestParam.TYPE to "JSON",
                        ApiClient.RequestParam.JSON_PARAM to params.buildPostString(),
                        ApiClient.RequestParam.REQ_TAG to serviceTag
                    )
                }

            if (DrawableLoader.isNetworkAvailable(context)) {
                ApiClient.RequestExecutor.execute(requestMap, this)
            } else {
                // When offline, false and an empty string are returned without a toast.
                callBack(false, "")
            }
        }
    }
}

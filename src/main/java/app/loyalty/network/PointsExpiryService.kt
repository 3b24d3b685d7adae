/*
 * Fetches a member's expiring tier points and reports the result through one stored callback.
 * authenticate keeps the callback, builds the URL and body, and obtains headers from
 * AuthTokenManager. When the network is available, it sends the request through ApiClient with
 * this object as listener. onSuccess and onError act only on responses carrying serviceTag and
 * turn them into a Boolean plus the raw body. The callback field is replaced on every call, so
 * overlapping calls on one instance send every response to the latest callback.
 */
package app.loyalty.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import f.a.b.loyalty.AuthTokenManager
import app.trip2.AppInfo
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import app.localization.LocalizationCache
import app.network.RequestListener
import app.network.ApiClient
import app.network.RequestParam
import app.ui.snackbar.DrawableLoader as Utility
import app.vouchers.contract.AuthService
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import java.util.Locale
import timber.log.Timber

class PointsExpiryService(
        private var localContext: Context
) : RequestListener,
AuthService {

    /**
     * Sent as REQ_TAG and checked in both listener methods, so responses for requests with any
     * other tag are ignored.
     */
    private val serviceTag: String = "POINTS_SERVICE_TAG"

    private val successStatus: String = "OK"

    private val failureStatus: String = "NOK"

    /**
     * Assigned only in authenticate, so a listener call arriving before authenticate throws on the
     * uninitialized property.
     */
    private lateinit var pointsCallback: ((Boolean, String) -> Unit)

    @SuppressLint("CheckResult")
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
        var isSuccess: Boolean
        // Checked before the tag, so an empty body reports false whatever request it answers.
        if (data.isNotEmpty()) {
            if (reqTag == serviceTag) {
                try {
                    val json = data.toJsonObject()
                    isSuccess = false

                    // Only an exact OK status hands the raw body to the callback. Setting the flag
                    // here also skips the catch-all false further down.
                    if (json.has("status") && json.getString("status") == successStatus) {
                        isSuccess = true

                        pointsCallback.invoke(isSuccess, data)
                    } else if (json.has("status") && json.getString("status") == failureStatus) {
                        // A NOK message reaches g.a.a.d.b only when it is non-empty. For example,
                        // NOK with processMessage "" shows nothing but still reports false below.
                        if (json.optString("processMessage").isNullOrEmpty().not()) {
                            g.a.a.d.b(localContext, json.optString("processMessage") ?: "").show()

                        }

                    }
                    // Covers NOK, a missing status and any unknown status alike, so every parsed
                    // response that is not OK reports false.
                    if (!isSuccess) pointsCallback.invoke(false, "")

                } catch (e: Exception) {
                    val errorMessage = "Oops! Something went wrong. Please try again in sometime"

                    g.a.a.d.b(localContext, errorMessage).show()

                    Timber.e(e)
                    pointsCallback.invoke(false, "")
                }
            }
        } else {
            pointsCallback.invoke(false, "")
        }
    }

    /**
     * The error path only logs and reports false, with nothing passed to g.a.a.d.b.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
        if (reqTag == serviceTag) {
            Timber.e("$reqTag - $error")
            pointsCallback.invoke(false, "")
        }
    }

    /**
     * Builds the non-OAuth2 endpoint from the cached host and session protocol, with SITE set to
     * the upper-cased site code and LANGUAGE set to AppInfo.appName.
     */
    private fun buildUrl(): String {
        val hostLabel = LocalizationCache.instance.getSetting("host")
        val sessionProtocol = BookingUrls.getSessionProtocol()
        val env = AppConfig.SiteCodeProvider.getConfigValue(localContext, "ENV").uppercase()
        val isProduction = (env == "PROD")
        // Outside production the ALMS calls carry ENV=UAT
        val envParam = if (!isProduction) "UAT" else ""
        val siteCode = AppConfig.SiteCodeProvider.getConfigValue(localContext, "SITE_CODE").uppercase()
        var urlString = "$sessionProtocol://$hostLabel/merciClientWS/api/mobile/alms/retrieveExpiringTierPoints"
        val baseUri = Uri.parse(urlString)
        val uriBuilder = baseUri.buildUpon()
                .appendQueryParameter("SITE", siteCode)
                .appendQueryParameter("LANGUAGE", AppInfo.appName)
        // For example, ENV "uat" becomes "UAT", which is not "PROD", so ENV=UAT is added, while
        // "prod" leaves the parameter out.
        if (envParam.isNotEmpty()) {
            urlString = uriBuilder
                    .appendQueryParameter("ENV", envParam)
                    .build()
                    .toString()
        } else {
            urlString = uriBuilder
                    .build()
                    .toString()
        }
        return urlString
    }

    /**
     * The URL follows AuthTokenManager's OAuth2 flag. The body holds only id and pin, and only
     * when both are non-empty and the upper-cased profileType is not OAUTH2. Otherwise the map
     * stays empty.
     */
    private fun buildRequest(cardNumber : String, expDate : String): Pair<String, Map<String, String>> {
        var requestUrl = buildUrl()
        if(AuthTokenManager.isOauth2Enabled()){
            requestUrl = buildOauthUrl()
        }

        val requestParams: MutableMap<String, String> = mutableMapOf()
        if (cardNumber.isNotEmpty() && expDate.isNotEmpty()) {
            val type = LocalizationCache.instance.getProperty("profileType").uppercase(Locale.getDefault())
            if(type!="OAUTH2") {
                requestParams.put("id", cardNumber)
                requestParams.put("pin", expDate)
            }
        }
        return Pair(requestUrl, requestParams)
    }

    /**
     * Concatenates "LANGUAGE=" plus the app name directly onto the loyaltyOauth2PointsExpiry
     * property, so that property must already end with any needed separator.
     */
    private fun buildOauthUrl(): String {
        val path = LocalizationCache.instance.getProperty("loyaltyOauth2PointsExpiry")
        val appN = "LANGUAGE="+AppInfo.appName

        val requestUrl = path+appN
        return requestUrl

    }

    /**
     * userId and pin become the body's id and pin.
     */
    override fun authenticate(
            userId: String, pin : String, callBack: ((Boolean, String) -> Unit)
    ) {
        pointsCallback = callBack
        val(requestUrl, requestParams) = buildRequest(userId,pin)
        // The network check and request building run inside the header callback. OAuth2 profiles
        // send GET with the auth headers, and other profiles send POST without them, both carrying
        // the same JSON_PARAM.
        AuthTokenManager.fetchAuthHeaders(localContext) {authHeaders ->
            if(Utility.isNetworkAvailable(localContext)){
                val requestUrlParams = if(LocalizationCache.instance.getProperty("profileType").equals("OAUTH2", ignoreCase = true))
                    mapOf(
                        RequestParam.URL to requestUrl,
                        RequestParam.METHOD to "GET",
                        RequestParam.TYPE to "JSON",
                        RequestParam.REQUEST_HEADERS to authHeaders,
                        RequestParam.JSON_PARAM to requestParams.toJsonObject(),
                        RequestParam.REQ_TAG to serviceTag)
                else mapOf(
                    RequestParam.URL to requestUrl,
                    RequestParam.METHOD to "POST",
                    RequestParam.TYPE to "JSON",
                    RequestParam.JSON_PARAM to requestParams.toJsonObject(),
                    RequestParam.REQ_TAG to serviceTag)
                ApiClient.sendRequest(requestUrlParams, this)
            }else{
                // When offline, the callback passed in reports false directly and no listener
                // method is reached.
                callBack.invoke(false, "")
            }
        }

    }

}

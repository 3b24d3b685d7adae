/*
 * Sends a retroactive miles claim to the loyalty service and reports the result through one
 * Boolean callback. claimMiles stores the callback and picks the endpoint by whether OAuth2 is
 * enabled. It turns the payload into a JSON body, adds credentials unless the cached profile type
 * is oauth2, and builds and sends the request only once auth headers arrive. The instance passes
 * itself as listener, so onSuccess or onError later handles the reply for its own tag, shows a
 * toast and calls the stored callback. claimMiles must run before either listener method, because
 * both read the lateinit callback.
 */
package app.loyalty.network

import android.content.Context
import android.net.Uri
import f.a.b.loyalty.AuthTokenManager
import app.booking.model.ClaimMilesPayload
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.RequestListener
import app.ui.snackbar.DrawableLoader
import app.trip2.AppInfo
import app.vouchers.contract.ListMarker
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import timber.log.Timber
import ui.toast.ToastFactory
import java.util.Locale

class ClaimMilesRequest(context: Context) : ListMarker, RequestListener {

    private val serviceTag = "CLAIM_MILES_TAG"
    private var context = context
    private val successStatus = "OK"
    private val failureStatus = "NOK"
    /**
     * Replaced on every claimMiles call, so if a second claim starts before the first reply, both
     * replies go to the newer callback.
     */
    private lateinit var claimMilesCallback: (Boolean) -> Unit


    fun claimMiles(
        userName: String,
        password: String,
        retroClaimMilesObject: ClaimMilesPayload,
        callBack: (Boolean) -> Unit
    ) {
        claimMilesCallback = callBack
        // The classic URL is always built first, then replaced by the configured OAuth2 endpoint
        // when OAuth2 is enabled.
        var url = buildClaimUrl()
        if (AuthTokenManager.isOauth2Enabled()) {
            url = buildOauthClaimUrl()
        }
        val postParamJsonObject = retroClaimMilesObject.toJsonObject(ClaimMilesPayload::class.java)
        postParamJsonObject.remove("flyerId")
        // The body gets id and pin only when the profile type is not "oauth2" (case-insensitive);
        // this flag is separate from isOauth2Enabled, which chose the URL, so the two can differ.
        if (!LocalizationCache.instance.getString("profileType").equals("oauth2",true)) {
            postParamJsonObject.put("id", userName)
            postParamJsonObject.put("pin", password)
        }
        // The map is built inside the header callback, so nothing is sent, and the network is not
        // checked, until headers are delivered.
        AuthTokenManager.fetchAuthHeaders(context) { headers ->
            val requestMap: Map<ApiClient.RequestParam, Any> = if (
                LocalizationCache.instance.getString("profileType").equals("oauth2", true)
            ) {
                mapOf(
                    ApiClient.RequestParam.URL to url,
                    ApiClient.RequestParam.METHOD to "POST",
                    ApiClient.RequestParam.TYPE to "JSON",
                    ApiClient.RequestParam.JSON_PARAM to postParamJsonObject,
                    ApiClient.RequestParam.REQUEST_HEADERS to headers,
                    ApiClient.RequestParam.REQ_TAG to serviceTag
                )
            } else {
                // This branch leaves out REQUEST_HEADERS, so the fetched headers go unused for
                // non-oauth2 profiles.
                mapOf(
                    ApiClient.RequestParam.URL to url,
                    ApiClient.RequestParam.METHOD to "POST",
                    ApiClient.RequestParam.TYPE to "JSON",
                    ApiClient.RequestParam.JSON_PARAM to postParamJsonObject,
                    ApiClient.RequestParam.REQ_TAG to serviceTag
                )
            }

            if (DrawableLoader.isNetworkAvailable(context)) {
                ApiClient.RequestExecutor.execute(requestMap, this)
            } else {
                // When offline the callback gets false at once, with no toast, and neither
                // listener method runs.
                callBack(false)
            }
        }

    }

    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<ApiClient.RequestParam, Any>
    ) {
        // Replies with any other tag are ignored and the callback is not called.
        when (reqTag) {
            serviceTag -> {
                ToastFactory.makeText(context, "Oops! Something went wrong. Please try again in sometime").show()
                claimMilesCallback(false)
                Timber.d("Request for claim retro miles failed")
            }
        }
    }

    private fun buildClaimUrl(): String {
        val host = LocalizationCache.instance.getConfig("host")
        val protocol = BookingUrls.getSessionProtocol()
        val env = AppConfig.SiteCodeProvider.getConfigValue(context, "ENV").uppercase(Locale.getDefault())
        // Any non-production value maps to "UAT": for example "dev" becomes "DEV", so flyerEnv is
        // "UAT"; an empty value or "prod" (uppercased to "PROD") adds no ENV parameter.
        val flyerEnv = if (env.isEmpty() || env == "PROD") "" else "UAT"
        val baseUrl = "$protocol://$host/merciClientWS/api/mobile/alms/claimRetroActivity"
        val site = AppConfig.SiteCodeProvider.getConfigValue(context, "SITE_CODE").uppercase(Locale.getDefault())
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("SITE", site)
            .appendQueryParameter("LANGUAGE", AppInfo.getAppName())

        if (flyerEnv.isNotEmpty()) {
            uriBuilder.appendQueryParameter("ENV", flyerEnv)
        }

        return uriBuilder.build().toString()
    }

    private fun buildOauthClaimUrl(): String {
        val baseUrl = LocalizationCache.instance.getString("loyaltyOauth2RetroClaim")
        val languageParam = "LANGUAGE=${AppInfo.getAppName()}"
        // "LANGUAGE=<app name>" is appended with no separator, so the configured string must
        // already end in "?" or "&".
        return baseUrl + languageParam
    }



    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<ApiClient.RequestParam, Any>
    ) {
        when (reqTag) {
            serviceTag -> {

                try {
                    val jsonResp = data.toJsonObject()

                    // "OK" means success, "NOK" shows the server's processMessage, and a missing
                    // or other status shows the generic localized failure label.
                    if (jsonResp.has("status") && (jsonResp.getString("status") == successStatus)) {
                        claimMilesCallback(true)
                        Timber.d("Request for claim retro miles successful")
                        ToastFactory.makeText(
                            context,
                            LocalizationCache.instance
                                .getLabel("tx_merciapps_loyalty_claim_miles_success")
                        ).show()
                        return
                    } else if (jsonResp.has("status") && (jsonResp.getString("status") == failureStatus)) {
                        claimMilesCallback(false)
                        Timber.d("Request for claim retro miles failed")
                        // getString throws if processMessage is absent, which lands in the catch
                        // below and shows the generic failure label instead.
                        ToastFactory.makeText(context, jsonResp.getString("processMessage")).show()
                    } else {
                        claimMilesCallback(false)
                        Timber.d("Request for claim retro miles failed")
                        ToastFactory.makeToast(
                            context,
                            LocalizationCache.instance.getLabel("tx_merciapps_loyalty_claim_miles_failed")
                        )
                            .show()
                    }
                } catch (e: Exception) {
                    // Parse failures of the reply are also reported as false.
                    claimMilesCallback(false)
                    Timber.d("Request for claim retro miles failed")
                    ToastFactory.makeText(
                        context,
                        LocalizationCache.instance.getLabel("tx_merciapps_loyalty_claim_miles_failed")
                    ).show()
                }

            }
        }

    }

}

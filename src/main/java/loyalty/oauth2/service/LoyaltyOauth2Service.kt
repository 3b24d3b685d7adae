/*
 * Implements the enrollment data source against the loyalty web services. Each fetch method stores
 * its caller's callback, builds a request URL and passes the request to ApiClient, with this
 * object as the listener. AuthTokenManager.isOauth2Enabled() picks one of two URL forms: a
 * configured base URL with a short query string, or a service URI on the configured host carrying
 * LANGUAGE, SITE and, outside production, ENV. Separately, the profileType config value decides
 * whether sendRequest attaches the API_KEY header and whether onSuccess stops on a non-OK status.
 * Replies and errors return through onSuccess and onError, which use the request tag to choose the
 * parser and the stored callback.
 */
package loyalty.oauth2.service

import android.content.Context
import android.net.Uri
import f.a.b.loyalty.AuthTokenManager
import app.booking.url.BookingUrls
import app.booking.url.AppConfig.SiteCodeProvider
import models.enroll.CityItem
import models.enroll.ConfigDataObject
import models.enroll.EnrollUserObject
import models.enroll.StateItem
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.ApiClient.RequestParam
import app.network.RequestListener
import app.storage.database.prefs.AppPrefsHolder
import app.enroll.view.EnrollDataSource
import app.mobile.core.loyalty.parser.json.LoyaltyJsonParser
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject as serializeToJson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import java.lang.ref.WeakReference
import java.util.Locale
import timber.log.Timber

class LoyaltyOauth2Service(context: Context) : EnrollDataSource, RequestListener {
    /**
     * Only one callback per request kind is kept, and each fetch call overwrites it, so a reply
     * with that tag goes to whichever caller asked last. Each is assigned before its request is
     * sent, so onSuccess and handleFailure never read an unset property for tags this object
     * issued.
     */
    private lateinit var configDataCallback: (Boolean, ConfigDataObject?) -> Unit
    private lateinit var stateListCallBack: (Boolean, ArrayList<StateItem>?) -> Unit
    private lateinit var cityListCallBack: (Boolean, ArrayList<CityItem>?) -> Unit
    private lateinit var userEnrolledCallBack: (Boolean, String?) -> Unit
    /**
     * Held weakly so the service does not keep the Context alive. Once it has been cleared, every
     * fetch method sends nothing and never invokes its callback.
     */
    var contextRef = WeakReference(context)
        private set
    /**
     * Each tag travels with its request as REQ_TAG and comes back in onSuccess or onError, where
     * it selects the parser and the callback.
     */
    private val configTag = "GET_CONFIG_DATA"
    private val stateTag = "GET_STATE_BY_COUNTRY"
    private val cityTag = "GET_CITY_BY_STATE"
    private val enrollTag = "ENROLL_USER"

    override fun fetchConfig(callback: (Boolean, ConfigDataObject?) -> Unit) {
        configDataCallback = callback
        contextRef.get()?.let { context ->
            val envValue = SiteCodeProvider.getValue(context, "ENV").uppercase(Locale.getDefault())
            // Any non-production environment is requested as UAT
            val env = if (envValue.isNotEmpty() && envValue != "PROD") "UAT" else ""
            val siteCode = SiteCodeProvider.getValue(context, "SITE_CODE").uppercase(Locale.getDefault())
            // The builder is filled even when OAuth2 is enabled, but its result is only used on
            // the non-OAuth2 path.
            val uriBuilder = buildServiceUri("config")
                .buildUpon()
                .appendQueryParameter("LANGUAGE", BookingUrls.getAppLanguage())
                .appendQueryParameter("SITE", siteCode)
            // For example, an ENV value of "dev" becomes "DEV" and maps to UAT, adding ENV=UAT;
            // "prod" or an empty value maps to "" and adds nothing.
            if (env.isNotEmpty()) uriBuilder.appendQueryParameter("ENV", env)
            val url =   StringBuilder()
            url.append(LocalizationCache.instance.getConfigValue("loyaltyOauth2ConfigUrl"))
            val languageText = BookingUrls.getAppLanguage()
            // With OAuth2 the configured base is used verbatim and LANGUAGE is appended with no
            // separator, so the base must already end where a query parameter can begin. SITE and
            // ENV are not sent on that path.
            val urlString = if (AuthTokenManager.isOauth2Enabled()) url.append("LANGUAGE=$languageText").toString() else {
                uriBuilder.build().toString()
            }

            sendRequest(urlString = urlString, reqTag = configTag, method = "get")
        }
    }

    /**
     * Supplies one API_KEY header read from config; sendRequest attaches it only when profileType
     * is OAUTH2.
     */
    private fun buildAuthHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        val apiKey= LocalizationCache.instance.getConfigValue("loyaltyOAuth2ApiKey")
        headers["API_KEY"] = apiKey
        return headers
    }


    /**
     * The transport's error text is ignored, so the caller is notified with the tag's localized
     * fallback message.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
        handleFailure(tag = reqTag)
    }

    /**
     * Shared failure path for transport errors, parse exceptions and NOK replies. It logs, passes
     * message (or the tag's localized fallback when message is null) to g.a.a.d.b with the context
     * if still present, then calls that tag's callback with (false, null). A null or unrecognized
     * tag matches no branch and does nothing.
     */
    private fun handleFailure(tag: String?, message: String? = null) {
        when (tag) {
            configTag -> {
                Timber.d("unable to get response")
                val toastMsg = message ?: LocalizationCache.instance.getLocalizedString("tx_merciapps_loyalty_config_failed")
                contextRef.get()?.let { context ->
                    g.a.a.d.b(context, toastMsg).show()
                }
                // Runs even when the context is gone, so the caller still learns of the failure.
                configDataCallback(false, null)
            }
            stateTag -> {
                Timber.d("Unable to fetch state list")
                val toastMsg = message ?: LocalizationCache.instance.getLocalizedString("tx_merciapps_fetch_state_failed")
                contextRef.get()?.let { context ->
                    g.a.a.d.b(context, toastMsg).show()
                }
                stateListCallBack(false, null)
            }
            cityTag -> {
                Timber.d("Unable to fetch city list")
                val toastMsg = message ?: LocalizationCache.instance.getLocalizedString("tx_merciapps_fetch_city_failed")
                contextRef.get()?.let { context ->
                    g.a.a.d.b(context, toastMsg).show()
                }
                cityListCallBack(false, null)
            }
            enrollTag -> {
                Timber.d("Unable to enroll the user")
                val toastMsg = message ?: LocalizationCache.instance.getLocalizedString("tx_merciapps_enroll_user_failed")
                contextRef.get()?.let { context ->
                    g.a.a.d.b(context, toastMsg).show()
                }
                userEnrolledCallBack(false, null)
            }

        }

    }

    override fun fetchStates(countryCode: String, callback: (Boolean, ArrayList<StateItem>?) -> Unit) {
        stateListCallBack = callback

        contextRef.get()?.let { context ->
            val envValue = SiteCodeProvider.getValue(context, "ENV").uppercase(Locale.getDefault())
            val env = if (envValue.isNotEmpty() && envValue != "PROD") "UAT" else ""
            // Uses the same ENV mapping as fetchConfig; appendQueryParameter encodes COUNTRY and
            // the other values on this path.
            val url = buildServiceUri("stateByCountry")
                .buildUpon()
                .appendQueryParameter("COUNTRY", countryCode)
                .appendQueryParameter("LANGUAGE", BookingUrls.getAppLanguage())
                .appendQueryParameter("SITE", SiteCodeProvider.getValue(context, "SITE_CODE").uppercase(Locale.getDefault()))



            if (env.isNotEmpty()) url.appendQueryParameter("ENV", env)
            // With OAuth2 the URL comes from buildStateListUrl, and the builder above, with its
            // SITE and ENV parameters, goes unused.
            val urlString = if (AuthTokenManager.isOauth2Enabled()) buildStateListUrl(countryCode) else {
                url.build().toString()
            }
            sendRequest(urlString = urlString,reqTag =  stateTag, method = "get")
        }


    }

    /**
     * Concatenates the configured states base with raw COUNTRY and LANGUAGE text. For country "IN"
     * and language "EN" the result is the base followed by "COUNTRY=IN&LANGUAGE=EN", so the base
     * must already end where a query parameter can begin.
     */
    private fun buildStateListUrl(countryCode: String): String {
        val url = StringBuilder()
        url.append(LocalizationCache.instance.getConfigValue("loyaltyOauth2ConfigUrlStates"))
        url.append("COUNTRY=$countryCode")
        url.append("&LANGUAGE=${BookingUrls.getAppLanguage()}")
        return url.toString()
    }

    override fun fetchCities(selection: String?, countryCode: String, callback: (Boolean, ArrayList<CityItem>?) -> Unit) {
        cityListCallBack = callback

        contextRef.get()?.let { context ->
            val envValue = SiteCodeProvider.getValue(context, "ENV").uppercase(Locale.getDefault())
            val env = if (envValue.isNotEmpty() && envValue != "PROD") "UAT" else ""
            val url = buildServiceUri("cityByCountryState")
                .buildUpon()
            val siteCode = SiteCodeProvider.getValue(context, "SITE_CODE").uppercase(Locale.getDefault())
            // A null or blank selection omits STATE, so the request covers the whole country.
            if (!selection.isNullOrBlank()) {
                url.appendQueryParameter("STATE", selection)
            }

            url.appendQueryParameter("COUNTRY", countryCode)
                .appendQueryParameter("LANGUAGE", BookingUrls.getAppLanguage())
                .appendQueryParameter("SITE", siteCode)
            if (env.isNotEmpty()) url.appendQueryParameter("ENV", env)

            // As with states, the OAuth2 path drops SITE and ENV and builds its own URL.
            val urlString = if (AuthTokenManager.isOauth2Enabled()) buildCityUrl(countryCode, selection) else {
                url.build().toString()
            }
            sendRequest(urlString = urlString,reqTag =  cityTag, method = "get")
        }

    }

    /**
     * Only the state value passes through Uri.encode. "New South Wales" becomes
     * STATE=New%20South%20Wales, while COUNTRY and LANGUAGE are appended as given. Without a state
     * the tail is "COUNTRY=AU&LANGUAGE=EN".
     */
    private fun buildCityUrl(countryCode: String, selection: String?): String {
        val url = StringBuilder()
        url.append(LocalizationCache.instance.getConfigValue("loyaltyOauth2ConfigUrlCities"))
        url.append("COUNTRY=$countryCode")

        if (!selection.isNullOrBlank()) {
            url.append("&STATE=${Uri.encode(selection)}").append("&LANGUAGE=${BookingUrls.getAppLanguage()}")
        } else {
            url.append("&LANGUAGE=${BookingUrls.getAppLanguage()}")
        }
        return url.toString()
    }

    /**
     * Builds the URL as fetchConfig does (the OAuth2 enrol base plus LANGUAGE, or the enrollMember
     * service URI), adapts the request object, and posts it as JSON under enrollTag.
     */
    override fun fetchEnrollResult(params: EnrollUserObject, callback: (Boolean, String?) -> Unit) {
        userEnrolledCallBack = callback

        contextRef.get()?.let { context ->
            val envValue = SiteCodeProvider.getValue(context, "ENV").uppercase(Locale.getDefault())
            val env = if (envValue.isNotEmpty() && envValue != "PROD") "UAT" else ""
            val siteCode = SiteCodeProvider.getValue(context, "SITE_CODE").uppercase(Locale.getDefault())

            val urlBuilder = buildServiceUri("enrollMember")
                .buildUpon()
            if (env.isNotEmpty()) urlBuilder.appendQueryParameter("ENV", env)
            urlBuilder.appendQueryParameter("LANGUAGE", BookingUrls.getAppLanguage())
                .appendQueryParameter("SITE", siteCode)

            val url = StringBuilder()
            url.append(LocalizationCache.instance.getConfigValue("loyaltyOauth2EnrollMember"))
            val languageText = BookingUrls.getAppLanguage()
            val urlString = if (AuthTokenManager.isOauth2Enabled()) {
                url.append("LANGUAGE=$languageText")
                url.toString()
            } else {
                urlBuilder.build().toString()
            }


            // The OAuth2 endpoint takes a single e-mail address instead of the e-mail list and consent data
            if(AuthTokenManager.isOauth2Enabled()) {
                // Changes the caller's EnrollUserObject in place. emailaddress takes the first
                // entry's emailAddress and later entries are dropped; a null or empty list gives
                // "".
                params.emailaddress= params.emails?.firstOrNull()?.emailAddress ?: ""
                params.emails=null
                params.consent = null
            }

            // Serialized only after the adjustment above, so the body carries the reduced OAuth2
            // form when that mode is on.
            val jsonParams = serializeToJson(params, EnrollUserObject::class.java).toString()


            sendRequest(urlString = urlString, reqTag = enrollTag, method = "post", jsonParams)

        }

    }
    /**
     * Translates a request into ApiClient's parameter map. The method argument only selects a
     * branch; each branch sets its own METHOD value. A non-OAUTH2 post with a body sends POST with
     * JSON_PARAM and no headers. Under OAUTH2, a get sends GET with REQUEST_HEADERS, and a post
     * sends POST with both body and headers. A non-OAUTH2 get keeps the default GET map without
     * headers.
     */
    private fun sendRequest(urlString: String, reqTag: String, method: String, jsonParam: String? = null) {
        val headerMap = buildAuthHeaders()


        var params = mutableMapOf<RequestParam, Any>(
            RequestParam.URL to urlString,
            RequestParam.METHOD to "GET",
            RequestParam.TYPE to "JSON",
            RequestParam.REQ_TAG to reqTag
        )

        val profileType=LocalizationCache.instance.getConfigValue("profileType")

          if(method.equals("post", ignoreCase = true) && !jsonParam.isNullOrEmpty() && !profileType.equals("OAUTH2", ignoreCase = true)) {
            // The JSON string is parsed back into a JSON object before it goes under JSON_PARAM.
            params = mutableMapOf<RequestParam, Any>(
                RequestParam.URL to urlString,
                RequestParam.METHOD to "POST",
                RequestParam.TYPE to "JSON",
                RequestParam.JSON_PARAM to jsonParam.toJsonObject(),
                RequestParam.REQ_TAG to reqTag
            )

        }else
              if(profileType.equals("OAUTH2", ignoreCase = true) && method.equals(
                    "get",
                    ignoreCase = true
                )
            ) {

                params = mutableMapOf<RequestParam, Any>(
                    RequestParam.URL to urlString,
                    RequestParam.METHOD to "GET",
                    RequestParam.TYPE to "JSON",
                    RequestParam.REQUEST_HEADERS to headerMap,
                    RequestParam.REQ_TAG to reqTag
                )

            }else  if(profileType.equals("OAUTH2", ignoreCase = true) && method.equals(
                  "post",
                  ignoreCase = true
              )
          ) {

            params = mutableMapOf<RequestParam, Any>(
                RequestParam.URL to urlString,
                RequestParam.METHOD to "POST",
                RequestParam.TYPE to "JSON",
                RequestParam.JSON_PARAM to jsonParam.toJsonObject(),
                RequestParam.REQUEST_HEADERS to headerMap,
                RequestParam.REQ_TAG to reqTag
            )

        }
        n.a.a.f.a(this, null) {
            // ApiClient reports back to this object's onSuccess or onError and passes REQ_TAG
            // along, so the reply can be routed.
            ApiClient.sendRequest(params, this@LoyaltyOauth2Service)
        }

    }

    private fun buildServiceUri(service: String): Uri {
        val config=LocalizationCache.instance
        val uriString = "${BookingUrls.getSessionProtocol()}://${config.getConfigValue("host")}/merciClientWS/api/mobile/alms/$service"
        return Uri.parse(uriString)
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
        try {
            val responseJson = data.toJsonObject()
            // A reply whose status is missing or is not "OK" in any case stops here unless
            // profileType is OAUTH2. Under OAUTH2 the status is not checked and the body is parsed
            // by tag.
            if (!responseJson.has("status") || !responseJson.getString("status").equals(
                    "OK",
                    ignoreCase = true
                )
            ) {
                if (!LocalizationCache.instance.getConfigValue("profileType")
                        .equals("OAUTH2", ignoreCase = true)
                ) {
                    // Only an explicit NOK reports failure, using the server's processMessage. Any
                    // other non-OK status returns without invoking a callback. If processMessage
                    // is absent, getString throws and the catch block reports failure with the
                    // fallback text.
                    if (responseJson.has("status") && responseJson.getString("status").uppercase(Locale.getDefault()) == "NOK") {
                        contextRef.get()?.let { context ->
                            g.a.a.d.b(context, responseJson.getString("processMessage"))
                                .show()
                        }
                        handleFailure(reqTag, responseJson.getString("processMessage"))
                    }
                    return
                }
            }

            when (reqTag) {
                configTag -> {
                    val configData = LoyaltyJsonParser.parseConfigData(responseJson)
                    val validationObject = LoyaltyJsonParser.parseValidation(responseJson)
                    // The validation object is saved in preferences under passwordValidationObject
                    // before the caller is notified. apply() writes asynchronously.
                    val sh = AppPrefsHolder.getPreferences().edit()
                    sh.putString("passwordValidationObject", validationObject.toString())
                    sh.apply()

                    configDataCallback(true, configData)
                }
                stateTag -> {
                    // A missing stateList array throws, and the catch turns that into a failure
                    // callback; an empty array yields success with an empty list.
                    val stateListJson = responseJson.getJSONArray("stateList")
                    val stateList = ArrayList<StateItem>()
                    for (i in 0 until stateListJson.length()) {
                        val stateItem = stateListJson.getJSONObject(i)
                        // Each element is turned back into text and read by a lenient Gson into
                        // StateItem, with a new builder for every element.
                        val jsonMapper = com.google.gson.GsonBuilder()
                        jsonMapper.setLenient()
                        val itemObject= jsonMapper.create().fromJson(stateItem.toString(),StateItem::class.java)

                        stateList.add(itemObject)
                    }
                    stateListCallBack(true, stateList)
                }
                cityTag -> {
                    // Mirrors the state branch, using cityList and CityItem.
                    val cityListJson = responseJson.getJSONArray("cityList")
                    val cityList = ArrayList<CityItem>()
                    for (i in 0 until cityListJson.length()) {
                        val cityItem = cityListJson.getJSONObject(i)
                        val jsonMapper = com.google.gson.GsonBuilder()
                        jsonMapper.setLenient()
                        val itemObject= jsonMapper.create().fromJson(cityItem.toString(),CityItem::class.java)
                        cityList.add(itemObject)

                    }
                    cityListCallBack(true, cityList)
                }
                enrollTag -> {
                    Timber.d("Enrollment Successful")
                    // The reply must carry an id. Without it getString throws and the caller
                    // receives a failure instead.
                    userEnrolledCallBack(true, responseJson.getString("id"))
                }
            }

        } catch (e: Exception) {
            // Any exception raised inside the try, whether from parsing or otherwise, is reported
            // as a failure for the same tag.
            Timber.d("Unable to parse json")
            handleFailure(reqTag)
        }
    }
}

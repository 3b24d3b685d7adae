/*
 * Composes booking-site URLs from localization-cache strings (protocol, host, siteName, urlPrefix)
 * and site configuration. buildBookingUri ties the pieces together: it picks the protocol with
 * getSessionProtocol, parses the override parameters, builds the Override.action base and hands
 * them to buildTripUri, which appends the fixed query parameters. buildDdsUri serves the DDS
 * retrieve requests. createRequestMap wraps a URL and parameter map for sending.
 */
package app.booking.url

import android.content.Context
import android.net.Uri
import app.localization.LocalizationCache
import app.trip2.AppInfo
import app.ui.snackbar.StringUtils

object BookingUrls {

    /**
     * Only the exact string "RETRIEVE" selects directRetrievePnr; any other request type yields
     * the retrieveTripDetails.json URL. Both end in "?" so parameters can follow.
     */
    private fun buildRetrieveUrl(requestType: String, domain: String, protocol: String): String {
        return if (requestType == "RETRIEVE") "$protocol://$domain/JLInt/dyn/air/postBooking/directRetrievePnr?"
        else "$protocol://$domain/JLInt/dyn/air/postBooking/retrieveTripDetails.json?"
    }

    fun createRequestMap(url: String, paramMap: Map<String, String>): HashMap<String, Any> {
        val requestMap = HashMap<String, Any>()
        // The map holds the URL under REQ_URL and the given parameter map object itself under
        // REQ_PARAMS.
        requestMap["REQ_URL"] = url
        requestMap["REQ_PARAMS"] = paramMap
        return requestMap
    }

    fun buildBookingUri(context: Context, language: String, appVersionName: String): Uri {
        val host = LocalizationCache.instance.getString("host")
        val siteName = LocalizationCache.instance.getString("siteName")
        val siteCode = LocalizationCache.instance.getString("siteCode")
        val sessionProtocol = getSessionProtocol()
        val overrideParams = getOverrideParams(context)
        val overrideUrl = buildOverrideUrl(host, siteName, sessionProtocol)
        // AppInfo.getAppVersion() fills buildTripUri's countrySite slot and appVersionName fills
        // its appVersion slot (sent as MRCVA); of the override parameters, only EXTERNAL_ID is
        // read there.
        return buildTripUri(language, siteCode, AppInfo.getAppVersion(), appVersionName, overrideParams, overrideUrl)
    }

    fun getStaticCssUrl(staticSkin: String, jsonKey: String): String {
        return LocalizationCache.instance.getString("protocol") + "://" +
                LocalizationCache.instance.getString("host") + "/plnext/" +
                LocalizationCache.instance.getString("siteName") + "/" +
                staticSkin + "/static/css/" +
                jsonKey + ".json"
    }

    // The LANGUAGE parameter of the site requests: the app's language name (as AppInfo.getAppName())
    fun getAppLanguage(): String = AppInfo.getAppName()

    fun buildSkinUrl(staticSkin: String, jsonKey: String) = getStaticCssUrl(staticSkin, jsonKey)

    // An active session forces https; otherwise the configured protocol is used
    fun getSessionProtocol(): String =
        if (StringUtils.hasText(LocalizationCache.instance.getRawString("jcpSessionId"))) "https"
        else LocalizationCache.instance.getString("protocol")

    fun buildOverrideUrl(host: String, siteName: String, protocol: String): String {
        return protocol + "://" +
                host +
                LocalizationCache.instance.getString("urlPrefix") +
                "/" +
                siteName +
                "/Override.action?"
    }

    // Parses the "key=value&key=value" override config into a map
    fun getOverrideParams(context: Context): Map<String, String> {
        val overrideParams = AppConfig.SiteCodeProvider.getConfig(context, "SITE_OVERRIDE_PARAMS")
        val map = HashMap<String, String>()
        // Trailing empty pieces are dropped, so an empty config gives an empty map and "A=1&B"
        // gives {A=1, B=""}; in "A=b=c" only "b" is kept as the value.
        val pairs = overrideParams.split("&").dropLastWhile { it.isEmpty() }
        for (pair in pairs) {
            val keyValue = pair.split("=").dropLastWhile { it.isEmpty() }
            map[keyValue[0]] = keyValue.getOrElse(1) { "" }
        }
        return map
    }

    fun getUrlParams(context: Context) = getOverrideParams(context)

    fun buildDdsUri(context: Context, requestType: String): Uri {
        val domain = AppConfig.SiteCodeProvider.getConfig(context, "DDS_DOMAIN")
        val protocol = LocalizationCache.instance.getString("protocol")
        return Uri.parse(buildRetrieveUrl(requestType, domain, protocol))
    }

    fun buildTripUri(
        language: String,
        siteCode: String,
        countrySite: String,
        appVersion: String,
        stringMap: Map<String, String>,
        baseUrl: String
    ): Uri {
        // Parameters are appended after any query baseUrl already carries, in the fixed order
        // below; EXTERNAL_ID is looked up in stringMap.
        val uri = Uri.parse(baseUrl)
        val builder =
            uri.buildUpon().appendQueryParameter("SITE", siteCode).appendQueryParameter(
                "LANGUAGE",
                language
            ).appendQueryParameter("COUNTRY_SITE", countrySite).appendQueryParameter("MT", "A")
                .appendQueryParameter("SO_SITE_MC_UI_FWK_TYPE", "ANGULAR").appendQueryParameter(
                    "MRCVA",
                    appVersion
                ).appendQueryParameter("result", "json").appendQueryParameter(
                    "SO_SITE_ENABLE_ERR_REDIRECT",
                    "FALSE"
                ).appendQueryParameter("EXTERNAL_ID", stringMap["EXTERNAL_ID"])
        // ENC and ENCT are appended only when AppInfo reports a non-empty locale and session id
        // and isOffline() is true; ENC takes the locale value and ENCT the session id.
        if (AppInfo.getLocale().isNotEmpty() && AppInfo.getSessionId().isNotEmpty() && AppInfo.isOffline()) {
            builder.appendQueryParameter("ENC", AppInfo.getLocale())
            builder.appendQueryParameter("ENCT", AppInfo.getSessionId())
        }
        return builder.build()
    }
}

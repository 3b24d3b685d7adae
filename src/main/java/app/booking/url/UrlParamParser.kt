package app.booking.url

import android.net.Uri

/** Reads the query parameters of a URL and adds the locale parameters of the booking-engine requests. */
object UrlParamParser {

    /** The query parameters of [url] (the last value of a repeated name); none when it has no query. */
    @JvmStatic
    fun parse(url: String): HashMap<String, String> {
        val uri = Uri.parse(url)
        val params = HashMap<String, String>()
        if (uri.isHierarchical) uri.queryParameterNames.forEach { params[it] = uri.getQueryParameters(it).last() }
        return params
    }

    @JvmStatic fun parseUrlParams(url: String) = parse(url)

    /** LANGUAGE, COUNTRY_SITE (the market) and MRCVA (the app version). */
    @JvmStatic
    fun appendLocaleParams(params: MutableMap<String, String>, language: String, market: String, version: String) {
        params["LANGUAGE"] = language
        params["COUNTRY_SITE"] = market
        params["MRCVA"] = version
    }

    /** COUNTRY_SITE, the office (SO_SITE_OFFICE_ID) when there is one, and MRCVA (the app version). */
    @JvmStatic
    fun appendParams(params: MutableMap<String, String>, country: String, officeId: String, version: String) {
        params["COUNTRY_SITE"] = country
        if (officeId.isNotEmpty()) params["SO_SITE_OFFICE_ID"] = officeId
        params["MRCVA"] = version
    }
}

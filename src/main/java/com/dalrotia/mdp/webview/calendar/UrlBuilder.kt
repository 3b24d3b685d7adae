package com.dalrotia.mdp.webview.calendar

import android.net.Uri
import app.booking.url.UrlParamParser
import app.network.ApiClient
import app.trip2.AppInfo

/** Adds the app's locale parameters (LANGUAGE, COUNTRY_SITE, MRCVA) to a booking-site URL the web view loads, keeping those it already has. */
object UrlBuilder {
    fun build(url: String): String {
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) return url
        val params = LinkedHashMap<String, String>()
        UrlParamParser.appendLocaleParams(params, AppInfo.getAppName(), AppInfo.getAppVersion(), ApiClient.version)
        val builder = uri.buildUpon()
        params.forEach { (name, value) -> if (uri.getQueryParameter(name) == null) builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }
}

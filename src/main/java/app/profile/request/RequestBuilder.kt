package app.profile.request

import android.content.Context
import android.net.Uri
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import app.localization.LocalizationCache
import app.trip2.AppInfo
import app.ui.snackbar.StringUtils

/** Builds the loyalty (ALMS) sign-in request: its URL and the member id / PIN fields. */
object RequestBuilder {

    @JvmStatic
    fun buildLoginRequest(context: Context?, username: String, password: String): Pair<String, Map<String, String>> {
        val ctx = context ?: AppConfig.getContext()
        val env = AppConfig.getValue(ctx, "ENV").uppercase()
        val url = Uri.parse("${BookingUrls.getSessionProtocol()}://${LocalizationCache.getString("host")}/merciClientWS/api/mobile/alms/login")
            .buildUpon()
            .appendQueryParameter("SITE", AppConfig.getValue(ctx, "SITE_CODE").uppercase())
            .appendQueryParameter("LANGUAGE", AppInfo.getAppName())
        // Outside PROD the UAT environment is asked for, as by the other ALMS calls.
        if (env.isNotEmpty() && env != "PROD") url.appendQueryParameter("ENV", "UAT")
        // With ALMS on the fields are "id"/"pin", otherwise "ID"/"PIN" (what the login reply handler reads back).
        val alms = StringUtils.toBoolean(LocalizationCache.getParameter("enableALMS"))
        val params = linkedMapOf((if (alms) "id" else "ID") to username, (if (alms) "pin" else "PIN") to password)
        return Pair(url.build().toString(), params)
    }

    @JvmStatic
    fun buildLoginRequest(username: String, password: String) = buildLoginRequest(null, username, password)
}

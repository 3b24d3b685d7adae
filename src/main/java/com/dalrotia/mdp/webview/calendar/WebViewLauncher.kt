package com.dalrotia.mdp.webview.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.localization.LocalizationCache
import com.dalrotia.mdp.webview.WebViewActivity
import timber.log.Timber

/**
 * Opens a configured page (its URL is the value of the given configuration key) in the app's web
 * view, with the page title, an optional query string and an optional page type.
 */
object WebViewLauncher {

    @JvmStatic
    @JvmOverloads
    fun openUrl(context: Context, urlKey: String, query: String = "", title: String = "", refex: String = "") {
        val baseUrl = LocalizationCache.instance.getParameter(urlKey)
        if (baseUrl.isEmpty()) {
            Timber.e("$urlKey not configured")
            return
        }
        val url = when {
            query.isEmpty() -> baseUrl
            baseUrl.contains('?') -> "$baseUrl&$query"
            else -> "$baseUrl?$query"
        }
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra("WV_TITLE", title)
            .putExtra("WV_REQ_URL", url)
        if (refex.isNotEmpty()) intent.putExtra("WV_TYPE", refex)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

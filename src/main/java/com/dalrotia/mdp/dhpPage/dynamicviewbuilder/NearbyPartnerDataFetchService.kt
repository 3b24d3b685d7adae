package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.network.ApiClient
import app.network.RequestListener
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.ui.snackbar.StringUtils
import timber.log.Timber

/**
 * Downloads the nearby-partner data of a map card and stores it under NEARBY_PARTNER_DATA (entry
 * store), with the time of the download (preferences), which the home page checks for refresh.
 */
class NearbyPartnerDataFetchService : JobIntentService(), RequestListener {
    companion object {
        private const val KEY = "NEARBY_PARTNER_DATA"

        @JvmStatic
        fun fetch(url: String?, context: Context, cardType: String) {
            if (url.isNullOrEmpty()) return
            val intent = Intent(context, NearbyPartnerDataFetchService::class.java)
                .putExtra("url", url)
                .putExtra("cardType", cardType)
            // Every enqueue for this class uses the same job id.
            enqueueWork(context, NearbyPartnerDataFetchService::class.java, 778, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        val url = intent.getStringExtra("url") ?: return
        ApiClient.RequestExecutor.execute(
            mapOf(
                ApiClient.RequestParam.TYPE to "JSON",
                ApiClient.RequestParam.METHOD to "GET",
                ApiClient.RequestParam.URL to url,
                ApiClient.RequestParam.REQ_TAG to (intent.getStringExtra("cardType") ?: KEY)
            ), this
        )
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        if (StringUtils.isValid(data)) {
            EntryStore.insertEntry(KEY, data)
            PreferenceStore.preferences.edit().putLong(KEY, System.currentTimeMillis()).apply()
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        Timber.e(error)
    }
}

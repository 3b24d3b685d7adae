package com.dalrotia.mdp.uiKitCommon.imagemanager.service

import android.content.Intent
import androidx.core.app.JobIntentService
import app.cache.store.Store
import app.localization.LocalizationCache
import com.dalrotia.mdp.uiKitCommon.imagemanager.ImageResolver
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Finds the destination images asked for ("imagesRequested": card position to airport code) at
 * the "destinationImageUrl" parameter ("{AIRPORT_CODE}" replaced by the code), remembers the ones
 * that exist and hands the positions whose image is now available to the screens (Store).
 */
class DestinationImageIntentService : JobIntentService() {

    private val client = OkHttpClient()

    override fun onHandleWork(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val requested = intent.getSerializableExtra("imagesRequested") as? HashMap<Int, String> ?: return
        val template = LocalizationCache.getParameter("destinationImageUrl")
        val found = HashMap<Int, String>()
        requested.forEach { (position, code) ->
            val known = ImageResolver.resolveAirportImage(applicationContext, code, false)
            if (known.isNotEmpty() && known != "drawableDoesNotExist") {
                found[position] = code
            } else if (template.isNotEmpty() && exists(template.replace("{AIRPORT_CODE}", code))) {
                ImageResolver.saveImageUrl(code, template.replace("{AIRPORT_CODE}", code))
                found[position] = code
            }
        }
        if (found.isNotEmpty()) Store.getInstance().publish(found)
    }

    private fun exists(url: String): Boolean =
        try {
            client.newCall(Request.Builder().url(url).get().build()).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
}

/*
 * Fetches one custom card's data in the background with a JSON POST and caches the reply in local
 * storage. enqueue packs the URL, card id, map and card type into an intent, and onHandleWork
 * unpacks them, sends the map as the JSON body and uses the card type as the request tag. The card
 * id, URL and map travel with the request in BODY_PARAM, and onSuccess hands the original request
 * to storeCardData, which reads them back out. When the checks pass, storeCardData adds the card
 * id to a preference set, writes a JSON entry keyed by the card id, and initializes the dynamic
 * home manager in the insert's callback; errors are only logged.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.network.ApiClient
import app.network.RequestListener
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.ui.snackbar.StringUtils as DataValidator
import org.json.JSONObject
import timber.log.Timber

class CustomCardDataFetchService : JobIntentService(), RequestListener {
    companion object {
        /**
         * Enqueues a card data fetch for asynchronous execution.
         */
        fun enqueue(
            url: String,
            cardIdToReturn: String,
            map: HashMap<String, String>?,
            context: Context,
            cardType: String
        ) {
            val intent = Intent(context, CustomCardDataFetchService::class.java)

            // The map may be null here; onHandleWork then falls back to an empty map, and
            // storeCardData does not store anything for an empty map.
            intent.putExtra("basefactsMap", map)
            intent.putExtra("url", url)
            intent.putExtra("id", cardIdToReturn)
            intent.putExtra("cardType", cardType)
            // All work for this service goes under job id 777, since JobIntentService expects one
            // id per service class.
            enqueueWork(context, CustomCardDataFetchService::class.java, 777, intent)
        }
    }

    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<ApiClient.RequestParam, Any>
    ) {
        // reqTag is the card type that onHandleWork set as REQ_TAG, so it is passed on as
        // cardType.
        storeCardData(originalRequest, data, reqTag)
    }

    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<ApiClient.RequestParam, Any>
    ) {
        Timber.e(error)
    }

    override fun onHandleWork(intent: Intent) {
        var basepathMap = HashMap<String, String>()
        if (intent.getSerializableExtra("basefactsMap") != null) {
            basepathMap = intent.getSerializableExtra("basefactsMap") as? HashMap<String, String> ?: HashMap()
        }

        // Missing extras become empty strings: an empty url means no request is sent, and an empty
        // id means the reply is never stored.
        val url = intent.getStringExtra("url") ?: ""
        val id = intent.getStringExtra("id") ?: ""
        val cardType = intent.getStringExtra("cardType") ?: ""

        if (url.isNotEmpty()) {
            val (jsonUrl, formatedMap) = createJsonPayload(url, basepathMap)
            // These values ride along in BODY_PARAM so that storeCardData can recover them from
            // originalRequest when the reply arrives.
            val cardBodyParam = buildCardParams(id, url, basepathMap)
            Timber.d(jsonUrl)
            val params =  mapOf(
                ApiClient.RequestParam.TYPE to "JSON",
                ApiClient.RequestParam.METHOD to "POST",
                ApiClient.RequestParam.URL to jsonUrl,
                ApiClient.RequestParam.JSON_PARAM to formatedMap,
                ApiClient.RequestParam.REQ_TAG to cardType,
                ApiClient.RequestParam.BODY_PARAM to cardBodyParam
            )
            ApiClient.RequestExecutor.execute(params, this)
        }
    }

    private fun createJsonPayload(
        url: String,
        basepathMap: HashMap<String, String>
    ): Pair<String, JSONObject> {
        // Each entry becomes a string field, so a map {a=1} is sent as {"a":"1"}.
        val formatedMap = JSONObject(basepathMap as Map<*, *>)
        return Pair(url, formatedMap)
    }

    private fun buildCardParams(
        cardId: String,
        url: String,
        basepathMap: HashMap<String, String>
    ): Map<String, Any> {
        return mapOf(
            "CARD_ID" to cardId,
            "CARD_URL" to url,
            "BASEFACTS_MAP" to basepathMap
        )
    }

    fun storeCardData(
        properties: Map<ApiClient.RequestParam, Any>,
        data: String,
        cardType: String
    ) {
        // The casts require the shape built by buildCardParams, with all three keys present.
        val cardParams = properties[ApiClient.RequestParam.BODY_PARAM] as Map<String, Any>
        val cardId = cardParams["CARD_ID"] as String
        val url = cardParams["CARD_URL"] as String
        val basepathMap = cardParams["BASEFACTS_MAP"] as Map<String, String>

        if (DataValidator.isValid(data) && url.isNotEmpty() && cardId.isNotEmpty() && basepathMap.isNotEmpty()) {
            val dataToStore = buildStorageJson(
                url = url,
                map = basepathMap,
                data = data,
                cardType = cardType
            )

            // Copy: the set returned by SharedPreferences must not be modified in place
            val customCardSet = PreferenceStore.preferences.getStringSet("storedDHPCustomCard", HashSet<String>())
                ?.let { HashSet(it) }
            // The set holds each card id once, so a repeated fetch of the same card leaves it
            // unchanged.
            customCardSet?.add(cardId)
            val sp = PreferenceStore.preferences.edit()
            sp.putStringSet("storedDHPCustomCard", customCardSet)
            // commit writes the id set synchronously before the entry is inserted.
            sp.commit()

            EntryStore.insertEntry(cardId, dataToStore) {
                DynamicHomeManager.initialize(applicationContext)
            }
        }
    }

    /**
     * Produces JSON such as
     * {"url":…,"basefacts":{…},"data":"<reply>","cardType":…,"lastUpdated":<ms>}, with the reply
     * kept as a string. When map is null, "basefacts" is left out.
     */
    fun buildStorageJson(
        url: String,
        map: Map<String, String>?,
        data: String,
        cardType: String
    ): String {
        val json = JSONObject()
        json.put("url", url)

        map?.let {
            val mapObj = JSONObject(it)
            json.put("basefacts", mapObj)
        }
        json.put("data", data)
        json.put("cardType", cardType)
        json.put("lastUpdated", System.currentTimeMillis())
        return json.toString()
    }
}

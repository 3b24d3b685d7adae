package com.dalrotia.mdp.webview.calendar

import android.os.Bundle
import app.profile.AuthData
import app.storage.database.prefs.AppPrefsHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads what the web view gets as text: the internal/external link lists of the assets, the access
 * token sent by a login page, the navigation request of a page, and the cookie consent it sends.
 */
object LinkSetLoader {

    /** A JSON array of URL prefixes (www/internalLinks.json, www/externalLinks.json); none for a missing or bad file. */
    fun parse(json: String?): HashSet<String> {
        val links = HashSet<String>()
        if (json.isNullOrBlank()) return links
        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) array.optString(i).takeIf { it.isNotEmpty() }?.let { links.add(it) }
        } catch (e: JSONException) {
            // A malformed list counts as no list.
        }
        return links
    }

    /** A token reply is usable when it carries an access token. */
    fun isValid(authData: AuthData?): Boolean = !authData?.accessToken.isNullOrEmpty()

    /** The member's cookie choices (the five categories of the cookie preference page) and when they were saved. */
    fun getConsentData(): JSONObject {
        val prefs = AppPrefsHolder.getPreferences()
        val consent = JSONObject()
        listOf("ONE", "TWO", "THREE", "FOUR", "FIVE").forEachIndexed { i, n ->
            consent.put("category${i + 1}", prefs.getBoolean("COOKIE_${n}_TOGGLE_STATE", true))
        }
        consent.put("date", prefs.getString("COOKIE_SAVE_DATE", "") ?: "")
        return consent
    }

    /**
     * A page's request to close and go to an app screen: {"destination": "HOME", "params": {...}}.
     * The params become the event's bundle (null when there are none).
     */
    fun parseNavigationData(data: String): Pair<String, Bundle?> {
        return try {
            val json = JSONObject(data)
            val params = json.optJSONObject("params")
            val bundle = params?.let { p -> Bundle().apply { p.keys().forEach { putString(it, p.optString(it)) } } }
            Pair(json.optString("destination"), bundle)
        } catch (e: JSONException) {
            Pair(data, null)
        }
    }
}

package com.dalrotia.mdp.uikit.autocomplete.converter

import app.mobile.booking.flight.model.route.AirportEntry
import org.json.JSONObject

/**
 * Reads an airport list JSON ({"array": [{"name", "code", "city", "country", "countryCode", ...}]})
 * into AirportEntry rows. Favorites are marked as saved entries.
 */
object AirportListParser {

    /** Appends the entries of [json] to [target], in JSON order. */
    @JvmStatic
    fun parseAirportsInto(target: MutableList<AirportEntry>, json: JSONObject, isFavorite: Boolean) {
        val array = json.getJSONArray("array")
        for (i in 0 until array.length()) {
            target.add(toEntry(array.getJSONObject(i), isFavorite))
        }
    }

    /** The entries of [json] by airport code; a repeated code keeps the later entry. */
    @JvmStatic
    fun parseAirportMap(json: JSONObject, isFavorite: Boolean): MutableMap<String, AirportEntry> {
        val map = LinkedHashMap<String, AirportEntry>()
        val entries = ArrayList<AirportEntry>()
        parseAirportsInto(entries, json, isFavorite)
        for (entry in entries) {
            entry.code?.let { map[it] = entry }
        }
        return map
    }

    private fun toEntry(item: JSONObject, isFavorite: Boolean): AirportEntry {
        val entry = AirportEntry()
        entry.name = item.getString("name")
        entry.code = item.optString("code").ifEmpty { null }
        entry.city = item.optString("city").ifEmpty { null }
        entry.country = item.optString("country").ifEmpty { null }
        entry.countryCode = item.optString("countryCode").ifEmpty { null }
        entry.flag = item.optString("flag").ifEmpty { null }
        entry.subtitle = item.optString("subtitle").ifEmpty { null }
        entry.isSaved = isFavorite
        return entry
    }
}

package com.dalrotia.mdp.uikit.autocomplete.parser.nearby

import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirport
import org.json.JSONObject

/**
 * Reads the nearby-airports reply ({"airports": [{"code", "name", "city", "distance"}]}) into
 * NearbyAirport objects by airport code, in reply order.
 */
object NearbyAirportParser {
    @JvmStatic
    fun parse(json: JSONObject, distanceUnits: String): LinkedHashMap<String, NearbyAirport> {
        val airports = LinkedHashMap<String, NearbyAirport>()
        val array = json.getJSONArray("airports")
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val code = item.getString("code")
            airports[code] = NearbyAirport(
                code,
                item.optString("name"),
                item.optString("city"),
                item.optDouble("distance", 0.0),
                distanceUnits
            )
        }
        return airports
    }
}

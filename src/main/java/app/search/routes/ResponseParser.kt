package app.search.routes

import flight.booking.model.Airport
import flight.booking.model.PaxObject
import flight.booking.model.RouteBanner
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the search configuration lists: cabin classes and pax types (global lists
 * {"array": [{"code", "name", ...}]}), route banners, and the route rules of the search management
 * data (an object with "origin"/"destination" or a "routes" array of such objects or "DEP-ARR"
 * strings, "*" matching any airport).
 */
object ResponseParser {

    /** Cabin classes (or fare families): code and shown name. */
    @JvmStatic
    fun parseAirports(json: String): ArrayList<Airport> {
        val result = ArrayList<Airport>()
        val array = JSONObject(json).getJSONArray("array")
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            result.add(Airport(item.getString("code"), item.optString("name"), item.optBoolean("isDisabled", false)))
        }
        return result
    }

    /** Pax types; the primary type (flag "isPrimary", else the first) starts with one passenger. */
    @JvmStatic
    fun parsePaxTypes(json: String): ArrayList<PaxObject> {
        val result = ArrayList<PaxObject>()
        val array = JSONObject(json).getJSONArray("array")
        val hasPrimaryFlag = (0 until array.length()).any { array.getJSONObject(it).optBoolean("isPrimary", false) }
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val isPrimary = item.optBoolean("isPrimary", i == 0 && !hasPrimaryFlag)
            result.add(
                PaxObject(
                    item.getString("code"), item.optString("name"), item.optString("description"),
                    item.optInt("count", if (isPrimary) 1 else 0), isPrimary, false, "",
                    false, false, item.optBoolean("restrictCount", false)
                )
            )
        }
        return result
    }

    /** Route banners from the "airports" array: {"origin", "destination", "message"}. */
    @JvmStatic
    fun parseRouteBanners(json: JSONObject): ArrayList<RouteBanner> {
        val result = ArrayList<RouteBanner>()
        val array = json.getJSONArray("airports")
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            result.add(RouteBanner(item.optString("origin"), item.optString("destination"), item.optString("message")))
        }
        return result
    }

    /** Whether [rule] applies to the route from [depCode] to [arrCode]. */
    @JvmStatic
    fun isRouteMatching(rule: JSONObject, depCode: String, arrCode: String): Boolean {
        if (rule.has("origin") || rule.has("destination")) {
            return matches(rule.optString("origin"), depCode) && matches(rule.optString("destination"), arrCode)
        }
        val routes: JSONArray = rule.optJSONArray("routes") ?: return false
        for (i in 0 until routes.length()) {
            val route = routes.get(i)
            val (origin, destination) = if (route is JSONObject) {
                route.optString("origin") to route.optString("destination")
            } else {
                val parts = route.toString().split("-")
                parts.getOrElse(0) { "" } to parts.getOrElse(1) { "" }
            }
            if (matches(origin, depCode) && matches(destination, arrCode)) return true
        }
        return false
    }

    /** Whether the rule's "cabins" list holds [code]. */
    @JvmStatic
    fun containsCode(rule: JSONObject, code: String): Boolean {
        val cabins = rule.optJSONArray("cabins") ?: return false
        for (i in 0 until cabins.length()) {
            if (cabins.optString(i) == code) return true
        }
        return false
    }

    private fun matches(pattern: String, code: String) = pattern == "*" || pattern.equals(code, ignoreCase = true)
}

/*
 * Turns fetched dynamic-resource data into simpler forms and sends log messages to Timber.
 * buildAirportList flattens a routes JSON object into an "array" of name and code pairs.
 * parseParameterMap reads "key=value|key=value" text into integers, and parseIntOrDefault turns
 * any value that does not parse into -1.
 */
package com.dalrotia.mdp.dynamicResources

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object AirportDataHelper {

    /**
     * Builds a list of the name and code of every airport in the routes map.
     * @param airportRoutesMap - String json which is the response of all routes for airports fetched.
     * @return the JSON string with an "array" of objects holding airport name and airport code
     */
    fun buildAirportList(airportRoutesMap: String): String {
        // The "array" key is added only after the loop ends. If the input is not an object, or any
        // entry lacks "name" or "code", the catch leaves this object empty and "{}" is returned
        // rather than a partial list.
        var resultDataJson = JSONObject()
        try {
            val jsonArray = JSONArray()
            val tempResultData = JSONObject(airportRoutesMap)
            val keys = tempResultData.keys()
            while (keys.hasNext()) {
                val airportCode = keys.next()
                val airportItem = tempResultData.getJSONObject(airportCode)
                val airportName = airportItem.getString("name")
                val airportCodeTemp = airportItem.getString("code")
                val arrayItem = JSONObject()
                arrayItem.put("name",airportName)
                arrayItem.put("code",airportCodeTemp)
                jsonArray.put(arrayItem)

            }
            resultDataJson.put("array",jsonArray)
        }catch (e: JSONException){
            Timber.e(e)
        }
        return resultDataJson.toString()
    }


    /**
     * For example, "12" gives 12 and "abc" gives -1, so callers cannot tell a real -1 from a
     * failed parse.
     */
    private fun parseIntOrDefault(s:String): Int {
        var result:Int? = null
        try {
            result = s.toInt()
        }catch (e: Exception){
            Timber.e(e.toString())
        }
        return result ?: -1
    }

    fun logError(error:String){
        Timber.e(error)
    }

    fun logDbFailure(l:Long?) {
        // An id of -1 is the only value logged as a failure; null and all other ids log nothing.
        if (l != null && l == -1L){
            Timber.e("Database Entry Failed")
        }
    }

    fun parseParameterMap (parameterVal: String): Map<String, Int> {
        val tempMap = HashMap<String, Int>()
        if (parameterVal.isNotEmpty()) {
            val parameterValues = parameterVal.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (keyVal in parameterValues) {
                val values = keyVal.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A pair is skipped unless "=" splits it into exactly two parts; "a=1|b|c=x" gives
                // {a=1, c=-1}. Trailing empty parts are dropped first, so "a=" is skipped. For
                // duplicate keys the last value wins.
                if (values.size == 2) {
                    val intValue = parseIntOrDefault(values[1])
                    tempMap[values[0]] = intValue
                }
            }
        }
        return tempMap

    }
}

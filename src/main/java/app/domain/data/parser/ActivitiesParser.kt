package app.domain.data.parser

import app.data.model.miles.MilesActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import timber.log.Timber

/**
 * Reads the activities of an ALMS retrieveActivityRedemption reply
 * ({"status": "OK", "activities": [{"activityDate": "yyyyMMdd", "definition", "activity", "pointsType", "points"}]}).
 */
object ActivitiesParser {

    /**
     * The activities dated within [start, end] (both "yyyyMMdd..." strings; only the day part is
     * compared), newest first. A reply without a list gives an empty list.
     */
    @JvmStatic
    fun parse(data: String, start: String, end: String): List<MilesActivity> {
        val list = ArrayList<MilesActivity>()
        try {
            val root = JsonParser.parseString(data).asJsonObject
            if (root.has("activities") && root.get("activities").isJsonArray) {
                val gson = Gson()
                root.getAsJsonArray("activities").forEach { list.add(gson.fromJson(it, MilesActivity::class.java)) }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        val from = start.take(8)
        val to = end.take(8)
        return list.filter { activity ->
            val day = activity.activityDate?.take(8) ?: return@filter false
            day.length == 8 && day >= from && day <= to
        }.sortedByDescending { it.activityDate.take(8) }
    }
}

package com.dalrotia.mdesmdp.navigation

import android.util.Pair
import org.json.JSONArray
import org.json.JSONException
import java.util.Date
import timber.log.Timber

/**
 * Pure utility for computing check-in reminder notification trigger times.
 */
object CheckInReminderCalculator {

    /**
     * 3,600,000 ms. It is multiplied by a Double below, so the Int product cannot overflow.
     */
    private const val HOUR_IN_MILLIS = 3600 * 1000

    /**
     * For each trip in the JSON array, compute the reminder notification time.
     *
     * @param allTripJson  JSON array of trip objects.
     * @param currentDate  Current date; trigger times at or before it become `0`.
     * @param checkInTime  Pipe-separated string of hours before departure
     *                     (e.g. `"24|48|72"`). Only the **first** value is used, and
     *                     trips get no entry unless it holds at least two values.
     * @return List of `(triggerTimeMillis, eloc)` pairs.
     */
    fun computeNotificationTimes(
        allTripJson: String,
        currentDate: Date,
        checkInTime: String
    ): ArrayList<Pair<Long, String>> {
        val list = arrayListOf<Pair<Long, String>>()
        val currentTimeMillis = currentDate.time

        try {
            val jsonArray = JSONArray(allTripJson)
            for (i in 0 until jsonArray.length()) {
                val trip = jsonArray.getJSONObject(i)

                // optLong yields 0 when the key is absent. That makes the trigger time negative,
                // so it becomes 0 below.
                val dateTimeGMT = trip.optLong("beginDateTimeGMT")
                val eloc = trip.optString("eloc")
                // Splits on a literal pipe and drops trailing empty parts, so "24|48|" gives
                // ["24", "48"]. The result is the same for every trip.
                val checkInHours = checkInTime.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // With "24|48" and a departure at 1,000,000,000 ms, the trigger is 1,000,000,000 -
                // 24 * 3,600,000 = 913,600,000. A lone "24" adds nothing.
                if (checkInHours.size > 1) {
                    // First value = hours before departure
                    var triggerTimeInMillis = (dateTimeGMT - checkInHours[0].toDouble() * HOUR_IN_MILLIS).toLong()
                    if (currentTimeMillis >= triggerTimeInMillis) {
                        // 0 marks a reminder that is already due. The pair is still added.
                        triggerTimeInMillis = 0
                    }
                    list.add(Pair(triggerTimeInMillis, eloc))
                }
            }
        } catch (e: JSONException) {
            // Only JSON errors are caught. Pairs collected before the bad element are still
            // returned. A non-numeric hour value throws out of this method.
            Timber.e(e)
        }

        return list
    }
}

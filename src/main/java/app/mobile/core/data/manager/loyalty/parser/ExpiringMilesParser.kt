/*
 * Picks the earliest expiring entry of an expiring-points reply and splits its date for display.
 * Any missing part or unreadable value gives an empty miles text and a blank date.
 */
package app.mobile.core.data.manager.loyalty.parser

import app.mobile.core.data.model.profile.PassengersListResponse
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * Reads an ALMS retrieveExpiringTierPoints reply
 * ({"status": "OK", "expiringPoints": [{"points": "1200", "expiryDate": "yyyyMMdd"}]}).
 */
object ExpiringMilesParser {

    /**
     * The miles of the soonest expiry and its date; ("", blank date) when nothing expires or the
     * reply can't be read.
     */
    @JvmStatic
    fun parse(response: String): Pair<String, PassengersListResponse> {
        try {
            val root = JsonParser.parseString(response).asJsonObject
            // With no "expiringPoints" array, nothing expires.
            if (!root.has("expiringPoints") || !root.get("expiringPoints").isJsonArray) return Pair("", PassengersListResponse())
            val parser = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            // Rows without points or a date, or with blank points, are dropped. The rest are
            // compared on the first eight date characters. For fixed-width yyyyMMdd text, string
            // order is date order.
            val soonest = root.getAsJsonArray("expiringPoints").map { it.asJsonObject }
                .filter { it.has("points") && it.has("expiryDate") && it.get("points").asString.isNotBlank() }
                .minByOrNull { it.get("expiryDate").asString.take(8) } ?: return Pair("", PassengersListResponse())
            // Text that does not parse throws and is handled by the catch below.
            val date = parser.parse(soonest.get("expiryDate").asString.take(8)) ?: return Pair("", PassengersListResponse())
            // Day and year use English digits, while the month name follows the device locale.
            return Pair(
                soonest.get("points").asString,
                PassengersListResponse(
                    SimpleDateFormat("dd", Locale.ENGLISH).format(date),
                    SimpleDateFormat("MMM", Locale.getDefault()).format(date),
                    SimpleDateFormat("yyyy", Locale.ENGLISH).format(date)
                )
            )
        } catch (e: Exception) {
            // Any parse or shape error is logged and treated as nothing expiring.
            Timber.e(e)
            return Pair("", PassengersListResponse())
        }
    }
}

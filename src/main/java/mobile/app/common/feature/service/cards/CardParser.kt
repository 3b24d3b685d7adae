package mobile.app.common.feature.service.cards

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.google.gson.reflect.TypeToken
import mobile.app.common.feature.model.card.CustomCardData
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses the body of a custom-card data URL: a JSON object whose "cards" array holds the cards
 * (CustomCardData fields), as the card request (a JSON request) delivers it; a bare array is read too.
 */
object CardParser {

    /** The cards of the body; [cardType] (the home artifact the cards were fetched for) is not part of a card. */
    fun parseCards(data: String, cardType: String): List<CustomCardData> =
        getGson().fromJson<List<CustomCardData>>(cardsOf(data), object : TypeToken<List<CustomCardData>>() {}.type) ?: emptyList()

    private fun cardsOf(data: String): String =
        if (data.trim().startsWith("{")) JSONObject(data).optJSONArray("cards")?.toString() ?: "[]" else data

    /** True when the body holds at least one card. */
    fun isValidData(data: String): Boolean =
        try {
            JSONArray(cardsOf(data)).length() > 0
        } catch (e: Exception) {
            false
        }
}

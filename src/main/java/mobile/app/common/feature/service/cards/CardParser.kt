package mobile.app.common.feature.service.cards

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.google.gson.reflect.TypeToken
import mobile.app.common.feature.model.card.CustomCardData
import org.json.JSONArray

/** Parses the body of a custom-card data URL: a JSON array of cards (CustomCardData fields). */
object CardParser {

    /** The cards of the body; [cardType] (the home artifact the cards were fetched for) is not part of a card. */
    fun parseCards(data: String, cardType: String): List<CustomCardData> =
        getGson().fromJson<List<CustomCardData>>(data, object : TypeToken<List<CustomCardData>>() {}.type) ?: emptyList()

    /** True when the body is a JSON array holding at least one card. */
    fun isValidData(data: String): Boolean =
        try {
            JSONArray(data).length() > 0
        } catch (e: Exception) {
            false
        }
}

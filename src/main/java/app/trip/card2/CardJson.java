/*
 * Builds a JSON object describing a card from its id, title, category, content type and numeric
 * location id, each under a fixed upper-case key.
 */
package app.trip.card2;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public final class CardJson {

    public static final CardJson INSTANCE = new CardJson();

    private CardJson() {}

    public final JSONObject buildCardJson(String cardId, String cardTitle, String category, String contentType, int locationId) {
        JSONObject json = new JSONObject();
        try {
            json.put("CARD_ID", cardId);
            json.put("CARD_TITLE", cardTitle);
            json.put("CARD_CATEGORY", category);
            json.put("CARD_CONTENT_TYPE", contentType);
            json.put("CARD_LOCATION_ID", locationId);
        } catch (JSONException error) {
            // On a JSONException the error is only logged, and the object is still returned
            // holding whichever keys were put before the failure.
            Timber.e(error);
        }
        return json;
    }
}

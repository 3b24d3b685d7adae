package f.a.b.session.config;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Triple;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import java.util.List;

/**
 * Parses a JSON response whose "result" field holds '&'-separated key=value pairs,
 * together with its "encryption" flag.
 */
public final class ResponseParser {

    public static final ResponseParser INSTANCE = new ResponseParser();

    private ResponseParser() {
        // Prevent instantiation
    }

    /**
     * Example: result "sid=abc&loc=en" with encryption true gives ("abc", "en", true). A pair
     * without "=" is returned whole. Fewer than two pairs, including a missing "result", throws
     * IndexOutOfBoundsException. A missing "encryption" reads as false.
     */
    public final Triple<String, String, Boolean> parseResponse(String data) {
        // Parse JSON
        JSONObject json = CoreUtilsKt.toJsonObject$default(data, null, 1, null);

        // Extract result and encryption flag
        String resultString = json.optString("result");
        boolean encryption = json.optBoolean("encryption");

        // Split by & and extract values after =
        List<String> params = StringsKt.split(
                resultString,
                new String[]{"&"},
                false,
                0
        );

        // Position decides meaning: the first pair is the session ID and the second is the locale.
        String sessionId = StringsKt.substringAfter(params.get(0), "=", params.get(0));
        String locale = StringsKt.substringAfter(params.get(1), "=", params.get(1));

        return new Triple<>(sessionId, locale, encryption);
    }

}

package app.profile

import org.json.JSONObject
import timber.log.Timber

/** Reads the access token out of an ALMS login reply. */
object TokenParser {

    /** The reply's access token, or null when the reply has none or is not JSON. */
    @JvmStatic
    fun parseToken(response: String): String? {
        return try {
            val json = JSONObject(response)
            json.optString("access_token").ifEmpty { json.optString("accessToken") }.ifEmpty { null }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}

package app.mobile.core.loyalty.parser.json

import models.enroll.ConfigDataObject
import org.json.JSONObject

/** Reads the parts of the ALMS enrolment config reply. */
object LoyaltyJsonParser {

    /** The form configuration: the reply's "config" object (empty when absent). */
    @JvmStatic
    fun parseConfigData(response: JSONObject): ConfigDataObject =
        ConfigDataObject(response.optJSONObject("config") ?: JSONObject())

    /**
     * The password rules (minLength, maxLength, regex) the password fields check, from the reply's
     * "passwordValidation" object (empty when absent).
     */
    @JvmStatic
    fun parseValidation(response: JSONObject): JSONObject =
        response.optJSONObject("passwordValidation") ?: JSONObject()
}

package models.enroll

import org.json.JSONObject

/**
 * The enrolment form configuration of the ALMS config reply: the reply's "config" object
 * (field lists and their options), read by the enrolment pages.
 */
class ConfigDataObject(val config: JSONObject = JSONObject())

package models.enroll

/** A city of the enrolment state, from the ALMS city list ("cityList" entries). */
data class CityItem(val code: String = "", val name: String = "")

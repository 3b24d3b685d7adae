package models.enroll

/** The values entered on the enrolment form so far, by field key (EnrollState.fieldData). */
data class EnrollUserData(val values: HashMap<String, String> = HashMap())

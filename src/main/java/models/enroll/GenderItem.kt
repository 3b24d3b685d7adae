package models.enroll

/** A gender choice of the enrolment form. */
data class GenderItem(val code: String = "", val name: String = "")

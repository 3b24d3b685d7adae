package models.enroll

/** A country choice of the enrolment form. */
data class CountryItem(val code: String = "", val name: String = "")

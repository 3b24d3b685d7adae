package app.model.data.enroll

/** An entry of a filtered choice list of the enrolment form. */
data class FilterItem(val code: String = "", val name: String = "")

package app.model.data.enroll

/** An option of a drop-down field of the enrolment form. */
data class DropdownItem(val code: String = "", val name: String = "")

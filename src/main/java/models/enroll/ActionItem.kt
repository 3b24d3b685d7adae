package models.enroll

/** A title choice of the enrolment form (TitleSheetFragment). */
data class ActionItem(val code: String = "", val name: String = "")

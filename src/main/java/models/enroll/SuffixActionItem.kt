package models.enroll

/** A name suffix choice of the enrolment form (SuffixSheetFragment). */
data class SuffixActionItem(val code: String = "", val name: String = "")

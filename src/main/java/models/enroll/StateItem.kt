package models.enroll

/** A state of the enrolment country, from the ALMS state list ("stateList" entries). */
data class StateItem(val code: String = "", val name: String = "")

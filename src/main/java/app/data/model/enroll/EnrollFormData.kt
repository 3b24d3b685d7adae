package app.data.model.enroll

/** What the last enrolment page captured to sign the new member in afterwards: the chosen password. */
data class EnrollFormData(val password: String = "")

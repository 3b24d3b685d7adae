package models.enroll

import java.util.concurrent.atomic.AtomicInteger

/** The values entered on the enrolment form so far, by field key (EnrollState.fieldData). */
data class EnrollUserData(val values: HashMap<String, String> = HashMap()) {
    /** The counts kept with the values (EnrollUtils sets them); not part of equality. */
    val primaryCount: AtomicInteger = AtomicInteger()
    val secondaryCount: AtomicInteger = AtomicInteger()
}

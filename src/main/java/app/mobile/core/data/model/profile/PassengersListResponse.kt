package app.mobile.core.data.model.profile

/** The date the member's next miles expire, split for display ("31" "Jan" "2027"); blank when none. */
data class PassengersListResponse(
    val day: String = "",
    val month: String = "",
    val year: String = ""
)

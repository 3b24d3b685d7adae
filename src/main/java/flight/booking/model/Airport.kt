package flight.booking.model

/** One cabin class (or fare family) a search can select: its code, the name shown, and whether it is currently unavailable. */
data class Airport(
    var code: String = "",
    var displayName: String = "",
    var isDisabled: Boolean = false,
    var disabledReason: String = ""
)

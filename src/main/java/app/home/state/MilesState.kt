package app.home.state

/**
 * Whether the member's miles balance is being loaded (the search page shows a progress bar meanwhile),
 * and the message of a failed sign-in.
 */
data class MilesState(val isLoading: Boolean = false, val error: String = "") : n.d.d

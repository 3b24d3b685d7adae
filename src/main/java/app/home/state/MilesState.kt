package app.home.state

/** Whether the member's miles balance is being loaded (the search page shows a progress bar meanwhile). */
data class MilesState(val isLoading: Boolean = false) : n.d.d

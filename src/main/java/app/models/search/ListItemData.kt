package app.models.search

/** One named, coded entry of a selection list (shown as an airport-list row). */
data class ListItemData(
    val name: String = "",
    val code: String = ""
)

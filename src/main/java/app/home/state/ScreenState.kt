package app.home.state

/**
 * The header of the current web page: set from the page's header JSON (HomeReducer). The web bridge
 * reads it under its own names (status, headerTitle, headerSubtitle, headerIcon, goHomeEnabled).
 */
data class ScreenState(
    val title: String? = null,
    val btnLeft: String = "",
    val btnRight: String = "",
    val activityNav: String? = null,
    val showHeaderView: Boolean = true,
    val showFeedBackIcon: Boolean = false
) : n.d.d {
    val status: String? get() = activityNav
    val headerTitle: String? get() = title
    val headerSubtitle: String get() = btnLeft
    val headerIcon: String get() = btnRight
    val goHomeEnabled: Boolean get() = btnRight == "HOME_NAV"
}

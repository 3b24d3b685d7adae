package com.dalrotia.mdp.uikit.tabselector

/** One tab of a TabSelector: its title, an optional line under it, and whether it is the selected tab. */
data class TabItem(
    var title: String = "",
    var subText: String = "",
    var isSelected: Boolean = false
)

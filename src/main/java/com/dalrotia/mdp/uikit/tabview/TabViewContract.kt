package com.dalrotia.mdp.uikit.tabview

import flight.booking.model.TabViewObject

/** What a TabView offers: its tabs and the callback told of the tab the user picks. */
interface TabViewContract : TabLayoutHost {
    var onTabSelected: ((TabViewObject) -> Unit)?
    var tabList: ArrayList<TabViewObject>
}

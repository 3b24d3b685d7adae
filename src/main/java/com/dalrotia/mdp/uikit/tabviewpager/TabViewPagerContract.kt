package com.dalrotia.mdp.uikit.tabviewpager

import androidx.viewpager.widget.ViewPager
import com.dalrotia.mdp.uikit.tabview.TabLayoutHost

/** A tab strip over a pager of pages. */
interface TabViewPagerContract {
    var tabView: TabLayoutHost
    var viewPager: ViewPager
}

package com.dalrotia.mdp.uikit.tabview

import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout

/** A view that holds a tab strip. */
interface TabLayoutHost {
    var tabLayout: CustomTabLayout
}

package com.dalrotia.mdp.uikit.tabview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import flight.booking.model.TabViewObject
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.snackbar.DimensionUtils
import app.style.ThemeColorProvider
import app.ui.style.ViewStyler
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout

/**
 * TabView displays a horizontal list of tabs using CustomTabLayout.
 * It allows setting up tabs dynamically and provides a callback
 * when a tab is selected.
 */
class TabView : LinearLayout, TabViewContract {

    override var onTabSelected: ((TabViewObject) -> Unit)? = null
    override var tabList: ArrayList<TabViewObject> = arrayListOf()
    private var tabSelectedListenerAdded = false

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context)
            .inflate(LayoutIds.tab_view, this, true)
    }

    /**
     * Assigned only in onFinishInflate, which runs when this view is inflated from XML. Members
     * that use tabLayout depend on that.
     */
    override lateinit var tabLayout: CustomTabLayout

    /**
     * Initializes the view's child views after inflation.
     * Retrieves the CustomTabLayout instance from the layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = findViewById(ViewIds.tabViewLayout)
        // 2 dp converted to pixels for the indicator height.
        val indicatorHeight = DimensionUtils.dp(2).toInt()
        tabLayout.setSelectedTabIndicatorHeight(indicatorHeight)
    }

    /**
     * Creates a custom tab view with the given title.
     * The custom view inflates a layout to set the tab title.
     *
     * @param tabLayout The CustomTabLayout instance where the tab will be added.
     * @param tabViewObject The data object containing the tab title.
     * @return The inflated view to be set as the tab's custom view.
     */
    private fun createTabView(tabLayout: CustomTabLayout, tabViewObject: TabViewObject): View {
        // Not attached to the parent: the tab owns this view as its customView, and the parent
        // only supplies layout params.
        val tabTitleView =
            LayoutInflater.from(context).inflate(
                LayoutIds.custom_tab,
                tabLayout,
                false,
            )

        val tabTitle = tabTitleView.findViewById<View>(ViewIds.tabTitle) as TextView
        ViewStyler.applyTextStyle(tabTitle, "tabNormalText", context)
        val tabAdditionalTitle = tabTitleView.findViewById<View>(ViewIds.tabAdditionalText) as TextView
        ViewStyler.applyTextStyle(tabAdditionalTitle, "tabNormalText", context)

        tabTitle.text = tabViewObject.label
        tabTitle.contentDescription = tabViewObject.label

        // With empty additionalText, the view keeps the visibility set in the layout.
        if (tabViewObject.additionalText.isNotEmpty()) {
            tabAdditionalTitle.visibility = View.VISIBLE
            tabAdditionalTitle.text = tabViewObject.additionalText
        }
        return tabTitleView
    }

    /**
     * Clears the current selection of the tab layout.
     */
    fun clearTabs() {
        tabLayout.clearSelection()
    }

    /**
     * Sets up the tabs with the provided list of tab view objects.
     * Clears any existing tabs and adds new ones. Also sets up a listener
     * to handle tab selection events.
     *
     * Applies styling from the theme keys:
     * - tabBg → Tab strip background
     * - tabActiveBorder → Selected tab indicator color
     *
     * @param tabList A list of TabViewObject items to display as tabs.
     */
    fun setup(tabList: ArrayList<TabViewObject>) {
        this.tabList = tabList
        tabLayout.removeAllTabs()
        if (tabList.isEmpty()) {
            // An empty list leaves no tabs shown.
            return
        }
        for (item in tabList) {
            // Looks up the same id as tabLayout.
            val tab = findViewById<CustomTabLayout>(ViewIds.tabViewLayout).newTab()
            tab.customView = createTabView(this.findViewById(ViewIds.tabViewLayout), item)
            tab.tag = item.code
            // Unselect first
            tab.isSelected = false
            // Then select the one that needs to be
            if (item.isSelected) {
                tab.isSelected = true
            }
            tabLayout.addTab(tab)
        }
        // Adds the listener on the first setup call only; it reads the current tabList.
        if (!tabSelectedListenerAdded) tabLayout.addOnTabSelectedListener(object : CustomTabLayout.TabSelectedListener {
            override fun onTabSelected(tab: CustomTabLayout.Tab) {
                // Tabs are matched by title text. A missing customView or title view yields the
                // string "null".
                val text = tab.customView?.findViewById<TextView>(
                    ViewIds.tabTitle
                )?.text.toString()
                // The first item with that title that is not already selected is reported. This
                // listener never changes isSelected, so an item marked selected fires nothing
                // until the caller updates it.
                for (item in this@TabView.tabList) {
                    if (text == item.label) {
                        if (!item.isSelected) {
                            onTabSelected?.invoke(item)
                            break
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: CustomTabLayout.Tab) {}

            override fun onTabReselected(tab: CustomTabLayout.Tab) {}
        })
        tabSelectedListenerAdded = true

        // Apply tab strip background from theme
        ViewStyler.applyBackground(tabLayout, "tabBg")

        // Apply active tab indicator colour from theme
        val activeBorderColorList = ThemeColorProvider.getColors("tabActiveBorder")
        // Only the first theme colour is used. An empty list leaves the indicator colour
        // unchanged.
        if (activeBorderColorList.isNotEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            tabLayout.setSelectedTabIndicatorColor(
                Color.parseColor(activeBorderColorList[0])
            )
        }
    }

    /**
     * Resets the tab layout to its default state.
     */
    fun resetTabs() {
        tabLayout.resetTabs()
    }
}

/*
 * Wraps a horizontal RecyclerView of tabs that can be fed either TabItem objects or plain titles.
 * Each setter replaces the layout manager and the adapter. Each reports the default selection to
 * the caller once up front, then hands a fresh list to TabListAdapter. That adapter then handles
 * clicks and reports later selections.
 */
package com.dalrotia.mdp.uikit.tabselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds

class TabSelector(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    lateinit var tabListView: RecyclerView

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.layout_tab_selector, this, true)
        initView()
    }

    private fun initView() {
        tabListView = findViewById(ViewIds.tab_list_view)
    }

    fun setTabItems(
        list: ArrayList<TabItem>,
        defaultSelection: Int,
        onTabSelected: ((TabItem, Int) -> Unit)?
    ) {
        tabListView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        // Notify default selection on initialization
        if (list.isNotEmpty() && list.size > defaultSelection) {
            // This runs before the adapter exists. A defaultSelection at or past the list's size
            // skips this call, and the adapter then leaves the selection flags as they were.
            onTabSelected?.invoke(list[defaultSelection], defaultSelection)
        }

        // Only the list is new. The same TabItem objects are added, so the adapter's isSelected
        // changes show up on the caller's items.
        val tabList = ArrayList<TabItem>().apply {
            list.forEach { add(it) }
        }

        tabListView.adapter = TabListAdapter(
            context,
            tabList,
            defaultSelection,
            { value, position -> onTabSelected?.invoke(value, position) }
        )
    }

    fun setTabTitles(
        list: ArrayList<String>,
        defaultSelection: Int,
        onTabSelected: ((String, Int) -> Unit)?
    ) {
        tabListView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        // Notify default selection on initialization
        if (list.isNotEmpty() && list.size > defaultSelection) {
            onTabSelected?.invoke(list[defaultSelection], defaultSelection)
        }

        val tabList = ArrayList<TabItem>().apply {
            // Each title becomes a new TabItem, and the callback wrapper below maps it back to its
            // title string.
            list.forEach { add(TabItem(title = it)) }
        }

        tabListView.adapter = TabListAdapter(
            context,
            tabList,
            defaultSelection,
            { value, position -> onTabSelected?.invoke(value.title, position) }
        )
    }

    /**
     * Requires an earlier setTabItems or setTabTitles call, since the cast expects a
     * TabListAdapter to be set.
     */
    fun clearSelection() {
        (tabListView.adapter as TabListAdapter).deselectAll()
    }
}

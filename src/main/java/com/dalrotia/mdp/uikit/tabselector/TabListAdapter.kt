/*
 * Backs a horizontal tab strip with one row per TabItem, where each item's isSelected flag decides
 * how its row is drawn. The constructor marks the default item. Binding styles each row from its
 * flag. A click moves the flag to the clicked index, reports the item and position, then redraws
 * every row.
 */
package com.dalrotia.mdp.uikit.tabselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.ButtonBackground
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.snackbar.DimensionUtils
import app.ui.style.ViewStyler

/**
 * The list is stored as given, so the selection flags are written onto the caller's TabItem
 * objects.
 */
class TabListAdapter(
    private val context: Context,
    private val list: ArrayList<TabItem>,
    defaultSelected: Int,
    private val onTabSelected: ((TabItem, Int) -> Unit)?
) : RecyclerView.Adapter<TabListAdapter.TabViewHolder>() {

    /**
     * When defaultSelected is at or past the end of list, no flag is touched and the items keep
     * the isSelected values they arrived with.
     */
    init {
        // Mark the default selected item
        if (list.size > defaultSelected) {
            // Clears other items first, so only the default is selected.
            list.forEach { it.isSelected = false }
            list[defaultSelected].isSelected = true
        }
    }

    fun deselectAll() {
        list.forEach { it.isSelected = false }
        // Rebinding every row makes any row that was selected redraw in the unselected style.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val item = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_tab_item, parent, false) as ViewGroup
        return TabViewHolder(item)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = list.size

    inner class TabViewHolder(tabItemLayout: ViewGroup)
        : RecyclerView.ViewHolder(tabItemLayout) {

        private val titleView: TextView = tabItemLayout.findViewById(ViewIds.tab_item)

        private val subtitleView: TextView = tabItemLayout.findViewById(ViewIds.tab_sub_item)

        /**
         * The click listener captures this position, so rows are rebound after every selection
         * change through notifyDataSetChanged.
         */
        fun bind(position: Int) {
            val layout = itemView as ConstraintLayout
            val item = list[position]
            titleView.text = item.title
            titleView.contentDescription = item.title
            applyMargins(layout, position)
            applyTabStyle(layout, item)
            setClickListener(layout, position)
        }

        private fun applyMargins(layout: ConstraintLayout, position: Int) {
            val params = layout.layoutParams as RecyclerView.LayoutParams

            // The branches are checked in order, so in a single-item list that item takes the
            // position 0 branch, with start 0 and end 5. With three items, position 0 gets 0/5,
            // position 2 gets 5/0 and position 1 gets 5/5, which leaves a 10-pixel gap between
            // neighbours.
            when (position) {
                0 -> {
                    params.marginStart = 0
                    params.marginEnd = 5
                }
                list.size - 1 -> {
                    params.marginStart = 5
                    params.marginEnd = 0
                }
                else -> {
                    params.setMargins(5, 0, 5, 0)
                    params.marginStart = 5
                    params.marginEnd = 5
                }
            }

            // Reassigning the params makes the row lay out again with the changed margins.
            layout.layoutParams = params
        }

        private fun applyTabStyle(layout: ConstraintLayout, item: TabItem) {
            val dp10 = DimensionUtils.dp(10).toInt()
            
            // Both branches use the same title padding, 10 dp at start, top and end with none at
            // the bottom. Only the background, corner radius and text style keys differ.
            if (item.isSelected) {
                // Selected tab style
                layout.background = ButtonBackground(
                    colorKey = "selectorActiveBg",
                    cornerRadiusDp = 5
                )

                ViewStyler.applyTextStyle(titleView, "selectorActiveText", layout.context)

                applySubText(layout, item.subText, "selectorActiveSubText")

                titleView.setPaddingRelative(dp10, dp10, dp10, 0)

            } else {
                // Normal / unselected tab style
                layout.background = ButtonBackground(
                    colorKey = "selectorNormalBorder",
                    cornerRadiusDp = 4,
                    backgroundColorKey = "selectorNormalBg"
                )

                ViewStyler.applyTextStyle(titleView, "selectorNormalText", layout.context)

                applySubText(layout, item.subText, "selectorNormalSubText")

                titleView.setPaddingRelative(dp10, dp10, dp10, 0)
            }
        }

        private fun applySubText(
            layout: ConstraintLayout,
            subText: String,
            styleName: String
        ) {
            // A blank subText clears subtitleView's text, as a fresh row shows it.
            if (subText.isNotBlank()) {
                subtitleView.text = subText
                subtitleView.visibility = View.VISIBLE

                ViewStyler.applyTextStyle(subtitleView, styleName, layout.context)
            } else {
                subtitleView.text = ""
            }
        }

        private fun applySelection(position: Int) {
            list.forEachIndexed { index, tab ->
                tab.isSelected = index == position
            }
        }

        private fun setClickListener(layout: ConstraintLayout, position: Int) {
            layout.setOnClickListener {
                // The flag is set before the callback runs, so onTabSelected already sees
                // list[position] as selected. Clicking the tab that is already selected still
                // fires the callback.
                applySelection(position)

                onTabSelected?.invoke(list[position], position)

                notifyDataSetChanged()
            }
        }
    }
}

/*
 * Rebuilds the whole bar from a list of buttons on each setupTabs call, inflating one tab view per
 * shown button and, for long lists, a More tab made here. The views in tabViews match the shown
 * buttons by index, while the More view is kept apart so that selectTab cannot reach it. Selection
 * is only visual: markSelected walks every child, sets its selected flag and dims the other icons.
 * A tap reads the listener at that moment, so with none set it only moves the selection.
 */
package com.dalrotia.mdp.uikit.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.localization.LocalizationCache
import app.mobile.client.cards.domain.model.CustomButton
import com.dalrotia.mercimdp.wb.R
import org.json.JSONObject

/**
 * The bottom tab bar of the main screen, built from the configured buttons: up to five tabs, or
 * four and a More tab when there are more. A tap selects the tab and hands its button to the
 * listener.
 */
class BottomNavigationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val maxTabCount = 5
    private val tabViews = ArrayList<View>()
    private var moreTab: View? = null
    private var listener: ((CustomButton) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setBottomTabListener(listener: (CustomButton) -> Unit) {
        this.listener = listener
    }

    fun setupTabs(items: List<CustomButton>) {
        removeAllViews()
        tabViews.clear()
        moreTab = null
        // Seven buttons give the first four as tabs plus the More tab as the fifth; exactly five
        // buttons are all shown with no More tab.
        val shown = if (items.size > maxTabCount) items.take(maxTabCount - 1) else items
        shown.forEach { tabViews.add(addTab(it)) }
        if (items.size > maxTabCount) {
            // The More button takes position maxTabCount - 1, the slot after the four shown tabs.
            val more = CustomButton(
                flow = "MORE", tag = "MORE", position = maxTabCount - 1,
                title = LocalizationCache.getLabel("tx_merciapps_more"),
                iconConfig = JSONObject().put("image", "img_tab_bar_more").toString()
            )
            moreTab = addTab(more)
        }
        // The first tab starts selected; with an empty list nothing is marked.
        if (tabViews.isNotEmpty()) markSelected(tabViews[0])
    }

    /** Marks the tab at this index as the current one (the title is its accessibility text). */
    fun selectTab(index: Int, title: String) {
        // An index out of range is ignored, including the More slot, because tabViews never holds
        // the More view.
        val tab = tabViews.getOrNull(index) ?: return
        tab.contentDescription = title
        markSelected(tab)
    }

    fun selectMoreTab() {
        moreTab?.let { markSelected(it) }
    }

    private fun addTab(button: CustomButton): View {
        val tab = LayoutInflater.from(context).inflate(R.layout.layout_mdp_bottom_tab_item, this, false)
        tab.findViewById<TextView>(R.id.bottom_tab_title).text = button.title ?: ""
        // When no accessibility label is given, the title serves as the spoken text.
        tab.contentDescription = button.accessibilityLabel ?: button.title
        val icon = tab.findViewById<ImageView>(R.id.bottom_tab_icon)
        iconResource(button)?.let { icon.setImageResource(it) }
        tab.setOnClickListener {
            markSelected(tab)
            listener?.invoke(button)
        }
        addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        return tab
    }

    /**
     * The icon name comes from the "image" key of the button's icon JSON. A missing config, bad
     * JSON or an unknown name yields null, and the tab keeps its layout's icon.
     */
    private fun iconResource(button: CustomButton): Int? = try {
        val name = JSONObject(button.iconConfig ?: "{}").optString("image")
        resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }
    } catch (e: Exception) {
        null
    }

    private fun markSelected(selected: View) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children are compared by identity, so only the given view is selected; its icon is
            // fully opaque and every other icon is drawn at 0.6.
            child.isSelected = child === selected
            child.findViewById<View>(R.id.bottom_tab_icon).alpha = if (child === selected) 1f else 0.6f
        }
    }
}

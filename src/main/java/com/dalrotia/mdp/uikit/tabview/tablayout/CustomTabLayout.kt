package com.dalrotia.mdp.uikit.tabview.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * A row of equal-width tabs, each showing its custom view, with a line under the selected one.
 * Tapping a tab selects it and tells the listeners; with a pager attached, tab and page follow
 * each other.
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** One tab; [customView] is what it shows, [tag] the key it is found by. */
    class Tab internal constructor(internal val parent: CustomTabLayout) {
        var customView: View? = null
        var tag: Any? = null
        var isSelected: Boolean = false
        val position: Int get() = parent.tabs.indexOf(this)

        fun select() = parent.selectTab(this)
    }

    interface TabSelectedListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<TabSelectedListener>()
    private val indicatorPaint = Paint().apply { color = Color.BLACK }
    private var indicatorHeight = 0
    private var indicatorShown = true
    private var viewPager: ViewPager? = null

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    val tabCount: Int get() = tabs.size

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun newTab(): Tab = Tab(this)

    /** The tab whose tag equals this key, if any. */
    fun findTab(key: Any?): Tab? = tabs.firstOrNull { it.tag == key }

    /** Adds the tab at the end; a tab added as selected, or that of the attached pager's page, becomes the selected one. */
    fun addTab(tab: Tab) {
        val view = tab.customView ?: View(context)
        tab.customView = view
        (view.parent as? LinearLayout)?.removeView(view)
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        view.setOnClickListener { selectTab(tab) }
        tabs.add(tab)
        if (tab.isSelected || viewPager?.currentItem == tabs.size - 1) {
            tabs.forEach { if (it !== tab) markSelected(it, false) }
            markSelected(tab, true)
        }
        invalidate()
    }

    fun removeAllTabs() {
        tabs.clear()
        removeAllViews()
        invalidate()
    }

    fun addOnTabSelectedListener(listener: TabSelectedListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun setSelectedTabIndicatorHeight(height: Int) {
        indicatorHeight = height
        invalidate()
    }

    fun setSelectedTabIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    /** Keeps the selected tab and the pager's page in step. */
    fun attachViewPager(pager: ViewPager) {
        viewPager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.getOrNull(position)?.let { if (!it.isSelected) selectTab(it) }
            }
        })
    }

    /** The default state: the tabs shown and taking taps, the attached pager's page the selected one with its line. */
    fun resetTabs() {
        clearSelection()
        viewPager?.let { pager -> tabs.forEachIndexed { i, tab -> markSelected(tab, i == pager.currentItem) } }
    }

    /** After a reload: the tabs come back, take taps and show the selection line again. */
    fun clearSelection() {
        indicatorShown = true
        tabs.forEach {
            it.customView?.isEnabled = true
            it.customView?.animate()?.alpha(1f)
        }
        invalidate()
    }

    internal fun selectTab(tab: Tab) {
        val current = tabs.firstOrNull { it.isSelected }
        if (current === tab) {
            listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        if (current != null) {
            markSelected(current, false)
            listeners.toList().forEach { it.onTabUnselected(current) }
        }
        markSelected(tab, true)
        val pager = viewPager
        val position = tab.position
        if (pager != null && position >= 0 && pager.currentItem != position) {
            pager.currentItem = position
        }
        invalidate()
        listeners.toList().forEach { it.onTabSelected(tab) }
    }

    /** Marks the tab (and its view) selected or not, without telling the listeners. */
    fun markSelected(tab: Tab, selected: Boolean) {
        tab.isSelected = selected
        tab.customView?.isSelected = selected
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!indicatorShown || indicatorHeight <= 0) return
        val view = tabs.firstOrNull { it.isSelected }?.customView ?: return
        canvas.drawRect(
            view.left.toFloat(), (height - indicatorHeight).toFloat(),
            view.right.toFloat(), height.toFloat(), indicatorPaint
        )
    }
}

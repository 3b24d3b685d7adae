/*
 * Shows a tab strip above a ViewPager, both inflated from one layout into this LinearLayout.
 * onFinishInflate binds the two lateinit fields, so setupTabs must run after it. setupTabs gives
 * the pager a fragment adapter, then either shows the strip, attaches it to the pager and labels
 * it from titles, or hides it.
 */
package com.dalrotia.mdp.uikit.tabviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.shared.resources.R
import flight.booking.model.TabViewObject
import com.dalrotia.mdp.uikit.tabview.TabLayoutHost
import com.dalrotia.mdp.uikit.tabview.TabView

class TabViewPager(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) , TabViewPagerContract {

    override lateinit var tabView: TabLayoutHost
    override lateinit var viewPager: ViewPager

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.tab_viewpager, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding a TabView here is what lets later casts from TabLayoutHost back to TabView
        // succeed.
        tabView = findViewById<TabView>(R.id.tabview)
        viewPager = findViewById<ViewPager>(R.id.viewpager)
    }

    fun setupTabs(childFragmentManager: FragmentManager, fragmentList: List<Fragment>, titles: List<String>, hideTab: Boolean = true) {
        // add fragments
        populateAdapter(childFragmentManager, fragmentList)

        (tabView as TabView).visibility = if (hideTab) View.VISIBLE else View.GONE
        // A true hideTab shows and wires the strip; false leaves it GONE and ignores titles.
        if (hideTab) {
            tabView.tabLayout.attachViewPager(viewPager)
            val tabList = arrayListOf<TabViewObject>()
            // One tab per title, in list order; the count is not checked against fragmentList.
            titles.forEach { tabList.add(TabViewObject(label = it)) }
            (tabView as TabView).setup(tabList)
        }
    }

    private fun populateAdapter(fragmentManager: FragmentManager, fragmentList: List<Fragment>) {
        val adapter = FragmentListAdapter(fragmentManager)
        // Every fragment is added before the adapter is set, so the pager reads the full count at
        // once.
        fragmentList.forEach { adapter.addFragment(it) }
        viewPager.adapter = adapter
    }

    inner class FragmentListAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val fragmentList = ArrayList<Fragment>()

        override fun getItem(position: Int): Fragment {
            // Positions come from getCount, so they stay between 0 and size minus one.
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            fragmentList.add(fragment)
        }
    }

}

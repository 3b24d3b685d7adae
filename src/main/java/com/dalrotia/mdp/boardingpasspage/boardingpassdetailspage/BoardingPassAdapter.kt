/*
 * Pages a ViewPager through boarding pass views that are built beforehand and reused rather than
 * created here.
 */
package com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.boardingpass.view.BoardingPassView

/** Pages of the boarding pass details screen: one ready-built BoardingPassView per pass. */
class BoardingPassAdapter(private val views: List<BoardingPassView>) : PagerAdapter() {

    override fun getCount() = views.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A reused view may still sit in a parent, and addView throws for a view that already has
        // one, so it is detached first.
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

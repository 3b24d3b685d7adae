/*
 * Shows a list of ready-made card views as ViewPager pages. Each card object is itself the page
 * key: it is added to the container on instantiate and removed on destroy, so every element must
 * be a View.
 */
package app.home.cards2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class CardPagerAdapter(private var cards : List<Any>) : PagerAdapter() {

    override fun getCount() = cards.count()

    override fun isViewFromObject(view: View, item: Any) = (view == item)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        (container.addView(cards[position] as View))
        return cards[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    fun setCards(cardsToBeInjected : List<Any>){
        cards = cardsToBeInjected
        notifyDataSetChanged()
    }
}

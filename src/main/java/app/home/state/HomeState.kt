/*
 * Holds the home screen's cards, welcome text, carousel list and two flags, and redefines equality
 * for them. Welcome strings compare after uppercasing with the default locale. Card lists compare
 * by size and membership in any order, and carousel lists compare with plain list equality.
 * hashCode follows the same idea for the welcome text and, for the cards, uses only their count.
 */
package app.home.state

import mobile.app.common.feature.model.card.CustomCardData as CustomCard
import mobile.app.common.feature.model.carousel.DhpCarousel
import java.util.Locale

data class HomeState(
        val customCards: List<CustomCard>? = null,
        val welcomeString: String = "",
        val dynamicViewList: List<DhpCarousel>? = null,
        val isLocationEnabled: Boolean? = null,
        var isDynamicViewListUpdated: Boolean = false
) : n.d.d {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val o: HomeState = other as? HomeState ?: return false
        return (
                customCardsEqual(customCards, o.customCards) &&
                        welcomeString.uppercase(Locale.getDefault()) == o.welcomeString.uppercase(Locale.getDefault()) &&
                        dynamicViewListEquals(dynamicViewList, o.dynamicViewList) &&
                        isLocationEnabled == o.isLocationEnabled && isDynamicViewListUpdated == o.isDynamicViewListUpdated
                )
    }

    override fun hashCode(): Int {
        // Only the card count is hashed, not the cards, so lists that differ only in order start
        // from the same value, e.g. three cards in any order give 3.
        var result = customCards?.size ?: 0
        result = 31 * result + welcomeString.uppercase(Locale.getDefault()).hashCode()
        result = 31 * result + dynamicViewList.hashCode()
        result = 31 * result + isLocationEnabled.hashCode()
        result = 31 * result + isDynamicViewListUpdated.hashCode()
        return result
    }

    /**
     * Both null counts as equal and exactly one null as unequal. Otherwise List equality applies,
     * which depends on order.
     */
    fun dynamicViewListEquals(alist: List<DhpCarousel>?, blist: List<DhpCarousel>?): Boolean {
        return if (alist == null && blist == null) {
            true
        } else if (alist == null || blist == null) {
            false
        } else alist == blist
    }

    // Same size and every card of the first list present in the second, in any order
    fun customCardsEqual(alist: List<CustomCard>?, blist: List<CustomCard>?): Boolean {
        if (alist == null && blist == null) {
            return true
        } else if (alist == null || blist == null) {
            return false
        }
        // Duplicate counts are not matched: [A, A, B] and [A, B, B] compare equal, since the sizes
        // match and each card of the first occurs in the second.
        if (alist.size == blist.size) {
            for (card in alist) {
                if (blist.none { it == card }) {
                    return false
                }
            }
        } else {
            return false
        }
        return true
    }
}

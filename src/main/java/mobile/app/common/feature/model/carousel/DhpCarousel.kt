package mobile.app.common.feature.model.carousel

import app.booking.model.TripInfo

/**
 * One section of the dynamic home page: its [type] ("stack" of custom cards, "list" of recent
 * searches, "carousel" of upcoming trips), its place on the page and the items it shows.
 */
data class DhpCarousel(
    val type: String,
    var position: Int = -1,
    var items: List<Any>? = null,
    val trips: MutableMap<Int, Any> = mutableMapOf()
) {
    /** The items the home page renders. */
    val data: List<Any>? get() = items

    /** Whether the section brings items of its own to load (else the page keeps what it loaded before). */
    val shouldLoad: Boolean get() = !items.isNullOrEmpty()

    val hasTrips: Boolean get() = trips.isNotEmpty()

    fun hasTrips(): Boolean = hasTrips

    fun isNotEmpty(): Boolean = !items.isNullOrEmpty() || trips.isNotEmpty()

    fun setTrip(position: Int, trip: TripInfo) {
        trips[position] = trip
    }
}

package app.mobile.booking.flight.model.deal

import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * A fare deal carried by a custom card: the route, the travel window, and the trip types and cabin
 * classes it applies to. A deal stays valid until its travel window has ended.
 */
data class DealObject(
    var departureCode: String? = null,
    var arrivalCode: String? = null,
    var departureDate: Date? = null,
    var returnDate: Date? = null,
    var tripTypes: List<String> = emptyList(),
    var cabinClasses: List<String> = emptyList()
) : Serializable {

    val isValid: Boolean
        get() {
            val end = returnDate ?: departureDate ?: return true
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            return !end.before(today.time)
        }
}

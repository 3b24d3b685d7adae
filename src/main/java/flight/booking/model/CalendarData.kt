/*
 * Holds the chosen dates of a search both as separate text parts and as instants, and passes
 * between screens as a Parcelable. The two zone pairs default to the matching millis and the
 * device's zone at construction time, and are not linked to the millis fields after that. deepCopy
 * gives a copy, and isSameSearch compares two searches by trip type and dates.
 */
package flight.booking.model

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone

/**
 * The dates of a search: departure and return (day of month, month, year, weekday texts and
 * instants, each also with the zone it was formatted in), the trip type and the selectable window.
 */
data class CalendarData(
    var departureDate: String = "",
    var departureMonth: String = "",
    var departureYear: String = "",
    var departureDay: String = "",
    var arrivalDate: String = "",
    var arrivalMonth: String = "",
    var arrivalYear: String = "",
    var arrivalDay: String = "",
    var departureTimeInMillis: Long = 0L,
    var arrivalTimeInMillis: Long = 0L,
    var tripType: String = "",
    var minActiveTimeInMillis: Long = 0L,
    var maxActiveTimeInMillis: Long = 0L,
    var departureTimeWithZone: Pair<Long, String> = Pair(departureTimeInMillis, TimeZone.getDefault().id),
    var arrivalTimeWithZone: Pair<Long, String> = Pair(arrivalTimeInMillis, TimeZone.getDefault().id)
) : Parcelable {

    // The time-table screens read the same fields under these names.
    val minActiveMillis: Long get() = minActiveTimeInMillis
    val maxActiveMillis: Long get() = maxActiveTimeInMillis
    val depMillis: Long get() = departureTimeInMillis
    val arrMillis: Long get() = arrivalTimeInMillis
    val depTimePair: Pair<Long, String> get() = departureTimeWithZone
    val arrTimePair: Pair<Long, String> get() = arrivalTimeWithZone

    /**
     * copy() is enough here: every property is a String, a Long or a Pair of them, so assigning a
     * field of the copy leaves the original untouched.
     */
    fun deepCopy(): CalendarData = copy()

    /** Same trip type and the same departure and return days. */
    fun isSameSearch(other: CalendarData): Boolean =
        tripType == other.tripType &&
            departureDate == other.departureDate && departureMonth == other.departureMonth && departureYear == other.departureYear &&
            arrivalDate == other.arrivalDate && arrivalMonth == other.arrivalMonth && arrivalYear == other.arrivalYear

    override fun describeContents(): Int = 0

    /**
     * Writes 17 values in a fixed order: eight texts, two instants, the trip type, the two window
     * bounds, then each zone pair as its millis and zone id; createFromParcel reads them back in
     * that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departureDate)
        parcel.writeString(departureMonth)
        parcel.writeString(departureYear)
        parcel.writeString(departureDay)
        parcel.writeString(arrivalDate)
        parcel.writeString(arrivalMonth)
        parcel.writeString(arrivalYear)
        parcel.writeString(arrivalDay)
        parcel.writeLong(departureTimeInMillis)
        parcel.writeLong(arrivalTimeInMillis)
        parcel.writeString(tripType)
        parcel.writeLong(minActiveTimeInMillis)
        parcel.writeLong(maxActiveTimeInMillis)
        parcel.writeLong(departureTimeWithZone.first)
        parcel.writeString(departureTimeWithZone.second)
        parcel.writeLong(arrivalTimeWithZone.first)
        parcel.writeString(arrivalTimeWithZone.second)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarData> {
            // Kotlin evaluates arguments left to right, so each Pair reads its millis before its
            // zone id; a null zone id comes back as empty, not as the default zone.
            override fun createFromParcel(p: Parcel) = CalendarData(
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readLong(), p.readLong(), p.readString() ?: "", p.readLong(), p.readLong(),
                Pair(p.readLong(), p.readString() ?: ""), Pair(p.readLong(), p.readString() ?: "")
            )
            override fun newArray(size: Int): Array<CalendarData?> = arrayOfNulls(size)
        }
    }
}

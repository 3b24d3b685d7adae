package flight.booking.model

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One leg of a multi-city search: departure and arrival (code, name, label), its date ("yyyy-MM-dd")
 * and the date as shown, the earliest selectable day and whether the route has a date offset.
 * Other screens read the same fields as source/destination, journeyDate/departureDate and formattedDate.
 */
data class MultiCityItem(
    var departureCode: String = "",
    var departureName: String = "",
    var departureLabel: String = "",
    var arrivalCode: String = "",
    var arrivalName: String = "",
    var arrivalLabel: String = "",
    var date: String = "",
    var displayDate: String = "",
    var minActiveDate: Long = 0L,
    var isOffsetRoute: Boolean = false
) : Parcelable {

    var sourceCode: String
        get() = departureCode
        set(value) { departureCode = value }
    var sourceName: String
        get() = departureName
        set(value) { departureName = value }
    var destinationCode: String
        get() = arrivalCode
        set(value) { arrivalCode = value }
    var destinationName: String
        get() = arrivalName
        set(value) { arrivalName = value }
    val origin: String get() = departureCode
    val destination: String get() = arrivalCode
    val journeyDate: String get() = date
    val departureDate: String get() = date
    var formattedDate: String
        get() = displayDate
        set(value) { displayDate = value }

    /** Sets the leg's date and the text shown for it. */
    fun updateDate(newDate: Date) {
        date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(newDate)
        displayDate = SimpleDateFormat("dd MMM yyyy, EEEE", Locale.getDefault()).format(newDate)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departureCode)
        parcel.writeString(departureName)
        parcel.writeString(departureLabel)
        parcel.writeString(arrivalCode)
        parcel.writeString(arrivalName)
        parcel.writeString(arrivalLabel)
        parcel.writeString(date)
        parcel.writeString(displayDate)
        parcel.writeLong(minActiveDate)
        parcel.writeInt(if (isOffsetRoute) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultiCityItem> {
            override fun createFromParcel(p: Parcel) = MultiCityItem(
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readLong(), p.readInt() != 0
            )
            override fun newArray(size: Int): Array<MultiCityItem?> = arrayOfNulls(size)
        }
    }
}

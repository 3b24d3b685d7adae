package flight.booking.model

import android.os.Parcel
import android.os.Parcelable

/** One tab of a tab view (e.g. a trip type: code "R" round trip, "O" one way, "M" multi-city) and its label. */
data class TabViewObject @JvmOverloads constructor(var code: String = "", var label: String = "", var additionalText: String = "", var isSelected: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(additionalText)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TabViewObject> {
            override fun createFromParcel(p: Parcel) = TabViewObject(p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readInt() != 0)
            override fun newArray(size: Int): Array<TabViewObject?> = arrayOfNulls(size)
        }
    }
}

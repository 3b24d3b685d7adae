package flight.booking.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An extra passenger option of the search's passenger dialog (a switch with a title, detail text,
 * an info popup and a link, all label keys), and whether the user switched it on.
 */
data class PaxInfoType(
    var id: String = "",
    var detailKey: String = "",
    var titleKey: String = "",
    var category: String = "",
    var infoKey: String = "",
    var linkKey: String = "",
    var isChecked: Boolean = false
) : Parcelable {
    /** The option's kind, as the passenger dialog reads it. */
    val type: String get() = category

    /** The passenger type code (ADT, CHD, INF...) an info option explains, and its info text key. */
    val code: String get() = id
    val description: String get() = infoKey

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(detailKey)
        parcel.writeString(titleKey)
        parcel.writeString(category)
        parcel.writeString(infoKey)
        parcel.writeString(linkKey)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaxInfoType> {
            override fun createFromParcel(p: Parcel) = PaxInfoType(
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readInt() != 0
            )
            override fun newArray(size: Int): Array<PaxInfoType?> = arrayOfNulls(size)
        }
    }
}

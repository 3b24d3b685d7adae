/*
 * Holds three flexible-date flags and carries them across Android parcels, writing each Boolean as
 * an int, 1 or 0, and reading them back in the same order through CREATOR.
 */
package flight.booking.model

import android.os.Parcel
import android.os.Parcelable

/** Whether the search offers flexible dates (for multi-city, or at all) and whether the user chose them. */
data class FlexibleDateData(
    var isMulticityFlexi: Boolean = false,
    var isFlexibleDate: Boolean = false,
    var isFlexibleDateSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel must read the three ints in exactly this order, and any nonzero value
        // reads back as true.
        parcel.writeInt(if (isMulticityFlexi) 1 else 0)
        parcel.writeInt(if (isFlexibleDate) 1 else 0)
        parcel.writeInt(if (isFlexibleDateSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlexibleDateData> {
            override fun createFromParcel(p: Parcel) = FlexibleDateData(p.readInt() != 0, p.readInt() != 0, p.readInt() != 0)
            override fun newArray(size: Int): Array<FlexibleDateData?> = arrayOfNulls(size)
        }
    }
}

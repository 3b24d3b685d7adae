/*
 * A code and display-name pair that travels in parcels as two strings, code first, with a null
 * read turned into an empty string.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/** A title choice of the enrolment form (TitleSheetFragment). */
data class ActionItem(val code: String = "", val name: String = "") : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; swapping the reads would exchange
     * code and name.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActionItem> {
        override fun createFromParcel(parcel: Parcel): ActionItem = ActionItem(parcel)

        override fun newArray(size: Int): Array<ActionItem?> = arrayOfNulls(size)
    }
}

/*
 * A code and display-name pair for suffix choices, parcelled as two strings, code then name.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/** A name suffix choice of the enrolment form (SuffixSheetFragment). */
data class SuffixActionItem(val code: String = "", val name: String = "") : Parcelable {

    /**
     * Mirrors writeToParcel's order, and a null read becomes an empty string since both properties
     * are non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuffixActionItem> {
        override fun createFromParcel(parcel: Parcel): SuffixActionItem = SuffixActionItem(parcel)

        override fun newArray(size: Int): Array<SuffixActionItem?> = arrayOfNulls(size)
    }
}

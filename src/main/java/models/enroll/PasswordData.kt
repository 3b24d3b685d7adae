/*
 * Holds a typed password value and parcels type then value as two strings, which the Parcel
 * constructor reads back.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/** The password of an enrolling member (ALMS enrolment "simpleContent"). */
data class PasswordData(
    var type: String = "",
    var value: String = ""
) : Parcelable {

    /**
     * A null string read from the parcel becomes empty, and the read order mirrors writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PasswordData> {
        override fun createFromParcel(parcel: Parcel): PasswordData = PasswordData(parcel)

        override fun newArray(size: Int): Array<PasswordData?> = arrayOfNulls(size)
    }
}

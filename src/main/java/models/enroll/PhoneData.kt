/*
 * Holds a phone number split into country code, number and type, parcelled as three strings in
 * that order.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/** A phone number of an enrolling member (ALMS enrolment "phones"). */
data class PhoneData(
    var countryCode: String = "",
    var number: String = "",
    var type: String = ""
) : Parcelable {

    /**
     * Reads in writeToParcel's order so countryCode and number can't swap; null reads become empty
     * strings, which keeps the fields non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(number)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhoneData> {
        override fun createFromParcel(parcel: Parcel): PhoneData = PhoneData(parcel)

        override fun newArray(size: Int): Array<PhoneData?> = arrayOfNulls(size)
    }
}

/*
 * Holds six address strings and parcels them in declaration order. The Parcel constructor reads
 * them back in that same order and maps null reads to empty strings.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/** The residence address of an enrolling member (ALMS enrolment "address"). */
data class AddressData(
    var addressLine: String = "",
    var city: String = "",
    var state: String = "",
    var country: String = "",
    var postalCode: String = "",
    var type: String = ""
) : Parcelable {

    /**
     * The reads are positional, so a new field must be added at the same position here and in
     * writeToParcel, or every later field shifts into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(postalCode)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddressData> {
        override fun createFromParcel(parcel: Parcel): AddressData = AddressData(parcel)

        override fun newArray(size: Int): Array<AddressData?> = arrayOfNulls(size)
    }
}

/*
 * Holds an e-mail address and its type, parcelled as two strings in that order.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/** An e-mail address of an enrolling member (ALMS enrolment "emails"). */
data class EmailData(
    var emailAddress: String = "",
    var type: String = ""
) : Parcelable {

    /**
     * Reads address then type, matching writeToParcel; a null string from the parcel becomes
     * empty, so the fields are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailAddress)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmailData> {
        override fun createFromParcel(parcel: Parcel): EmailData = EmailData(parcel)

        override fun newArray(size: Int): Array<EmailData?> = arrayOfNulls(size)
    }
}

/*
 * Holds two consent flags and parcels them as ints, 1 for true and 0 for false, in declaration
 * order.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/** The consents given on the enrolment form (ALMS enrolment "consent"). */
data class EnrollSection(
    var consentEmail: Boolean = false,
    var consentEStatement: Boolean = false
) : Parcelable {

    /**
     * Any nonzero int reads as true. The order must match writeToParcel, or the e-mail and
     * e-statement consents swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (consentEmail) 1 else 0)
        parcel.writeInt(if (consentEStatement) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EnrollSection> {
        override fun createFromParcel(parcel: Parcel): EnrollSection = EnrollSection(parcel)

        override fun newArray(size: Int): Array<EnrollSection?> = arrayOfNulls(size)
    }
}

/*
 * Holds the fields of an enrolment request and lets Android pass it between components as a
 * Parcelable. The Parcel constructor reads values in exactly the order writeToParcel writes them,
 * so both must be changed together. Each list, and the consent section, is written as a presence
 * flag (1 or 0). A present list then carries its size and one record per element, so null and
 * empty lists survive the round trip as distinct values. deepCopy gives an editable copy whose
 * lists and consent are not shared with the source.
 */
package models.enroll

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the four lists and consent may be null. The string fields default to fixed values, so
 * writeToParcel never writes a null string for readString()!! to reject.
 */
data class EnrollUserObject(
    var  id: String ="",
    var title: String ="",
    var name: String = "",
    var middleName: String = "",
    var surname:String ="",
    var suffix: String = "",
    var birthDate: String = "",
    var gender: String = "",
    var nationality: String = "",
    var emails: ArrayList<EmailData>? = null,
    var phones: ArrayList<PhoneData>? = null,
    var address: ArrayList<AddressData>? = null,
    var simpleContent: ArrayList<PasswordData>? = null,
    var actionType:String = "QUICK_ENROLMENT",
    var memberType:String  = "IN",
    var commLanguage: String="EN",
    var sourceCode:String = "INTERNET",
    var consent: EnrollSection? = EnrollSection(),
    var emailaddress: String = ""
    ): Parcelable {
    /**
     * Reads slots in write order, and a missing or shifted slot misaligns every later field. For
     * example, two emails arrive as 1, 2, then two EmailData records, while null emails arrive as
     * a single 0 with no count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            // A count of 0 yields an empty list rather than null.
            var count = parcel.readInt()
            val list = ArrayList<EmailData>(count)
            while (count != 0) {
                // Relies on each EmailData reader consuming exactly the bytes its writeToParcel
                // produced.
                list.add(EmailData.CREATOR.createFromParcel(parcel))
                count--
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            var count = parcel.readInt()
            val list = ArrayList<PhoneData>(count)
            while (count != 0) {
                list.add(PhoneData.CREATOR.createFromParcel(parcel))
                count--
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            var count = parcel.readInt()
            val list = ArrayList<AddressData>(count)
            while (count != 0) {
                list.add(AddressData.CREATOR.createFromParcel(parcel))
                count--
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            var count = parcel.readInt()
            val list = ArrayList<PasswordData>(count)
            while (count != 0) {
                list.add(PasswordData.CREATOR.createFromParcel(parcel))
                count--
            }
            list
        } else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) EnrollSection.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!
    )

    /**
     * Copies this object together with copies of its list entries and consent.
     */
    fun deepCopy(): EnrollUserObject {
        // Strings are passed as they are. Each list is rebuilt as a new ArrayList of element
        // copy() results, and null stays null.
        return EnrollUserObject(
            id,
            title,
            name,
            middleName,
            surname,
            suffix,
            birthDate,
            gender,
            nationality,
            emails?.map { it.copy() }?.let { ArrayList(it) },
            phones?.map { it.copy() }?.let { ArrayList(it) },
            address?.map { it.copy() }?.let { ArrayList(it) },
            simpleContent?.map { it.copy() }?.let { ArrayList(it) },
            actionType,
            memberType,
            commLanguage,
            sourceCode,
            consent?.copy(),
            emailaddress
        )
    }

    /**
     * The write order here defines the format the Parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(middleName)
        parcel.writeString(surname)
        parcel.writeString(suffix)
        parcel.writeString(birthDate)
        parcel.writeString(gender)
        parcel.writeString(nationality)
        // The 1 flag is followed by the size, which the reader uses as its loop count.
        if (emails != null) {
            parcel.writeInt(1)
            parcel.writeInt(emails!!.size)
            for (it in emails!!) {
                it.writeToParcel(parcel, 0)
            }
        }else
            parcel.writeInt(0)

        if (phones != null) {
            parcel.writeInt(1)
            parcel.writeInt(phones!!.size)
            for (el in phones!!) {
                el.writeToParcel(parcel, 0)
            }
        }else
            parcel.writeInt(0)

        if (address != null) {
            parcel.writeInt(1)
            parcel.writeInt(address!!.size)
            for (em in address!!) {
                em.writeToParcel(parcel, 0)
            }
        }else
            parcel.writeInt(0)

        if (simpleContent != null) {
            parcel.writeInt(1)
            parcel.writeInt(simpleContent!!.size)
            for (k in simpleContent!!) {
                k.writeToParcel(parcel, 0)
            }
        }else
            parcel.writeInt(0)

        parcel.writeString(actionType)
        parcel.writeString(memberType)
        parcel.writeString(commLanguage)
        parcel.writeString(sourceCode)

        // Consent has a flag but no size, since it is a single object.
        if (consent != null){
            parcel.writeInt(1)
            consent!!.writeToParcel(parcel,0)
        }else
            parcel.writeInt(0)

        // Written last to match the final readString in the constructor.
        parcel.writeString(emailaddress)

    }

    /**
     * Returns 0, meaning no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<EnrollUserObject> {
        override fun createFromParcel(parcel: Parcel): EnrollUserObject {
            return EnrollUserObject(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills.
         */
        override fun newArray(size: Int): Array<EnrollUserObject?> {
            return arrayOfNulls(size)
        }
    }

}

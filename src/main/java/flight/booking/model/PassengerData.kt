package flight.booking.model

import android.os.Parcel
import android.os.Parcelable

/** The travellers of a search: the count shown, one PaxObject per passenger type (with its count) and the extra passenger options. */
data class PassengerData(
    var paxCount: String = "1",
    var paxList: ArrayList<PaxObject> = ArrayList(),
    var paxInfoTypes: List<PaxInfoType> = ArrayList()
) : Parcelable {

    val paxObjects: ArrayList<PaxObject> get() = paxList

    /** All passengers of all types. */
    val totalPaxCount: Int get() = paxList.sumOf { it.count }

    /** Each passenger type is copied, so changing a count in the copy leaves this one as it is. */
    fun deepCopy(): PassengerData = PassengerData(
        paxCount,
        ArrayList(paxList.map {
            it.copy(it.type, it.name, it.description, it.count, it.isPrimary, it.isDisabled, it.reasonToDisable, it.disableMinus, it.disablePlus, it.restrictCount)
        }),
        ArrayList(paxInfoTypes.map { it.copy() })
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paxCount)
        parcel.writeTypedList(paxList)
        parcel.writeTypedList(paxInfoTypes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PassengerData> {
            override fun createFromParcel(p: Parcel): PassengerData {
                val total = p.readString() ?: "1"
                val pax = ArrayList<PaxObject>()
                p.readTypedList(pax, PaxObject.CREATOR)
                val infoTypes = ArrayList<PaxInfoType>()
                p.readTypedList(infoTypes, PaxInfoType.CREATOR)
                return PassengerData(total, pax, infoTypes)
            }
            override fun newArray(size: Int): Array<PassengerData?> = arrayOfNulls(size)
        }
    }
}

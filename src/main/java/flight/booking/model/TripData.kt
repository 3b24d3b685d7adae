/*
 * Keeps the offered trip type tabs together with the selected one, and parcels both. The list goes
 * first as a typed list, then the selected tab's own fields, so the reader in CREATOR must take
 * them in that order.
 */
package flight.booking.model

import android.os.Parcel
import android.os.Parcelable

/** The trip types a search offers and the one selected (the first by default). */
data class TripData(
    var tripTypes: ArrayList<TabViewObject> = ArrayList(),
    var selectedTripType: TabViewObject = tripTypes.firstOrNull() ?: TabViewObject()
) : Parcelable {

    /** The selected trip type tab. */
    var selectedTab: TabViewObject
        get() = selectedTripType
        set(value) { selectedTripType = value }

    fun getTabs(): ArrayList<TabViewObject> = tripTypes

    /**
     * Copies every tab and the selection, so edits to the copy's tabs leave this instance
     * unchanged. The copied selection is a separate object, not an element of the copied list.
     */
    fun deepCopy(): TripData = TripData(ArrayList(tripTypes.map { it.copy() }), selectedTripType.copy())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(tripTypes)
        selectedTripType.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TripData> {
            override fun createFromParcel(p: Parcel): TripData {
                val types = ArrayList<TabViewObject>()
                p.readTypedList(types, TabViewObject.CREATOR)
                return TripData(types, TabViewObject.CREATOR.createFromParcel(p))
            }
            override fun newArray(size: Int): Array<TripData?> = arrayOfNulls(size)
        }
    }
}

package flight.booking.model

import android.os.Parcel
import android.os.Parcelable
import app.search.management.SearchManager

/**
 * The cabin selection of a search: index into the cabin list (SearchManager.INSTANCE.airports) and into the
 * fare-family list, the trip type it was chosen for, and whether multi-city uses the flexi pricer.
 */
data class CabinConfig(
    var selectedIndex: Int = 0,
    var selectedCffIndex: Int = 0,
    var tripType: String = "",
    var isMultiCityFlexiPricer: Boolean = false
) : Parcelable {

    /** The selected cabin, or an empty one when the list does not hold the index. */
    val selectedCabin: Airport
        get() = SearchManager.INSTANCE.airports.getOrNull(selectedIndex) ?: Airport()

    fun selectCabin(index: Int, tripType: String) {
        selectedIndex = index
        this.tripType = tripType
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedIndex)
        parcel.writeInt(selectedCffIndex)
        parcel.writeString(tripType)
        parcel.writeInt(if (isMultiCityFlexiPricer) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CabinConfig> {
            override fun createFromParcel(p: Parcel) = CabinConfig(p.readInt(), p.readInt(), p.readString() ?: "", p.readInt() != 0)
            override fun newArray(size: Int): Array<CabinConfig?> = arrayOfNulls(size)
        }
    }
}

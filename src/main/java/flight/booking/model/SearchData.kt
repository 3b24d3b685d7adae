/*
 * Holds the whole state of a flight search form (trip, airports, dates, passengers, cabin,
 * flexible dates, codes, multi-city legs and currency preference) and passes it between Android
 * components as a Parcelable. Writing goes through writeToParcel and reading through
 * SearchDataCreator, which must handle the fields in exactly the same order, with each nested
 * model writing and reading its own part. deepCopy builds a new instance from copies of every
 * nested model and leg. isSameSearch compares only the fields that decide what is searched.
 */
package flight.booking.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SearchData(
    var isInitialized: Boolean = false,
    var tripData: TripData = TripData(),
    var airportData: AirportData = AirportData(),
    var calendarData: CalendarData = CalendarData(),
    var paxData: PassengerData = PassengerData(),
    var cabinData: CabinConfig = CabinConfig(),
    var flexibleDateData: FlexibleDateData = FlexibleDateData(),
    var containsOnlyRecentSearches: Boolean = false,
    var promoCode: String = "",
    var searchTimeInMillis: Long = 0L,
    var corporateCode: String = "",
    var isPayWithMilesChecked: Boolean = false,
    var multiCityList: ArrayList<MultiCityItem> = ArrayList(),
    var multiCityListUpdatedPosition: Int = -1,
    var isCurrencyPrefChecked: Boolean = false,
    var preferredCurrency: String = ""
) : Parcelable {
    /** Form options set on the search page (non-stop only, nearby airports); not parcelled. */
    var isDirectFlightSelected: Boolean = false
    /**
     * These two properties sit outside the primary constructor, so the data-class equals, hashCode
     * and copy, deepCopy and parcelling all ignore them, and any new instance starts with both
     * false.
     */
    var isNearbyAirportSelected: Boolean = false

    /**
     * This also runs for instances built by deepCopy and createFromParcel. For example, a parcel
     * that recorded zero legs still yields a list of two empty MultiCityItem entries.
     */
    init {
        // A multi-city search always starts with two empty legs
        if (multiCityList.isEmpty()) {
            multiCityList.add(MultiCityItem())
            multiCityList.add(MultiCityItem())
        }
    }

    /**
     * TripData, CalendarData and PassengerData use their own deepCopy, while the other nested
     * models and each leg use data-class copy. The leg list is new, so adding or removing legs on
     * the copy leaves this list unchanged.
     */
    fun deepCopy(): SearchData {
        val newTripData = tripData.deepCopy()
        val newAirportData = airportData.copy()
        val newCalendarData = calendarData.deepCopy()
        val newPaxData = paxData.deepCopy()
        val newCabinData = cabinData.copy()
        val newFlexibleDateData = flexibleDateData.copy()

        val newCityList = ArrayList<MultiCityItem>(this.multiCityList.size)
        for (multiCityItem in this.multiCityList) {
            newCityList.add(multiCityItem.copy())
        }

        return SearchData(
            isInitialized,
            newTripData,
            newAirportData,
            newCalendarData,
            newPaxData,
            newCabinData,
            newFlexibleDateData,
            containsOnlyRecentSearches,
            promoCode,
            searchTimeInMillis,
            corporateCode,
            isPayWithMilesChecked,
            newCityList,
            multiCityListUpdatedPosition,
            isCurrencyPrefChecked,
            preferredCurrency
        )
    }

    /**
     * Unlike equals, this skips promoCode, searchTimeInMillis, corporateCode,
     * isPayWithMilesChecked, multiCityListUpdatedPosition and the currency fields. Calendars are
     * compared with CalendarData.isSameSearch rather than equals. A null or other-typed argument
     * returns false.
     */
    fun isSameSearch(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj?.javaClass != SearchData::class.java) return false
        val data = obj as SearchData

        // List equality checks the legs element by element, so the same legs in a different order
        // count as a different search.
        if (isInitialized != data.isInitialized
            || tripData != data.tripData
            || airportData != data.airportData
            || !calendarData.isSameSearch(data.calendarData)
            || paxData != data.paxData
            || cabinData != data.cabinData
            || flexibleDateData != data.flexibleDateData
            || containsOnlyRecentSearches != data.containsOnlyRecentSearches
            || multiCityList != data.multiCityList
        )
            return false

        return true
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 ints. Any change to the order or count of writes here must be
     * mirrored in createFromParcel, or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isInitialized) 1 else 0)
        tripData.writeToParcel(parcel, 0)
        airportData.writeToParcel(parcel, 0)
        calendarData.writeToParcel(parcel, 0)
        paxData.writeToParcel(parcel, 0)
        cabinData.writeToParcel(parcel, 0)
        flexibleDateData.writeToParcel(parcel, 0)
        parcel.writeInt(if (containsOnlyRecentSearches) 1 else 0)
        parcel.writeString(promoCode)
        parcel.writeLong(searchTimeInMillis)
        parcel.writeString(corporateCode)
        parcel.writeInt(if (isPayWithMilesChecked) 1 else 0)

        // The count goes first so the reader knows how many MultiCityItem records follow.
        parcel.writeInt(multiCityList.size)
        for (i in 0 until multiCityList.size) {
            multiCityList.get(i).writeToParcel(parcel, 0)
        }
        parcel.writeInt(multiCityListUpdatedPosition)
        parcel.writeInt(if (isCurrencyPrefChecked) 1 else 0)
        parcel.writeString(preferredCurrency)
    }

    class SearchDataCreator : Parcelable.Creator<SearchData> {
        override fun createFromParcel(`in`: Parcel): SearchData {
            // Any non-zero int reads as true, matching the 1/0 encoding used in writeToParcel.
            val isInitialized = `in`.readInt() != 0
            val tripData = TripData.CREATOR.createFromParcel(`in`)
            val airportData = AirportData.CREATOR.createFromParcel(`in`)
            val calendarData = CalendarData.CREATOR.createFromParcel(`in`)
            val paxData = PassengerData.CREATOR.createFromParcel(`in`)
            val cabinData = CabinConfig.CREATOR.createFromParcel(`in`)
            val flexibleDateData = FlexibleDateData.CREATOR.createFromParcel(`in`)
            val containsOnlyRecentSearches = `in`.readInt() != 0
            // readString can return null, so a missing code becomes an empty string to fit the
            // non-null property.
            val promoCode = `in`.readString() ?: ""
            val searchTimeInMillis = `in`.readLong()
            val corporateCode = `in`.readString() ?: ""
            val isPayWithMilesChecked = `in`.readInt() != 0
            // The count is read first, then exactly that many legs. The list is pre-sized to that
            // count.
            val multiCityListSize = `in`.readInt()
            val multiCityList = ArrayList<MultiCityItem>(multiCityListSize)
            for (i in 0 until multiCityListSize) {
                multiCityList.add(MultiCityItem.CREATOR.createFromParcel(`in`))
            }
            val multiCityListUpdatedPosition = `in`.readInt()
            val isCurrencyPrefChecked = `in`.readInt() != 0
            val preferredCurrency = `in`.readString() ?: ""

            return SearchData(
                isInitialized,
                tripData,
                airportData,
                calendarData,
                paxData,
                cabinData,
                flexibleDateData,
                containsOnlyRecentSearches,
                promoCode,
                searchTimeInMillis,
                corporateCode,
                isPayWithMilesChecked,
                multiCityList,
                multiCityListUpdatedPosition,
                isCurrencyPrefChecked,
                preferredCurrency
            )
        }

        override fun newArray(size: Int): Array<SearchData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchData> = SearchDataCreator()
    }
}

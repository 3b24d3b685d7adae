/*
 * Turns booking data into TripInfo objects, one per air bound, from either raw order JSON or an
 * already deserialized OrderResponse. On the JSON path, date wrappers are stripped from the "air"
 * object, which is then read twice: deserialized into AirInfo and kept as a raw JSONObject so
 * bound and flight entries can be looked up by id. On the OrderResponse path, flights, locations,
 * airlines and aircraft are resolved through the dictionaries maps instead. Both paths meet in
 * buildTrips, which fills locations, segments, times and flight labels for each bound;
 * fillTripDetails then stamps traveler, ticket, price and trip type on every trip. The object
 * keeps no fields, and the two JSON entry points log any exception and return null.
 */
package app.trip.airparser

import app.ui.snackbar.StringUtils
import app.booking.model.TripInfo
import app.booking.model.TripSegment
import app.travel.core.json.JsonConverter
import app.travel.core.model.AirBound
import travel.booking.model.AirInfo
import travel.booking.model.CurrencySpec as CurrencyInfo
import travel.booking.model.Dictionaries2
import app.travel.core.model.FlightRef
import travel.booking.model.FlightSegment
import app.travel.core.model.Location
import travel.booking.model.OrderData
import travel.booking.model.OrderResponse
import travel.booking.model.Traveler
import app.travel.core.model.TravelerName
import app.money.CurrencyFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonArray
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

object FlightTripParser {
    /**
     * Expects one order object with "id", "air" and "travelers", and optionally "travelDocuments".
     * An empty string returns null. Any exception thrown anywhere below is logged and also returns
     * null, for example a missing key or an empty traveler names list.
     */
    fun parseTripsFromJson(json: String): List<TripInfo>? {
        if (json.isNotEmpty()) {
            try {

                // One converter instance is passed down and reused for every deserialize call in
                // this parse.
                val jsonConverter = JsonConverter()

                val data = JSONObject(json)

                // getString throws when "id" is absent, which lands in the catch below.
                val bookingRef = data.getString("id")

                // airItem is the typed model and airItemData is the same date-unwrapped JSON. The
                // raw copy is kept because bounds and flights are later matched in it by id.
                val (airItem, airItemData) = parseAirData(data, jsonConverter)

                return parseTripsForAirItem(airItem, data, airItemData, jsonConverter, bookingRef)

            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        return null
    }

    // Parse segments array to list of trip info
    fun parseTrips(json: JSONArray): List<TripInfo>? {
        // Only the first object of the first inner array is used: [[{A},{B}],[{C}]] parses A only.
        // An empty outer array, an empty first inner array, or an exception gives null.
        if (json.length() > 0) {
            try {
                if (json.getJSONArray(0).length() > 0) {

                    // The object is turned back into a string so it goes through the same entry
                    // point as raw JSON.
                    val segmentData = json.getJSONArray(0).getJSONObject(0).toString()

                    return parseTripsFromJson(segmentData)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        return null
    }

    /**
     * Unlike the two entry points this catches nothing, so exceptions reach the caller. Values
     * shared by all trips are computed first, then the per-bound trips are built and filled.
     */
    fun parseTripsForAirItem(
        airItem: AirInfo,
        data: JSONObject,
        airItemData: JSONObject,
        jsonConverter: JsonConverter,
        bookingRef: String
    ): List<TripInfo> {

        // The currency details are read from the first total price in the raw data, not from
        // airItem.
        val currencyDictionaryItem : CurrencyInfo = parseCurrency(data, jsonConverter)

        // Only the first traveler is deserialized, so the name on every trip comes from that
        // traveler. travelerCount below counts every entry of "travelers".
        val traveler: Traveler = parseTraveler(data, jsonConverter)

        val travelerCount: String = data.getJSONArray("travelers").length().toString()

        // When no name is marked preferred, findPreferredName falls back to index 0, so an empty
        // names list throws.
        val preferredName: TravelerName = findPreferredName(traveler.names)

        // data is passed as the JSONObject argument, so the "travelDocuments" branch of
        // findETicketId is the one used.
        val eTicketNumber : String = findETicketId(data)

        // The price is an empty string when there is no positive total or no currency code.
        val totalAmount: String = formatTotalPrice(airItem, currencyDictionaryItem)

        val tripSegment = buildTrips(airItem, jsonConverter, airItemData)

        return fillTripDetails(
            airItem,
            tripSegment,
            preferredName,
            eTicketNumber,
            totalAmount,
            travelerCount,
            bookingRef
        )
    }

    /**
     * Mutates the given TripInfo objects in place and returns the same list.
     */
    private fun fillTripDetails(
        airItem: AirInfo,
        tripSegment: ArrayList<TripInfo>,
        preferredName: TravelerName?,
        eTicketNumber: String,
        totalAmount: String,
        travelerCount: String,
        bookingRef: String
    ): List<TripInfo> {
        // The trip type comes from the bound count. Any count other than 1 or 2, including zero or
        // three, gives an empty string.
        applyTravelerInfo(
            tripSegment,
            preferredName,
            eTicketNumber,
            bookingRef,
            totalAmount,
            when (airItem.bounds.size) {
                1 -> "O" // One way
                2 -> "R" // Round trip
                else -> ""
            },
            travelerCount
        )

        // Serialized after applyTravelerInfo so the snapshot includes the shared fields. It is
        // also taken before allTripJson is assigned, so the snapshot is not nested inside itself.
        val allTripJson = tripSegment.toJsonArray(TripInfo::class.java).toString()

        // Every trip receives the same string describing the whole list, so any one trip carries
        // its siblings' data.
        tripSegment.forEach {
            it.allTripJson = allTripJson
        }

        return tripSegment
    }

    /**
     * Dates are unwrapped on the string before both the typed deserialize and the JSONObject are
     * built, so both views see the same flattened date values.
     */
    fun parseAirData(data: JSONObject, jsonConverter: JsonConverter): Pair<AirInfo, JSONObject> {
        val airData = unwrapDateFields(data.getJSONObject("air").toString())

        val airItem : AirInfo = jsonConverter.deserialize(airData,
            AirInfo::class.java)

        val airItemData = JSONObject(airData)

        return Pair(airItem, airItemData)
    }

    /**
     * Missing names become empty strings. Cabin class is cleared at trip level; each segment
     * carries its own cabin value from buildSegment.
     */
    private fun applyTravelerInfo(
        trips: List<TripInfo>,
        preferredName: TravelerName?,
        eTicketId: String,
        bookingRef: String,
        totalAmount: String,
        tripType: String,
        travelerCount: String
    ) {
        trips.forEach { trip ->
            trip.totalAmount = totalAmount

            trip.lastName = preferredName?.lastName ?: ""
            trip.firstName = preferredName?.firstName ?: ""

            trip.eTicketNumber = eTicketId

            trip.bookingRef = bookingRef

            trip.tripType = tripType

            trip.numberOfTravellers = travelerCount

            trip.cabinClass = ""
        }
    }

    // Parse orderAirReply to list of trip info.
    fun parseOrderReply(orderAirReply: OrderResponse): List<TripInfo>? {
        // Returns null when data, dictionaries or data.air is null. Otherwise at least one total
        // price and one traveler are required, since both are read at index 0.
        if (orderAirReply.data != null && orderAirReply.dictionaries != null) {

            val order = orderAirReply.data

            if (order.air != null) {
                val orderAirItem = order.air

                val bookingRef = order.id.toString()
                val totalPriceVal = orderAirItem.prices.totalPrices[0].total
                val currency : String = totalPriceVal.currencyCode.toString()

                // A currency code missing from the dictionary falls back to a default
                // CurrencyInfo.
                val currencyDictionaryItem : CurrencyInfo = orderAirReply.dictionaries.currency[currency] ?: CurrencyInfo()

                val travelerCount: String = order.travelers.size.toString()

                val preferredName: TravelerName = findPreferredName(order.travelers[0].names)

                // The named argument makes findETicketId use only its orderData branch.
                val eTicketNumber: String = findETicketId(orderData = order)

                val totalAmount: String = formatTotalPrice(orderAirItem, currencyDictionaryItem)

                // A fresh converter and an empty JSONObject are passed because, with orderAirReply
                // set, buildTrips takes the dictionary branch and reads neither.
                val tripSegment = buildTrips(orderAirReply.data!!.air, JsonConverter(), JSONObject(), orderAirReply)

                return fillTripDetails(
                    orderAirItem,
                    tripSegment,
                    preferredName,
                    eTicketNumber,
                    totalAmount,
                    travelerCount,
                    bookingRef
                )
            }
        }

        return null
    }

    // Unwrap date fields: {"date":"...000Z"} becomes "...000Z"
    fun unwrapDateFields(json: String): String {
        // remove every {"date": wrapper and the brace closing it
        val processedJson = json.
            replace("{\"date\":", "")
                .replace("000Z\"}", "000Z\"")

        // The replacements are plain text matches over the whole string. For example
        // "d":{"date":"X000Z"} first loses its opening wrapper; the closing brace is then dropped
        // only where the value ends in 000Z followed by a quote and brace.
        return processedJson
    }

    /**
     * Reads the path air.prices.totalPrices[0].total.currency. Each getJSONObject or getJSONArray
     * call throws if its step is missing.
     */
    fun parseCurrency(data: JSONObject, jsonConverter: JsonConverter): CurrencyInfo {
        val currencyObj =  data.getJSONObject("air")
            .getJSONObject("prices")
            .getJSONArray("totalPrices")
            .getJSONObject(0)
            .getJSONObject("total")
            .getJSONObject("currency") // Parse to CurrencyInfo

        val currencyObjData = currencyObj.toString()

        return jsonConverter.deserialize(currencyObjData, CurrencyInfo::class.java)
    }

    /**
     * An empty "travelers" array yields a default Traveler. The regulatoryDetails removal acts on
     * the object inside the caller's JSON, so the caller's data loses that key too.
     */
    fun parseTraveler(
        jsonObj: JSONObject,
        jsonConverter: JsonConverter
    ): Traveler {

        // Traveler Info
        val travelers = jsonObj.getJSONArray("travelers")

        if (travelers.length() > 0) {
            val travelerObject = travelers.getJSONObject(0)

            if (travelerObject.has("regulatoryDetails")) {
                travelerObject.remove("regulatoryDetails")
            }

            // Reading from the array again after the removal means the string no longer contains
            // regulatoryDetails.
            var travelerItemData = travelers.getJSONObject(0).toString()

            travelerItemData = unwrapDateFields(travelerItemData)

            // Keep only the date part of the date of birth
            val travelerItem = JSONObject(travelerItemData)

            if (travelerItem.has("dateOfBirth")) {
                val dob = travelerItem.getString("dateOfBirth")
                // Keeps the first 10 characters, such as YYYY-MM-DD out of a full timestamp. A
                // value shorter than 10 characters makes substring throw.
                val dobWithoutTime = dob.substring(0, 10)
                travelerItem.put("dateOfBirth", dobWithoutTime)
            }

            val traveler: Traveler? = jsonConverter.deserialize(travelerItem.toString(), Traveler::class.java)

            // A null result from the converter becomes a default Traveler.
            return traveler ?: Traveler()
        }

        return Traveler()
    }

    /**
     * Returns "" unless there is at least one total price, its value is above zero and its
     * currency code is non-empty. The formatting itself uses the dictionary entry, not the code.
     */
    fun formatTotalPrice(order: AirInfo, currencyDictionaryItem: CurrencyInfo): String {
        var totalAmount = ""

        if (order.prices.totalPrices.size > 0) {
            val totalAmountVal = order.prices.totalPrices[0].total.value
            val currency = order.prices.totalPrices[0].total.currencyCode ?: ""

            if (totalAmountVal > 0 && currency.isNotEmpty()) {
                val currencyFormatter = CurrencyFormatter.getInstance()

                totalAmount =
                    currencyFormatter.formatCurrencyValue(totalAmountVal, currencyDictionaryItem).toString()
            }
        }

        return totalAmount
    }

    /**
     * The first entry marked preferred wins; otherwise the first entry is used. An empty list
     * throws on names[0].
     */
    fun findPreferredName(names: List<TravelerName>): TravelerName {
        names.forEach {
            if (it.isIsPreferred) {
                return it
            }
        }

        return names[0]
    }

    /**
     * The JSON branch runs whenever obj has "travelDocuments"; only otherwise is orderData
     * checked. The document type is compared in lower case, so "ETICKET" matches. The first match
     * wins, and no match returns "".
     */
    fun findETicketId(obj: JSONObject? = null, orderData: OrderData? = null): String {
        var eTicketId = ""

        // Travel documents of the JSON data
        if (obj != null && obj.has("travelDocuments")) {
            val travelDocuments = obj.getJSONArray("travelDocuments")
            for (i in 0 until travelDocuments.length()) {
                val item = travelDocuments.getJSONObject(i)
                if (item.getString("documentType").lowercase() == "eticket") {
                    eTicketId = item.getString("id") ?: ""
                    break
                }
            }

            // Travel documents of the order
        } else if (orderData != null && orderData.travelDocuments != null) {
            orderData.travelDocuments.forEach {
                if (it.documentType.toString().lowercase() == "eticket") {
                    return it.id ?: ""
                }
            }
        }

        return eTicketId
    }

    /**
     * Adds one TripInfo per bound, in bound order. A bound with no flights still adds a default,
     * unfilled TripInfo. The branch is chosen by whether orderAirReply is null.
     */
    fun buildTrips(
        airItem: AirInfo,
        jsonConverter: JsonConverter,
        data: JSONObject,
        orderAirReply: OrderResponse? = null
    ): ArrayList<TripInfo> {
        val tripList = ArrayList<TripInfo>()

        airItem.bounds.forEachIndexed { indxFlightTrip, trip ->
            var tripObject = TripInfo()

            if (trip.flights.size > 0) {

                // Parse from the raw JSON bound data
                if (orderAirReply == null) {

                    // The loop index is passed as the preferred position, so when raw and typed
                    // bounds share the same order the match is found without scanning.
                    val tripBoundObject = findBoundJson(
                        data,
                        boundId = trip.airBoundId, // use get to find the indx with airBoundId
                        indxFlightTrip
                    )

                    applyBoundData(
                        tripObject,
                        tripBoundObject,
                        trip,
                        jsonConverter
                    )

                } else { // Parse using the order reply dictionaries
                    // The search runs over airItem's own bounds, so when the ids match at the
                    // preferred index this returns trip itself.
                    val tripBound =
                        findBound(airItem, boundId = trip.airBoundId, indxFlightTrip)

                    // Trip Flight Locations
                    val depLocation: Location = orderAirReply.dictionaries.location.get(tripBound.originLocationCode) ?: Location()
                    // Locations are looked up by the bound's origin and destination codes. An
                    // unknown code yields an empty Location, which leaves the city fields empty.
                    val arrLocation: Location = orderAirReply.dictionaries.location.get(tripBound.destinationLocationCode) ?: Location()
                    val flightLocations = Pair(depLocation, arrLocation)

                    setLocationFields(tripObject, flightLocations, trip)

                    // Parse flights in dictionary
                    val legsOfFlight = StringUtils.parseIndex(trip.airBoundId)

                    val tripSegment:ArrayList<TripSegment> = buildSegmentsFromDictionary(
                            legsOfFlight,
                            trip.flights,
                            orderAirReply.dictionaries
                        )

                    // The segments' JSON is stored as watchData by setSegmentsJson.
                    val allTripItem = tripSegment.toJsonArray(TripSegment::class.java).toString()

                    setSegmentsJson(tripObject, tripSegment, allTripItem)

                    // setDurationFields calls first() and last(), so at least one flight of the
                    // bound must resolve to a segment or this throws.
                    setDurationFields(tripObject, tripSegment, trip)

                    setSegmentLabels(tripObject, tripSegment)
                }
            }

            tripList.add(tripObject)
        }

        return tripList
    }

    /**
     * The JSON-mode counterpart of the dictionary branch. Bound locations come from the bound's
     * originLocation and destinationLocation objects, and flights are matched in that bound's own
     * "flights" array.
     */
    fun applyBoundData(
        tripObject: TripInfo,
        boundDataObject: JSONObject,
        bound: AirBound,
        jsonConverter: JsonConverter
    ) {
        val flightLocations = parseBoundLocations(boundDataObject, jsonConverter)

        setLocationFields(tripObject, flightLocations, bound)

        val legsOfFlight = StringUtils.parseIndex(bound.airBoundId)

        val tripSegment = parseSegments(
            legsOfFlight,
            bound.flights,
            jsonConverter,
            boundDataObject.getJSONArray("flights")
        )

        val allTripItem = tripSegment.toJsonArray(TripSegment::class.java).toString()

        setSegmentsJson(tripObject, tripSegment, allTripItem)

        setDurationFields(tripObject, tripSegment, bound)

        setSegmentLabels(tripObject, tripSegment)
    }

    private fun setSegmentLabels(
        tripObject: TripInfo,
        tripSegment: ArrayList<TripSegment>
    ) {
        // Each label is airline code plus flight number: "XY" and "123" give "XY123".
        val flights = ArrayList<String>()
        tripSegment.forEach {
            flights.add(it.airlineCode + it.flightNumber)
        }
        tripObject.flights = flights
    }

    private fun setLocationFields(
        tripObject: TripInfo,
        flightLocations: Pair<Location, Location>,
        trip: AirBound
    ) {
        // City names and codes come from the location objects, while airport codes come from the
        // bound itself. Codes are upper-cased, and nulls become "".
        tripObject.depCity = flightLocations.first.cityName ?: ""
        tripObject.arrCity = flightLocations.second.cityName ?: ""
        tripObject.depCityIATA = flightLocations.first.cityCode?.uppercase() ?: ""
        tripObject.arrCityIATA = flightLocations.second.cityCode?.uppercase() ?: ""

        tripObject.depAirportIATA = trip.originLocationCode?.uppercase() ?: ""
        tripObject.arrAirportIATA = trip.destinationLocationCode?.uppercase() ?: ""

        tripObject.depCountryIATA = flightLocations.first.countryCode?.uppercase() ?: ""
        tripObject.arrCountryIATA = flightLocations.second.countryCode?.uppercase() ?: ""

        // Builds a display label such as "Lyon (LYS)". When the city name is empty, the label is
        // just "LYS".
        tripObject.bLoc = if (tripObject.depCity.isNullOrEmpty()) { tripObject.depCityIATA } else { tripObject.depCity + " (" + tripObject.depCityIATA + ")" }
        tripObject.eLoc = if (tripObject.arrCity.isNullOrEmpty()) { tripObject.arrCityIATA } else { tripObject.arrCity + " (" + tripObject.arrCityIATA + ")" }
    }

    private fun setDurationFields(
        tripObject: TripInfo,
        tripSegment: ArrayList<TripSegment>,
        trip: AirBound
    ) {
        // Stored as segment count minus one: 3 segments give "2" and 1 segment gives "0".
        tripObject.legsOfFlight = (tripSegment.size - 1).toString()
        // The bound duration is scaled by 1000, so 5400 becomes 5400000.
        tripObject.tripDuration = (trip.duration * 1000).toString()

        // Trip start comes from the first segment's departure and trip end from the last segment's
        // arrival, for both GMT and local times.
        tripObject.bDatetimeGMT = tripSegment.first().departureDateTimeGMT.toString()
        tripObject.eDatetimeGMT = tripSegment.last().arrivalDateTimeGMT.toString()

        tripObject.beginDateTime = tripSegment.first().departureDateTime.toString()
        tripObject.endDateTime = tripSegment.last().arrivalDateTime.toString()
    }

    private fun setSegmentsJson(
        tripObject: TripInfo,
        tripSegment: ArrayList<TripSegment>,
        allTripItem: String
    ) {
        tripObject.watchData = allTripItem
        tripObject.segments = tripSegment
    }

    /**
     * Tries the preferred index first; getJSONObject throws if that index is out of range, before
     * any scan. When no airBoundId matches, it falls back to the first bound.
     */
    fun findBoundJson(segmentData: JSONObject, boundId : String, preferredIndex : Int): JSONObject {
        // Find bound in segmentData JSONObject.

        if (segmentData.getJSONArray("bounds")
                .getJSONObject(preferredIndex).getString("airBoundId") == boundId
        ) {
            return segmentData.getJSONArray("bounds")
                .getJSONObject(preferredIndex)
        }

        for (i in 0 until segmentData.getJSONArray("bounds").length()) {
            if (segmentData.getJSONArray("bounds")
                    .getJSONObject(i).getString("airBoundId") == boundId
            ) {
                return segmentData.getJSONArray("bounds")
                    .getJSONObject(i)
            }
        }

        // If not found return the first bound.
        return segmentData.getJSONArray("bounds")
            .getJSONObject(0)
    }

    /**
     * Same lookup as findBoundJson over the typed bounds list. An out-of-range preferred index
     * throws, and no match falls back to bounds[0].
     */
    fun findBound(orderAirItem: AirInfo, boundId : String, preferredIndex : Int): AirBound {
        // Find bound in orderAirItem.

        if (orderAirItem.bounds[preferredIndex].airBoundId == boundId) {
            return orderAirItem.bounds[preferredIndex]
        }

        for(i in 0 until orderAirItem.bounds.size) {
            if (orderAirItem.bounds[i].airBoundId == boundId) {
                return orderAirItem.bounds[i]
            }
        }

        // If not found return the first bound.
        return orderAirItem.bounds[0]
    }

    /**
     * Flights whose id is not found in flightData are skipped without error, so the result can be
     * shorter than flightsList.
     */
    fun parseSegments(
        legsOfFlight: Int,
        flightsList: List<FlightRef>,
        jsonConverter: JsonConverter,
        flightData: JSONArray
    ): ArrayList<TripSegment> {

        var tripSegmentData = ArrayList<TripSegment>()

        flightsList.forEach {
            // Find flight [JSONObject] with id matching it.id
            val (flightItem, flightItemData) = findFlight(flightData, it.id, jsonConverter)

            if (flightItem != null) {
                // Departure and arrival locations of the flight
                val flightLocations = parseRouteLocations(flightItemData, jsonConverter)

                val tripSegment = buildSegment(
                    segmentIndx = legsOfFlight,
                    flight = flightItem,
                    f = it,
                    locations = flightLocations,
                    flightItemData
                )

                tripSegmentData.add(tripSegment)
            }
        }

        return tripSegmentData
    }

    /**
     * Flights missing from the dictionary are skipped. Their location lookups still run first,
     * with null codes.
     */
    fun buildSegmentsFromDictionary(
        legsOfFlight: Int,
        flightsList: List<FlightRef>,
        orderDictionary: Dictionaries2
    ): ArrayList<TripSegment> {

        var tripSegmentData = ArrayList<TripSegment>()

        flightsList.forEach {

            val flightItem:FlightSegment? = orderDictionary.flight[it.id]
            // Departure and arrival locations of the flight
            val depLocation: Location = orderDictionary.location.get(flightItem?.departure?.locationCode) ?: Location()
            val arrLocation: Location = orderDictionary.location.get(flightItem?.arrival?.locationCode) ?: Location()
            val flightLocations = Pair(depLocation, arrLocation)

            if (flightItem != null) {

                val tripSegment = buildSegment(
                    segmentIndx = legsOfFlight,
                    flight = flightItem,
                    f = it,
                    locations = flightLocations,
                    null,
                    orderDictionary
                )

                tripSegmentData.add(tripSegment)
            }
        }

        return tripSegmentData
    }

    fun buildSegment(
        segmentIndx: Int,
        flight: FlightSegment,
        f: FlightRef,
        locations: Pair<Location, Location>,
        extraJson: JSONObject? = null,
        orderDictionary: Dictionaries2? = null
    ): TripSegment {

        var cabinClass = f.cabin.value

        var airlineName = ""

        var aircraftCode = flight.aircraftCode

        // In JSON mode the airline name and aircraft are read from the flight's raw JSON, and the
        // aircraft value replaces the segment's code.
        if (extraJson != null) {
            airlineName = extraJson.getString("marketingAirline")
            aircraftCode = extraJson.getString("aircraft") ?: flight.aircraftCode ?: ""
        }

        // Order reply dictionaries
        if (orderDictionary != null) {
            // With dictionaries, the airline name is looked up by marketing airline code. The
            // aircraft dictionary value replaces the code when present; otherwise the code is
            // kept.
            airlineName = orderDictionary.airline[flight.marketingAirlineCode] ?: ""
            // Look up the aircraft name
            aircraftCode = orderDictionary.aircraft[flight.aircraftCode] ?: flight.aircraftCode ?: ""
        }

        // Positional: the Java constructor's order (itinerary index … mode, then the four flags and the passes)
        return TripSegment(
            segmentIndx,
            flight.marketingFlightNumber ?: "",
            airlineName,
            flight.marketingAirlineCode ?: "",
            aircraftCode,
            f.fareFamilyCode ?: "",
            cabinClass ?: "",
            (flight.duration * 1000).toInt(),
            (f.connectionTime ?: 0) * 1000,
            locations.first.cityCode ?: "",
            locations.first.cityName ?: "",
            flight.departure.locationCode ?: "",
            locations.first.airportName ?: "",
            flight.departure.dateTime.millis,
            flight.departure.dateTime.millis,
            locations.second.cityCode ?: "",
            locations.second.cityName ?: "",
            flight.arrival.locationCode ?: "",
            locations.second.airportName ?: "",
            flight.arrival.dateTime.millis,
            flight.arrival.dateTime.millis,
            flight.arrival.terminal ?: "",
            flight.departure.terminal ?: "",
            "AIR",
            false, false, false, false,
            ArrayList()
        )
    }

    @Synchronized
    private fun parseRouteLocations(flightItemData: JSONObject, jsonConverter: JsonConverter): Pair<Location, Location> {
        val depLocationData = flightItemData.getJSONObject("departure")
        val depLocation: Location = parseLocation(
            depLocationData,
            jsonConverter, "location")

        val arrLocationData = flightItemData.getJSONObject("arrival")
        val arrLocation: Location = parseLocation(
            arrLocationData,
            jsonConverter, "location")

        return Pair(depLocation, arrLocation)
    }

    fun parseBoundLocations(boundObject: JSONObject, jsonConverter: JsonConverter): Pair<Location, Location> {
        val depLocation: Location =
            parseLocation(boundObject, jsonConverter, "originLocation")

        val arrLocation: Location =
            parseLocation(boundObject, jsonConverter, "destinationLocation")

        return Pair(depLocation, arrLocation)
    }

    /**
     * getJSONObject throws when key is absent. A null deserialize result becomes a default
     * Location.
     */
    fun parseLocation(
        jsonObj: JSONObject,
        jsonConverter: JsonConverter,
        key: String
    ): Location {
        val locationData = jsonObj.getJSONObject(key).toString()

        val location: Location? = jsonConverter.deserialize(
            locationData,
            Location::class.java
        )

        return location ?: Location()
    }

    /**
     * A linear scan that takes the first entry whose non-empty id equals flightId. The returned
     * JSONObject is the nested "flight" object, which buildSegment and parseRouteLocations read.
     * With no match it returns null and an empty JSONObject.
     */
    @Synchronized
    fun findFlight(
        flightData: JSONArray,
        flightId: String,
        jsonConverter: JsonConverter,
    ): Pair<FlightSegment?, JSONObject> {
        var flightItem: FlightSegment? = null
        var flightDataSearchResult: JSONObject = JSONObject();

        for (i in 0 until flightData.length()) {
            val flight = flightData.getJSONObject(i)
            val currFlightId = flight.getString("id")
            if (currFlightId != null && currFlightId.isNotEmpty() && currFlightId == flightId) {
                // get flight value and pass it to 'deserialize'
                val flightJson = flight.getJSONObject("flight").toString()
                flightItem = jsonConverter.deserialize(
                    flightJson,
                    FlightSegment::class.java
                )
                flightDataSearchResult = flight.getJSONObject("flight");

                break
            }
        }

        return Pair(flightItem, flightDataSearchResult)
    }

}

/*
 * Assembles the form-encoded POST body and the target URL for a flight availability search and
 * returns them as a TimeTableResult through a callback. buildAvailabilityResult takes one of two
 * paths. The REFX type posts the search JSON plus the query parameters of a localized URL. Every
 * other type layers site and transaction keys, locale and site codes, itinerary legs, cabin or
 * fare-family choices, passenger slots and JSON-supplied overrides into one HashMap. Later writers
 * overwrite earlier keys, so the order of the append calls decides which value wins. The last step
 * may wait on a stored user-profile response, which is why buildAvailabilityResult delivers its
 * result through onResult; a separate entry point builds a similar map for market-management
 * requests.
 */
package app.booking.availability.params

import android.text.TextUtils
import app.trip2.AppInfo
import app.trip.card2.CardKeys
import app.search.management.SearchManager
import app.booking.url.AppConfig
import app.booking.url.UrlParamParser
import app.mobile.platform.booking.data.availability.AvailabilityData
import flight.booking.model.MultiCityItem
import flight.booking.model.PassengerData
import travel.airline.app.booking.model.webview.TimeTableResult
import app.localization.LocalizationCache
import app.network.ApiClient
import app.storage.database.EntryStore
import app.ui.snackbar.StringUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.formatDateInZone
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toHashMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object AvailabilityParamsBuilder {
    /**
     * onResult fires only from inside the builder callbacks. On the non-REFX path that can happen
     * after this call returns, once appendUserProfileParams hears from EntryStore.
     */
    fun buildAvailabilityResult(
        title: String,
        type: String,
        data: AvailabilityData,
        searchParams: JSONObject,
        injectMCRequired: Boolean = false,
        onResult: (TimeTableResult) -> Unit
    ) {
        // REFX ignores data and title. The endpoint is the localized langRefxBookingUrl with its
        // query string stripped, and that query string's parameters are sent in the POST body
        // instead.
        if (type == "REFX") {
            val url = LocalizationCache.instance.getString("langRefxBookingUrl")
            val urlParams = UrlParamParser.parseUrlParams(url)
            buildSearchRequest(searchParams, urlParams) { params ->
                val result = TimeTableResult("", url.split("?").first(),
                    buildPostString(params), type)
                onResult(result)
            }
        }
        else {
            // All other types send the full availability parameter set to the URL chosen by
            // getAvailabilityUrl.
            buildAvailabilityParams(data, searchParams, injectMCRequired) { params ->
                val result = TimeTableResult(title, getAvailabilityUrl(data, searchParams),
                    buildPostString(params), type)
                onResult(result)
            }
        }
    }

    /**
     * Uses a callback even though it completes synchronously, so both branches of
     * buildAvailabilityResult share the same shape.
     */
    fun buildSearchRequest(
        searchParams: JSONObject,
        params: HashMap<String, String>,
        onComplete: (HashMap<String, String>) -> Unit
    ) {
        val postParamMap = HashMap<String, String>()
        postParamMap[CardKeys.getApiVersion()] = "1.0"
        postParamMap["embedded"] = "true"
        // The entire search JSON travels as a single string field.
        val search = searchParams.toString()
        postParamMap["search"] = search
        // Copied last, so a URL parameter with the same name as the API-version, embedded or
        // search key replaces it.
        postParamMap.putAll(params)
        onComplete(postParamMap)
    }

    /**
     * Prefers an explicit url in searchParams. An empty value falls through to the site URL built
     * from data.
     */
    fun getAvailabilityUrl(data: AvailabilityData, searchParams: JSONObject): String {
        return try {
            if (!TextUtils.isEmpty(searchParams.getString("url"))) {
                searchParams.getString("url")
            } else AppConfig.SiteCodeProvider.buildUrl(
                data.host,
                data.siteName,
                data.protocol
            )
        } catch (e: JSONException) {
            // getString throws when the url key is absent, so a missing key reaches the same
            // site-URL fallback as an empty one, after logging.
            Timber.e(e)
            AppConfig.SiteCodeProvider.buildUrl(data.host, data.siteName, data.protocol)
        }
    }

    private fun buildAvailabilityParams(
        data: AvailabilityData,
        searchParams: JSONObject,
        injectMCRequired: Boolean,
        onComplete: (HashMap<String, String>) -> Unit,
    ) {
        val params = HashMap<String, String>()
        // Order matters. The common step runs second, and its JSON-supplied siteParameters,
        // backendParameters and requestParameters can overwrite SITE, EMBEDDED_TRANSACTION or any
        // other key set here. The profile step runs last and can override both.
        appendAvailSpecificParams(data, params, searchParams, injectMCRequired)
        appendAvailCommonParams(data, params, searchParams, injectMCRequired)
        appendUserProfileParams(params, onComplete)
    }

    /**
     * isFromMktMgmt receives buildAvailabilityParams' injectMCRequired flag here, and it only
     * matters when tripType is M.
     */
    fun appendAvailSpecificParams(
        data: AvailabilityData,
        postParamMap: HashMap<String, String>,
        searchParams: JSONObject,
        isFromMktMgmt: Boolean
    ) {
        // A non-empty site in searchParams beats the site carried on data.
        if (searchParams.has("site") &&
            !TextUtils.isEmpty(searchParams.getString("site"))) {
            postParamMap["SITE"] = searchParams.getString("site")
        }
        else {
            postParamMap["SITE"] = data.site
        }

        // Every trip type except M gets the same transaction. M picks one of two, and only the
        // flagged one also gets the pricing, display, ordering and FROMPAGE keys.
        if (data.tripType != "M") {
            postParamMap["EMBEDDED_TRANSACTION"] = "FlexPricerAvailability"
        }
        else {
            if (isFromMktMgmt) {
                postParamMap["EMBEDDED_TRANSACTION"] = "FlexPricerComplexItineraryAvailability"
                postParamMap["PRICING_TYPE"] = ""
                postParamMap["DISPLAY_TYPE"] = "2"
                postParamMap["ARRANGE_BY"] = LocalizationCache.instance.getString("dxArrangeBy")
                postParamMap["FROMPAGE"] = "FPCOMPLEXSEARCH"
            }
            else {
                postParamMap["EMBEDDED_TRANSACTION"] = "AirComplexAvailability"
            }
        }

        postParamMap["EXTERNAL_ID"] = data.externalId
        // Non-M trips get the pricing, display and ordering keys here, after EXTERNAL_ID. So the
        // only trips without them are unflagged M searches.
        if (data.tripType != "M") {
            postParamMap["PRICING_TYPE"] = ""
            postParamMap["DISPLAY_TYPE"] = "2"
            postParamMap["ARRANGE_BY"] = LocalizationCache.instance.getString("dxArrangeBy")
        }
    }

    fun appendAvailCommonParams(
        data: AvailabilityData,
        postParamMap: HashMap<String, String>,
        searchParams: JSONObject,
        injectMCRequired: Boolean,
    ) {
        // Locale, site code, itinerary, cabin and passenger keys are written first. Then come the
        // three JSON blobs in order, so requestParameters overrides backendParameters, which
        // overrides siteParameters. appendSiteParams runs after all of them.
        UrlParamParser.appendLocaleParams(postParamMap, data.language, data.market, ApiClient.version)
        AppConfig.SiteCodeProvider.appendSiteCode(postParamMap)
        appendSearchParams(postParamMap, data.tripType, data.depCode, data.arrCode, data.depDate, data.returnDate, data.multiCityList, data.timeZone)
        // isFromMktMgmt is left at its default false, so the cabin choice goes through
        // setDirectCabinOrCFFData.
        appendAdditionalParams(postParamMap, data.tripType, data.dateRangeValue, data.isDirect, data.defaultCff, data.cabinCode, data.defaultCabin, data.passengerData, data.isPaired, data.promoCode, data.corporateCode, injectMCRequired = injectMCRequired, preferredCurrency = data.preferredCurrency)
        appendJsonParamMap(postParamMap, searchParams, "siteParameters")
        appendJsonParamMap(postParamMap, searchParams, "backendParameters")
        appendJsonParamMap(postParamMap, searchParams, "requestParameters")
        AppConfig.SiteCodeProvider.appendSiteParams(postParamMap)
    }

    /**
     * Reads a string-to-string map serialized as JSON under key and merges it in, overwriting keys
     * already present. A missing or empty value leaves map untouched, and malformed JSON is logged
     * and skipped instead of failing the whole request.
     */
    private fun appendJsonParamMap(map: MutableMap<String, String>, searchParams: JSONObject, key: String): MutableMap<String, String> {
        if (searchParams.has(key) && !TextUtils.isEmpty(searchParams.getString(key))) {
            try {
                // getString returns a nested object as its JSON text, so the value may be stored
                // either as a string or as an object.
                val paramDict: HashMap<String, String> = Gson()
                    .fromJson(searchParams.getString(key), object : TypeToken<HashMap<String, String>>() {}.type)
                map.putAll(paramDict)
            } catch (e: JSONException) {
                Timber.e(e)
            } catch (e: com.google.gson.JsonSyntaxException) {
                Timber.e(e)
            }
        }
        return map
    }

    /**
     * Legs are numbered from 1 in list order. An empty list writes no leg keys.
     */
    fun appendMultiCityParameters(map: MutableMap<String, String>, multiCityList: List<MultiCityItem>) {
        var count = 1
        multiCityList.forEach {
            map["B_LOCATION_$count"] = it.origin
            map["E_LOCATION_$count"] = it.destination
            // Dashes are stripped from departureDate and 0000 is appended, the same suffix
            // appendSearchParams adds to its formatted dates.
            map["B_DATE_$count"] = "${it.departureDate.replace("-", "")}0000"
            map["B_ANY_TIME_$count"] = "TRUE"
            count += 1
        }
    }

    /**
     * TRIP_TYPE is always written. Only O and R read depCode, arrCode and the dates; any other
     * type takes its legs from multiCityList.
     */
    fun appendSearchParams(
        map: MutableMap<String, String>,
        tripType: String,
        depCode: String,
        arrCode: String,
        depDate: Long,
        returnDate: Long,
        multiCityList: ArrayList<MultiCityItem>,
        timeZone: String
    ) {
        map["TRIP_TYPE"] = tripType
        if (tripType != "O" && tripType != "R") {
            appendMultiCityParameters(map, multiCityList)
        } else {
            map["B_LOCATION_1"] = depCode
            map["E_LOCATION_1"] = arrCode
            // depDate is formatted as yyyyMMdd in the search's timeZone, then 0000 is appended.
            val departureTime = formatDateInZone(depDate, "yyyyMMdd", timeZone)
            map["B_DATE_1"] = "${departureTime}0000"
            
            if (tripType == "R") {
                // Add return trip parameters
                map["B_LOCATION_2"] = arrCode
                // The return leg reverses the outbound airports and uses returnDate, which O trips
                // never read.
                map["E_LOCATION_2"] = depCode
                val returnTime = formatDateInZone(returnDate, "yyyyMMdd", timeZone)
                map["B_DATE_2"] = "${returnTime}0000"
            }
        }
    }

    /**
     * isFromMktMgmt chooses the cabin routine. injectMCRequired only affects the
     * non-market-management one.
     */
    fun appendAdditionalParams(
        map: MutableMap<String, String>,
        tripType: String,
        dateRangeValue: String,
        isDirect: Boolean,
        defaultCff: String,
        cabinCode: String,
        defaultCabin: String,
        paxData: PassengerData,
        isPaired: Boolean,
        promoCode: String,
        corporateCode: String,
        isFromMktMgmt: Boolean = false,
        injectMCRequired: Boolean = false,
        preferredCurrency: String = ""
    ) {
        // Every type except M gets leg-1 date-range keys, and R also gets leg-2 keys. Both legs
        // use the same dateRangeValue and an empty qualifier.
        if (tripType != "M") {
            map["DATE_RANGE_QUALIFIER_1"] = ""
            if (tripType == "R") {
                map["DATE_RANGE_QUALIFIER_2"] = ""
            }
            map["DATE_RANGE_VALUE_1"] = dateRangeValue
            if (tripType == "R") {
                map["DATE_RANGE_VALUE_2"] = dateRangeValue
            }
        }
        // A localized flag decides whether the user's cabinCode is replaced by the default cabin
        // or fare family.
        val isHideCabin = StringUtils.isTrue(LocalizationCache.instance.getString("appHideCabinClass"))
        val isRoundTrip = tripType == "R"
        if (isFromMktMgmt) {
            setMktMgmtCabinOrCFFData(map, isRoundTrip, isHideCabin, isDirect, defaultCff, cabinCode, defaultCabin)
        } else {
            setDirectCabinOrCFFData(map, isRoundTrip, isHideCabin, injectMCRequired, isDirect, defaultCff, cabinCode, defaultCabin)
        }
        if (promoCode.isNotEmpty()) {
            map["PROMOCODE"] = promoCode
        }
        // These keys depend on app state at call time, so the same search can produce different
        // keys before and after SearchManager finishes loading.
        if (AppInfo.isInitialized && SearchManager.INSTANCE.cabinClassesLoaded) {
            if (tripType != "") {
                map["SO_SITE_AWARD_CONVERTER_MODE"] = "MILES"
                map["SO_SITE_FP_CONVERT_TO_MILES"] = "TRUE"
            }
        }

        if (AppInfo.isInitialized && SearchManager.INSTANCE.airportsLoaded) {
                if (tripType != "") {
                    map["SO_SITE_SLD_USE_NG_SLIDER"] = "TRUE"
                }
           }
          // A corporate code adds three keys together. An empty one adds none.
          if (corporateCode.isNotEmpty()) {
              map["LIST_CORPORATE_NUMBER_1_1"] = corporateCode
              map["TYPE_OF_CORPORATE_FARE_1"] = "2"
              map["IS_PRICE_BY_INPUT_1"] = "TRUE"
          }
        if (preferredCurrency.isNotEmpty()) {
            map["CURRENCY_PREFERENCE"] = preferredCurrency
        }
        // Passenger keys are merged last and overwrite any earlier key with the same name.
        map.putAll(buildPassengerTypeMap(paxData, isPaired))
    }

    /**
     * Always writes CABIN_CLASS alongside either CABIN or COMMERCIAL_FARE_FAMILY_1. Round trips
     * ignore isDirect and always use CABIN. For other trips, isDirect picks CABIN and otherwise
     * the fare-family key. isHideCabin swaps the user's cabinCode for defaultCabin, or for
     * defaultCff on the fare-family branch.
     */
    fun setMktMgmtCabinOrCFFData(
        map: MutableMap<String, String>,
        isRoundTrip: Boolean,
        isHideCabin: Boolean,
        isDirect: Boolean,
        defaultCff: String,
        cabinCode: String,
        defaultCabin: String
    ) {
        if (isRoundTrip) {
            if (isHideCabin) {
                map["CABIN"] = defaultCabin
                map["CABIN_CLASS"] = defaultCabin
            } else {
                map["CABIN"] = cabinCode
                map["CABIN_CLASS"] = cabinCode
            }
        } else {
            if (isHideCabin) {
                if (isDirect) {
                    map["CABIN"] = defaultCabin
                    map["CABIN_CLASS"] = defaultCabin
                } else {
                    map["COMMERCIAL_FARE_FAMILY_1"] = defaultCff
                    map["CABIN_CLASS"] = defaultCff
                }
            } else {
                if (isDirect) {
                    map["CABIN"] = cabinCode
                    map["CABIN_CLASS"] = cabinCode
                } else {
                    map["COMMERCIAL_FARE_FAMILY_1"] = cabinCode
                    map["CABIN_CLASS"] = cabinCode
                }
            }
        }
    }

    /**
     * Unlike the market-management path, the fare-family branch here can fill up to three families
     * from defaultCff, and no CABIN_CLASS is written.
     */
    fun setCabinForAppHideCabinClass(
        map: MutableMap<String, String>,
        isDirect: Boolean,
        defaultCabin: String,
        defaultCff: String
    ) {
        if (isDirect) {
            map["CABIN"] = defaultCabin
        } else {
            handleDefaultCommercialFareFamilies(map, defaultCff)
        }
    }

    /**
     * Same key choice as the hidden-cabin case, but with the user's single cabinCode.
     */
    fun setCabinForNonAppHideCabinClass(
        map: MutableMap<String, String>,
        isDirect: Boolean,
        cabinCode: String
    ) {
        if (isDirect) {
            map["CABIN"] = cabinCode
        } else {
            map["COMMERCIAL_FARE_FAMILY_1"] = cabinCode
        }
    }

    /**
     * Round trips take the short path only when injectMCRequired is false: it sets CABIN and
     * ignores isDirect. With injectMCRequired, a round trip is handled like any other trip and may
     * get fare-family keys instead. Example: round trip, hidden cabin, not direct,
     * injectMCRequired true gives COMMERCIAL_FARE_FAMILY keys from defaultCff rather than CABIN.
     */
    fun setDirectCabinOrCFFData(
        map: MutableMap<String, String>,
        isRoundTrip: Boolean,
        isHideCabin: Boolean,
        injectMCRequired: Boolean,
        isDirect: Boolean,
        defaultCff: String,
        cabinCode: String,
        defaultCabin: String
    ) {
        if (isRoundTrip && !injectMCRequired) {
            map["CABIN"] = if (isHideCabin) defaultCabin else cabinCode
        } else {
            if (isHideCabin) {
                setCabinForAppHideCabinClass(map, isDirect, defaultCabin, defaultCff)
            } else {
                setCabinForNonAppHideCabinClass(map, isDirect, cabinCode)
            }
        }
    }

    fun handleDefaultCommercialFareFamilies(map: MutableMap<String, String>, defaultCff: String) {

        // defaultCff is a comma-separated list, and only the first three entries are used.
        // Example: A,B,C,D writes families 1 to 3 as A, B and C and drops D. Entries are not
        // trimmed, so spaces after commas stay in the values.
        val commercialFareFamilies = defaultCff.split(",")
        commercialFareFamilies.forEachIndexed { index, it ->
            if (index < 3) {
                map["COMMERCIAL_FARE_FAMILY_${index + 1}"] = it
            }
        }
    }

    /**
     * Walks paxObjects in order and gives each passenger a TRAVELLER_TYPE_n slot, numbered from 1
     * across all types. Infants use their own HAS_INFANT_n counter and never take a traveller
     * slot. Types not listed in the when are skipped without taking a slot. Example, unpaired: ADT
     * 2, CHD 1, INF 1 gives TRAVELLER_TYPE_1 and _2 = ADT, TRAVELLER_TYPE_3 = CHD and HAS_INFANT_1
     * = TRUE.
     */
    fun buildPassengerTypeMap(
        paxData: PassengerData,
        isPaired: Boolean
    ): Map<String, String> {
        val passengerMap = HashMap<String, String>()

        var adtCount = 0
        var srcCount = 0
        var b15Count = 0
        var chdCount = 0
        var infCount = 0
        var disCount = 0
        var ycdCount = 0
        var stuCount = 0
        var ofwCount = 0
        var lbrCount = 0
        var milCount = 0
        var ythCount = 0

        var travellerTypeCount = 1
        var hasInfantCount = 1
        paxData.paxObjects.forEach {
            when (it.type) {
                "ADT" -> {
                    adtCount += it.count
                    // Adult slots go through appendTravellerTypes, which returns the next free
                    // index so later types keep numbering from there.
                    travellerTypeCount = appendTravellerTypes(isPaired, adtCount, passengerMap, travellerTypeCount)
                }
                "SRC" -> {
                    srcCount += it.count
                    for (i in 0 until srcCount) {
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "SRC"
                        travellerTypeCount++
                    }
                }
                "B15" -> {
                    b15Count += it.count
                    for (i in 0 until b15Count){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "B15"
                        travellerTypeCount++
                    }
                }
                "CHD" -> {
                    chdCount += it.count
                    for (i in 0 until chdCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "CHD"
                        travellerTypeCount++
                    }
                }
                "INF" -> {
                    infCount += it.count
                    for (i in 0 until infCount){
                        passengerMap["HAS_INFANT_$hasInfantCount"] = "TRUE"
                        hasInfantCount++
                    }
                }
                "DIS" -> {
                    disCount += it.count
                    for (i in 0 until disCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "DIS"
                        travellerTypeCount++
                    }
                }
                "YCD" -> {
                    ycdCount += it.count
                    for (i in 0 until ycdCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "YCD"
                        travellerTypeCount++
                    }
                }
                "STU" -> {
                    stuCount += it.count
                    for (i in 0 until stuCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "STU"
                        travellerTypeCount++
                    }
                }
                "OFW" -> {
                    ofwCount += it.count
                    for (i in 0 until ofwCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "OFW"
                        travellerTypeCount++
                    }
                }
                "LBR" -> {
                    lbrCount += it.count
                    for (i in 0 until lbrCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "LBR"
                        travellerTypeCount++
                    }
                }
                "MIL" -> {
                    milCount += it.count
                    for (i in 0 until milCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "MIL"
                        travellerTypeCount++
                    }
                }
                "YTH" -> {
                    ythCount += it.count
                    for (i in 0 until ythCount){
                        passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] = "YTH"
                        travellerTypeCount++
                    }
                }
            }
        }
        return passengerMap
    }

    /**
     * Writes paxCount slots starting at startIndex and returns the index just past them.
     */
    fun appendTravellerTypes(isPaired: Boolean, paxCount: Int, passengerMap: HashMap<String, String>, startIndex: Int): Int {
        var travellerTypeCount = startIndex
        if (isPaired && paxCount > 1) {
            for (i in 0 until paxCount) {
                passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] =
                    if (i % 2 == 0) "" else ""
                travellerTypeCount += 1
            }
            if (paxCount % 2 != 0) {
                passengerMap["TRAVELLER_TYPE_${travellerTypeCount - 1}"] =
                    ""
            }
        } else {
            // Unpaired, or a single adult: each slot is ADT. Example: startIndex 1 and paxCount 2
            // fill slots 1 and 2 and return 3.
            for (i in 0 until paxCount) {
                passengerMap["TRAVELLER_TYPE_$travellerTypeCount"] =
                    "ADT"
                travellerTypeCount += 1
            }
        }
        return travellerTypeCount
    }

    fun appendUserProfileParams(
        postParamMap: HashMap<String, String>,
        onComplete: (HashMap<String, String>) -> Unit
    ) {
        // When AppInfo is initialized, completion is deferred to the DB_USERPROFILES_RESPONSE
        // subscription, so onComplete runs whenever the store delivers that entry. Otherwise it
        // runs at once with the map unchanged.
        if (AppInfo.isInitialized) {
            EntryStore.subscribe("DB_USERPROFILES_RESPONSE") { it: String ->
                val params = try {
                    val json = JSONObject(it)
                    toHashMap(json)
                } catch (e: Exception) {
                    Timber.e(e.toString())
                    null
                }

                // Profile values are merged after every other key, so they overwrite anything
                // already in postParamMap with the same name.
                if (!params.isNullOrEmpty()) {
                    if (params.containsKey("GENDER_1")) {
                        val value = params["GENDER_1"] ?: ""
                        val normalizedGender = normalizeGender(value)
                        // An empty normalized gender removes GENDER_1 from the profile map, so the
                        // profile contributes no GENDER_1 key.
                        if (normalizedGender.isEmpty()) {
                            params.remove("GENDER_1")
                        } else {
                            params["GENDER_1"] = normalizedGender
                        }
                    }
                    postParamMap.putAll(params)
                }

                // Called after parsing, whether or not a profile was merged.
                onComplete(postParamMap)
            }
        } else {
            onComplete(postParamMap)
        }
    }

    fun normalizeGender(genderValue: String): String {
        // The input is lowercased with Kotlin's locale-independent lowercase() before matching, so
        // case does not matter.
        return when (genderValue.lowercase()) {
            "male" -> ""
            "" -> ""
            "female" -> ""
            "" -> ""
            else -> ""
        }
    }

    /**
     * Builds the market-management variant. It skips site codes and the JSON override blobs and
     * forces the market-management cabin routine. It then adds pax-info flags and the award and
     * slider keys.
     */
    fun appendAvailCommonParamsForMarketManagement(
        data: AvailabilityData,
        postParamMap: HashMap<String, String>
    ) {
        UrlParamParser.appendLocaleParams(postParamMap, data.language, data.market, ApiClient.version)
        appendSearchParams(
            postParamMap,
            data.tripType,
            data.depCode,
            data.arrCode,
            data.depDate,
            data.returnDate,
            data.multiCityList,
            data.timeZone
        )
        appendAdditionalParams(
            postParamMap,
            data.tripType,
            data.dateRangeValue,
            data.isDirect,
            data.defaultCff,
            data.cabinCode,
            data.defaultCabin,
            data.passengerData,
            data.isPaired,
            data.promoCode,
            data.corporateCode,
            isFromMktMgmt = true,
            preferredCurrency = data.preferredCurrency
        )
        appendPaxInfoTypes(data, postParamMap)
        appendAwardConverterParams(postParamMap, data.tripType)
        postParamMap[""] = ApiClient.version
    }

    /**
     * Uses the same conditions and values as the matching block in appendAdditionalParams, so both
     * paths write identical award and slider keys.
     */
    fun appendAwardConverterParams(
        map: HashMap<String, String>,
        tripType: String
    ) {
        if (AppInfo.isInitialized && SearchManager.INSTANCE.cabinClassesLoaded) {
            if (tripType != "") {
                map["SO_SITE_AWARD_CONVERTER_MODE"] = "MILES"
                map["SO_SITE_FP_CONVERT_TO_MILES"] = "TRUE"
            }
        }
        if (AppInfo.isInitialized && SearchManager.INSTANCE.airportsLoaded) {
            if (tripType != "") {
                map["SO_SITE_SLD_USE_NG_SLIDER"] = "TRUE"
            }
        }
    }

    fun appendPaxInfoTypes(data: AvailabilityData, hashMap: HashMap<String, String>) {
        // Each paxInfoType with a non-empty category and id becomes a CATEGORY_ID key in upper
        // case, valued TRUE or FALSE from isChecked. Entries missing either part are skipped, and
        // a repeated category and id keeps the last value.
        data.passengerData.paxInfoTypes
            .filter {
                (it.category.isNotEmpty() && it.id.isNotEmpty())
            }
            .forEach {
                hashMap.put(
                    "${it.category.uppercase()}_${it.id.uppercase()}", "${it.isChecked.toString().uppercase()}"
                )
            }
    }



}

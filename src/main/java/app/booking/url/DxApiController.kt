/*
 * Builds and sends airline fare-calendar and order requests through one shared DapiHelper client,
 * set up from AirlineConfig on every request. Fare lookups start at requestLowFares, which sets up
 * the SDK and an OAuth plugin. It hands off to requestLowFaresWithPlugin, which picks one of two
 * body builders by departure date and month-search flag, wraps the body and sends it
 * asynchronously. The outcome reaches the caller's lambda with a success flag and the caller's
 * tag. Order lookups come in a callback form and a suspend form, both sending last name plus
 * confirmation id. Currency and office id come from the SearchManager country-code map, keyed by
 * app version.
 */
package app.booking.url

import android.content.Context
import com.travel.dapi.DapiHelper
import com.travel.dapi.api.InspirationApi
import app.api.purchase.OrderApi
import app.callback.ApiException
import app.callback.ResultCallback
import travel.booking.model.AirBestPricesItinerary
import com.travel.dapi.model.AirSearchPreferences
import travel.booking.model.InspirationCalendarInputs as AirSearchRequest
import com.travel.dapi.model.AirTraveler
import travel.booking.model.InspirationAirCalendarRequest
import travel.booking.model.AirBestPrices as InspirationAirCalendarResponse
import travel.booking.model.OrderRequest
import travel.booking.model.OrderResponse
import com.travel.dapi.model.TripDetails
import app.network3.RequestPlugin as ApiRequestPlugin
import app.network3.ApiKeyInterceptor as HeaderPlugin
import app.network3.OAuthInterceptor as OAuthPlugin
import app.localization.LocalizationCache
import app.booking.url.AppConfig.SiteCodeProvider
import app.network.ApiClient
import app.ui.snackbar.CalendarUtils
import app.ui.snackbar.StringUtils
import app.trip2.AppInfo
import app.trip.airline.AirlineConfig.INSTANCE as AirlineConfig
import app.search.management.SearchManager.INSTANCE as SearchManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * API client that queries for best flights available from origin to destination.
 */
object DxApiController {

    /**
     * The single DapiHelper shared by every request here, so SDK settings and the HTTP client set
     * by one call are what the next call and cancelPendingRequests see.
     */
    private val dapiHelper: DapiHelper = DapiHelper.getInstance()

    /**
     * Looks up the entry keyed by AppInfo.appVersion and reads its "currency" field. Returns null
     * when the map is absent or has no such key, and that null is then passed as the currency code
     * of request bodies.
     */
    fun getCurrency(): String? {
        val countryCodeMap = SearchManager.dcCountryCodeMap
        if (countryCodeMap != null && countryCodeMap.has(AppInfo.appVersion)) {
            return countryCodeMap.getJSONObject(AppInfo.appVersion).getString("currency")
        }
        return null
    }

    /**
     * Same lookup as getCurrency, but reads "officeId". Only requestLowFares passes this to the
     * OAuth plugin.
     */
    fun getOfficeId(): String? {
        val countryCodeMap = SearchManager.dcCountryCodeMap
        if (countryCodeMap != null && countryCodeMap.has(AppInfo.appVersion)) {
            return countryCodeMap.getJSONObject(AppInfo.appVersion).getString("officeId")
        }
        return null
    }

    /**
     * Convenience entry that fills the SDK base settings and builds the OAuth plugin from
     * AirlineConfig, then forwards every argument unchanged. The default tagValue is echoed back
     * to the callback so callers can tell overlapping searches apart.
     */
    fun requestLowFares(
        context: Context,
        depCode: String,
        arrCode: String,
        commercialFareFamily: String,
        deptDate: Date?,
        tripType: String,
        betweenMonthSearch: Boolean = false,
        isRoundTripWithoutDates: Boolean = false,
        tagValue: String = "",
        callback: (InspirationAirCalendarResponse, Boolean, String) -> Unit,
    ): okhttp3.Call? {
        // The base information is set again on each call, before dapiHelper.client is read for the
        // plugin, so the client reflects the current AirlineConfig values.
        dapiHelper.setSDKBaseInformation(
            AirlineConfig.apiBaseUrl,
            AirlineConfig.clientId,
            AirlineConfig.clientSecret,
            AirlineConfig.officeId,
            AirlineConfig.airlineCode
        )

        // Unlike the two order methods, this plugin also receives the office id from getOfficeId,
        // which may be null.
        val apiRequestPlugin = OAuthPlugin(
            AirlineConfig.authUrl,
            AirlineConfig.clientId,
            AirlineConfig.clientSecret,
            AirlineConfig.grantType,
            dapiHelper.client,
            getOfficeId(),
            "Authorization"
        )
        return requestLowFaresWithPlugin(context, apiRequestPlugin, depCode, arrCode, commercialFareFamily, deptDate, tripType,
            betweenMonthSearch, isRoundTripWithoutDates, tagValue, callback)
    }

    fun requestLowFaresWithPlugin(
        context: Context,
        apiRequestPlugin: OAuthPlugin,
        depCode: String,
        arrCode: String,
        commercialFareFamilies: String,
        deptDate: Date?,
        tripType: String,
        betweenMonthSearch: Boolean,
        isRoundTripWithoutDates: Boolean,
        tagValue: String,
        callback: ((InspirationAirCalendarResponse, Boolean, String) -> Unit)?,
    ): okhttp3.Call? {
        // The "X-D-Token" header plugin is added only when ApiClient.token is non-null and
        // non-empty, and it always goes after the OAuth plugin in the list.
        val inspirationApi = InspirationApi(dapiHelper.client)
        val locale = ApiClient.token ?: ""
        val headerPlugin = if (locale.isNotEmpty()) {
            HeaderPlugin("X-D-Token", locale)
        } else {
            null
        }

        inspirationApi.requestPlugins = if (headerPlugin != null) {
            listOf<ApiRequestPlugin>(apiRequestPlugin, headerPlugin)
        } else {
            listOf<ApiRequestPlugin>(apiRequestPlugin)
        }

        // Tomorrow, measured from the current time, is the cutoff for switching to a month-wide
        // best-prices search.
        val day = Calendar.getInstance()
        day.add(Calendar.DATE, 1)

        val body: AirSearchRequest
        // A departure at or before tomorrow with betweenMonthSearch true uses
        // buildBestPricesRequest, with the date moved to tomorrow. For example, if today is 10
        // March and deptDate is 9 March, the search departs 11 March. Anything later, month search
        // off, or a null date uses buildAirSearchRequest.
        if (deptDate != null) {
            val currentDate = CalendarUtils.toCalendar(deptDate.time)
            if (currentDate <= CalendarUtils.toCalendar(day.timeInMillis) && betweenMonthSearch) {
                body = buildBestPricesRequest(
                    context, depCode, arrCode, commercialFareFamilies,
                    CalendarUtils.toCalendar(day.timeInMillis).time, tripType)
            } else {
                body = buildAirSearchRequest(
                    context, depCode, arrCode, commercialFareFamilies, deptDate, tripType,
                    betweenMonthSearch, isRoundTripWithoutDates)
            }
        } else {
            body = buildAirSearchRequest(
                        context, depCode, arrCode, commercialFareFamilies, deptDate, tripType,
                        betweenMonthSearch, isRoundTripWithoutDates)
        }

        // The search body is wrapped in the calendar request object that the inspiration endpoint
        // takes.
        var repDetails = InspirationAirCalendarRequest()
        repDetails = repDetails.inspirationCalendarInputs(body)
        val apiCallback: ResultCallback<InspirationAirCalendarResponse> =
            object : ResultCallback<InspirationAirCalendarResponse> {
                // A successful call with null data invokes no callback at all, so callers get no
                // signal in that case.
                override fun onSuccess(
                    data: InspirationAirCalendarResponse?,
                    statusCode: Int,
                    responseHeaders: MutableMap<String, String>?
                ) {
                    if (data != null) {
                        callback?.invoke(data, true, tagValue)
                        Timber.d("Data is  ${data.data}")
                    }
                }

                // On failure, the callback still runs, with an empty response, false and the same
                // tagValue, so callers never receive a null response object.
                override fun onFailure(
                    e: ApiException?,
                    statusCode: Int,
                    responseHeaders: MutableMap<String, String>?
                ) {
                    callback?.invoke(InspirationAirCalendarResponse(), false, tagValue)
                    Timber.d(e?.toString())
                }
            }

        var apiService: okhttp3.Call? = null
        // The calendar request is started from a new coroutine on the IO dispatcher, and its
        // outcome arrives only through apiCallback.
        CoroutineScope(Dispatchers.IO).launch {
            apiService = inspirationApi.inspirationAirCalendarAsync(repDetails, apiCallback)
        }
        return apiService
    }

    /**
     * Retrieve Order details from DX
     */
    fun requestOrderRetrieval(
        context: Context,
        lastName: String?,
        confirmationId: String?,
        callback: ((OrderResponse, Boolean) -> Unit)?
    ) {
        // Same SDK and plugin setup as requestLowFares, except that the OAuth plugin gets no
        // office id argument.
        dapiHelper.setSDKBaseInformation(
            AirlineConfig.apiBaseUrl,
            AirlineConfig.clientId,
            AirlineConfig.clientSecret,
            AirlineConfig.officeId,
            AirlineConfig.airlineCode
        )

        val apiRequestPlugin = OAuthPlugin(
            AirlineConfig.authUrl,
            AirlineConfig.clientId,
            AirlineConfig.clientSecret,
            AirlineConfig.grantType,
            dapiHelper.client,
            "Authorization"
        )
        val orderApi = OrderApi(dapiHelper.client)
        val locale = ApiClient.token ?: ""
        val headerPlugin = if (locale.isNotEmpty()) {
            HeaderPlugin("X-D-Token", locale)
        } else {
            null
        }

        orderApi.requestPlugins = if (headerPlugin != null) {
            listOf<ApiRequestPlugin>(apiRequestPlugin, headerPlugin)
        } else {
            listOf<ApiRequestPlugin>(apiRequestPlugin)
        }
        // The order is looked up by the passenger's last name and the confirmation id, used as the
        // order id. Either may be null.
        var orderRequest = OrderRequest()
        orderRequest = orderRequest.lastName(lastName).orderId(confirmationId)

        val apiCallback: ResultCallback<OrderResponse> = object : ResultCallback<OrderResponse> {
            override fun onSuccess(
                data: OrderResponse?,
                statusCode: Int,
                responseHeaders: MutableMap<String, String>?
            ) {
                // As in the fare search, non-null data is required before the success callback
                // fires.
                if (data != null) {
                    callback?.invoke(data, true)
                    Timber.d("Data is ${data.data}")
                }
            }

            override fun onFailure(
                e: ApiException?,
                statusCode: Int,
                responseHeaders: MutableMap<String, String>?
            ) {
                // Failure hands the callback an empty OrderResponse and false.
                callback?.invoke(OrderResponse(), false)
                Timber.d(e?.toString())
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            orderApi.retrieveOrderAsync(orderRequest, apiCallback)
        }
    }

    /**
     * Retrieve Order details from DX
     */
    suspend fun fetchOrder(
        context: Context?,
        lastName: String?,
        confirmationId: String?
    ): OrderResponse? {
        // Suspend variant with the same setup as requestOrderRetrieval, but it calls the blocking
        // retrieveOrder directly on the caller's coroutine dispatcher.
        dapiHelper.setSDKBaseInformation(
            AirlineConfig.apiBaseUrl,
            AirlineConfig.clientId,
            AirlineConfig.clientSecret,
            AirlineConfig.officeId,
            AirlineConfig.airlineCode
        )

        val apiRequestPlugin = OAuthPlugin(
            AirlineConfig.authUrl,
            AirlineConfig.clientId,
            AirlineConfig.clientSecret,
            AirlineConfig.grantType,
            dapiHelper.client,
            "Authorization"
        )
        val orderApi = OrderApi(dapiHelper.client)
        val locale = ApiClient.token ?: ""
        val headerPlugin = if (locale.isNotEmpty()) {
            HeaderPlugin("X-D-Token", locale)
        } else {
            null
        }

        orderApi.requestPlugins = if (headerPlugin != null) {
            listOf<ApiRequestPlugin>(apiRequestPlugin, headerPlugin)
        } else {
            listOf<ApiRequestPlugin>(apiRequestPlugin)
        }
        var orderRequest = OrderRequest()
        orderRequest = orderRequest.lastName(lastName).orderId(confirmationId)
        var orderResponse: OrderResponse? = null

        // Any exception from the call is logged and swallowed, so null means either a failed call
        // or no response. Callers cannot tell the two apart.
        try {
            orderResponse = orderApi.retrieveOrder(orderRequest)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
        return orderResponse
    }

    /**
     * Cancels every queued and running call on the shared client's OkHttp dispatcher, which
     * includes calls started by any method here.
     */
    fun cancelPendingRequests() {
        val apiClient = dapiHelper.client
        apiClient.httpClient.dispatcher.cancelAll()
    }

    /**
     * Builds a calendar search for one adult ("ADT") passenger. The outbound leg always has a
     * date, taken from deptDate or the current time when it is null. The return leg has no date
     * and is added only when tripType is "R".
     */
    fun buildAirSearchRequest(
        context: Context,
        depCode: String,
        arrCode: String,
        commercialFareFamilies: String,
        deptDate: Date?,
        tripType: String,
        betweenMonthSearch: Boolean,
        isRoundTripWithoutDates: Boolean
    ): AirSearchRequest {
        val showMiles = StringUtils.parseBoolean(LocalizationCache.instance.getValue("showMilesInInstantSearch"))

        val airTraveller = AirTraveler()
            .passengerTypeCode("ADT")
        val airTravelers: MutableList<AirTraveler> = ArrayList()
        airTravelers.add(airTraveller)

        var depDate = Calendar.getInstance()
        if(deptDate != null) {
            depDate = CalendarUtils.toCalendar(deptDate.time)
        }

        val departureItineraryItem = AirBestPricesItinerary()
            .originLocationCode(depCode)
            .destinationLocationCode(arrCode)
            .departureDateTime(
                org.joda.time.DateTime(
                    CalendarUtils.toCalendar(depDate.timeInMillis)
                )
            )
        val itineraries: MutableList<AirBestPricesItinerary> = java.util.ArrayList()
        itineraries.add(departureItineraryItem)

        val returningItineraryItem = AirBestPricesItinerary()
            .originLocationCode(arrCode)
            .destinationLocationCode(depCode)
        if (tripType == "R") {
            itineraries.add(returningItineraryItem)
        }

        var searchPref: AirSearchPreferences?
        val isRoundTrip = tripType == "R"
        // Only a round trip without dates gets the BESTBYDAY preferences with fare, flight and
        // miles options. Every other case only asks for prices per bound.
        if(isRoundTrip && isRoundTripWithoutDates) {
            searchPref = AirSearchPreferences()
                .mode(AirSearchPreferences.Mode.BESTBYDAY)
                .showPricesPerBound(false)
                .showMilesPrice(showMiles)
                .cheapestPriceInMiles(showMiles)
                .showFareDetails(true)
                .showFlightDetails(true)
                .showThemes(false)
                .themeSearchMode(AirSearchPreferences.ThemeSearchMode.MATCHATLEASTONE)
        } else {
            searchPref = AirSearchPreferences()
                .showPricesPerBound(true)
        }

        // A month search spans 1 and anything else spans 360, assigned as rangeOfDeparture in the
        // dateless round-trip and non-round-trip branches.
        val rangeOfDeparture = if (betweenMonthSearch) 1 else 360
        var tripDetail: TripDetails?
        if(isRoundTrip && !isRoundTripWithoutDates) {
            val roundTripDetails = SiteCodeProvider.getSiteCode(context, "MC_DCREQ_RTRIPDETAIL")
            tripDetail = parseTripDetails(roundTripDetails)
        }
        else if(isRoundTrip && isRoundTripWithoutDates) {
            tripDetail = TripDetails()
                .tripDuration(30)
                .durationFlexibility(30)
                .rangeOfDeparture(rangeOfDeparture)
        }
        else {
            tripDetail = TripDetails()
                .rangeOfDeparture(rangeOfDeparture)
        }

        // Splits on commas without trimming, so "A, B" gives "A" and " B".
        val fareFamilies: ArrayList<String> = ArrayList()
        commercialFareFamilies.split(",")
            .map { fareFamilies.add(it) }

        val body = AirSearchRequest()
            .commercialFareFamilies(fareFamilies)
            .travelers(airTravelers)
            .itineraries(itineraries)
            .searchPreferences(searchPref)
            .tripDetails(tripDetail)
            .currencyCode(getCurrency())

        return body
    }

    /**
     * Builds a BESTBYMONTH search for one adult with deptDate as the outbound date. The return leg
     * is undated and added only for tripType "R".
     */
    fun buildBestPricesRequest(
        context: Context,
        depCode: String,
        arrCode: String,
        commercialFareFamilies: String,
        deptDate: Date?,
        tripType: String
    ): AirSearchRequest {
        val showMiles = StringUtils.parseBoolean(LocalizationCache.instance.getValue("showMilesInInstantSearch"))

        val airTraveller = AirTraveler()
            .passengerTypeCode("ADT")
        val airTravelers: MutableList<AirTraveler> = ArrayList()
        airTravelers.add(airTraveller)

        val departureItineraryItem = AirBestPricesItinerary()
            .originLocationCode(depCode)
            .destinationLocationCode(arrCode)
            .departureDateTime(
                org.joda.time.DateTime(
                    deptDate
                )
            )
        val itineraries: MutableList<AirBestPricesItinerary> = java.util.ArrayList()
        itineraries.add(departureItineraryItem)

        val returningItineraryItem = AirBestPricesItinerary()
            .originLocationCode(arrCode)
            .destinationLocationCode(depCode)
        if (tripType == "R") {
            itineraries.add(returningItineraryItem)
        }

        val searchPref = AirSearchPreferences()
            .mode(AirSearchPreferences.Mode.BESTBYMONTH)
            .showPricesPerBound(false)
            .showMilesPrice(showMiles)
            .cheapestPriceInMiles(showMiles)
            .showFareDetails(true)
            .showFlightDetails(true)
            .showThemes(false)
            .themeSearchMode(AirSearchPreferences.ThemeSearchMode.MATCHATLEASTONE)

        // A round trip reads duration and flexibility from the site code. Any other trip type gets
        // an empty TripDetails with no rangeOfDeparture.
        var tripDetail: TripDetails? = null
        if(tripType == "R") {
            val roundTripDetails = SiteCodeProvider.getSiteCode(context, "MC_DCREQ_RTRIPDETAIL")
            tripDetail = parseTripDetails(roundTripDetails)
        }
        else {
            tripDetail = TripDetails()
        }

        val fareFamilies: ArrayList<String> = ArrayList()
        commercialFareFamilies.split(",")
            .map { fareFamilies.add(it) }
        val body = AirSearchRequest()
            .commercialFareFamilies(fareFamilies)
            .travelers(airTravelers)
            .itineraries(itineraries)
            .searchPreferences(searchPref)
            .tripDetails(tripDetail)
            .currencyCode(getCurrency())

        return body
    }

    /**
     * Parses pipe-separated key=value pairs. For example, "duration=7|flexibility=3" sets
     * tripDuration 7 and durationFlexibility 3. Pairs that do not split into exactly two parts,
     * and unknown keys, are ignored. A value that is not an integer makes toInt throw
     * NumberFormatException.
     */
    fun parseTripDetails(roundTripDetails: String): TripDetails {
        val tripDuration = roundTripDetails.split("|")
        val tripDetail = TripDetails()
        for(i in 0 until tripDuration.size) {
            val eachTripDetail = tripDuration[i].split("=")
            if(eachTripDetail.size == 2) {
                if(eachTripDetail[0] == "duration") {
                    tripDetail.tripDuration(eachTripDetail[1].toInt())
                }
                else if(eachTripDetail[0] == "flexibility") {
                    tripDetail.durationFlexibility(eachTripDetail[1].toInt())
                }
            }
        }

        return tripDetail
    }
}

/*
 * Builds the web-view target for a timetable search. buildWebViewData pairs the availability URL,
 * built from the request's host, site name and protocol, with a form-encoded query from
 * buildTimeTableQuery. The query map gets site, client and default parameters, then trip-specific
 * booking fields from addBookingParams, then override parameters. updateAirportData separately
 * writes an airport picked in the form into TimeTableData.
 */
package timetable.links;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import app.booking.url.AppConfig;
import app.booking.url.UrlParamParser;
import flight.booking.model.AirportData;
import travel.airline.app.booking.model.timetable.TimeTableData;
import travel.airline.app.booking.model.timetable.TimeTableRequest;
import travel.airline.app.booking.model.webview.TimeTableResult;
import app.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TimeTableUtils {

    /**
     * Only trip types R and O get locations and dates, and R also gets B_ANY_TIME_2; any other
     * type carries just the transaction name and TRIP_TYPE. E_DATE is filled from returnDate for O
     * as well.
     */
    private static final void addBookingParams(Map<String, String> map, String tripType, String origin, String destination, long departureDate, long returnDate) {
        map.put("EMBEDDED_TRANSACTION", "TimeTable");
        map.put("TRIP_TYPE", tripType);
        if (Intrinsics.areEqual(tripType, "R")) {
            map.put("B_ANY_TIME_2", "TRUE");
        }
        if (Intrinsics.areEqual(tripType, "R") || Intrinsics.areEqual(tripType, "O")) {
            map.put("B_LOCATION", origin);
            map.put("E_LOCATION", destination);
            map.put("B_ANY_TIME_1", "TRUE");
            StringBuilder sb = new StringBuilder();
            // formatDate gives yyyyMMdd, so each date is eight digits, and the appended zeros make
            // twelve characters in all.
            sb.append(CoreUtilsKt.formatDate(departureDate, "yyyyMMdd", null, 4, null));
            // Dates are sent with a zero time part
            sb.append("0000");
            map.put("B_DATE", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append(CoreUtilsKt.formatDate(returnDate, "yyyyMMdd", null, 4, null));
            sb2.append("0000");
            map.put("E_DATE", sb2.toString());
        }
    }

    /**
     * Builds only the base URL; the query goes separately into TimeTableResult through
     * buildTimeTableQuery.
     */
    public static final String getAvailabilityUrl(TimeTableRequest timeTableRequest) {
        Intrinsics.checkParameterIsNotNull(timeTableRequest, "$this$getAvailabilityUrl");
        return AppConfig.SiteCodeProvider.buildAvailabilityUrl(timeTableRequest.getHost(), timeTableRequest.getSiteName(), timeTableRequest.getProtocol());
    }

    public static final TimeTableResult buildWebViewData(String title, String type, TimeTableRequest timeTableWebViewData) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(timeTableWebViewData, "timeTableWebViewData");
        return new TimeTableResult(title, getAvailabilityUrl(timeTableWebViewData), buildTimeTableQuery(timeTableWebViewData), type);
    }

    /**
     * Splits on every '#' and needs at least two parts, so a value with no '#' leaves the data
     * unchanged and extra parts are ignored. Type 4 writes the destination and any other type
     * writes the origin; the same object is changed and returned.
     */
    public static final TimeTableData updateAirportData(TimeTableData timeTableData, String selectedData, int airportType) {
        Intrinsics.checkParameterIsNotNull(timeTableData, "$this$updateAirportData");
        Intrinsics.checkParameterIsNotNull(selectedData, "selectedData");
        // Selected value is "<code>#<name>"
        List<String> parts = StringsKt.split(selectedData, new String[]{"#"}, false, 0);
        if (parts.size() > 1) {
            if (airportType == 4) {
                AirportData airportData = timeTableData.getAirportData();
                airportData.setDestinationCode(parts.get(0));
                airportData.setDestinationName(parts.get(1));
            } else {
                AirportData airportData = timeTableData.getAirportData();
                airportData.setOriginCode(parts.get(0));
                airportData.setOriginName(parts.get(1));
            }
        }
        return timeTableData;
    }

    /**
     * Keys go in this order: site and external id, UrlParamParser's country, office and API
     * version params, default site params, trip fields, and override params last, right before the
     * map is encoded as a post string.
     */
    private static final String buildTimeTableQuery(TimeTableRequest timeTableRequest) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("SITE", timeTableRequest.getSiteCode());
        hashMap.put("EXTERNAL_ID", timeTableRequest.getExternalId());
        UrlParamParser.appendParams(hashMap, timeTableRequest.getCountry(), timeTableRequest.getOfficeId(), ApiClient.companion.getVersion());
        AppConfig.SiteCodeProvider.addDefaultParams(hashMap);
        addBookingParams(hashMap, timeTableRequest.getTripType(), timeTableRequest.getOrigin(), timeTableRequest.getDestination(), timeTableRequest.getDepartureDate(), timeTableRequest.getReturnDate());
        AppConfig.SiteCodeProvider.addOverrideParams(hashMap);
        return CoreUtilsKt.buildPostString(hashMap);
    }
}

package app.booking.url

import android.content.Context
import app.network.ApiClient
import app.trip2.AppInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The flight-status web page request (Override.action, as the booking pages): its URL and the
 * POST parameters naming the flight (carrier and number) and its departure day.
 */
object FlightStatusApi {

    @JvmStatic
    fun buildRequest(context: Context, flightNumber: String, departureDate: Long, carrierCode: String): Pair<String, Map<String, String>> {
        val url = BookingUrls.buildBookingUri(context, AppInfo.getAppName(), ApiClient.version).buildUpon()
            .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "FlightStatus").toString()
        val day = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).apply { timeZone = TimeZone.getDefault() }
        return Pair(
            url,
            mapOf(
                "AIRLINE_CODE" to carrierCode,
                "FLIGHT_NUMBER" to flightNumber,
                "DEPARTURE_DATE" to day.format(Date(departureDate))
            )
        )
    }
}

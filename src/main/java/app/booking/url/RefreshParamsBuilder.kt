package app.booking.url

import android.content.Context
import app.region.codes.CountryCodeMapper
import app.storage.database.prefs.AppPrefsHolder
import app.trip2.AppInfo

/**
 * Builds the DDS trip refresh request (retrieveTripDetails.json) of one booking: the URL under
 * REQ_URL and the form parameters under REQ_PARAMS (BookingUrls.createRequestMap).
 */
object RefreshParamsBuilder {

    @JvmStatic
    fun build(context: Context, recLoc: String, lastName: String, appVersion: String?): Map<String, Any> {
        val params = HashMap<String, String>()
        params["COUNTRY_SITE"] = CountryCodeMapper.getJalCode(AppInfo.getAppVersion())
        params["SITE"] = AppConfig.SiteCodeProvider.getConfig(context, "DDS_SITE_CODE")
        params["LANGUAGE"] = AppInfo.getAppName()
        params["DEVICE_TYPE"] = "MOBILE"
        params["LASTNAME"] = lastName
        params["REC_LOC"] = recLoc.uppercase()
        params["MRCVA"] = appVersion ?: ""
        // Same encryption fields as the direct retrieve, sent only when MC_DDS_ENC_TYPE is "2".
        if (AppConfig.SiteCodeProvider.getConfig(context, "MC_DDS_ENC_TYPE") == "2") {
            params["ENC"] = AppPrefsHolder.getPreferences().getString("ENCRYPTION", "") ?: ""
            params["ENCT"] = "2"
        }
        return BookingUrls.createRequestMap(BookingUrls.buildDdsUri(context, "REFRESH").toString(), params)
    }
}

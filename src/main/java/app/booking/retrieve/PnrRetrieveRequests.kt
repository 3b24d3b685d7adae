/*
 * Assembles the target URL and form parameters for booking-retrieval requests and returns them as
 * a Pair of URL string and parameter map for the caller to send. buildRetrievePnrParams hands off
 * to buildDirectRetrieveParams when the running package matches AppInfo's bundle id. Otherwise it,
 * like buildOnHoldParams, starts from the site's base URI and defaults, and lets the trip JSON
 * supply the URL, SITE and extra parameter sections. buildLangRefParams takes its URL from the
 * localization cache instead. Nothing is kept between calls, and each call builds a fresh map.
 */
package app.booking.retrieve

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import app.booking.url.UrlParamParser
import app.localization.LocalizationCache
import app.region.codes.CountryCodeMapper
import app.storage.database.prefs.AppPrefsHolder
import app.trip.card2.CardKeys
import app.trip2.AppInfo
import org.json.JSONException
import org.json.JSONObject
import util.log.Logger

object PnrRetrieveRequests {

    fun buildRetrievePnrParams(
        bookingRef: String,
        lName: String,
        key: String,
        context: Context,
        tripJson: JSONObject?
    ): Pair<String, Map<String, String>> {
        val upperRef = bookingRef.uppercase()
        // Apostrophes become spaces before uppercasing, so "O'Neil" is sent as "O NEIL".
        val upperLastName = lName.replace("'", " ").uppercase()
        val defaultUri = AppConfig.SiteCodeProvider.getBaseUri(context)

        // This branch passes the last name unchanged, without the apostrophe replacement or
        // uppercasing, and ignores key and tripJson; only the reference arrives uppercased.
        if (context.packageName == AppInfo.getBundleId()) {
            return buildDirectRetrieveParams(lName, upperRef, context)
        }

        var tripUri = defaultUri
        // A missing "url" key makes getString throw; the exception is logged and tripUri keeps the
        // base URI, the same result as an empty value.
        try {
            if (tripJson != null && !TextUtils.isEmpty(tripJson.getString("url"))) {
                tripUri = Uri.parse(tripJson.getString("url"))
            }
        } catch (e: JSONException) {
            Logger.error(e)
        }

        val params = HashMap<String, String>()
        // fillDefaults and applyDefaults run before the fixed keys are set, so any of those keys
        // they fill are replaced by the assignments that follow.
        AppConfig.SiteCodeProvider.fillDefaults(context, params)
        AppConfig.SiteCodeProvider.applyDefaults(params)
        params["EMBEDDED_TRANSACTION"] = "RetrievePNR"
        // With the e-ticket key the reference is sent as E_TICKET_NUMBER; any other key sends it as
        // REC_LOC.
        if (key == CardKeys.getEticketKey()) {
            params["E_TICKET_NUMBER"] = upperRef
        } else {
            params["REC_LOC"] = upperRef
        }
        params["DIRECT_RETRIEVE_LASTNAME"] = upperLastName
        params["DIRECT_RETRIEVE"] = "TRUE"
        params["ACTION"] = "MODIFY"
        // The has() check keeps getString from throwing here, outside the try block; an absent or
        // empty site leaves SITE as the defaults set it, if they did.
        if (tripJson != null && tripJson.has("site") && !TextUtils.isEmpty(tripJson.getString("site"))) {
            params["SITE"] = tripJson.getString("site")
        }
        AppConfig.SiteCodeProvider.copyParams(params, tripJson, "siteParameters")
        AppConfig.SiteCodeProvider.copyParams(params, tripJson, "backendParameters")
        // Unlike buildOnHoldParams, this path also passes the requestParameters section to
        // copyParams.
        AppConfig.SiteCodeProvider.copyParams(params, tripJson, "requestParameters")
        return Pair(tripUri.toString(), params)
    }

    fun buildOnHoldParams(
        recLoc: String,
        lastName: String,
        context: Context,
        tripJson: JSONObject?
    ): Pair<String, Map<String, String>> {
        val defaultUri = AppConfig.SiteCodeProvider.getBaseUri(context)
        var tripUri = defaultUri
        try {
            if (tripJson != null && !TextUtils.isEmpty(tripJson.getString("url"))) {
                tripUri = Uri.parse(tripJson.getString("url"))
            }
        } catch (e: JSONException) {
            Logger.error(e)
        }

        val params = HashMap<String, String>()
        AppConfig.SiteCodeProvider.fillDefaults(context, params)
        AppConfig.SiteCodeProvider.applyDefaults(params)
        // On-hold requests use UI_EMBEDDED_TRANSACTION rather than EMBEDDED_TRANSACTION and always
        // send the reference as REC_LOC, whatever its kind.
        params["UI_EMBEDDED_TRANSACTION"] = "OnHoldModifyDispatcher"
        params["REC_LOC"] = recLoc.uppercase()
        params["DIRECT_RETRIEVE_LASTNAME"] = lastName.replace("'", " ").uppercase()
        params["ACTION"] = "MODIFY"
        params["REGISTER_START_OVER"] = "false"
        params["IS_PAY_ON_HOLD"] = "IS_PAY_ON_HOLD"
        params["IS_DOB_MANDATORY"] = "false"
        params["SO_SITE_RTRV_BEFORE_MODIF"] = "TRUE"
        params["DIRECT_RETRIEVE"] = "TRUE"
        if (tripJson != null && tripJson.has("site") && !TextUtils.isEmpty(tripJson.getString("site"))) {
            params["SITE"] = tripJson.getString("site")
        }
        AppConfig.SiteCodeProvider.copyParams(params, tripJson, "siteParameters")
        AppConfig.SiteCodeProvider.copyParams(params, tripJson, "backendParameters")
        return Pair(tripUri.toString(), params)
    }

    fun buildDirectRetrieveParams(
        lastName: String,
        recLoc: String,
        context: Context
    ): Pair<String, HashMap<String, String>> {
        // Targets the DDS directRetrievePnr endpoint with its own key set; none of the site
        // defaults used by the other builders are added.
        val params = HashMap<String, String>()
        val ddsUri = BookingUrls.buildDdsUri(context, "RETRIEVE")
        params["COUNTRY_SITE"] = CountryCodeMapper.getJalCode(AppInfo.getAppVersion())
        params["SITE"] = AppConfig.SiteCodeProvider.getConfig(context, "DDS_SITE_CODE")
        params["LANGUAGE"] = AppInfo.getAppName()
        params["DEVICE_TYPE"] = "MOBILE"
        params["LASTNAME"] = lastName
        params["REC_LOC"] = recLoc
        // ENC and ENCT are added only when the MC_DDS_ENC_TYPE config is exactly "2"; ENC then
        // carries the stored "ENCRYPTION" preference, or an empty string if none is stored.
        if (AppConfig.SiteCodeProvider.getConfig(context, "MC_DDS_ENC_TYPE") == "2") {
            val encryption =
                AppPrefsHolder.getPreferences().getString("ENCRYPTION", "")!!
            params["ENC"] = encryption
            params["ENCT"] = "2"
        }
        return Pair(ddsUri.toString(), params)
    }

    fun buildLangRefParams(
        bookingRef: String,
        lName: String
    ): Pair<String, HashMap<String, String>> {
        val langRefUrl = LocalizationCache.instance.getRawString("langRefxGetTripUrl")
        val params = HashMap<String, String>()
        params["recLoc"] = bookingRef
        params["lastName"] = lName
        params["embedded"] = "true"
        params[CardKeys.getApiVersionKey()] = CardKeys.getApiVersion()
        // Query parameters parsed from the configured URL go in last, so HashMap.putAll lets them
        // replace recLoc, lastName, embedded or the API version entry when names clash.
        params.putAll(UrlParamParser.parse(langRefUrl))
        return Pair(langRefUrl.split("?").first(), params)
    }
}

package app.booking.url

import android.content.Context
import android.net.Uri
import app.localization.LocalizationCache
import app.network.ApiClient
import app.trip2.AppInfo
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import java.util.Properties

/**
 * The build's site settings (SITE_CODE, ENV, DDS_DOMAIN, ...) from the asset www/config.properties,
 * read once per process. A key that isn't there reads as "".
 */
object AppConfig {
    private const val CONFIG_ASSET = "www/config.properties"

    @Volatile
    private var properties: Properties? = null

    @JvmField
    val siteCodeProvider = SiteCodeProvider

    @JvmField
    val configReader = SiteCodeProvider

    @Volatile
    private var appContext: Context? = null

    /** Reads the settings at start (ApiBootstrap.init) and keeps the application context for the members called without one. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        readProperties(context)
    }

    @JvmStatic
    fun getContext(): Context = checkNotNull(appContext) { "AppConfig.init was not called" }

    @JvmStatic
    fun readProperties(context: Context): Properties = properties ?: synchronized(this) {
        properties ?: Properties().also { loaded ->
            try {
                context.assets.open(CONFIG_ASSET).use { loaded.load(it) }
            } catch (e: IOException) {
                Timber.e(e, "No %s", CONFIG_ASSET)
            }
            properties = loaded
        }
    }

    @JvmStatic
    fun getValue(context: Context, key: String): String = readProperties(context).getProperty(key, "").trim()

    /** Reads the site settings; the other names are the ones callers read them under. */
    object SiteCodeProvider {
        @JvmStatic
        fun getConfigValue(context: Context, key: String): String = AppConfig.getValue(context, key)

        @JvmStatic fun getConfig(context: Context, key: String) = getConfigValue(context, key)
        @JvmStatic fun getParam(context: Context, key: String) = getConfigValue(context, key)
        @JvmStatic fun getUrl(context: Context, key: String) = getConfigValue(context, key)
        @JvmStatic fun getValue(context: Context, key: String) = getConfigValue(context, key)
        @JvmStatic fun readSiteValue(context: Context, key: String) = getConfigValue(context, key)
        @JvmStatic fun get(context: Context, key: String) = getConfigValue(context, key)
        @JvmStatic fun getSiteCode(context: Context, key: String) = getConfigValue(context, key)
        @JvmStatic fun getProperty(context: Context, key: String) = getConfigValue(context, key)

        /** The site's Override.action URL, the page the booking, timetable and retrieve transactions post to. */
        @JvmStatic
        fun buildAvailabilityUrl(host: String, siteName: String, protocol: String): String =
            BookingUrls.buildOverrideUrl(host, siteName, protocol)

        @JvmStatic fun buildUrl(host: String, siteName: String, protocol: String) = buildAvailabilityUrl(host, siteName, protocol)

        /** The Override.action URI with the site and locale query of this build. */
        @JvmStatic
        fun getBaseUri(context: Context): Uri = BookingUrls.buildBookingUri(context, AppInfo.getAppName(), ApiClient.version)

        /** The server path ("plnext" in the skin URLs) of the booking engine: the base params' urlPrefix without its "/". */
        @JvmStatic
        fun getServerPath(): String = LocalizationCache.getString("urlPrefix").trim('/').ifEmpty { "plnext" }

        /** Adds the site and locale (SITE, LANGUAGE, COUNTRY_SITE) where the map has none yet. */
        @JvmStatic
        fun addDefaultParams(params: MutableMap<String, String>) {
            params.putIfAbsent("SITE", LocalizationCache.getString("siteCode"))
            params.putIfAbsent("LANGUAGE", AppInfo.getAppName())
            params.putIfAbsent("COUNTRY_SITE", AppInfo.getAppVersion())
        }

        @JvmStatic fun applyDefaults(params: MutableMap<String, String>) = addDefaultParams(params)
        @JvmStatic fun appendSiteCode(params: MutableMap<String, String>) = addDefaultParams(params)

        /** Adds the build's SITE_OVERRIDE_PARAMS ("K=V&K=V"), replacing the same keys. */
        @JvmStatic
        fun fillDefaults(context: Context, params: MutableMap<String, String>) = params.putAll(BookingUrls.getOverrideParams(context))

        @JvmStatic fun addOverrideParams(params: MutableMap<String, String>) = fillDefaults(getContext(), params)
        @JvmStatic fun appendSiteParams(params: MutableMap<String, String>) = addOverrideParams(params)

        /** Copies the string values of the JSON object held as text under [key] of [source] into [params]. */
        @JvmStatic
        fun copyParams(params: MutableMap<String, String>, source: JSONObject?, key: String) {
            val text = source?.optString(key).orEmpty()
            if (text.isEmpty()) return
            val values = JSONObject(text)
            values.keys().forEach { params[it] = values.getString(it) }
        }
    }
}

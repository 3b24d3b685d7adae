package app.booking.url

import android.content.Context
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
    }
}

package app.trip.airline

import android.content.Context
import app.booking.url.AppConfig
import app.profile.model.ProfileData
import app.search.params.findIntParameter
import app.ui.snackbar.TripParamsFactory
import java.util.Properties

/** Reads the build's settings (www/config.properties), "K=V|K=V" version settings and the signed-in user's profile. */
object ConfigReader {

    @JvmStatic
    fun readConfig(context: Context, key: String): String = AppConfig.getValue(context, key)

    /** The properties of the asset [path]: the build's config.properties is read once and kept. */
    @JvmStatic
    fun readProperties(context: Context, path: String): Properties =
        if (path == "www/config.properties") AppConfig.readProperties(context)
        else Properties().apply { context.assets.open(path).use { load(it) } }

    /**
     * The number set for [key] (ignoring case) in a "K=V|K=V" setting such as dxJsonVersion, -1 when it has
     * none; a value that isn't a number throws.
     */
    @JvmStatic
    fun getIntValue(setting: String, key: String): Int = findIntParameter(setting, key)

    /** Hands the stored profile of the signed-in user to [callback]; nothing happens when none is stored. */
    @JvmStatic
    fun getUserProfile(callback: (ProfileData) -> Unit) =
        TripParamsFactory.loadProfiles { profiles -> profiles.firstOrNull()?.let(callback) }
}

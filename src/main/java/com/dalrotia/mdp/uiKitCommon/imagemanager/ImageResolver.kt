package com.dalrotia.mdp.uiKitCommon.imagemanager

import android.content.Context
import app.booking.model.TripInfo
import app.storage.database.prefs.AppPrefsHolder
import app.ui.snackbar.DrawableLoader
import java.util.Locale

/**
 * Where a destination's card image comes from: "drawableExists" (a bundled drawable named after
 * the lower-cased airport code), the URL of an image DestinationImageIntentService found for it,
 * or "drawableDoesNotExist" (none yet). "" for an empty code.
 */
object ImageResolver {

    private const val PREFIX = "DESTINATION_IMAGE_"

    @JvmStatic
    fun resolveAirportImage(context: Context, airportCode: String, forRecent: Boolean): String {
        if (airportCode.isEmpty()) return ""
        if (DrawableLoader.getDrawableByName(context, airportCode.lowercase(Locale.ROOT)) != null) return "drawableExists"
        return AppPrefsHolder.getPreferences().getString(PREFIX + airportCode.uppercase(Locale.getDefault()), null)
            ?: "drawableDoesNotExist"
    }

    @JvmStatic
    fun resolveTripImage(context: Context, trip: TripInfo): String =
        resolveAirportImage(context, trip.arrAirportIATA ?: "", false)

    /** Remembers the image URL found for the airport. */
    @JvmStatic
    fun saveImageUrl(airportCode: String, url: String) =
        AppPrefsHolder.getPreferences().edit().putString(PREFIX + airportCode.uppercase(Locale.getDefault()), url).apply()
}

package com.dalrotia.mdp.uikit.autocomplete.network

import android.content.Context
import android.location.Location
import android.net.Uri
import app.localization.LocalizationCache

/**
 * URL of the nearby-airports lookup: the configured service (config "nearbyAirportsUrl") with the
 * device position, its country and the largest distance wanted.
 */
object NearbyAirportUrlBuilder {
    @JvmStatic
    fun build(context: Context, location: Location, countryCode: String, maxDistance: Long?): String {
        val builder = Uri.parse(LocalizationCache.getConfig("nearbyAirportsUrl")).buildUpon()
            .appendQueryParameter("latitude", location.latitude.toString())
            .appendQueryParameter("longitude", location.longitude.toString())
            .appendQueryParameter("countryCode", countryCode)
        if (maxDistance != null) {
            builder.appendQueryParameter("maxDistance", maxDistance.toString())
        }
        return builder.build().toString()
    }
}

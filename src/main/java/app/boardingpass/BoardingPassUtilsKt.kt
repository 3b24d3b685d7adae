/*
 * Turns a JSON array string into boarding-pass objects and fills in a missing departure timestamp
 * from the first flight segment. It also gives the trip card two helpers: a map from list index to
 * upper-cased arrival airport code, and a loader that sets the card image for the first segment's
 * airport, either from a bundled drawable or from a URL through Picasso.
 */
package app.boardingpass

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.booking.boardingpass.BoardingPass
import app.booking.boardingpass.BoardingPass2
import com.dalrotia.mdp.uiKitCommon.imagemanager.ImageResolver
import app.resources.ids.DrawableRes
import app.ui.snackbar.StringUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.squareup.picasso.Picasso
import org.json.JSONArray
import java.util.Locale

/**
 * Method to parse and get all boarding pass objects list
 */
fun parseBoardingPasses(boardingPassList: String): ArrayList<BoardingPass> {
    // Invalid JSON makes the JSONArray constructor throw, so a malformed string fails the whole
    // parse instead of returning a partial list.
    val jsonArray = JSONArray(boardingPassList)

    return ArrayList<BoardingPass>().apply {
        for (i in 0 until jsonArray.length()) {
            val flightId =
                gson.fromJson(
                    jsonArray.getJSONObject(i).toString(), BoardingPass::class.java
                )

            // These branches recompute the timestamp when it is null or 0. If the pass has no
            // segments, or its first segment has no departure time, the parsed value is kept.
            if (flightId.departureTimeInMillis != null) {
                if (flightId.departureTimeInMillis == 0L) flightId.setDepartureTimeInMillis()
            } else {
                flightId.setDepartureTimeInMillis()
            }

            this.add(flightId)
        }
    }
}

/**
 * Method to return the upper-cased airport codes of the boarding passes by index
 */
fun List<BoardingPass>.getImageRequests(): HashMap<Int, String> =
    HashMap<Int, String>().also { map ->
        forEachIndexed { index, item ->
            item.arrAirportIATA?.uppercase(Locale.getDefault())?.let { map[index] = it }
        }
    }

fun loadTripImage(bpCard: ImageView, current: ArrayList<BoardingPass2>, context: Context) {
    if (current.isNotEmpty()) {
        val airportCode = current[0].airportCode

        ImageResolver.resolveAirportImage(context, airportCode ?: "", false).let {
            if (!TextUtils.isEmpty(it)) {
                // The resolver returns either a marker or a URL. The exists marker loads a
                // drawable named after the lower-cased airport code, while the does-not-exist
                // marker and an empty result leave the view unchanged. Any other value is loaded
                // as an image URL.
                if (it == "drawableExists") {
                    val cityImage: Drawable? = airportCode?.lowercase(Locale.ROOT)
                        ?.let { lowerCityCode -> StringUtils.getDrawableByName(lowerCityCode, context) }
                    if (cityImage != null)
                        bpCard.setImageDrawable(cityImage)
                } else if (it != "drawableDoesNotExist") {
                    val finalMainUrl = it

                    Picasso.get().load(finalMainUrl)
                        .placeholder(DrawableRes.img_trip_default)
                        .error(DrawableRes.img_trip_default)
                        .fit().into(bpCard)
                }
            }
        }
    }
}

/**
 * Method to set the departure time in millis of the boarding pass from its first segment
 */
fun BoardingPass.setDepartureTimeInMillis() {
    if (flights.isNotEmpty()) {
        flights[0].departureTime?.let {
            val departureDateTime = "$departureDate $it"

            // The date and the time are joined with a space to fit the pattern, so departureDate
            // must hold day, English three-letter month and four-digit year, and the time must
            // hold four digits of hours and minutes. A failed parse stores null.
            StringUtils.parseDate(departureDateTime, "ddMMMyyyy HHmm", Locale.ENGLISH).let { date ->
                departureTimeInMillis = date?.time
            }
        }
    }
}

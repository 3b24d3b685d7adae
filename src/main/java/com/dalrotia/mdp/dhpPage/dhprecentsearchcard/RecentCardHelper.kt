/*
 * Fills a recent-search card's destination image from a bundled drawable or through Picasso,
 * queues destination image requests as background work for DestinationImageIntentService, and
 * picks the date key for low-fare calendar prices. The functions are independent top-level helpers
 * with no shared state.
 */
package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import app.booking.model.TripInfo
import app.resources.ids.DrawableIds
import com.dalrotia.mdp.uiKitCommon.imagemanager.ImageResolver
import app.ui.snackbar.DateFormatter
import app.ui.snackbar.getCalendar
import app.ui.snackbar.loadDrawableByName
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import com.joooonho.SelectableRoundedImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import flight.booking.model.SearchData
import flight.booking.model.LowFareCalendarData
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun loadSearchImage(
    imageView: SelectableRoundedImageView, searchData: SearchData, context: Context
) {
    val tripInfo = TripInfo()
    tripInfo.arrAirportIATA = searchData.airportData.arrivalCode
    val imageKey =
        ImageResolver.resolveAirportImage(context, tripInfo.arrAirportIATA ?: "", true)
    // "drawableExists" loads a bundled drawable named after the code lower-cased in the ROOT
    // locale (ABC becomes abc); "drawableDoesNotExist" and an empty answer leave the view as it
    // is; anything else goes to Picasso as an image location.
    if (imageKey.isNotEmpty()) {
        when (imageKey) {
            "drawableExists" -> {
                val drawable: Drawable? = tripInfo.arrAirportIATA?.lowercase(Locale.ROOT)
                    ?.let { loadDrawableByName(it, context) }
                if (drawable != null) {
                    imageView.setImageDrawable(drawable)
                }
            }
            "drawableDoesNotExist" -> {}
            else -> {
                // Placeholder and error share the default recent image, so a failed download still
                // shows it; fit() waits until the view is measured.
                Picasso.get().load(imageKey).placeholder(DrawableIds.img_recent_default)
                    .error(DrawableIds.img_recent_default).fit().into(imageView, object : Callback {
                        override fun onSuccess() {
                            Timber.d("Image loaded: ${tripInfo.arrAirportIATA}")
                        }

                        override fun onError(e: Exception?) {
                            Timber.e("Image not received")
                        }
                    })
            }
        }
    }
}

fun requestDestinationImages(
    imageRequest: HashMap<Int, String>,
    context: Context
) {
    // An empty map queues nothing; otherwise all requests travel together in one intent's extras.
    if (imageRequest.isNotEmpty()) {
        Intent().apply {
            val imageRequestObject: Bundle =
                bundleOf(
                    "imagesRequested" to imageRequest,
                    "isForRecent" to true,
                    "requestSource" to "dhpRecentSearchCard"
                )
            this.putExtras(imageRequestObject)
            // JobIntentService expects one job id per service class, so other enqueues to this
            // service must use the same 654.
            JobIntentService.enqueueWork(
                context,
                DestinationImageIntentService::class.java,
                654, this
            )
            Timber.d("Destination images $imageRequest")
        }
    }

}

// Past departures fall back to a low-fare list key: the second one after the 20th of the month, else the first
fun resolveLowFareDate(lowFareCalendarData: LowFareCalendarData, depTime: Date, arrTime: Date,tripType:String): String{
    val todaysDate = Calendar.getInstance()
    // A departure later than now becomes a yyyy-MM-dd string with Locale.US digits: the arrival
    // date for "R" (the value setTripType shows as round trip), else the departure date.
    return if (depTime.time > todaysDate.timeInMillis) {
        if(tripType == "R")
            DateFormatter.formatDate(arrTime, "yyyy-MM-dd", Locale.US)
        else
            DateFormatter.formatDate(depTime, "yyyy-MM-dd", Locale.US)
    } else {
        // The check is strict, so on the 25th the second key in priceMap's iteration order is used
        // and on the 20th the first; elementAt throws if the map has too few keys.
        if (getCalendar(todaysDate.timeInMillis).get(Calendar.DAY_OF_MONTH) > 20) lowFareCalendarData.priceMap.keys.elementAt(
            1
        ) else lowFareCalendarData.priceMap.keys.elementAt(0)
    }

}

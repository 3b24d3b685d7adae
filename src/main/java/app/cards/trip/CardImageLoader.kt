package app.cards.trip

import android.content.Context
import android.widget.ImageView
import app.dhp.view.TripCardView
import app.ui.snackbar.DrawableLoader
import com.dalrotia.mdp.uiKitCommon.imagemanager.ImageResolver
import com.squareup.picasso.Picasso
import java.util.Locale

/** Shows the destination image of an airport on a home page trip card, when one is available. */
object CardImageLoader {

    /**
     * True when an image is available for the airport (a bundled drawable named after the code,
     * or a downloaded image); false leaves the view as it is.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, airportCode: String?, context: Context): Boolean {
        if (airportCode.isNullOrEmpty()) return false
        return when (val image = ImageResolver.resolveAirportImage(context, airportCode, true)) {
            "", "drawableDoesNotExist" -> false
            "drawableExists" -> {
                val drawable = DrawableLoader.getDrawableByName(context, airportCode.lowercase(Locale.ROOT))
                drawable?.let { imageView.setImageDrawable(it) }
                drawable != null
            }
            else -> {
                Picasso.get().load(image).fit().centerCrop().into(imageView)
                true
            }
        }
    }

    @JvmStatic
    fun loadImage(tripCard: TripCardView, airportCode: String): Boolean =
        loadImage(tripCard.topLayoutImage, airportCode, tripCard.context)
}

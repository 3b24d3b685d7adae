/*
 * Builds a boarding pass card by inflating a fixed layout into this ConstraintLayout and binding
 * its airport, arrow, date and background views. It then styles them once, during construction.
 * Styling applies text styles and background colors first. It then rounds the background image's
 * corners according to a comma-separated localization parameter and gives the overlay view a
 * background. Because all of this runs in init, the public view fields are ready as soon as the
 * constructor returns.
 */
package com.dalrotia.mdp.boardingpasspage.boardingPassCardStack

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.localization.LocalizationCache
import app.ui.style.ViewStyler
import app.ui.snackbar.applyRtlIfNeeded
import app.ui.drawable.ButtonBackground
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import com.joooonho.SelectableRoundedImageView

class BoardingPassCardView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    lateinit var deptAirport: TextView
    lateinit var tripArrow: ImageView
    lateinit var arrAirport: TextView
    lateinit var journeyDate: TextView
    /**
     * Corner radii in dp; each stays 0 (a square corner) unless its code appears in the
     * cardCornerType parameter.
     */
    private var radiusTopLeft = 0f
    private var radiusTopRight = 0f
    private var radiusBottomRight = 0f
    private var radiusBottomLeft = 0f
    lateinit var cardImage: ImageView

    /**
     * Inflating with this view as the root attaches the layout's children here, which the
     * findViewById calls below depend on.
     */
    init { inflate(getContext(), LayoutIds.layout_boardingpass_card, this)

        //  deptAirport
        deptAirport = findViewById(ViewIds.departure_airport)

        //  tripArrow
        tripArrow = findViewById(ViewIds.trip_arrow)

        //arrAirport
        arrAirport = findViewById(ViewIds.arrival_airport)

        //journeyDate
        journeyDate = findViewById(ViewIds.journey_date)
        cardImage = findViewById(ViewIds.customCardBackground)

        // Styling must come after the bindings because it reads the lateinit fields.
        applyStyles()
    }

    private fun applyStyles() {
        ViewStyler.applyTextStyle(deptAirport, "card2Title", context)
        applyRtlIfNeeded(tripArrow, context)
        ViewStyler.applyTextStyle(arrAirport, "card2Title", context)
        ViewStyler.applyTextStyle(journeyDate, "card2Content", context)
        val layout_cardStyleByCountry: RelativeLayout = findViewById(ViewIds.boardingPassCardLayout)
        ViewStyler.applyBackgroundColor(layout_cardStyleByCountry, "color20")
        // This has the same view id as cardImage and is looked up again typed as the rounded image
        // view.
        val view_customBackground: SelectableRoundedImageView =
            findViewById(ViewIds.customCardBackground)
        ViewStyler.applyBackgroundColor(view_customBackground, "color20")
        applyCornerRadii()
    }

    private fun applyCornerRadii() {
        val cardCornerType = LocalizationCache.instance.getParameter("cardCornerType")
        // An empty parameter leaves all four radii at 0. Tokens are trimmed, so "TL, BR" sets
        // top-left and bottom-right to 10 while the other two stay 0. Unknown tokens are ignored,
        // and a repeated token just sets the same value again.
        if (cardCornerType.isNotEmpty()) {
            for (token in cardCornerType.split(",").toTypedArray()) {
                val t = token.trim()
                when (t) {
                    "TR" -> radiusTopRight = 10f
                    "TL" -> radiusTopLeft = 10f
                    "BR" -> radiusBottomRight = 10f
                    "BL" -> radiusBottomLeft = 10f
                }
            }
        }
        val roundedView: SelectableRoundedImageView = findViewById(ViewIds.customCardBackground)
        // Order: top-left, top-right, bottom-left, bottom-right
        roundedView.setCornerRadiiDP(radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight)
        val viewOverlayView: View = findViewById(ViewIds.overlayView)
        viewOverlayView.background = ButtonBackground("card2BgOverlay", 2)
    }
}

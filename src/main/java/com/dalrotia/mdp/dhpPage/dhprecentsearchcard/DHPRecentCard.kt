/*
 * A card view that inflates its own layout, binds every child view once in the init block and
 * themes them from style keys during construction. applyStyles sets backgrounds, text styles and
 * icon tints, adds a second card background when the MC_DESIGNER_BORDER config value is non-empty,
 * and ends by rounding corners from LocalizationCache flags. Afterwards, callers use
 * setRecentFareStyles and setTripType on each item to switch the fare area and the trip icon by a
 * trip-type string.
 */
package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.joooonho.SelectableRoundedImageView
import app.booking.url.AppConfig
import app.localization.LocalizationCache
import app.resources.ids.DrawableIds
import app.resources.ids.LayoutIds
import app.resources.ids.LoaderIds
import app.resources.ids.ViewIds
import app.ui.drawable.ButtonBackground
import app.ui.snackbar.applyRtlIfNeeded
import app.ui.snackbar.dpToPx
import app.ui.snackbar.isNotNullOrEmpty
import app.ui.snackbar.loadDrawable
import app.ui.styling.applyTextStyle
import app.ui.styling.applyViewStyle
import f.a.b.c.font.util.TextStyler.parseColor

class DHPRecentCard(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Bound in init right after the inflate, which must come first because these lookups search
     * the views it attaches to this card.
     */
    var dhpRecentCardContainer: View
    var dhpSourceCityText: TextView
    var tripType: ImageView
    var dhpDestinationCityText: TextView
    var journeyDateDetailsText: TextView
    var fareFamilyText: TextView
    var paxImageIcon: ImageView
    var paxCount: TextView
    var verticalSeparator2: View
    var cardBackground: SelectableRoundedImageView
    var recentCardBg: SelectableRoundedImageView
    var cityCountView: TextView
    var verticalSeparator3 : View
    var currencyView: TextView
    var newPrice: TextView
    var oldPrice: TextView
    /**
     * The only nullable child reference, so setRecentFareStyles reaches the loader through safe
     * calls and leaves it alone if the layout lacks that id.
     */
    var lottieAnimationView: LottieAnimationView? = null
    var priceIndicator: ImageView

    init{
        LayoutInflater.from(context).inflate(LayoutIds.layout_dhp_recent_card,this,true)
        dhpRecentCardContainer = findViewById(ViewIds.recentCardContainer)
        dhpSourceCityText = findViewById(ViewIds.sourceText)
        tripType = findViewById(ViewIds.tripTypeIcon)
        dhpDestinationCityText = findViewById(ViewIds.destinationText)
        journeyDateDetailsText = findViewById(ViewIds.dateText)
        fareFamilyText = findViewById(ViewIds.fareClassText)
        paxImageIcon = findViewById(ViewIds.paxIcon)
        paxCount = findViewById(ViewIds.paxCountText)
        verticalSeparator2 = findViewById(ViewIds.separator2)
        cardBackground = findViewById(ViewIds.customCardBackground)
        recentCardBg = findViewById(ViewIds.recentSearchCardBg)
        cityCountView = findViewById(ViewIds.city_count_view)
        verticalSeparator3 = findViewById(ViewIds.separator3)
        currencyView = findViewById(ViewIds.currencyText)
        newPrice = findViewById(ViewIds.priceText)
        oldPrice = findViewById(ViewIds.oldPriceText)
        lottieAnimationView = findViewById(ViewIds.loader_animation)
        priceIndicator = findViewById(ViewIds.price_indication)
        applyStyles()
    }
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these run after
     * init and reset the radii to 0f once applyCornerRadii has already handed them to the image
     * views; they only hold values during that call.
     */
    private var topLeftRadius : Float = 0f
    private var topRightRadius : Float = 0f
    private var bottomLeftRadius : Float = 0f
    private var bottomRightRadius = 0f

    fun applyStyles() {
        dhpRecentCardContainer.background = ButtonBackground(
            colorKey = "card3ContainerBorder",
            cornerRadiusDp = 1,
            backgroundColorKey = "card3ContainerBg",
            shadowColorKey = "card3ContainerShadow"
        )
        dhpSourceCityText.applyTextStyle("card3Title", context)
        dhpDestinationCityText.applyTextStyle("card3Title", context)
        paxCount.applyTextStyle("card3ContentPriority", context)
        journeyDateDetailsText.applyTextStyle("card3Content", context)
        fareFamilyText.applyTextStyle("card3Content", context)
        verticalSeparator2.applyViewStyle("card3Title")
        paxImageIcon.setColorFilter(parseColor("card3ContentPriority"))
        tripType.setColorFilter(parseColor("card3Title"))
        tripType.applyRtlIfNeeded(context)
        cityCountView.applyTextStyle("cityCountText",context)
        cityCountView.background = ButtonBackground("btnTertiaryHPBg",5)

        // A non-empty designer-border value shows the second background and gives cardBackground a
        // 5dp bottom margin; the cast needs cardBackground's parent to be a ConstraintLayout, and
        // reassigning layoutParams makes the new margin apply.
        if (isNotNullOrEmpty(AppConfig.getValue(context,"MC_DESIGNER_BORDER"))) {
            recentCardBg.visibility = View.VISIBLE
            val params = cardBackground.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0,0,0,5.dpToPx().toInt())
            cardBackground.layoutParams = params
        }
        applyCornerRadii()
    }

    // Rounds the corners listed in "cardCornerType" (TL, TR, BL, BR)
    private fun applyCornerRadii() {
        val radiusString = LocalizationCache.getString("cardCornerType")
        if (radiusString.isNotEmpty()) {
            // Each token is trimmed and matched exactly, so "TL, BR" rounds top-left and
            // bottom-right to 10dp, unknown or lower-case tokens are ignored, and with no setting
            // every radius stays 0f.
            val numbers = radiusString.split(",")
            for (key in numbers){
                when(key.trim()){
                    "TL" -> topLeftRadius = 10f
                    "TR" -> topRightRadius = 10f
                    "BL" -> bottomLeftRadius = 10f
                    "BR" -> bottomRightRadius = 10f
                }
            }
        }
        // cardBackground only ever gets left-side rounding while recentCardBg takes all four; with
        // "TL, BR" the first gets (10, 0, 0, 0) and the second (10, 0, 0, 10).
        cardBackground.setCornerRadiiDP(topLeftRadius, 0f, bottomLeftRadius,0f)
        recentCardBg.setCornerRadiiDP(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
    }

    fun setRecentFareStyles(tripTypeDetail: String) {
        // String.toBoolean is true only for "true" in any letter case; any other value leaves the
        // card as applyStyles styled it.
        if(LocalizationCache.getString("enableRecentInstantSearch").toBoolean()){

            // Any trip type other than "M" starts the loader and styles the price views; "M" hides
            // the whole price area and restyles the date text instead.
            if(tripTypeDetail != "M"){
                lottieAnimationView?.visibility = View.VISIBLE
                lottieAnimationView?.setImageAssetsFolder("images")
                lottieAnimationView?.setAnimation(LoaderIds.content_loader)
                lottieAnimationView?.repeatCount = 20
                lottieAnimationView?.playAnimation()
                verticalSeparator3.visibility = View.VISIBLE
                verticalSeparator3.applyViewStyle( "card3ContainerBorder")
                currencyView.applyTextStyle("card3Content",context)
                oldPrice.applyTextStyle("card3Content",context)
                newPrice.applyTextStyle("card3ContentBig",context)
            }
            else{
                currencyView.visibility = View.GONE
                oldPrice.visibility = View.GONE
                newPrice.visibility = View.GONE
                verticalSeparator3.visibility = View.GONE
                journeyDateDetailsText.applyTextStyle("card3Content",context)
                lottieAnimationView?.visibility = View.INVISIBLE
            }
            // Runs for both branches, so enabled instant search always hides the plain card
            // background.
            cardBackground.visibility = View.GONE
        }
    }

    fun setTripType(tripTypeDetail: String){
        // Only an exact "R" picks the round-trip icon; every other value gets the one-way icon.
        if(tripTypeDetail =="R")
            this.tripType.setImageDrawable(loadDrawable(context, DrawableIds.img_recent_roundtrip))
        else
            this.tripType.setImageDrawable(loadDrawable(context,DrawableIds.img_recent_oneway))
    }


}

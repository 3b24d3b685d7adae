/*
 * Builds the whole trip card view tree in code when the card is constructed, with no layout
 * inflation. Each child is a public property created with the card, and init adds them once, top
 * to bottom, into one vertical column: an image block, a row of cities, three text lines, a
 * message block and two button rows. The column then becomes the card's single child, so callers
 * reach every view through the properties and change content and visibility rather than structure.
 */
package com.dalrotia.mdp.triplistpage.tripcard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.resources.ids.DrawableRes
import com.airbnb.lottie.LottieAnimationView

/**
 * The card of one trip in My Trips (item_trip_list): destination image with the refresh animation over it,
 * cities, dates, booking reference, a message row and the two action buttons. Built in code; the
 * TripListAdapter fills and styles it.
 */
class MyTripsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * The vertical column that holds every section; only init adds to it, and it is the only view
     * added to the card itself.
     */
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    // img_trip_default until the adapter finds the arrival's image, as the home card shows it
    val tripCardImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setImageResource(DrawableRes.img_trip_default) }
    /**
     * Wraps the animation view so it can sit over the image as one layer of the same height.
     */
    val tripFlightAnimationHolder = FrameLayout(context)
    val tripFlightAnimationView = LottieAnimationView(context)
    val shareButton: ImageView? = ImageView(context).apply { setImageResource(DrawableRes.img_trip_share_with_circle) }
    val tripOverFlowBtn = ImageView(context).apply { setImageResource(DrawableRes.img_trip_more_actions) }

    val tripDepartureCity = TextView(context)
    val tripArrowImage = ImageView(context)
    val tripArrivalCity = TextView(context)
    val cityCountText = TextView(context)
    val tripTravelDates = TextView(context)
    val tripBookingRefText = TextView(context)
    /**
     * Starts GONE, so the line takes no space in the column until something makes it visible.
     */
    val tripMsg = TextView(context).apply { visibility = View.GONE }

    val tripMessageText = TextView(context)
    /**
     * Also starts GONE; it holds tripMessageText, so hiding it hides the whole message block.
     */
    val tripMessageLayout = LinearLayout(context).apply { visibility = View.GONE }

    val tripPrimaryBtn = Button(context)
    val tripButtonDivider = View(context)
    val tripSecondaryBtn = Button(context)
    /**
     * Holds the primary and secondary buttons with the divider between them.
     */
    val tripButtonLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * Gets no children in init; it sits below the first button row.
     */
    val tripButtonLayout2 = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        // Pixels per dp; every fixed size below is dp times this, truncated, so 160 dp is 320 px
        // at a density of 2.0 and 240 px at 1.5.
        val dp = resources.displayMetrics.density
        // These constants come from ViewGroup.LayoutParams, so they also serve the FrameLayout
        // params below.
        val wrap = LinearLayout.LayoutParams.WRAP_CONTENT
        val match = LinearLayout.LayoutParams.MATCH_PARENT

        // image with the refresh animation, share and overflow buttons over it
        val imageFrame = FrameLayout(context)
        // A FrameLayout draws later children on top, so this order puts the animation over the
        // image and the two buttons over both.
        imageFrame.addView(tripCardImage, FrameLayout.LayoutParams(match, (160 * dp).toInt()))
        tripFlightAnimationHolder.addView(tripFlightAnimationView, FrameLayout.LayoutParams(match, match))
        // Same fixed height as the image, so the animation covers exactly the image area.
        imageFrame.addView(tripFlightAnimationHolder, FrameLayout.LayoutParams(match, (160 * dp).toInt()))
        // Two 40 dp squares pinned to the top corners, share at the start edge and overflow at the
        // end; the two swap sides in right-to-left layouts.
        imageFrame.addView(shareButton, FrameLayout.LayoutParams((40 * dp).toInt(), (40 * dp).toInt(), Gravity.TOP or Gravity.START))
        imageFrame.addView(tripOverFlowBtn, FrameLayout.LayoutParams((40 * dp).toInt(), (40 * dp).toInt(), Gravity.TOP or Gravity.END))
        content.addView(imageFrame, LinearLayout.LayoutParams(match, wrap))

        val cities = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        cities.addView(tripDepartureCity, LinearLayout.LayoutParams(wrap, wrap))
        // The arrow sits between the two city names with 4 dp on each side.
        cities.addView(tripArrowImage, LinearLayout.LayoutParams((24 * dp).toInt(), (24 * dp).toInt()).apply { marginStart = (4 * dp).toInt(); marginEnd = (4 * dp).toInt() })
        cities.addView(tripArrivalCity, LinearLayout.LayoutParams(wrap, wrap))
        cities.addView(cityCountText, LinearLayout.LayoutParams(wrap, wrap))
        content.addView(cities, LinearLayout.LayoutParams(match, wrap))
        content.addView(tripTravelDates, LinearLayout.LayoutParams(match, wrap))
        content.addView(tripBookingRefText, LinearLayout.LayoutParams(match, wrap))
        content.addView(tripMsg, LinearLayout.LayoutParams(match, wrap))

        tripMessageLayout.addView(tripMessageText, LinearLayout.LayoutParams(match, wrap))
        content.addView(tripMessageLayout, LinearLayout.LayoutParams(match, wrap))

        // Width 0 with weight 1 on both buttons splits the width left after the 1 dp divider
        // equally between them.
        tripButtonLayout.addView(tripPrimaryBtn, LinearLayout.LayoutParams(0, wrap, 1f))
        tripButtonLayout.addView(tripButtonDivider, LinearLayout.LayoutParams((1 * dp).toInt(), match))
        tripButtonLayout.addView(tripSecondaryBtn, LinearLayout.LayoutParams(0, wrap, 1f))
        content.addView(tripButtonLayout, LinearLayout.LayoutParams(match, wrap))
        content.addView(tripButtonLayout2, LinearLayout.LayoutParams(match, wrap))

        // Wrap-content height lets the card grow or shrink with whichever sections are visible.
        addView(content, LayoutParams(match, wrap))
    }
}

package app.dhp.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.booking.model.TripInfo
import app.booking.model.TripSegment
import app.R
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton

/**
 * The upcoming-trip card of the home page: destination image on top, the trip (cities, airports,
 * times, dates, duration, flight number and status) in the middle, check-in and passenger rows
 * with the action button at the bottom. TripCardBinder fills it. Built in code (no layout).
 */
class TripCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    // in a row, the texts share its width (side by side, not run together)
    private fun text(parent: LinearLayout) = TextView(context).also {
        if (parent.orientation == HORIZONTAL) parent.addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) else parent.addView(it)
    }
    private fun row(parent: LinearLayout, vertical: Boolean = false) = LinearLayout(context).also {
        it.orientation = if (vertical) VERTICAL else HORIZONTAL
        parent.addView(it)
    }

    val topLayoutImage = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, (140 * resources.displayMetrics.density).toInt()))
    }

    val dhpTripCardMiddleContainer: LinearLayout = LinearLayout(context).also {
        it.orientation = VERTICAL
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val compactContentLayout = row(dhpTripCardMiddleContainer, true)
    val compactContent1 = text(compactContentLayout)
    val compactContent2 = text(compactContentLayout)

    val expandedContentLayout = row(dhpTripCardMiddleContainer, true)
    val expandedContent1 = text(expandedContentLayout)
    val expandedContent2 = text(expandedContentLayout)

    val tripDetailsContent = row(dhpTripCardMiddleContainer, true)
    private val cityRow = row(tripDetailsContent)
    val sourceCityNameText = text(cityRow)
    val destCityNameText = text(cityRow)
    private val airportRow = row(tripDetailsContent)
    val sourceAirportCodeText = text(airportRow)
    val tripDurationText = text(airportRow)
    val destAirportCodeText = text(airportRow)
    private val timeRow = row(tripDetailsContent)
    val scheduledDepartureTimeText = text(timeRow)
    val changedDepartureTimeText = text(timeRow)
    val depatureExtraDayBadge = text(timeRow)
    val scheduledArrivalTimeText = text(timeRow)
    val changedArrivalTimeText = text(timeRow)
    val arrivalExtraDayBadge = text(timeRow)

    val journeyDateLayout = row(dhpTripCardMiddleContainer)
    val journeyStartDateText = text(journeyDateLayout)
    val journeyEndDateText = text(journeyDateLayout)

    val flightStatusInfoLayout = row(dhpTripCardMiddleContainer)
    val flightNumberText = text(flightStatusInfoLayout)
    val flightStatusText = text(flightStatusInfoLayout)

    val dhpTripCardBottomContainer: LinearLayout = LinearLayout(context).also {
        it.orientation = VERTICAL
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val checkinRowLargeText = row(dhpTripCardBottomContainer)
    val checkinTextLarge = text(checkinRowLargeText)
    val checkinRowSmallText = row(dhpTripCardBottomContainer)
    val checkinTextSml = text(checkinRowSmallText)

    private val headerRow = row(dhpTripCardBottomContainer)
    val bottomLayerHeaderText1 = text(headerRow)
    val bottomLayerHeaderText2 = text(headerRow)
    val bottomLayerHeaderText3 = text(headerRow)
    private val contentRow = row(dhpTripCardBottomContainer)
    val bottomLayerContentText1 = text(contentRow)
    val bottomLayerContentText2 = text(contentRow)
    val bottomLayerContentText3 = text(contentRow)

    val bottomLayerButton = ActionButton(context).also { dhpTripCardBottomContainer.addView(it) }

    init {
        orientation = VERTICAL
        listOf<View>(
            expandedContentLayout, depatureExtraDayBadge, arrivalExtraDayBadge, changedDepartureTimeText,
            changedArrivalTimeText, flightStatusText, checkinRowLargeText, checkinRowSmallText, bottomLayerButton
        ).forEach { it.visibility = View.GONE }
    }

    /** No destination image for the segment's arrival: the default trip image is shown. */
    fun bindSegment(segment: TripSegment) = showDefaultImage()

    /** No destination image for the trip's arrival: the default trip image is shown. */
    fun bindTrip(trip: TripInfo) = showDefaultImage()

    /** The full (expanded) trip content in place of the compact one. */
    fun bindDefault() {
        compactContentLayout.visibility = View.GONE
        expandedContentLayout.visibility = View.VISIBLE
    }

    private fun showDefaultImage() = topLayoutImage.setImageResource(R.drawable.img_trip_default)
}

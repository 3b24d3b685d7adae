package com.dalrotia.mdp.uikit.airportselector

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The departure/arrival airport pair of the search forms (AirportSelector): the code and city
 * texts of both ends, the swap icon and the callbacks for picking either end or swapping them.
 */
interface AirportSelectorView {
    val departureAirportCity: TextView
    val departureAirportCode: TextView
    val switchIcon: ImageView
    val arrivalContainer: ConstraintLayout
    val arrivalAirportCity: TextView
    val arrivalAirportCode: TextView
    var onDepartureSelected: ((AirportSelectorView, id: Int) -> Unit)?
    var onArrivalSelected: ((AirportSelectorView, id: Int) -> Unit)?
    var onViewsSwapped: (() -> Unit)?
    var isMultiCityType: Boolean
}

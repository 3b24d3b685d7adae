package com.dalrotia.mdp.searchpage.multicity

import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton

/** The multi-city legs block of the search page: its list of legs and its "add flight" button. */
interface BaseMultiCityView {
    var onAddFlightButtonClicked: (() -> Unit)?
    val multiCityRecyclerView: RecyclerView
    val addFlightButtonView: ActionButton
}

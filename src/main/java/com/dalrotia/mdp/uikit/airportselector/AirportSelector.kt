/*
 * A compound view that shows a departure slot and an arrival slot with a switch icon between them.
 * Init inflates the layout, binds and styles the child views, and fills them with localized
 * placeholder labels. A tap on the switch animates the two containers trading places and rotates
 * the icons. When the swap animation ends, the departure and arrival fields trade references, the
 * click listeners are re-bound and onViewsSwapped is invoked. rotationInProgress blocks a new
 * switch while a rotation is running.
 */
package com.dalrotia.mdp.uikit.airportselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.localization.LocalizationCache
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.applyRtlIfNeeded
import app.ui.snackbar.StringUtils.Companion.isTrue as hasValue
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.ViewAnimations

class AirportSelector(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), AirportSelectorView {

    lateinit var departureContainer: ConstraintLayout
    override lateinit var departureAirportCity: TextView
    override lateinit var departureAirportCode: TextView
    lateinit var departureAirportIcon: ImageView
    lateinit var departureAirportDivider: View
    lateinit var arrivalAirportDivider : View

    override lateinit var switchIcon: ImageView

    override lateinit var arrivalContainer: ConstraintLayout
    override lateinit var arrivalAirportCity: TextView
    override lateinit var arrivalAirportCode: TextView
    lateinit var arrivalAirportIcon: ImageView

    override var onDepartureSelected: ((AirportSelectorView, id: Int) -> Unit)? = null
    override var onArrivalSelected: ((AirportSelectorView, id: Int) -> Unit)? = null
    override var onViewsSwapped: (() -> Unit)? = null
    /**
     * When false, only the two airport icons rotate on a switch, not switchIcon.
     */
    var rotateSwapIcon = true
    override var isMultiCityType = false

    /**
     * One duration shared by the swap animation and every rotation.
     */
    var animationDuration: Long = 500

    private var rotationInProgress = false
    /**
     * Created on first lookup; entries stay keyed by layout id, so they keep pointing at the
     * original views even after onSwap exchanges the fields.
     */
    private var viewCache: HashMap<Int, View>? = null

    // looks up a child view by id, caching the result
    fun findViewCached(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // The first call for an id runs findViewById and stores the result; later calls return the
        // stored view without searching the tree.
        return viewCache!!.getOrPut(id) {
            findViewById(id)
        }
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_airport_selector, this, true) as ConstraintLayout

        departureContainer = findViewCached(ViewIds.departure_container) as ConstraintLayout
        departureAirportCode = findViewCached(ViewIds.dep_airport_code) as TextView
        ViewStyler.applyViewStyle(departureAirportCode, "searchHeading1", context)
        departureAirportCode.text =
            LocalizationCache.instance.getLabel("tx_merciapps_departure")
        departureAirportCity = findViewCached(ViewIds.dep_airport_city) as TextView
        ViewStyler.applyViewStyle(departureAirportCity,"searchContent1",context)
        departureAirportCity.text =
            LocalizationCache.instance.getLabel("tx_merciapps_select")
        departureAirportIcon = findViewCached(ViewIds.dep_airport_icon) as ImageView
        departureAirportDivider = findViewCached(ViewIds.dep_airport_divider)
        departureAirportDivider.setBackgroundColor(TextStyler.parseColor("divider2"))

        switchIcon = findViewCached(ViewIds.airport_switch) as ImageView

        arrivalContainer = findViewCached(ViewIds.arrival_container) as ConstraintLayout
        arrivalAirportCode = findViewCached(ViewIds.arr_airport_code) as TextView
        ViewStyler.applyViewStyle(arrivalAirportCode, "searchHeading1", context)
        arrivalAirportCode.text =
            LocalizationCache.instance.getLabel("tx_merciapps_return")
        arrivalAirportCity = findViewCached(ViewIds.arr_airport_city) as TextView
        ViewStyler.applyViewStyle(arrivalAirportCity,"searchContent1",context)
        arrivalAirportCity.text =
            LocalizationCache.instance.getLabel("tx_merciapps_select")
        arrivalAirportIcon = findViewCached(ViewIds.arr_airport_icon) as ImageView
        arrivalAirportDivider = findViewCached(ViewIds.arr_airport_divider)
        arrivalAirportDivider.setBackgroundColor(TextStyler.parseColor("divider2"))

        switchIcon.setOnClickListener {
            animateSwitch()
        }
        // With a routeRestriction value the switch icon is gone, so it cannot be tapped and no
        // swap starts; the divider width drops to 0.
        if (hasValue(LocalizationCache.instance.getParameter("routeRestriction"))) {
            switchIcon.visibility = View.GONE
            departureAirportDivider.layoutParams.width = DimensionUtils.dpToPx(0).toInt()
        }
        setContainerClickListeners()
        configureIcons()
    }

    // rotation animation callback: allows the next rotation to start
    private fun onRotate() {
        rotationInProgress = false
    }

    /**
     * Runs from the swap animation's end callback. After one swap, departureContainer refers to
     * the view inflated as arrival_container, so the fields name the slot's role rather than the
     * original view.
     */
    private fun onSwap() {
        val tempContainer = arrivalContainer
        arrivalContainer = departureContainer
        departureContainer = tempContainer

        val tempCity = arrivalAirportCity
        arrivalAirportCity = departureAirportCity
        departureAirportCity = tempCity

        val tempCode = arrivalAirportCode
        arrivalAirportCode = departureAirportCode
        departureAirportCode = tempCode

        val tempIcon = arrivalAirportIcon
        arrivalAirportIcon = departureAirportIcon
        departureAirportIcon = tempIcon

        // The listener on each container is tied to a role, so it must be set again. Otherwise the
        // view now in the departure slot would still call onArrivalSelected.
        setContainerClickListeners()
        onViewsSwapped?.invoke()
    }

    private fun rotateSwapIcons() {
        //prevent rotation if a rotation is already in progress
        if (rotationInProgress) return

        // Up to three rotations start, and each end callback clears the flag. The first rotation
        // to finish unlocks the next switch.
        rotationInProgress = true
        if (rotateSwapIcon) {
            ViewAnimations.rotateView(switchIcon, 180f, animationDuration) {
                onRotate()
            }
        }

        ViewAnimations.rotateView(departureAirportIcon, 180f, animationDuration) {
            onRotate()
        }
        ViewAnimations.rotateView(arrivalAirportIcon, 180f, animationDuration) {
            onRotate()
        }
    }

    private fun setContainerClickListeners() {
        departureContainer.setOnClickListener {
            // No id is passed to the callback, only View.NO_ID.
            onDepartureSelected?.invoke(this, View.NO_ID)
        }
        arrivalContainer.setOnClickListener {
            onArrivalSelected?.invoke(this, View.NO_ID)
        }
    }

    /**
     * Picks the argument order for swapViews: departure first while false, arrival first while
     * true.
     */
    var swapStatus = false

    private fun animateSwitch() {
        if (rotationInProgress) return
        // The swap starts before rotateSwapIcons sets the flag. The guard above keeps a second tap
        // from starting another swap while a rotation runs.
        swapContainers()
        rotateSwapIcons()
    }

    private fun swapContainers() {
        if (!swapStatus)
            ViewAnimations.swapViews(
                departureContainer,
                arrivalContainer,
                animationDuration
            ) { onSwap() }
        else
            ViewAnimations.swapViews(
                arrivalContainer,
                departureContainer,
                animationDuration
            ) { onSwap() }
        // Flipped as soon as the swap starts, not in the end callback, so two switches bring it
        // back to false.
        swapStatus = !swapStatus
    }

    private fun configureIcons() {
        // Applied only to the two airport icons, not to switchIcon.
        applyRtlIfNeeded(departureAirportIcon, context)
        applyRtlIfNeeded(arrivalAirportIcon, context)
    }
}

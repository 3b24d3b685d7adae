/*
 * Shows editable flight legs in a RecyclerView with an add-flight button. The owner pushes each
 * new list through updateCities. The first call builds the adapter and wires the listeners. Later
 * calls become a single append, a single removal or an in-place update. A row's delete callback
 * records its index for the next shrinking update. Full refreshes wait until item animations have
 * finished.
 */
package com.dalrotia.mdp.searchpage.multicity

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.localization.LocalizationCache
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector

import flight.booking.model.MultiCityItem

class MultiCityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), BaseMultiCityView {
    private var multiCityAdapter: MultiCityAdapter? = null

    /**
     * -1 means no row has been clicked since the last removal. A click sets this through onIndexSelected.
     */
    private var selectedIndex = -1

    override var onAddFlightButtonClicked: (() -> Unit)? = null
    override lateinit var multiCityRecyclerView: RecyclerView
    override lateinit var addFlightButtonView: ActionButton
    private lateinit var onIndexSelected: (Int) -> Unit

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_multi_city_view, this, true) as ConstraintLayout
        multiCityRecyclerView = findViewById(ViewIds.mcRecyclerView)
        addFlightButtonView = findViewById(ViewIds.addFlightButton)
        addFlightButtonView.text = "＋   " + LocalizationCache.instance.getText("tx_merci_addFlight")
    }

    fun updateCities(
        newMultiCityList: ArrayList<MultiCityItem>,
        index : Int,
        onClickedOriginAirport : ((AirportSelector, Int) -> Unit)?,
        onClickedDestinationAirport : ((AirportSelector, Int) -> Unit)?,
        onCityIndexSelected: ((Int) -> Unit)?,
        dateListener: ((MultiCityItem, Int) -> Unit)?
    ) {

        when {
            // Only this first call builds the adapter, and it ignores index. The listener
            // arguments of later calls are not stored.
            multiCityAdapter == null -> setUpAdapter(
                newMultiCityList, onClickedOriginAirport, onClickedDestinationAirport, onCityIndexSelected, dateListener
            )
            // Only the last entry of the new list is appended; this branch copies no other
            // difference.
            MultiCityListUtils.hasMoreCities(multiCityAdapter!!.multiCityList, newMultiCityList) -> {
                val city = newMultiCityList[newMultiCityList.size - 1]
                multiCityAdapter!!.addCity(city)
            }

            MultiCityListUtils.hasFewerCities(multiCityAdapter!!.multiCityList, newMultiCityList) -> {
                // With no delete recorded, the last row is removed: an adapter holding 3 legs with
                // selectedIndex -1 removes index 2. Afterwards the new list is handed over and
                // selectedIndex goes back to -1, so the next shrink without a click again removes
                // the last row.
                if (selectedIndex < 0) {
                    selectedIndex = multiCityAdapter!!.multiCityList.size - 1
                }
                multiCityAdapter!!.removeCity(selectedIndex)
                multiCityAdapter!!.updateCities(newMultiCityList, selectedIndex)
                selectedIndex = -1
            }

            else -> {
                // When the adapter invokes the trailing lambda, the refresh is posted rather than
                // run at once, so it happens after the current callback and waits out any running
                // animation.
                multiCityAdapter!!.updateCities(newMultiCityList, index) {
                    Handler().post { notifyAdapterSafely(multiCityRecyclerView) }

                }
            }
        }
        // The button is shown only while the list is below the configured maximum. With a limit of
        // 5, four legs keep it VISIBLE and five hide it. This runs after every branch.
        val maxItems = LocalizationCache.instance.getSetting("multicityMaxCityPair").toInt()
        addFlightButtonView.visibility = if (maxItems > newMultiCityList.size) View.VISIBLE else View.GONE
    }


    /**
     * The item animator calls this when its animations end. The posted runnable calls
     * notifyAdapterSafely again, which re-checks isAnimating and waits again if new animations
     * have started.
     */
    private inner class AnimationFinishedListener(private val recyclerView: RecyclerView): RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
        override fun onAnimationsFinished() {
            Handler().post(NotifyAdapterRunnable())
        }

        private inner class NotifyAdapterRunnable : Runnable {
            override fun run() {
                notifyAdapterSafely(recyclerView)
            }
        }
    }

    // While items are animating, the adapter is notified only once the animations have finished.
    private fun notifyAdapterSafely(recyclerView:RecyclerView) {
        // ItemAnimator.isRunning(listener) registers the listener to be called once all running
        // animations finish.
        if (recyclerView.isAnimating) {
            recyclerView.itemAnimator?.isRunning(AnimationFinishedListener(recyclerView)
            )

        } else {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun setUpAdapter(
        list: ArrayList<MultiCityItem>,
        originAirportListener: ((AirportSelector, Int) -> Unit)?,
        destinationAirportListener: ((AirportSelector, Int) -> Unit)?,
        onCityIndexSelected: ((Int) -> Unit)?,
        dateListener: ((MultiCityItem, Int) -> Unit)?
    ) {
        // The adapter's delete listener stores the row index before forwarding it, so that the
        // next shrinking update removes that row.
        onIndexSelected = { index ->
            selectedIndex = index
            onCityIndexSelected?.invoke(index)
        }

        multiCityAdapter = MultiCityAdapter(
            list,
            departureListener = originAirportListener,
            arrivalListener = destinationAirportListener,
            deleteListener = onIndexSelected,
            dateListener = dateListener
        )
        // This is installed once, since setUpAdapter runs only while the adapter is null. The
        // property is read at click time, so reassigning it later still takes effect.
        addFlightButtonView.setOnClickListener {
            onAddFlightButtonClicked?.invoke()
        }
        with(multiCityRecyclerView) {
            adapter = multiCityAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = MultiCityItemAnimator()
        }

    }
}

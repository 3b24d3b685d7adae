/*
 * Shows the legs of a multi-city search as RecyclerView rows. Each row has a departure and arrival
 * selector, a date field and a delete button. The adapter works directly on the list it is given,
 * and addCity, removeCity and updateCities change that list and issue the notify calls that make
 * RecyclerView rebind rows. The deletable flag follows the list size around the two-leg minimum
 * and decides at bind time whether delete buttons show. Row clicks go to the constructor
 * callbacks, and a date click also records its row in pendingUpdatePosition, which the next
 * updateCities call uses to move that row.
 */
package com.dalrotia.mdp.searchpage.multicity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.trip2.AppInfo
import flight.booking.model.MultiCityItem
import app.localization.LocalizationCache
import app.ui.styling.applyTextStyle as Analytics
import app.ui.snackbar.DeserializeString
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.StringUtils.Companion.format as replacePlaceholders
import app.search.util.isPastDate
import app.resources.ids.LayoutIds
import app.resources.ids.StringResources
import app.resources.ids.ViewIds
import app.ui.drawable.ButtonBackground
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import java.util.Locale

/**
 * Any of the four callbacks may be null, in which case the matching click does nothing.
 */
class MultiCityAdapter(
    multiCityData: ArrayList<MultiCityItem>,
    private val departureListener: ((view: AirportSelector, position: Int) -> Unit)?,
    private val arrivalListener: ((view: AirportSelector, position: Int) -> Unit)?,
    private val deleteListener: ((position: Int) -> Unit)?,
    private val dateListener: ((item: MultiCityItem, position: Int) -> Unit)?
) : RecyclerView.Adapter<MultiCityAdapter.MultiCityViewHolder>() {

    /**
     * Refers to the same ArrayList passed to the constructor, so addCity and removeCity also
     * change the caller's list; only updateCities replaces the reference.
     */
    var multiCityList = multiCityData
        private set
    /**
     * Number of legs that must remain; rows can be deleted only while the list holds more than
     * this.
     */
    private val minCityCount = 2
    /**
     * Row whose date was last clicked, or -1 when none is pending; set in onClick and consumed by
     * updateCities.
     */
    private var pendingUpdatePosition = -1
    /**
     * Read by every bind to show or hide delete buttons, so changing it needs the affected rows
     * rebound.
     */
    private var deletable = false

    /**
     * Starts deletable only if more than two legs were passed in: three legs show delete buttons,
     * two do not.
     */
    init {
        if (multiCityList.size > minCityCount) {
            deletable = true
        }
    }

    /**
     * Positions outside the list are ignored. With four legs, removing position 1 notifies the
     * removal and then rebinds positions 1 and 2 so their headers and content descriptions
     * renumber. When the list drops to two legs, deletable turns off and both remaining rows
     * rebind to hide their delete buttons.
     */
    fun removeCity(position: Int) {
        if (position > -1 && position < multiCityList.size) {
            multiCityList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, multiCityList.size - position)

            if (multiCityList.size == minCityCount) {
                deletable = false
                notifyItemRangeChanged(0, minCityCount)
            }
        }
    }

    /**
     * Inflates without attaching; the holder's init then styles the row and wires its click
     * listeners once per inflated view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiCityViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_multi_city_item, parent, false)

        return MultiCityViewHolder(itemView)
    }

    /**
     * Content descriptions carry the 0-based position, while the visible header shows position +
     * 1.
     */
    private fun View.setContentDescriptions(position: Int) {
        val airportSelector = this.findViewById<AirportSelector>(ViewIds.multiCityAirportSelector)
        airportSelector.departureAirportCode.contentDescription = "from $position"
        airportSelector.arrivalAirportCode.contentDescription = "text_tt_to_dest $position"

        val datePickerContainer = this.findViewById<ConstraintLayout>(
            ViewIds.dateSelectedContainer
        )
        datePickerContainer.contentDescription = "date $position"

        val deleteButton = this.findViewById<ImageView>(ViewIds.multiCityDelete)
        deleteButton.contentDescription = "delete $position"
    }

    override fun onBindViewHolder(holder: MultiCityViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Runs once per holder from its init. Setting a constraint to -1 clears it, so each code is no
     * longer stretched to the end and wraps its text. Each city label moves beside its code and is
     * centred on it vertically, instead of sitting below it.
     */
    private fun AirportSelector.configureSelector() {
        this.isMultiCityType = true
        val departureSelectorParams = this.departureAirportCode.layoutParams
                as ConstraintLayout.LayoutParams
        departureSelectorParams.endToEnd = -1
        departureSelectorParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        val arrivalSelectorParams = this.arrivalAirportCode.layoutParams
                as ConstraintLayout.LayoutParams
        arrivalSelectorParams.endToEnd = -1
        arrivalSelectorParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

        //Anchor each airport city to its airport code
        val departureSelectorCityParams = this.departureAirportCity.layoutParams
                as ConstraintLayout.LayoutParams

        departureSelectorCityParams.startToStart = -1
        departureSelectorCityParams.startToEnd = this.departureAirportCode.id
        departureSelectorCityParams.topToTop = this.departureAirportCode.id
        departureSelectorCityParams.bottomToBottom = this.departureAirportCode.id
        departureSelectorCityParams.topToBottom = -1

        val arrivalSelectorCityParams = this.arrivalAirportCity.layoutParams
                as ConstraintLayout.LayoutParams
        arrivalSelectorCityParams.startToStart = -1
        arrivalSelectorCityParams.startToEnd = this.arrivalAirportCode.id
        arrivalSelectorCityParams.topToTop = this.arrivalAirportCode.id
        arrivalSelectorCityParams.bottomToBottom = this.arrivalAirportCode.id
        arrivalSelectorCityParams.topToBottom = -1

        //Setting dimensions for airport icon
        val iconHeightAndWidth = DimensionUtils.dpToPx(21).toInt()
        // The 21 dp size is converted to pixels and truncated by toInt, and the same value sets
        // both width and height of both icons.
        this.arrivalAirportIcon.layoutParams.width = iconHeightAndWidth
        this.arrivalAirportIcon.layoutParams.height = iconHeightAndWidth
        this.departureAirportIcon.layoutParams.width = iconHeightAndWidth
        this.departureAirportIcon.layoutParams.height = iconHeightAndWidth
    }

    override fun getItemCount(): Int {
        return multiCityList.size
    }

    /**
     * The new leg goes to the end. Going from two legs to three turns deletable on and rebinds
     * rows 0 and 1 so their delete buttons appear; later additions change no existing row.
     */
    fun addCity(multiCityData: MultiCityItem) {
        multiCityList.add(multiCityData)
        notifyItemInserted(multiCityList.size - 1)

        if (multiCityList.size == minCityCount + 1) {
            deletable = true
            notifyItemRangeChanged(0, minCityCount)
        }
    }

    /**
     * Replaces the list reference with newMultiCityList. If a date click left a pending row and
     * position is valid, for example pending 2 and position 0, it notifies a move from 2 to 0,
     * rebinds every row, clears the pending value and invokes callback. Otherwise it only rebinds
     * every row; callback is not invoked and any pending value stays.
     */
    fun updateCities(
        newMultiCityList: ArrayList<MultiCityItem>,
        position: Int,
        callback: (() -> Unit)? = null
    ) {
        multiCityList = newMultiCityList
        if (pendingUpdatePosition > -1 && position > -1) {
            notifyItemMoved(pendingUpdatePosition, position)
            notifyItemRangeChanged(0, multiCityList.size)
            pendingUpdatePosition = -1
            callback?.invoke()
        } else {
            notifyItemRangeChanged(0, multiCityList.size)
        }
    }

    /**
     * Inner, so it reads the adapter's list, flags and callbacks directly; the holder itself is
     * the click listener for its selector containers, date container and delete button.
     */
    inner class MultiCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * Runs once per inflated row, so styling and listeners that do not depend on the leg are
         * set here rather than in bind.
         */
        init {
            itemView.findViewById<TextView>(ViewIds.multiCityHeader).Analytics(
                "multiCitySearchHeading1",
                itemView.context
            )

            // The header background's corners come from the config value cardCornerType, passed
            // through MultiCityListUtils.filterCornerTypes.
            itemView.findViewById<TextView>(ViewIds.multiCityHeader).background = ButtonBackground(
                "multiCitySearchHeading1Bg",
                2,
                corners = MultiCityListUtils.filterCornerTypes(
                    LocalizationCache.getConfigValue(
                        "cardCornerType"
                    )
                ),
            )

            val airportSelector =
                itemView.findViewById<AirportSelector>(ViewIds.multiCityAirportSelector)
            airportSelector.configureSelector()

            // Both clicks land in onClick, which tells the containers apart by view id.
            airportSelector.departureContainer.setOnClickListener(this)
            airportSelector.arrivalContainer.setOnClickListener(this)

            airportSelector.departureAirportCity.Analytics(
                "multiCitySearchContent3",
                airportSelector.context
            )
            airportSelector.arrivalAirportCity.Analytics(
                "multiCitySearchContent3",
                airportSelector.context
            )

            itemView.findViewById<ConstraintLayout>(ViewIds.multiCityDateContainer)
                .setOnClickListener(this)
            itemView.findViewById<TextView>(ViewIds.multiCityDate)
                .Analytics("multiCitySearchHeading2", itemView.context)
            itemView.findViewById<TextView>(ViewIds.multiCityDay)
                .Analytics("multiCitySearchContent2", itemView.context)

            // Placeholder shown while the leg has no usable date.
            itemView.findViewById<TextView>(ViewIds.emptyDateText).apply {
                text = LocalizationCache
                    .getLocalizedString("tx_merci_text_booking_selectdate")
                Analytics("searchContent1", this.context)
            }

            itemView.findViewById<ConstraintLayout>(ViewIds.mcItemLayout).background =
                ButtonBackground(
                    "widgetBorder",
                    1,
                    "widgetBg",
                    "widgetBorderShadow"
                )
        }

        /**
         * Rebinds everything that depends on the leg or position, because recycled views keep the
         * previous leg's values.
         */
        @SuppressLint("SetTextI18n")
        private fun View.bindCityData(multiCityData: MultiCityItem, position: Int) {
            //add content descriptions
            setContentDescriptions(position)

            //Set header
            val headerText = (position + 1).toString()
            // Position 0 fills the placeholder of the tx_merciapps_flight_card_number string with
            // 1.
            findViewById<TextView>(ViewIds.multiCityHeader).text = replacePlaceholders(
                LocalizationCache
                    .getLocalizedString("tx_merciapps_flight_card_number"),
                listOf(headerText)
            )

            val airportSelector = findViewById<AirportSelector>(ViewIds.multiCityAirportSelector)
            // The swap icon is hidden on every row.
            airportSelector.switchIcon.visibility = View.GONE
            airportSelector.departureAirportCode.text = multiCityData.departureCode
            airportSelector.departureAirportCity.text = multiCityData.departureName
            airportSelector.arrivalAirportCode.text = multiCityData.arrivalCode
            airportSelector.arrivalAirportCity.text = multiCityData.arrivalName

            // Empty codes get the placeholder key and filled codes the heading key; both branches
            // run, so a recycled view never keeps the other look.
            if (multiCityData.departureCode.isEmpty())
                airportSelector.departureAirportCode
                    .Analytics("multiCitySearchPlaceholder", airportSelector.context)
            else
                airportSelector.departureAirportCode
                    .Analytics("multiCitySearchHeading3", airportSelector.context)

            if (multiCityData.arrivalCode.isEmpty())
                airportSelector.arrivalAirportCode
                    .Analytics("multiCitySearchPlaceholder", airportSelector.context)
            else
                airportSelector.arrivalAirportCode
                    .Analytics("multiCitySearchHeading3", airportSelector.context)

            // displayDate is split on commas: the first part is the date and the second the day
            // text. An empty first part or a past date shows the placeholder instead.
            val date = multiCityData.displayDate.split(",")
            val currentLocale = Locale.getDefault()
            val formatDate = LocalizedDateFormatter(
                "dd MMM yyyy",
                currentLocale
            )

            if (TextUtils.isEmpty(date[0]) || multiCityData.isPastDate()) {
                findViewById<ConstraintLayout>(ViewIds.dateSelectedContainer).visibility =
                    View.GONE
                findViewById<TextView>(ViewIds.emptyDateText).visibility = View.VISIBLE
            } else {
                // Without a comma there is no day part, so both date texts are left unchanged
                // while the date container is still made visible.
                if (date.size > 1) {
                    // If DeserializeString returns null, the raw first part is formatted as is.
                    findViewById<TextView>(ViewIds.multiCityDate).text =
                        formatDate.formatForLanguage(
                            date[0].DeserializeString("dd MMM yyyy") ?: date[0],
                            AppInfo.appName
                        )
                    // The day text is the comma string resource followed by the second part.
                    findViewById<TextView>(ViewIds.multiCityDay).text =
                        resources.getString(StringResources.comma) + date[1]
                }
                findViewById<TextView>(ViewIds.emptyDateText).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.dateSelectedContainer).visibility =
                    View.VISIBLE
            }

            // The listener is reattached on every bind while deletable. Otherwise the button is
            // only hidden, and a GONE view receives no clicks.
            if (deletable) {
                findViewById<ImageView>(ViewIds.multiCityDelete).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.multiCityDelete).setOnClickListener(
                    this@MultiCityViewHolder
                )
            } else {
                findViewById<ImageView>(ViewIds.multiCityDelete).visibility = View.GONE
            }
        }

        /**
         * Reads the leg at the binding position from the current list, so position must lie within
         * multiCityList.
         */
        fun bind(position: Int) {
            val multiCityData = multiCityList[position]
            itemView.bindCityData(multiCityData, position)
        }

        /**
         * adapterPosition is -1 while the row has no position. The delete and date branches skip
         * that case, but the airport branches pass it on.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                ViewIds.multiCityDelete -> {
                    // The adapter's list is not changed here; removal is left to deleteListener.
                    if (multiCityList.size > minCityCount && adapterPosition > -1) {
                        deleteListener?.invoke(adapterPosition)
                    }
                }
                ViewIds.departure_container -> {
                    val airportSelector =
                        itemView.findViewById<AirportSelector>(ViewIds.multiCityAirportSelector)
                    departureListener?.invoke(airportSelector, adapterPosition)
                }
                ViewIds.arrival_container -> {
                    val airportSelector =
                        itemView.findViewById<AirportSelector>(ViewIds.multiCityAirportSelector)
                    arrivalListener?.invoke(airportSelector, adapterPosition)
                }
                ViewIds.multiCityDateContainer -> {
                    if (adapterPosition > -1) {
                        // Recorded before the callback, so an updateCities call made from it can
                        // already move this row.
                        pendingUpdatePosition = adapterPosition
                        dateListener?.invoke(multiCityList[adapterPosition], adapterPosition)
                    }
                }
            }
        }
    }
}

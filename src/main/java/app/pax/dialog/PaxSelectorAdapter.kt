package app.pax.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import f.a.b.c.font.util.TextStyler
import app.localization.LocalizationCache
import app.ui.snackbar.StringUtils.Companion.format
import app.ui.snackbar.parseIntOrZero as parseInt
import flight.booking.model.PaxInfoType
import flight.booking.model.PaxObject
import app.search.util.getPaxTypeDescription
import app.pax.selector.PaxSelectorView
import app.resources.R
import ui.toast.ToastFactory
import java.util.Locale

/**
 * Adapter responsible for displaying a list of passengers with counter views.
 *
 * Manages passenger limits, companion passenger rules,
 * and informational icons for passenger types.
 *
 * @property context Context used for creating views and retrieving resources
 * @property passengers Initial list of passengers
 * @property counterTextColor Text color applied to counter values
 * @property titleTextColor Text color applied to passenger titles
 * @property descriptionTextColor Text color applied to passenger descriptions
 * @property paxInfoIconList Passenger types that support informational icons
 */

  class PaxSelectorAdapter(
        private val context: Context,
        private val passengers: ArrayList<PaxObject>?,
        private val counterTextColor: Int,
        private val titleTextColor: Int,
        private val descriptionTextColor: Int,
        private val paxInfoIconList: ArrayList<PaxInfoType>
    ) : RecyclerView.Adapter<PaxSelectorAdapter.PaxViewHolder>() {

    /** Copy of the passenger list. */
    val paxList: ArrayList<PaxObject> = PaxInfoCopies.copyPaxInfos(passengers)

    private var adultCount = 0
    private var under15Count = 0
    private var infantCount = 0
    private var childCount = 0
    private var youthCount = 0
    private var studentCount = 0
    private var youthCardCount = 0
    private var militaryCount = 0
    private var seniorCount = 0
    private var disabledCount = 0
    private var laborCount = 0
    private var paxAdded = 0
    private var totalPax = 0
    private var maxTravelers = 0
    private var toast: Toast? = null

    /**
     * Mapping of passenger type → list of companion passenger types.
     */
    private var companionRestrictions: HashMap<String, List<String>> = HashMap()

    /**
     * Mapping of passenger type → maximum allowed count, summed from the
     * counts of its companion passenger types.
     */
    private var keyRelationMapping : HashMap<String,Int> = HashMap()

    /** Pax info objects by type for quick lookup. */
    private var paxInfoByType: HashMap<String, PaxInfoType> = HashMap()

    init {
        initTravelerCounts()
        updateEnabledStates()
        notifyDataSetChanged()
        registerAllInfoIcons()
    }

    //region Localization & Config

    /**
     * Parses companion restrictions from localization configuration.
     */
    private fun loadCompanionRestrictions() {
        val config = LocalizationCache.getConfig("restrictCompanionPax").ifEmpty { "" }

        for (entry in config.split('&')) {
            val parts = entry.split('|')
            if (parts.size < 2) continue
            val key = parts[0]
            val values = parts[1].split(',')
            companionRestrictions[key] = values
        }

        resetKeyCounts()
    }

    /**
     * Initializes allowed traveler limits and default primary passenger.
     */
    private fun initTravelerCounts() {
        maxTravelers = parseInt(LocalizationCache.getConfig("numOfTrav"))

        recountPassengers()

        if (this.paxAdded <= 0) {
            for (pax in this.paxList) {
                if (pax.isPrimary) {
                    pax.count = 1
                    break
                }
            }
        }
    }

    /**
     * Registers informational icons for passengers that define a code and a description.
     */
    private fun registerAllInfoIcons() {
        for (pax in paxInfoIconList) {
            if (pax.code.isNotEmpty() && pax.description.isNotEmpty()) {
                registerInfoIcon(pax)
            }
        }
    }

    //endregion

    //region Counting Logic

    /**
     * Recalculates total passengers and per‑type counts.
     */
    private fun recountPassengers() {
        paxAdded = 0
        totalPax = 0

        for (pax in this.paxList) {
            tallyByType(pax)
            if (pax.type != "") {
                this.totalPax += pax.count
                if (pax.isPrimary) this.paxAdded += pax.count
            }
        }
    }

    /**
     * Determines whether a passenger can be selectable based on limits.
     */
    private fun updateSelectable(pax: PaxObject) {
        if (keyRelationMapping[pax.type]!! >= 1 &&
            pax.count < keyRelationMapping[pax.type]!!) {

            pax.restrictCount = false
            pax.disablePlus = false
        } else {
            pax.disablePlus = true
            pax.restrictCount = true

            if (pax.count > keyRelationMapping[pax.type]!!) {
                pax.count = keyRelationMapping[pax.type]!!
            }
        }
    }

    /**
     * Updates per‑type counters used for companion rules.
     */
    private fun tallyByType(pax: PaxObject) {
        when (pax.type) {
            "ADT" -> adultCount = pax.count
            "B15" -> under15Count = pax.count
            "INF" -> infantCount = pax.count
            "CHD" -> childCount = pax.count
            "YTH" -> youthCount = pax.count
            "STU" -> studentCount = pax.count
            "YCD" -> youthCardCount = pax.count
            "MIL" -> militaryCount = pax.count
            "SRC" -> seniorCount = pax.count
            "DIS" -> disabledCount = pax.count
            "LBR" -> laborCount = pax.count
        }
    }

    /**
     * Resets companion mapping counts.
     */
    private fun resetKeyCounts() {
        for (key in companionRestrictions.keys) {
            keyRelationMapping[key] = 0
        }
    }

    //endregion

    /**
     * Enables or disables increment buttons based on overall traveler limits.
     */
    fun updateEnabledStates() {
        for (pax in paxList) {
            onPaxChanged(pax)

            if (totalPax >= maxTravelers && pax.type != "" && !pax.disablePlus) {
                pax.disablePlus = true
                continue
            }

            if (totalPax < maxTravelers && pax.type != "" && !pax.restrictCount) {
                pax.disablePlus = false
                continue
            }

            if (!pax.disablePlus) {
                pax.disablePlus = false
            }
        }
    }

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        holder.bind(position, counterTextColor, titleTextColor, descriptionTextColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        return PaxViewHolder(PaxSelectorView(context))
    }

    //region Pax Info Icons

    /**
     * Registers an informational icon for a passenger type.
     */
    private fun registerInfoIcon(pax: PaxInfoType) {
        when (pax.code.uppercase(Locale.getDefault())) {
            "ADT", "B15", "INF", "CHD", "YTH", "STU",
            "YCD", "MIL", "SRC", "DIS", "LBR", "OFW" -> {
                paxInfoByType[pax.code.uppercase(Locale.getDefault())] = pax
            }
        }
    }

    //endregion

    /**
     * Handles validation and selection state updates for a passenger.
     *
     * @param paxObject Passenger being updated
     */
    fun onPaxChanged(paxObject: PaxObject) {
        loadCompanionRestrictions()
        tallyByType(paxObject)

        for (entry in companionRestrictions.entries) {
            var count = 0

            for (limit in entry.value) {
                when (limit) {
                    "ADT" -> count += adultCount
                    "B15" -> count += under15Count
                    "INF" -> count += infantCount
                    "CHD" -> count += childCount
                    "YTH" -> count += youthCount
                    "STU" -> count += studentCount
                    "YCD" -> count += youthCardCount
                    "MIL" -> count += militaryCount
                    "SRC" -> count += seniorCount
                    "DIS" -> count += disabledCount
                    "LBR" -> count += laborCount
                }
            }

            keyRelationMapping[entry.key] = count

            for (current in paxList) {
                if (current.type == entry.key) {
                    updateSelectable(current)
                }
            }
        }
    }

    override fun getItemCount(): Int = paxList.size

    /**
     * ViewHolder responsible for binding passenger data and interactions.
     */
    inner class PaxViewHolder(paxSelector: PaxSelectorView) : RecyclerView.ViewHolder(paxSelector) {

        fun bind(position: Int, counterColor: Int, titleColor: Int, descColor: Int) {
            val paxView = itemView as PaxSelectorView
            val pax = paxList[position]

            bindTexts(paxView, pax, counterColor, titleColor, descColor)
            bindCounterListener(paxView, pax)

            if (paxInfoByType.containsKey(pax.type)) {
                val info = paxInfoByType[pax.type]
                if (info != null) {
                    paxView.paxTypeInfoIcon.visibility = View.VISIBLE
                    paxView.paxTypeInfoIcon.contentDescription = "img_info_msg_${pax.type}"

                    if (paxView.paxTypeInfoIcon.isClickable) {
                        paxView.setDefaultInfoIconClick(info)
                    }
                }
            } else {
                paxView.paxTypeInfoIcon.visibility = View.GONE
            }

            // Hide the divider for the last item
            paxView.paxTypeDivider.visibility = if (position == paxList.size - 1) View.GONE else View.VISIBLE

            // Update divider color
            paxView.paxTypeDivider.setBackgroundColor(TextStyler.parseColor("divider1"))

            recountPassengers()
            applyZeroCountState(paxView, pax)

            autoSelectSingle(paxView, pax)

            paxView.counterView.plusButtonView.setOnClickListener {

                if (paxView.counterView.isClickable()) {
                    val counterView = paxView.counterView
                    paxView.setEnabled(true)

                    counterView.counterValue = pax.count
                    counterView.counterTextView.text = counterView.counterValue.toString()
                    counterView.refreshCounter()

                    if (pax.disablePlus) {
                        if (hasRestrictionFor(pax.type)) {
                            when (pax.type) {
                                "INF" -> showToast(LocalizationCache.getText("tx_merciapps_infant_pax_info"))
                                "B15" -> showToast(LocalizationCache.getText("tx_merciapps_teen_pax_info"))
                            }
                        } else {
                            if (totalPax >= maxTravelers) {
                                showToast(LocalizationCache.getText("tx_merciapps_max_pax"))
                            } else if (pax.type == "INF") {
                                showToast(LocalizationCache.getText("tx_merciapps_infant_pax_info"))
                            } else if (pax.type == "B15") {
                                showToast(LocalizationCache.getText("tx_merciapps_teen_pax_info"))
                            }
                        }
                    } else {
                        counterView.counterValue += 1
                        counterView.dispatchCounterChange(1)
                    }
                } else {
                    paxView.setEnabled(false)
                    buildPaxMessage(pax)
                }
            }

            paxView.counterView.minusButtonView.setOnClickListener {
                if (paxView.counterView.isClickable()) {
                    val view = paxView.counterView
                    view.counterValue = pax.count
                    view.counterTextView.text = view.counterValue.toString()

                    view.refreshCounter()

                    if (!pax.disableMinus && this@PaxSelectorAdapter.paxAdded > 0) {
                        view.counterValue -= 1
                        view.dispatchCounterChange(-1)
                    }
                } else {
                    buildPaxMessage(pax)
                }
            }
        }

        /**
         * Updates the enabled state of the plus button based on [PaxObject.disablePlus].
         */
        private fun updateCounterState(view: PaxSelectorView, pax: PaxObject) {
            if (pax.disablePlus) {
                view.disablePlusButton()
            } else {
                view.enablePlusButton()
            }
        }

        /**
         * Binds a counter change listener to the passenger’s counter view.
         * Handles enabling/disabling the view based on whether the passenger is disabled.
         *
         * @param view The [PaxSelectorView] hosting the counter.
         * @param pax  The [PaxObject] associated with this counter.
         */
        private fun bindCounterListener(view: PaxSelectorView, pax: PaxObject) {
            if (pax.isDisabled) {
                view.disableCounter()
            } else {
                view.enableCounter()
                applyEnabledState(view, pax)
                updateCounterState(view, pax)
            }


            view.counterView.onCounterChange = { value, action ->
                applyCount(view, pax, value, action)
            }
        }

        /**
         * Prevents removing the only primary passenger by disabling its minus button.
         */
        private fun autoSelectSingle(view: PaxSelectorView, pax: PaxObject) {
            if (paxAdded <= 1 && pax.type != "") {
                if (pax.isPrimary) {
                    pax.disableMinus = true
                    applyEnabledState(view, pax)
                }
            }
        }

        /**
         * Disables the minus button if the counter value reaches zero.
         */
        private fun applyZeroCountState(view: PaxSelectorView, pax: PaxObject) {
            pax.disableMinus = pax.count <= 0
            applyEnabledState(view, pax)
        }

        /**
         * Enables the minus button only when it is not disabled and the count is non-zero.
         */
        private fun applyEnabledState(view: PaxSelectorView, pax: PaxObject) {
            if (!pax.disableMinus && pax.count != 0) {
                view.enableMinusButton()
            } else {
                view.disableMinusButton()
            }
        }

        /**
         * Applies a new passenger count and updates UI accordingly.
         */
        private fun applyCount(view: PaxSelectorView, pax: PaxObject, value: Int, action: Int) {
            pax.count = value
            onPaxChanged(pax)
            recountPassengers()
            updateEnabledStates()
            updateCounterState(view, pax)
            notifyDataSetChanged()
        }

        /**
         * Binds static text and applies color overrides to passenger view elements.
         */
        private fun bindTexts(
            view: PaxSelectorView,
            pax: PaxObject,
            counterColor: Int,
            titleColor: Int,
            descColor: Int,
        ) {
            val counterView = view.counterView
            if (counterColor != 0) {
                counterView.counterTextView.setTextColor(counterColor)
            }
            counterView.counterTextView.text = pax.count.toString()

            val title = view.paxTypeTitle
            if (titleColor != 0) {
                title.setTextColor(titleColor)
            }
            title.text = pax.name

            val description = view.paxTypeDescription
            if (descColor != 0) {
                description.setTextColor(descColor)
            }
            description.text = pax.description
        }

        /**
         * Checks whether the current passenger type has restrictions assigned.
         */
        private fun hasRestrictionFor(type: String): Boolean {
            for (restriction in companionRestrictions.entries) {
                if (restriction.key == type) return true
            }
            return false
        }

        /**
         * Shows a Toast message, cancelling any previously shown one.
         */
        private fun showToast(message: String) {
            toast?.cancel()
            toast = ToastFactory.makeToast(
                this@PaxSelectorAdapter.context,
                message,
                Toast.LENGTH_LONG,
                false
            )
            toast?.show()
        }

        /**
         * Builds and shows a localized message explaining why a passenger cannot be selected.
         */
        private fun buildPaxMessage(pax: PaxObject) {
            val message: String =
                when (pax.reasonToDisable) {
                    "restrictedByPaxTypeCabinClassRestriction" ->
                        format(
                            LocalizationCache
                                .getText("tx_merciapps_pax_cabin_restriction_msg"),
                            listOf(
                                pax.name,
                                getPaxTypeDescription(
                                    pax.type,
                                    this@PaxSelectorAdapter.context.getString(
                                        R.string.comma
                                    )
                                )
                            )
                        )

                    else ->
                        format(
                            LocalizationCache
                                .getText("tx_merciapps_restricted_pax_info"),
                            listOf(pax.name)
                        )
                }

            showToast(message)
        }
    }

}

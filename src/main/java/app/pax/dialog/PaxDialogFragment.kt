/*
 * Shows a bottom-anchored dialog that lets the user adjust a passenger list and a set of passenger
 * info types, both passed in through the fragment arguments. The info types are split into "info"
 * entries and selectable ones. The "info" entries go to both list adapters, and the selectable
 * ones go only to the info-type adapter. The Done button sends the adapters' current lists back to
 * the target fragment through onActivityResult with RESULT_OK, then closes the dialog. Cancel
 * closes it with no result. The callbacks object, when present, is told when the fragment is
 * created and when its view is built.
 */
package app.pax.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocalizationCache
import app.ui.styling.applyTextStyle
import f.a.b.c.font.util.TextStyler.parseColor
import app.core.navigation.FragmentCallbacks
import flight.booking.model.PaxInfoType
import flight.booking.model.PaxObject
import app.flights.client.resources.R
import app.ui.drawable.ButtonBackground
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton

class PaxDialogFragment : androidx.fragment.app.DialogFragment(), View.OnClickListener {

    /**
     * Backs the passenger list; its paxList is read back as the result when Done is tapped.
     */
    lateinit var paxListAdapter: PaxSelectorAdapter
    /**
     * Backs the info-type list; its allPaxInfos is read back as the result when Done is tapped.
     */
    lateinit var paxInfoTypesAdapter: PaxInfoAdapter
    lateinit var paxListView: RecyclerView
    lateinit var paxInfoTypesView: RecyclerView
    lateinit var cancelButton: ActionButton
    lateinit var doneButton: ActionButton
    lateinit var topDivider: View
    lateinit var bottomDivider: View
    /**
     * Optional listener, set only by newInstance; every use goes through ?. so a missing listener
     * is skipped.
     */
    private var fragmentCallbacks: FragmentCallbacks? = null

    companion object {
        /**
         * The argument keys used here are the same keys returnResult uses for the result extras,
         * so the caller reads its input and output under one name each.
         */
        fun newInstance(paxList: ArrayList<PaxObject>, paxInfoTypes: ArrayList<PaxInfoType>,
                        fragmentCallbacks: FragmentCallbacks): PaxDialogFragment {
            val fragment = PaxDialogFragment()
            fragment.fragmentCallbacks = fragmentCallbacks
            val args = Bundle()
            args.putParcelableArrayList("pax_list_key", paxList)
            args.putParcelableArrayList("pax_info_types_key", paxInfoTypes)
            fragment.arguments = args
            return fragment
        }
    }

    // Splits the pax info types into selectable ones and "info" entries.
    private fun partitionPaxInfoTypes(args: Bundle): Pair<ArrayList<PaxInfoType>, ArrayList<PaxInfoType>> {
        val paxInfoTypes = args.getParcelableArrayList<PaxInfoType>("pax_info_types_key")
        val selectable = ArrayList<PaxInfoType>()
        val nonSelectable = ArrayList<PaxInfoType>()
        // Each entry lands in exactly one list, decided by a case-insensitive match on its type,
        // so "INFO" and "info" both count as info; a missing key yields two empty lists.
        paxInfoTypes?.let { types ->
            val filtered = types.filter { paxInfoType ->
                when (paxInfoType.type.lowercase()) {
                    "info" -> {
                        nonSelectable.add(paxInfoType)
                        true
                    }
                    else -> {
                        selectable.add(paxInfoType)
                        true
                    }
                }
            }
        }
        return Pair(selectable, nonSelectable)
    }

    private fun applyDialogWindowStyle() {
        // Runs from onStart, when the dialog window exists: full width, content height, pinned to
        // the bottom, with no window background so the layout's own background shows.
        val dialogWindow = dialog?.window
        dialogWindow?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only applies when a dialog window already exists at this point; onViewCreated sets the
        // same animation style again.
        dialog?.window?.attributes?.let { attr ->
            attr.windowAnimations = R.style.DialogAnimation
        }
        fragmentCallbacks?.onFragmentCreated("pax_dialog")
    }

    override fun onStart() {
        super.onStart()
        applyDialogWindowStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_pax_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.let { attr ->
            attr.windowAnimations = R.style.DialogAnimation
        }

        paxListView = requireView().findViewById(R.id.pax_list_View)
        paxInfoTypesView = requireView().findViewById(R.id.pax_info_types_View)
        arguments?.let {
            // The partition must come first because its info-only list goes to both adapters, and
            // its selectable list goes only to the info-type adapter.
            val paxInfoTypesPair = partitionPaxInfoTypes(it)
            setupPaxList(it, paxInfoTypesPair.second)
            setupPaxInfoTypesList(paxInfoTypesPair.first, paxInfoTypesPair.second)

        }

        // The buttons and dividers must be looked up before applyButtonStyles, which reads these
        // lateinit fields.
        cancelButton = requireView().findViewById(R.id.cancel_button)
        cancelButton.text = LocalizationCache.instance.getLabel("tx_merciapps_cancel")
        doneButton = requireView().findViewById(R.id.done_button)
        doneButton.text = LocalizationCache.instance.getLabel("tx_merciapps_done")
        topDivider = requireView().findViewById(R.id.top_divider)
        bottomDivider = requireView().findViewById(R.id.bottom_divider)

        applyButtonStyles()

        cancelButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)

        fragmentCallbacks?.onFragmentViewCreated("pax_dialog")

    }

    private fun setupPaxInfoTypesList(selectable: ArrayList<PaxInfoType>, nonSelectable: ArrayList<PaxInfoType>) {
        // The adapter is only built when the fragment is attached to an activity.
        activity?.let {
            paxInfoTypesAdapter = PaxInfoAdapter(it, selectable, nonSelectable)
        }
        paxInfoTypesView.apply {
            adapter = paxInfoTypesAdapter
            layoutManager = LinearLayoutManager(this@PaxDialogFragment.context)
        }
    }

    private fun setupPaxList(args: Bundle, nonSelectable: ArrayList<PaxInfoType>) {
        val context = requireContext()
        val paxList = args.getParcelableArrayList<PaxObject>("pax_list_key")
        // Bundle.getInt returns 0 for any colour key that is absent from the arguments.
        val counterTextColor = args.getInt("counterTextColor")
        val paxTitleTextColor = args.getInt("paxTitleTextColor")
        val paxDescTextColor = args.getInt("paxDescTextColor")

        paxListAdapter = PaxSelectorAdapter(context, paxList, counterTextColor, paxTitleTextColor, paxDescTextColor, nonSelectable)
        paxListView.apply {
            adapter = paxListAdapter
            layoutManager = LinearLayoutManager(this@PaxDialogFragment.context)
        }
    }

    fun applyButtonStyles() {
        // The Done button gets the primary button style and Cancel gets the bordered secondary
        // style; both dividers share one colour key.
        doneButton.background = ButtonBackground("customBtn1PrimaryBg", 5)
        applyTextStyle(doneButton, "customBtn1PrimaryText", context)

        cancelButton.background = ButtonBackground("customBtn1SecondaryBorder", 4, "customBtn1SecondaryBg")
        applyTextStyle(cancelButton, "customBtn1SecondaryText", context)

        topDivider.setBackgroundColor(parseColor("divider1"))
        bottomDivider.setBackgroundColor(parseColor("divider1"))

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_button -> dismiss()
            R.id.done_button -> {
                // Sends what the adapters hold now, including any edits the user made in the
                // lists.
                returnResult(paxListAdapter.paxList, paxInfoTypesAdapter.allPaxInfos)
            }
        }
    }

    private fun returnResult(paxList: ArrayList<PaxObject>?, paxInfoTypes: ArrayList<PaxInfoType>?) {
        val intent = Intent()
        intent.putExtra("pax_list_key", paxList)
        // The info-type extra is added only when the list is non-null; the passenger list extra is
        // always added.
        paxInfoTypes?.let {
            intent.putExtra("pax_info_types_key", paxInfoTypes)
        }
        // Nothing is delivered if no target fragment was set, but the dialog is still dismissed.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }
}

/*
 * Shows the member's contact details read only, as seven label and value rows, under a page header
 * with a back icon. The profile comes from the fragment arguments in onCreateView. All views are
 * filled in onViewCreated, through a local helper that localizes and styles each label and value.
 * The load listener is kept only in a field set by create and is not stored in the arguments. A
 * fragment made any other way therefore reports nothing when it loads.
 */
package app.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.R
import app.core.navigation.FragmentCallbacks
import app.localization.LocalizationCache
import app.profile.model.ProfileData
import app.resources.ids.DrawableRes
import app.ui.snackbar.DrawableLoader
import app.ui.style.ViewStyler
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/** The member's contact details (email, phone, home address), read only, from the profile data. */
class ContactDetailsFragment : Fragment() {

    /**
     * Set only through create; when null, the load report is skipped.
     */
    private var listener: FragmentCallbacks? = null
    private var profileData: ProfileData? = null

    companion object {
        @JvmStatic
        fun create(listener: FragmentCallbacks?): ContactDetailsFragment {
            val fragment = ContactDetailsFragment()
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Inflates the fixed layout; every row id used in onViewCreated must exist in it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without arguments or this key every value row shows "-".
        profileData = arguments?.getParcelable("PROFILE_DATA")
        return inflater.inflate(R.layout.layout_mdp_fragment_contact_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        ViewStyler.applyBackground(view.findViewById<ConstraintLayout>(R.id.contactMainLayout), "pageBg")
        val header = view.findViewById<PageHeader>(R.id.contactPageHeader)
        header.pageHeaderText.text = LocalizationCache.getLabel("tx_merciapps_contact_details")
        ViewStyler.applyTextStyle(header.pageHeaderText, "headerText", context)
        header.pageHeaderIcon.apply {
            setImageDrawable(DrawableLoader.load(context, DrawableRes.img_page_back))
            // Clearing the tint makes the back icon draw in its own colours.
            drawable?.setTintList(null)
            // Back goes through the activity's back handling, not straight to a fragment pop.
            setOnClickListener { activity?.onBackPressed() }
        }

        // Only the first phone and the first address are shown. With empty lists or no profile
        // both are null, and their rows show "-".
        val phone = profileData?.phones?.firstOrNull()
        val address = profileData?.address?.firstOrNull()
        // Each row takes its label from a localization key and trims its value before the "-"
        // fallback.
        fun row(labelId: Int, valueId: Int, labelKey: String, value: String?) {
            val label = view.findViewById<TextView>(labelId)
            label.text = LocalizationCache.getLabel(labelKey)
            ViewStyler.applyTextStyle(label, "inputTextTitle", context)
            val valueView = view.findViewById<TextView>(valueId)
            // Both null and blank show as "-".
            valueView.text = value?.trim().takeIf { !it.isNullOrEmpty() } ?: "-"
            ViewStyler.applyTextStyle(valueView, "inputText", context)
        }
        row(R.id.contactEmailLabel, R.id.contactEmailValue, "tx_merciapps_lbl_email", profileData?.email)
        row(R.id.contactPhoneLabel, R.id.contactPhoneValue, "tx_merciapps_loyalty_phone_number",
            phone?.let { "${it.countryCode} ${it.number}" })
        row(R.id.contactAddressLabel, R.id.contactAddressValue, "tx_merciapps_loyalty_address_line", address?.addressLine)
        row(R.id.contactCityLabel, R.id.contactCityValue, "tx_merciapps_loyalty_placeholder_select_city", address?.city)
        row(R.id.contactStateLabel, R.id.contactStateValue, "tx_merciapps_loyalty_placeholder_select_state", address?.state)
        row(R.id.contactCountryLabel, R.id.contactCountryValue, "tx_merciapps_country", address?.country)
        row(R.id.contactPostalCodeLabel, R.id.contactPostalCodeValue, "tx_merciapps_loyalty_postal_code", address?.postalCode)

        // Reported only after every row is filled.
        listener?.onFragmentLoaded("CONTACT_DETAILS")
    }
}

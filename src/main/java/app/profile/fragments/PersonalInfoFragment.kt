/*
 * Shows a read-only profile page built from a `ProfileData` passed in the fragment arguments.
 * `onCreateView` captures the context, fills `fieldKeys` from a bundled JSON page config and reads
 * the profile, then inflates the layout. `onViewCreated` uses that state to set each localized
 * label and styled value, with "-" for missing values. The middle-name and suffix rows are shown
 * only when the config lists their keys. It ends by telling the listener which page is showing.
 * `localContext` must be assigned before `loadFieldKeys` or any styling call reads it.
 */
package app.profile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.localization.LocalizationCache
import app.core.navigation.FragmentCallbacks
import app.profile.model.ProfileData
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.snackbar.DrawableLoader
import app.validation.FormUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject as toJSON
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import org.json.JSONObject

class PersonalInfoFragment : Fragment() {

    /**
     * Set only through `create`; a fragment built with the plain constructor keeps null here, and
     * the closing `onPageSelected` call is then skipped.
     */
    private var listener: FragmentCallbacks? = null
    /**
     * Stays null when the "PROFILE_DATA" argument is absent, in which case every value that falls
     * back to "-" shows "-".
     */
    private var profileData: ProfileData? = null
    /**
     * Assigned in `onCreateView` only when the fragment has a context; it is read by
     * `loadFieldKeys` and every style and drawable call afterwards.
     */
    private lateinit var localContext: Context
    /**
     * Collects the `dataKey` of every field on every page, for example
     * `{"pages":[{"fields":[{"dataKey":"MIDDLE_NAME"}]}]}` adds "MIDDLE_NAME". A missing file or a
     * missing "pages" entry leaves the list empty, which hides the optional rows. A page without
     * "fields" or an item without "dataKey" makes org.json throw `JSONException`. Keys are
     * appended, so a second call would add duplicates, which the `contains` checks ignore.
     */
    private fun loadFieldKeys() {
        val pageConfig = readAssetFile(localContext, "www/registerPageFields.json")
        if (pageConfig != null) {
            // The asset text is parsed once for this check and again on the next line.
            if (pageConfig.toJSON().has("pages")) {
                val Pages = pageConfig.toJSON().getJSONArray("pages")
                // `J` runs 1..length and indexes with `J - 1`, so it covers 0..length-1. With an
                // empty array the range 1..0 is empty and the loop does not run.
                for (J in (1..Pages.length())) {
                    val fields = Pages.getJSONObject(J - 1).getJSONArray("fields")
                    for (i in (0..<fields.length())) {
                        // The cast fails with `ClassCastException` if an entry of "fields" is not
                        // a JSON object.
                        val item = fields[i] as JSONObject
                        // `toString` turns non-string values into text, so a numeric `dataKey` 5
                        // is stored as "5".
                        val fieldKey = item.get("dataKey").toString()
                        fieldKeys.add(fieldKey)
                    }
                }
            }
        }
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when `onCreateView` calls
     * `loadFieldKeys`, even though it is declared below that function.
     */
    private val fieldKeys = ArrayList<String>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let {
            localContext = it
        }
        // Must run after `localContext` is set, and before `onViewCreated`, which reads
        // `fieldKeys`.
        loadFieldKeys()

        // The key must match the one the caller used when putting the profile into the arguments
        // bundle.
        profileData = arguments?.getParcelable<ProfileData>("PROFILE_DATA")

        // `attachToRoot` is false because the fragment manager adds the returned view to
        // `container` itself.
        return inflater.inflate(LayoutIds.layout_mdp_fragment_personal_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageBg: ConstraintLayout = requireView().findViewById(ViewIds.mainLayout)
        app.ui.style.ViewStyler.applyBackground(pageBg, "pageBg")
        requireView().findViewById<PageHeader>(ViewIds.pageHeader).pageHeaderText.text = LocalizationCache.getLabel("tx_merciapps_personal_information")
        app.ui.style.ViewStyler.applyTextStyle(requireView().findViewById<PageHeader>(ViewIds.pageHeader).pageHeaderText, "headerText", requireView().findViewById<PageHeader>(ViewIds.pageHeader).pageHeaderText.context)
        var iconView = requireView().findViewById<PageHeader>(ViewIds.pageHeader).pageHeaderIcon
        iconView.setImageDrawable(DrawableLoader.load(localContext,DrawableRes.img_page_back))
        // Clearing the tint list lets the back icon draw in its own colors instead of any tint set
        // on the header.
        iconView.drawable.setTintList(null)

        iconView.setOnClickListener {
            // The header icon acts as a back button by handing control to the host activity.
            activity?.onBackPressed()
        }

        // Title Field
        val titleLabel = requireView().findViewById<TextView>(ViewIds.titleLabel)
        titleLabel.text = LocalizationCache.getLabel("tx_merciapps_txt_title")
        app.ui.style.ViewStyler.applyTextStyle(titleLabel, "inputTextTitle", localContext)
        val titleValue = requireView().findViewById<TextView>(ViewIds.titleValue)
        // `takeIf` turns both null and "" into null, so either shows "-"; a blank " " is not empty
        // and is shown as is.
        titleValue.text = profileData?.title.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(titleValue, "inputText", localContext)

        // First Name
        val firstNameLabel = requireView().findViewById<TextView>(ViewIds.firstNameLabel)
        firstNameLabel.text = LocalizationCache.getLabel("tx_ssci_first_name")
        app.ui.style.ViewStyler.applyTextStyle(firstNameLabel, "inputTextTitle", localContext)
        val firstNameValue = requireView().findViewById<TextView>(ViewIds.firstNameValue)
        firstNameValue.text = profileData?.firstName.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(firstNameValue, "inputText", localContext)

        // Middle Name
        if (fieldKeys.contains("MIDDLE_NAME")) {
            requireView().findViewById<TextView>(ViewIds.middleNameValue).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.middleNameLabel).visibility = View.VISIBLE
            val middleNameLabel = requireView().findViewById<TextView>(ViewIds.middleNameLabel)
            middleNameLabel.text =
                LocalizationCache.getLabel("tx_merciapps_middle_name")
            app.ui.style.ViewStyler.applyTextStyle(middleNameLabel, "inputTextTitle", localContext)
            val middleNameValue = requireView().findViewById<TextView>(ViewIds.middleNameValue)
            middleNameValue.text = profileData?.middleName.takeIf { !it.isNullOrEmpty() } ?: "-"
            app.ui.style.ViewStyler.applyTextStyle(middleNameValue, "inputText", localContext)
        } else {
            requireView().findViewById<TextView>(ViewIds.middleNameValue).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.middleNameLabel).visibility = View.GONE
        }

        // Last Name
        val lastNameLabel = requireView().findViewById<TextView>(ViewIds.lastNameLabel)
        // This label's localized text is trimmed, so surrounding spaces in the translation are not
        // shown.
        lastNameLabel.text = LocalizationCache.getLabel("tx_merci_text_home_lastname").trim()
        app.ui.style.ViewStyler.applyTextStyle(lastNameLabel, "inputTextTitle", localContext)
        val lastNameValue = requireView().findViewById<TextView>(ViewIds.lastNameValue)
        lastNameValue.text = profileData?.lastName.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(lastNameValue, "inputText", localContext)

        // Suffix
        if (fieldKeys.contains("SUFFIX")) {
            requireView().findViewById<TextView>(ViewIds.suffixValue).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.suffixLabel).visibility = View.VISIBLE
            val suffixLabel = requireView().findViewById<TextView>(ViewIds.suffixLabel)
            suffixLabel.text =
                LocalizationCache.getLabel("tx_merciapps_lbl_suffix").trim()
            app.ui.style.ViewStyler.applyTextStyle(suffixLabel, "inputTextTitle", localContext)
            val suffixValue = requireView().findViewById<TextView>(ViewIds.suffixValue)
            suffixValue.text = profileData?.suffix.takeIf { !it.isNullOrEmpty() } ?: "-"
            app.ui.style.ViewStyler.applyTextStyle(suffixValue, "inputText", localContext)
        } else {
            requireView().findViewById<TextView>(ViewIds.suffixValue).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.suffixLabel).visibility = View.GONE
        }

        // DOB
        val dobLabel = requireView().findViewById<TextView>(ViewIds.dobLabel)
        dobLabel.text = LocalizationCache.getLabel("tx_merciapps_lbl_dob")
        app.ui.style.ViewStyler.applyTextStyle(dobLabel, "inputTextTitle", localContext)
        val dobValue = requireView().findViewById<TextView>(ViewIds.dobValue)
        // Unlike the other fields, only null falls back here. An empty string, or the "-" fallback
        // itself, is passed to `FormUtils.formatDate`, so the text shown in that case depends on
        // what `formatDate` returns.
        val dob = profileData?.dateOfBirth ?: "-"
        dobValue.text = FormUtils.formatDate(dob)
        app.ui.style.ViewStyler.applyTextStyle(dobValue, "inputText", localContext)

        // Gender
        val genderLabel = requireView().findViewById<TextView>(ViewIds.genderLabel)
        genderLabel.text = LocalizationCache.getLabel("tx_merciapps_gender")
        app.ui.style.ViewStyler.applyTextStyle(genderLabel, "inputTextTitle", localContext)
        val genderValue = requireView().findViewById<TextView>(ViewIds.genderValue)
        genderValue.text = profileData?.gender.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(genderValue, "inputText", localContext)

        // Nationality
        val nationalityLabel = requireView().findViewById<TextView>(ViewIds.nationalityLabel)
        nationalityLabel.text = LocalizationCache.getLabel("tx_merci_text_Nationality")
        app.ui.style.ViewStyler.applyTextStyle(nationalityLabel, "inputTextTitle", localContext)
        val nationalityValue = requireView().findViewById<TextView>(ViewIds.nationalityValue)
        nationalityValue.text = profileData?.nationality.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(nationalityValue, "inputText", localContext)

        // Email
        val emailLabel = requireView().findViewById<TextView>(ViewIds.emailLabel)
        emailLabel.text = LocalizationCache.getLabel("tx_merci_text_booking_email")
        app.ui.style.ViewStyler.applyTextStyle(emailLabel, "inputTextTitle", localContext)
        val emailValue = requireView().findViewById<TextView>(ViewIds.emailValue)
        emailValue.text = profileData?.email.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(emailValue, "inputText", localContext)

        // FF Programme
        val ffLabel = requireView().findViewById<TextView>(ViewIds.ffLabel)
        ffLabel.text = LocalizationCache.getLabel("tx_merciapps_txt_ff_programme")
        app.ui.style.ViewStyler.applyTextStyle(ffLabel, "inputTextTitle", localContext)
        val ffValue = requireView().findViewById<TextView>(ViewIds.ffValue)
        ffValue.text = profileData?.ffProgramme.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(ffValue, "inputText", localContext)

        // FF Number
        val ffNumberLabel = requireView().findViewById<TextView>(ViewIds.ffNumberLabel)
        ffNumberLabel.text = LocalizationCache.getLabel("tx_merciapps_ff_number")
        app.ui.style.ViewStyler.applyTextStyle(ffNumberLabel, "inputTextTitle", localContext)
        val ffNumberValue = requireView().findViewById<TextView>(ViewIds.ffNumberValue)
        ffNumberValue.text = profileData?.ffNumber.takeIf { !it.isNullOrEmpty() } ?: "-"
        app.ui.style.ViewStyler.applyTextStyle(ffNumberValue, "inputText", localContext)

        // Sent only after every row is filled; "PERSONAL_INFORMATION" identifies this page to the
        // listener.
        listener?.onPageSelected("PERSONAL_INFORMATION")
    }

    companion object {
        /**
         * Creates the fragment and attaches the listener. It sets no arguments, so "PROFILE_DATA"
         * must be added to the returned fragment's arguments before it is shown, or every value
         * falls back.
         */
        fun create(activityListener: FragmentCallbacks): PersonalInfoFragment {
            val fragment = PersonalInfoFragment()
            fragment.listener = activityListener

            return fragment
        }
    }
}

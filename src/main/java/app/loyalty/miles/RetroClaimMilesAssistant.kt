/*
 * Builds the claim form into the header view's container, keeps the chosen flight date, and gets
 * the partner company from the store. submitClaim checks every field and sends the claim with the
 * stored credentials. Store observers connect the request to the screen: a loader while sending,
 * and back navigation on success. The company dialog returns its pick through onActivityResult
 * into the store. From there it reaches the selector label through observeCompany and onResume.
 */
package app.loyalty.miles

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.booking.model.ClaimMilesPayload
import app.data.model.miles.CompanyItem
import app.localization.LocalizationCache
import app.loyalty.network.ClaimMilesRequest
import app.profile.fragments.CompanyDialogFragment
import app.profile.fragments.FieldSelectorLayout
import app.progress.ProgressDialogHelper
import app.resources.ids.DrawableRes
import app.ui.drawable.ButtonBackground
import app.ui.snackbar.DrawableLoader
import app.ui.style.ViewStyler
import app.validation.FormUtils
import app.vouchers.contract.HeaderView
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

/**
 * Presenter of the retro claim miles screen: builds the claim form (partner company, flight,
 * date, route, ticket and booking reference) into the screen's container, checks it and sends
 * the claim with the member's stored credentials.
 */
class RetroClaimMilesAssistant(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val view: HeaderView
) {
    /**
     * Sends the claim and reports success to the callback given in submitClaim.
     */
    private val claimRequest = ClaimMilesRequest(context)
    /**
     * Filled once by loadCompanies; the company dialog lists it and submitClaim looks up the
     * picked name in it.
     */
    private val companies = ArrayList<CompanyItem>()
    private lateinit var companySelector: FieldSelectorLayout
    private lateinit var dateSelector: FieldSelectorLayout
    private lateinit var flightNumberInput: TextInput
    private lateinit var originInput: TextInput
    private lateinit var destinationInput: TextInput
    private lateinit var ticketNumberInput: TextInput
    private lateinit var bookingReferenceInput: TextInput
    /**
     * Null until a date is picked; submitClaim refuses to send while it is null.
     */
    private var flightDate: Calendar? = null

    /**
     * The order matters. The loader must exist before observeState shows it. buildForm must run
     * before observeState, because the observers write to companySelector.
     */
    fun initialize(displayBack: Boolean) {
        view.loader = ProgressDialogHelper(context).apply { setCancelable(false) }
        bindHeader(displayBack)
        loadCompanies()
        buildForm()
        bindClaimButton()
        observeState()
    }

    private fun bindHeader(displayBack: Boolean) {
        view.header.pageHeaderText.text = LocalizationCache.getString("tx_merciapps_loyalty_claim_missing_miles")
        ViewStyler.applyStyle(view.header.pageHeaderText, "headerText", context)
        view.header.pageHeaderIcon.apply {
            setImageDrawable(DrawableLoader.load(context, DrawableRes.img_page_back))
            // The back icon shows when the caller asks for it or when there is a fragment back
            // stack entry to return to.
            visibility = if (displayBack || activity.supportFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
            setOnClickListener { activity.onBackPressed() }
        }
    }

    /** The partner companies come from the "almsRetroClaimCompanies" setting, a JSON list of {code, name}. */
    private fun loadCompanies() {
        val json = LocalizationCache.getConfig("almsRetroClaimCompanies")
        // With no setting the list stays empty, and no company can match in submitClaim.
        if (json.isBlank()) return
        try {
            // The TypeToken keeps the element type for Gson. A JSON null yields a null list, which
            // is skipped.
            val list: List<CompanyItem>? = Gson().fromJson(json, object : TypeToken<List<CompanyItem>>() {}.type)
            list?.let { companies.addAll(it) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Each input is appended to the container when it is created, so the call order in buildForm
     * is the order on screen.
     */
    private fun textInput(labelKey: String): TextInput = TextInput(context).apply {
        textInputLabel.text = LocalizationCache.getString(labelKey)
        view.container.addView(this)
    }

    /**
     * Fields appear in the order they are added: company, flight number, date, origin,
     * destination, ticket, booking reference.
     */
    private fun buildForm() {
        companySelector = FieldSelectorLayout(context).apply {
            selectorTitle.text = LocalizationCache.getString("tx_merciapps_company")
            selectorView.fieldSelectorText.text = LocalizationCache.getString("tx_merciappsclaim_miles_company_hint")
            setOnClickListener { openCompanyDialog() }
            selectorView.setOnClickListener { openCompanyDialog() }
        }
        view.container.addView(companySelector)
        flightNumberInput = textInput("tx_merciapps_flight_number")
        dateSelector = FieldSelectorLayout(context).apply {
            selectorTitle.text = LocalizationCache.getString("tx_merci_traveldate")
            setOnClickListener { openDatePicker() }
            selectorView.setOnClickListener { openDatePicker() }
        }
        view.container.addView(dateSelector)
        originInput = textInput("tx_merci_from")
        destinationInput = textInput("tx_merci_text_tt_to_dest")
        ticketNumberInput = textInput("tx_merci_text_eticket")
        bookingReferenceInput = textInput("tx_merciapps_title_str_pnr")
    }

    private fun openCompanyDialog() {
        val dialog = CompanyDialogFragment.FACTORY.newInstance(companies, view.session)
        // The target fragment gets the pick with COMPANY_REQUEST, and its result is expected to
        // reach onActivityResult here.
        dialog.setTargetFragment(fragment, COMPANY_REQUEST)
        dialog.show(activity.supportFragmentManager, "company_dialog")
    }

    private fun openDatePicker() {
        val today = Calendar.getInstance()
        // The picker opens on the last picked date, or on today when none was picked yet.
        val shown = flightDate ?: today
        DatePickerDialog(context, { _, year, month, day ->
            flightDate = Calendar.getInstance().apply { set(year, month, day) }
            // The label uses the device locale for the month name; the payload formats the date
            // again separately.
            dateSelector.selectorView.fieldSelectorText.text =
                SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(flightDate!!.time)
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).apply {
            // Only flights already flown can be claimed.
            datePicker.maxDate = today.timeInMillis
        }.show()
    }

    private fun observeState() {
        // The loader follows startClaim and finishClaim on the store.
        view.store.observeLoading { loading ->
            if (loading) view.loader.show(LocalizationCache.getString("tx_merci_loading")) else view.loader.dismiss()
        }
        view.store.observeCompany { company -> companySelector.selectorView.fieldSelectorText.text = company }
        // Only success leaves the screen; a failed claim keeps the form as it is.
        view.store.observeClaimResult { success -> if (success) activity.onBackPressed() }
    }

    private fun bindClaimButton() {
        view.actionButton.apply {
            background = ButtonBackground("btnPrimaryBorder", 4, "btnPrimaryBg")
            ViewStyler.applyStyle(this, "btnPrimaryText", context)
            text = LocalizationCache.getString("tx_merciapps_loyalty_claim_missing_miles")
            setOnClickListener { submitClaim() }
        }
    }

    /** Every field is mandatory; an empty one shows the mandatory-fields message and nothing is sent. */
    private fun submitClaim() {
        val mandatory = LocalizationCache.getString("tx_merciapps_loyalty_fill_mandatory_fields")
        var valid = true
        // All text fields are checked without stopping at the first empty one, so every missing
        // field is marked together.
        listOf(flightNumberInput, originInput, destinationInput, ticketNumberInput, bookingReferenceInput).forEach {
            if (FormUtils.isEmpty(it.textInputEditText.text.toString().trim())) {
                FormUtils.setFieldError(it, mandatory)
                valid = false
            } else {
                it.clearError()
            }
        }
        // The company is matched by display name against the loaded list; a name missing from the
        // list counts as no company.
        val company = companies.firstOrNull { it.name == view.store.selectedCompany }
        val date = flightDate
        if (company == null || date == null) {
            g.a.a.d.b(context, mandatory).show()
            valid = false
        }
        // The text fields and the company and date check all run before this return, so every
        // problem is shown at once.
        if (!valid) return
        // The stored user name also serves as the flyer id. Dates are formatted as yyyyMMdd in an
        // English locale so the digits are fixed. Codes are upper-cased in English so the locale
        // does not change letters.
        FormUtils.decryptStoredCredentials(context) { userName, password, _ ->
            val payload = ClaimMilesPayload(
                flyerId = userName,
                companyCode = company!!.code,
                flightNumber = flightNumberInput.textInputEditText.text.toString().trim(),
                flightDate = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date!!.time),
                origin = originInput.textInputEditText.text.toString().trim().uppercase(Locale.ENGLISH),
                destination = destinationInput.textInputEditText.text.toString().trim().uppercase(Locale.ENGLISH),
                ticketNumber = ticketNumberInput.textInputEditText.text.toString().trim(),
                bookingReference = bookingReferenceInput.textInputEditText.text.toString().trim().uppercase(Locale.ENGLISH)
            )
            // The loader starts before the request, and finishClaim hides it and passes on the
            // outcome.
            view.store.startClaim()
            claimRequest.claimMiles(userName, password, payload) { success -> view.store.finishClaim(success) }
        }
    }

    /** The company dialog returns the picked name under "selection_key". */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from other requests, or a cancelled dialog, are ignored.
        if (requestCode == COMPANY_REQUEST && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("selection_key")?.let { view.store.selectCompany(it) }
        }
    }

    fun onStart() {
        view.session?.onFragmentVisible("RETRO_CLAIM_MILES")
    }

    fun onResume() {
        // The selector label is restored from the store whenever a company is already held, for
        // example after the dialog closes.
        view.store.selectedCompany.takeIf { it.isNotEmpty() }?.let {
            companySelector.selectorView.fieldSelectorText.text = it
        }
    }

    fun onDestroy() {
        // The observers are dropped so a late claim result does not touch this screen, and any
        // open loader is closed.
        view.store.clear()
        view.loader.dismiss()
    }

    companion object {
        /**
         * Tags the company dialog's result so onActivityResult can tell it apart.
         */
        private const val COMPANY_REQUEST = 301
    }
}

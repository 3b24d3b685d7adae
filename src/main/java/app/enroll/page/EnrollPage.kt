/*
 * Everything the user enters goes into one shared map of field key to value (values, backed by
 * formData) plus a map of display names for choices, and both outlive the rebuilt views of each
 * step. The view model's callbacks set up in setUpView decide when showPage runs, and showPage
 * always saves the shown fields before swapping in the next step's views. Next-button checks go
 * through forwardConfigData for the shown step, and the last step goes through
 * validatePasswordField, which builds the EnrollUserObject and sends it. Choosing a country loads
 * its states, and choosing a state loads its cities, with dimming keeping the dependent rows
 * unusable until then.
 */
package app.enroll.page

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.data.model.enroll.EnrollFormData
import app.enroll.view.EnrollView
import app.enroll.viewmodel.EnrollViewModel
import app.localization.LocalizationCache
import app.storage.database.prefs.AppPrefsHolder
import app.ui.actionsheet.AutoCompleteView
import app.ui.actionsheet.PasswordPageView
import app.ui.actionsheet.SuffixSheetFragment
import app.ui.actionsheet.TitleSheetFragment
import app.ui.style.ViewStyler
import app.validation.FormUtils
import app.webview.util.RegexMatcher
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import loyalty.oauth2.service.LoyaltyOauth2Service
import models.enroll.ActionItem
import models.enroll.AddressData
import models.enroll.ConfigDataObject
import models.enroll.CountryItem
import models.enroll.EmailData
import models.enroll.EnrollSection
import models.enroll.EnrollUserData
import models.enroll.EnrollUserObject
import models.enroll.GenderItem
import models.enroll.PasswordData
import models.enroll.PhoneData
import models.enroll.SuffixActionItem
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * Drives the enrolment form of EnrollFragment: builds each step's fields into the view's container,
 * checks them, keeps the values across steps, loads the configuration, states and cities through the
 * ALMS service and sends the enrolment. Steps move through the store (EnrollViewModel.requestPage);
 * the view model calls back here when the state changes.
 */
class EnrollPage(
    val context: Context,
    private val enrollView: EnrollView,
    val activity: AppCompatActivity,
    private val fragment: Fragment
) {
    /**
     * Read from the view on every access, so this page always uses whatever view model the view
     * currently holds.
     */
    private val viewModel: EnrollViewModel get() = enrollView.viewModel
    /**
     * The single service behind every load here: configuration, states, cities and the enrolment
     * itself.
     */
    private val dataSource = LoyaltyOauth2Service(context)
    private val regexMatcher = RegexMatcher()

    /** Values entered so far by field key (codes for choices), and the names shown for choices. */
    private val formData = EnrollUserData()
    /**
     * An alias for the map inside formData, so writes here land in EnrollUserData; showPage never
     * clears it, which is why values survive moving between steps.
     */
    private val values: HashMap<String, String> get() = formData.values
    /**
     * Display names of chosen options by key; refreshSelectors prefers these over looking the code
     * up again in the option lists.
     */
    private val names = HashMap<String, String>()
    /**
     * State and city start dimmed, and a dimmed row ignores taps and is not mandatory in
     * isMandatory.
     */
    private val dimmed = hashMapOf(STATE to true, CITY to true)

    /**
     * Only the text fields of the shown step, in field order; showPage clears it, so
     * collectFormData reads just that step.
     */
    private val inputs = LinkedHashMap<String, TextInput>()
    /**
     * Choice rows of the shown step by key, also cleared on every step change.
     */
    private val selectors = HashMap<String, AutoCompleteView>()
    /**
     * Null unless the shown step has the gender field.
     */
    private var genderGroup: RadioGroup? = null
    /**
     * Null unless the shown step is the password step.
     */
    private var passwordPage: PasswordPageView? = null
    /**
     * 0 means no step shown yet, otherwise 1-based; forwardConfigData indexes PAGES[shownStep -
     * 1], so it needs a step shown first.
     */
    private var shownStep = 0
    /**
     * The configuration last applied, compared by identity in applyConfig to skip re-applying the
     * same object.
     */
    private var config: ConfigDataObject? = null
    /**
     * Replaced when the country code list loads; until then the phone code row has no options.
     */
    private var phoneCodes = ArrayList<ActionItem>()

    fun setUpView(displayBack: Boolean) {
        enrollView.pageHeader.pageHeaderText.text = LocalizationCache.getString("tx_merci_loyalty_enroll_title")
        enrollView.pageHeader.pageHeaderIcon.visibility = if (displayBack) View.VISIBLE else View.GONE
        enrollView.pageHeader.pageHeaderIcon.setOnClickListener(BackClickListener(context, this))
        enrollView.primaryButton.setOnClickListener(NextClickListener(enrollView, this))
        enrollView.secondaryButton.setOnClickListener(PreviousClickListener(enrollView))
        ViewStyler.styleText(enrollView.headerText, "list3TitleText", context)

        // Hands over the step count, which is 4 here.
        viewModel.setPageIndex(PAGES.size)
        // The view model's callbacks decide when steps are drawn: the initial UI shows step 1, and
        // populating field data shows the step count the view model reports.
        viewModel.setInitializeUI { showPage(1) }
        viewModel.setPopulateFieldData { showPage(viewModel.getStepCount()) }
        // The selectors are refreshed after the lists are applied so that rows already on screen
        // show the names of stored codes.
        viewModel.setSetUpConfigData { applyConfig(it); refreshSelectors() }
        viewModel.setSetUpGenderButtons { refreshGenderButtons() }

        // The country lists load on their own, independently of the configuration request.
        loadCountries()
        enrollView.configProvider.show(LocalizationCache.getString("tx_merci_loading"))
        // The spinner is dismissed before the result is handed to ValidationCallback.
        dataSource.fetchConfig { success, data ->
            enrollView.configProvider.dismiss()
            ValidationCallback(viewModel, this).invoke(success, data)
        }
    }

    /** Back on screen: listen to the store again, which shows the step reached before. */
    fun showPreviousPage() {
        viewModel.registerListener()
    }

    /** Off screen: stop listening; when the screen goes for good the form starts again at step 1. */
    fun resetEnrollData() {
        viewModel.unregisterListener()
        // Data is wiped only when the screen is going away for good; a plain stop keeps values so
        // the form resumes where it was.
        if (fragment.isRemoving || activity.isFinishing) {
            values.clear()
            names.clear()
            shownStep = 0
            // The store's state and city lists are emptied too, and the form returns to step 1
            // through the store rather than by calling showPage directly.
            viewModel.requestStates(ArrayList())
            viewModel.requestCities(ArrayList())
            viewModel.requestPage(1)
        }
    }

    /** Stopped: no dialog of this screen stays up. */
    fun showNextPage() {
        enrollView.configProvider.dismiss()
        viewModel.getDatePicker()?.dismiss()
    }

    /** A choice made in a TitleSheetFragment/SuffixSheetFragment ("selection_key" is the row). */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code encodes the selector: REQUEST_BASE plus its index in SELECTORS. For
        // example, 105 gives SELECTORS[5], which is COUNTRY, while codes outside the list are
        // ignored.
        val key = SELECTORS.getOrNull(requestCode - REQUEST_BASE) ?: return
        if (resultCode != Activity.RESULT_OK || data == null) return
        // A missing extra gives -1, and getOrNull turns that, or any stale index, into a silent
        // return.
        val item = optionsFor(key).getOrNull(data.getIntExtra("selection_key", -1)) ?: return
        choose(key, item.code, item.name)
        when (key) {
            COUNTRY -> {
                // A new country invalidates the old state and city, so both are dropped and dimmed
                // before the new country's states load.
                listOf(STATE, CITY).forEach { values.remove(it); names.remove(it) }
                forwardAutoCompleteAlpha(STATE, true)
                forwardAutoCompleteAlpha(CITY, true)
                enrollView.configProvider.show(LocalizationCache.getString("tx_merci_loading"))
                dataSource.fetchStates(item.code) { success, states ->
                    enrollView.configProvider.dismiss()
                    // A country without states takes the failure path, which loads its cities.
                    StateCallback(viewModel, this, item.code).invoke(success && !states.isNullOrEmpty(), states)
                }
            }
            STATE -> {
                // A new state invalidates the city; the cities then load for this state under the
                // stored country, through the default argument of forwardCityList.
                values.remove(CITY)
                names.remove(CITY)
                forwardAutoCompleteAlpha(CITY, true)
                forwardCityList(item.code)
            }
        }
    }

    /** Dims (and disables) a choice row, e.g. the city until the state is chosen. */
    fun forwardAutoCompleteAlpha(key: String, dim: Boolean) {
        // Recorded even when the row is not on screen, so createField can apply it when the row is
        // built on a later step.
        dimmed[key] = dim
        selectors[key]?.let {
            it.alpha = if (dim) 0.5f else 1f
            it.isEnabled = !dim
        }
    }

    /** The cities of a country without states (the state list failed or is empty). */
    fun forwardCityListCall(key: String) {
        forwardCityList(null, key)
    }

    /**
     * The country defaults to the stored residence code, or "" when none is chosen yet.
     */
    private fun forwardCityList(state: String?, country: String = values[COUNTRY] ?: "") {
        enrollView.configProvider.show(LocalizationCache.getString("tx_merci_loading"))
        dataSource.fetchCities(state, country) { success, cities ->
            enrollView.configProvider.dismiss()
            CityCallback(viewModel, this).invoke(success, cities)
        }
    }

    /** Checks the fields of the step shown: true when every mandatory field is filled in and valid. */
    fun forwardConfigData(callback: (Boolean) -> Unit) {
        // Field text is read first, so the check sees what is typed now rather than the values
        // from the last step change.
        collectFormData()
        var valid = true
        // Only the keys of the shown step are checked; the other steps were checked when they were
        // left.
        for (key in PAGES[shownStep - 1]) {
            val value = values[key] ?: ""
            val input = inputs[key]
            // Old errors are cleared first so a corrected field loses its message.
            input?.clearError()
            if (key == PASSWORD) {
                // Here the password step only requires both entries; its rules are checked in
                // validatePasswordField.
                valid = valid && passwordPage?.password?.isNotEmpty() == true && passwordPage?.repeatPassword?.isNotEmpty() == true
            } else if (value.isBlank()) {
                // A blank optional field passes, and a blank mandatory field fails with the
                // fill-in message.
                if (isMandatory(key)) {
                    valid = false
                    input?.setError(LocalizationCache.getString("tx_merciapps_loyalty_fill_mandatory_fields"))
                }
            } else if ((key == EMAIL && !FormUtils.isEmail(value)) || (key == PHONE && !FormUtils.isNumeric(value))) {
                valid = false
                input?.setError(LocalizationCache.getString(if (key == EMAIL) "tx_merciapps_hint_email" else "tx_merciapps_loyalty_phone_number"))
            }
        }
        // A phone number without a phone code fails the contact step; no field error is set
        // because the phone code is a choice row, not a TextInput.
        if (values[PHONE].isNullOrBlank().not() && values[PHONE_CODE].isNullOrBlank() && PHONE in PAGES[shownStep - 1]) valid = false
        callback(valid)
    }

    /** Last step: checks the password against the configured rules and its repeat, then enrols. */
    fun validatePasswordField() {
        // Does nothing unless the password step is shown.
        val page = passwordPage ?: return
        val password = page.password
        // The stored rules below can only turn this result to false, never to true.
        var valid = FormUtils.isValidPassword(password)
        page.passwordInput.clearError()
        page.repeatPasswordInput.clearError()
        try {
            // The rules are a JSON object in preferences, with limits stored as strings. For
            // example, minLength "8" and a 6-character password give the min-length error. Only
            // the first failing rule reports, and a non-numeric limit throws into the catch,
            // leaving valid as it stood.
            val rules = AppPrefsHolder.getPreferences().getString("passwordValidationObject", null)?.let { JSONObject(it) }
            if (rules != null) {
                if (rules.has("minLength") && password.length < rules.getString("minLength").toInt()) {
                    valid = false
                    page.passwordInput.setError(LocalizationCache.getString("tx_merciapps_password_min_length"))
                } else if (rules.has("maxLength") && password.length > rules.getString("maxLength").toInt()) {
                    valid = false
                    page.passwordInput.setError(LocalizationCache.getString("tx_merciapps_password_max_length"))
                } else if (rules.has("regex") && !regexMatcher.matches(password, rules.getString("regex"))) {
                    valid = false
                    page.passwordInput.setError(LocalizationCache.getString("tx_merciapps_loyalty_enter_valid_password"))
                }
            }
        } catch (e: Exception) {
            // Malformed stored rules: only the plain check applies.
        }
        // The repeat is compared only when everything else passed, so at most one of the two
        // inputs shows an error.
        if (valid && password != page.repeatPassword) {
            valid = false
            page.repeatPasswordInput.setError(LocalizationCache.getString("tx_merciapps_loyalty_password_not_same"))
        }
        if (!valid) return
        // Read again so that the consent boxes and all stored fields are current before the user
        // object is built.
        collectFormData()
        val user = buildEnrollUser(page)
        // The user goes to the store first, and then the request is sent; the result callback also
        // receives the password.
        viewModel.requestEnroll(user)
        enrollView.configProvider.show(LocalizationCache.getString("tx_merci_loading"))
        dataSource.fetchEnrollResult(user) { success, username ->
            enrollView.configProvider.dismiss()
            EnrollResultCallback(viewModel, page, EnrollFormData(password), this).invoke(success, username)
        }
    }

    /** Reads the fields of the step shown into the form values (and the view model's fields). */
    fun collectFormData() {
        // Only the shown step's text fields are written; keys from other steps keep their stored
        // values.
        for ((key, input) in inputs) {
            values[key] = input.textInputEditText.text.toString().trim()
        }
        // Consents are stored as the strings "true" or "false", which createField compares against
        // when the step is rebuilt.
        passwordPage?.let {
            values[CONSENT_EMAIL] = it.consentEmail.isChecked.toString()
            values[CONSENT_STATEMENT] = it.consentEStatement.isChecked.toString()
        }
        // The view model gets copies of the name, phone and country values, with "" when they were
        // never entered.
        viewModel.setFirstName(values[FIRST_NAME] ?: "")
        viewModel.setMiddleName(values[MIDDLE_NAME] ?: "")
        viewModel.setLastName(values[LAST_NAME] ?: "")
        viewModel.setPhoneNumber(values[PHONE] ?: "")
        viewModel.setCountryCode(values[COUNTRY] ?: "")
    }

    private fun buildEnrollUser(page: PasswordPageView): EnrollUserObject {
        // Any key never entered becomes "".
        fun v(key: String) = values[key] ?: ""
        val phones = ArrayList<PhoneData>()
        // The phone list stays empty without a number, while email and address are always sent as
        // one entry each.
        if (v(PHONE).isNotEmpty()) phones.add(PhoneData(v(PHONE_CODE), v(PHONE), "MOBILE"))
        return EnrollUserObject(
            title = v(TITLE), name = v(FIRST_NAME), middleName = v(MIDDLE_NAME), surname = v(LAST_NAME),
            suffix = v(SUFFIX), birthDate = v(BIRTH_DATE), gender = v(GENDER), nationality = v(NATIONALITY),
            emails = arrayListOf(EmailData(v(EMAIL), "PERSONAL")),
            phones = phones,
            address = arrayListOf(AddressData(v(ADDRESS), v(CITY), v(STATE), v(COUNTRY), v(POSTAL_CODE), "HOME")),
            simpleContent = arrayListOf(PasswordData("PASSWORD", page.password)),
            consent = EnrollSection(page.consentEmail.isChecked, page.consentEStatement.isChecked)
        )
    }

    /** Shows step [step] (1-based); the step already shown only has its choices refreshed. */
    private fun showPage(step: Int) {
        // Out-of-range steps are clamped, so 0 shows step 1 and 7 shows step 4.
        val target = step.coerceIn(1, PAGES.size)
        // Re-showing the current step keeps its views, and the typed text with them, and only
        // updates the choice rows.
        if (target == shownStep) {
            refreshSelectors()
            return
        }
        // The leaving step's fields are saved before its views are dropped; on the first show
        // there is nothing to save.
        if (shownStep > 0) collectFormData()
        shownStep = target
        val container: LinearLayout = enrollView.containerLayout
        // All references to the old step's views go too, so later reads and checks see only the
        // new step.
        container.removeAllViews()
        inputs.clear()
        selectors.clear()
        genderGroup = null
        passwordPage = null
        enrollView.headerText.text = LocalizationCache.getString(PAGE_TITLES[target - 1])
        // Fields are created in PAGES order and each fills the container width.
        for (key in PAGES[target - 1]) {
            container.addView(createField(key), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        refreshSelectors()
        refreshGenderButtons()
        // For example, step 1 passes -1 and step 4 passes 2.
        enrollView.paginationSelector.setCompletion(target - 2)
        enrollView.paginationSelector.d(target - 1)
        // The last step's button enrols instead of moving on.
        enrollView.primaryButton.text = LocalizationCache.getString(if (target == PAGES.size) "tx_merciapps_loyalty_enroll" else "tx_merciapps_next")
        enrollView.secondaryButton.text = LocalizationCache.getString("tx_merciapps_previous")
        // Step 1 has no previous button.
        enrollView.secondaryButton.visibility = if (target > 1) View.VISIBLE else View.GONE
    }

    private fun createField(key: String): View = when (key) {
        // The password key builds the whole password page, consent boxes included, and restores
        // the stored consents; a change to the email consent is forwarded to the store.
        PASSWORD -> PasswordPageView(context).also {
            passwordPage = it
            it.consentEmail.isChecked = values[CONSENT_EMAIL] == "true"
            it.consentEStatement.isChecked = values[CONSENT_STATEMENT] == "true"
            it.consentEmail.setOnCheckedChangeListener { _, checked -> viewModel.requestConsent(checked) }
        }
        // The group starts empty, and refreshGenderButtons fills it from the gender list.
        GENDER -> RadioGroup(context).also { group ->
            group.orientation = RadioGroup.HORIZONTAL
            genderGroup = group
        }
        in SELECTORS -> AutoCompleteView(context).also { row ->
            selectors[key] = row
            // Every key reaching a row here has an entry in LABELS; a key without one makes
            // getValue throw.
            row.autoCompleteLabel.text = LocalizationCache.getString(LABELS.getValue(key))
            // Dimming is checked at tap time, so undimming later needs no new listener.
            row.setOnClickListener { if (dimmed[key] != true) openSelector(key) }
            forwardAutoCompleteAlpha(key, dimmed[key] == true)
        }
        else -> TextInput(context).also { input ->
            inputs[key] = input
            input.textInputLabel.text = LocalizationCache.getString(LABELS.getValue(key))
            // Restores the stored text when a step is shown again.
            input.textInputEditText.setText(values[key] ?: "")
        }
    }

    private fun openSelector(key: String) {
        // The birth date row opens a date picker instead of a sheet, so its request code is never
        // used.
        if (key == BIRTH_DATE) {
            openDatePicker()
            return
        }
        // For example, COUNTRY at index 5 gives request code 105, which onActivityResult maps
        // back.
        val requestCode = REQUEST_BASE + SELECTORS.indexOf(key)
        val options = optionsFor(key)
        // Preselects the row of the stored code, or -1 when nothing matches.
        val selection = options.indexOfFirst { it.code == values[key] }
        val sheet = if (key == SUFFIX) {
            SuffixSheetFragment.Companion.newInstance(viewModel.getPassengerList() ?: ArrayList(), selection, enrollView.settings)
        } else {
            TitleSheetFragment.Companion.newInstance(options, selection, enrollView.settings)
        }
        // Setting the target fragment with the request code lets the chosen row come back as an
        // activity result carrying that code.
        @Suppress("DEPRECATION")
        sheet.setTargetFragment(fragment, requestCode)
        sheet.show(fragment.parentFragmentManager, "item_dialog")
    }

    private fun openDatePicker() {
        val calendar = Calendar.getInstance()
        // Reads the stored date back to preset the picker. For example, "1990-07-15" sets 1990, 6,
        // 15, since Calendar months start at 0.
        values[BIRTH_DATE]?.split("-")?.takeIf { it.size == 3 }?.let {
            calendar.set(it[0].toInt(), it[1].toInt() - 1, it[2].toInt())
        }
        val picker = DatePickerDialog(activity, { _, year, month, day ->
            val date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day)
            // The same formatted date serves as both the code and the shown name.
            choose(BIRTH_DATE, date, date)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // No future birth dates can be picked.
        picker.datePicker.maxDate = System.currentTimeMillis()
        // Kept in the view model so showNextPage can dismiss it when the screen stops.
        viewModel.setDatePicker(picker)
        picker.show()
    }

    private fun choose(key: String, code: String, name: String) {
        // The code goes into the form values and the name is shown; the row is updated only when
        // it is on screen.
        values[key] = code
        names[key] = name
        selectors[key]?.autoCompleteValue?.text = name
    }

    /** The choices of a choice row, from the configuration, the country lists and the store. */
    private fun optionsFor(key: String): ArrayList<ActionItem> = when (key) {
        TITLE -> viewModel.getTitleList() ?: ArrayList()
        SUFFIX -> (viewModel.getPassengerList() ?: ArrayList()).mapTo(ArrayList()) { ActionItem(it.code, it.name) }
        // Nationality and residence country share the same country list.
        NATIONALITY, COUNTRY -> (viewModel.getOptionList() ?: ArrayList()).mapTo(ArrayList()) { ActionItem(it.code, it.name) }
        // The codes here are dial codes, built in loadCountries.
        PHONE_CODE -> phoneCodes
        STATE -> (viewModel.getStateList() ?: ArrayList()).mapTo(ArrayList()) { ActionItem(it.code, it.name) }
        CITY -> (viewModel.getCityList() ?: ArrayList()).mapTo(ArrayList()) { ActionItem(it.code, it.name) }
        else -> ArrayList()
    }

    private fun isMandatory(key: String): Boolean = when (key) {
        // These are always optional.
        MIDDLE_NAME, SUFFIX, PHONE, PHONE_CODE, POSTAL_CODE -> false
        // Title, state and city are required only while enabled and offering options, so a country
        // with no states does not block the step.
        TITLE, STATE, CITY -> dimmed[key] != true && optionsFor(key).isNotEmpty()
        // Gender is required only when the configuration supplied genders.
        GENDER -> !viewModel.getSegmentList().isNullOrEmpty()
        else -> true
    }

    private fun refreshSelectors() {
        for ((key, row) in selectors) {
            // Stored name first, then a lookup of the stored code in the current options, else
            // blank.
            row.autoCompleteValue.text = names[key] ?: optionsFor(key).firstOrNull { it.code == values[key] }?.name ?: ""
            forwardAutoCompleteAlpha(key, dimmed[key] == true)
        }
    }

    private fun refreshGenderButtons() {
        val group = genderGroup ?: return
        val genders = viewModel.getSegmentList() ?: ArrayList<GenderItem>()
        // Buttons are rebuilt only when the count changes, and the listener is removed first so
        // rebuilding does not write to values.
        if (group.childCount != genders.size) {
            group.setOnCheckedChangeListener(null)
            group.removeAllViews()
            genders.forEach { gender ->
                val button = RadioButton(context)
                button.id = View.generateViewId()
                button.text = gender.name
                button.tag = gender.code
                ViewStyler.styleText(button, "inputText", context)
                group.addView(button)
            }
        }
        for (i in 0 until group.childCount) {
            val button = group.getChildAt(i) as RadioButton
            // Buttons carry the gender code as their tag, so the stored code checks the matching
            // button.
            button.isChecked = button.tag == values[GENDER]
        }
        // Picking a button stores its tag, the gender code, under GENDER.
        group.setOnCheckedChangeListener { g, id -> g.findViewById<View>(id)?.let { values[GENDER] = it.tag.toString() } }
    }

    /** The ALMS configuration's lists: titles, suffixes and genders ({code, name} entries). */
    private fun applyConfig(data: ConfigDataObject?) {
        // A null result or the same object already applied leaves the lists untouched.
        if (data == null || data === config) return
        config = data
        // A missing array gives an empty list, because items handles null.
        viewModel.setTitleList(items(data.config.optJSONArray("titles")) { code, name, _ -> ActionItem(code, name) })
        viewModel.setPassengerList(items(data.config.optJSONArray("suffixes")) { code, name, _ -> SuffixActionItem(code, name) })
        viewModel.setSegmentList(items(data.config.optJSONArray("genders")) { code, name, _ -> GenderItem(code, name) })
    }

    /** Countries (nationality, residence) and phone country codes from the app's global lists. */
    private fun loadCountries() {
        // The rows are refreshed once the countries arrive, so shown rows turn stored codes into
        // names.
        LocalizationCache.fetchGlobalList<Any>("countries") { list ->
            viewModel.setOptionList(items(asArray(list)) { code, name, _ -> CountryItem(code, name) })
            refreshSelectors()
        }
        // Each entry becomes the dial code as its code, with the name and dial code in parentheses
        // as its label.
        LocalizationCache.fetchGlobalList<Any>("countryCodeList") { list ->
            phoneCodes = items(asArray(list)) { _, name, entry ->
                val dial = entry.optString("dialCode")
                ActionItem(dial, "$name ($dial)")
            }
        }
    }

    /**
     * Accepts a JSONArray, an object holding it under "array", or text of either form; anything
     * unparsable gives null.
     */
    private fun asArray(list: Any?): JSONArray? = try {
        when (list) {
            null -> null
            is JSONArray -> list
            is JSONObject -> list.optJSONArray("array")
            else -> list.toString().trim().let { if (it.startsWith("[")) JSONArray(it) else JSONObject(it).optJSONArray("array") }
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Entries that are not JSON objects are skipped, and a missing code or name reads as "".
     */
    private fun <T> items(array: JSONArray?, make: (String, String, JSONObject) -> T): ArrayList<T> {
        val result = ArrayList<T>()
        for (i in 0 until (array?.length() ?: 0)) {
            // The !! cannot fail: with a null array the loop runs zero times.
            val entry = array!!.optJSONObject(i) ?: continue
            result.add(make(entry.optString("code"), entry.optString("name"), entry))
        }
        return result
    }

    companion object {
        /**
         * Added to a row's index in SELECTORS to form its request code.
         */
        private const val REQUEST_BASE = 100
        const val TITLE = "TITLE"
        const val FIRST_NAME = "FIRST_NAME"
        const val MIDDLE_NAME = "MIDDLE_NAME"
        const val LAST_NAME = "LAST_NAME"
        const val SUFFIX = "SUFFIX"
        const val GENDER = "GENDER"
        const val BIRTH_DATE = "BIRTH_DATE"
        const val NATIONALITY = "NATIONALITY"
        const val EMAIL = "EMAIL"
        const val PHONE_CODE = "PHONE_CODE"
        const val PHONE = "PHONE"
        const val COUNTRY = "RESIDENCE_COUNTRY"
        const val STATE = "RESIDENCE_STATE"
        const val CITY = "RESIDENCE_CITY"
        const val ADDRESS = "ADDRESS"
        const val POSTAL_CODE = "POSTAL_CODE"
        const val PASSWORD = "PASSWORD"
        /**
         * Consent keys live in the same values map but are not form fields.
         */
        private const val CONSENT_EMAIL = "CONSENT_EMAIL"
        private const val CONSENT_STATEMENT = "CONSENT_ESTATEMENT"

        /** The fields of each step. */
        private val PAGES = listOf(
            listOf(TITLE, FIRST_NAME, MIDDLE_NAME, LAST_NAME, SUFFIX, GENDER, BIRTH_DATE, NATIONALITY),
            listOf(EMAIL, PHONE_CODE, PHONE),
            listOf(COUNTRY, STATE, CITY, ADDRESS, POSTAL_CODE),
            listOf(PASSWORD)
        )
        /**
         * Indexed in step with PAGES.
         */
        private val PAGE_TITLES = listOf(
            "tx_merciapps_personal_information", "tx_merciapps_contact_details",
            "tx_merciapps_loyalty_address_details", "tx_merciapps_hint_password"
        )
        /**
         * The order here defines the request codes, so reordering changes which code maps to which
         * row.
         */
        private val SELECTORS = listOf(TITLE, SUFFIX, BIRTH_DATE, NATIONALITY, PHONE_CODE, COUNTRY, STATE, CITY)
        private val LABELS = mapOf(
            TITLE to "tx_merciapps_txt_title", FIRST_NAME to "tx_ssci_first_name",
            MIDDLE_NAME to "tx_merciapps_middle_name", LAST_NAME to "tx_merci_text_home_lastname",
            SUFFIX to "tx_merciapps_lbl_suffix", BIRTH_DATE to "tx_merciapps_lbl_dob",
            NATIONALITY to "tx_merciapps_loyalty_nationality_hint", EMAIL to "tx_merciapps_lbl_email",
            PHONE_CODE to "tx_merciapps_loyalty_phone_country_hint", PHONE to "tx_merciapps_loyalty_phone_number",
            COUNTRY to "tx_merciapps_country", STATE to "tx_merciapps_loyalty_placeholder_select_state",
            CITY to "tx_merciapps_loyalty_placeholder_select_city", ADDRESS to "tx_merciapps_loyalty_address_line",
            POSTAL_CODE to "tx_merciapps_loyalty_postal_code"
        )
    }
}

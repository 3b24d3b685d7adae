/*
 * Runs a first-run screen where the user picks a country and a language before going on. After the
 * view is created, three global lists are fetched asynchronously, and when all three have arrived
 * the pickers are wired and defaults from the system locale and configuration are preselected. A
 * pick from the autocomplete dialog comes back through onActivityResult as a "code#name" string,
 * which is saved to preferences and posted on the event bus. A language pick also reloads
 * resources, theme and app data behind a loading dialog and then relabels the screen. Confirm
 * works only once both fields are chosen, and it loads search data before calling the owner's
 * callback.
 */
package com.dalrotia.mdp.launchpage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.mobile.booking.flight.redux.action.SearchDataEvent
import app.shared.events.navigation.WebViewEvent
import app.trip2.AppInfo
import app.common.core.hybrid.config.booking.BookingUrlLoader as DynamicContentLoader
import app.common.core.hybrid.config.resources.ResourceKitLoader as LanguageLoader
import app.shared.core.booking.manager.lists.ListLookup
import app.search.management.SearchDataUtils
import app.search.management.SearchManager
import flight.booking.model.SearchPageRes
import flight.booking.model.TabViewObject
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.storage.database.resource.ResourceStore
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.snackbar.applyRtlIfNeeded
import app.localization.LocalizationCache
import app.style.ThemeColorProvider
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler.updateScaleFactor
import app.progress.ProgressDialogHelper
import app.ui.drawable.ButtonBackground
import app.bus.EventBus
import app.shared.core.ui.R
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import com.dalrotia.mdp.uikit.autocomplete.AirportDialogFragment
import java.util.Locale
import timber.log.Timber

class LaunchPageFragment : Fragment() {
    /**
     * Set by the factory and run after confirm, once startSearchLoad has posted the search data
     * and dismissed the dialog.
     */
    lateinit var onConfirmPressed: () -> Unit
    /**
     * Captured in onCreateView from the host context, so it is available only after the fragment
     * has been attached and its view inflated.
     */
    lateinit var safeContext: Context
    /**
     * Bound in onViewCreated; every method that touches views needs it, so none of them may run
     * before that point.
     */
    lateinit var launchPage: LaunchPage
    // global variable to be set per data fetch
    private var countries: String = ""
    /**
     * Holds the language list as text; it feeds both the language picker and the lookups in
     * restoreSelections and setDefaultLanguage.
     */
    private var langNameList: String = ""
    /**
     * Holds the country code list as text, used by findCountry to map a code to an entry.
     */
    private var countryCodeList: String = ""

    /**
     * Called from markDataLoaded when all three lists have arrived. The isInitialized check there
     * lets a fragment built without the factory skip it.
     */
    lateinit var onFragmentCreated: () -> Unit
    private var countryPickedCallback: ((name: String) -> Unit)? = null
    private var languagePickedCallback: ((name: String) -> Unit)? = null
    lateinit var loadingDialog: ProgressDialogHelper
    /**
     * This flag and languageSelected together decide when confirm is enabled: each select handler
     * sets its own flag and enables confirm only if the other is already set.
     */
    private var countrySelected = false
    private var languageSelected = false
    /**
     * Counts the list callbacks from the first fetch only. Later fetches pass load = true and
     * leave it alone.
     */
    private var loadedCount = 0
    /**
     * Request codes passed to the dialog's target fragment, so onActivityResult can tell a country
     * pick from a language pick.
     */
    private val countryRequestCode = 111
    private val languageRequestCode = 112
    /**
     * Matches the three fetchGlobalList calls in fetchListData.
     */
    private val requiredLoadCount = 3

    /**
     * Builds the fragment with both callbacks assigned, so the lateinit callbacks are initialized
     * before any lifecycle method runs.
     */
    companion object LaunchPageFactory {
        fun create(
            onFragmentCreatedCallback: () -> Unit,
            onConfirmCountryAndLanguageCallback: () -> Unit
        ): LaunchPageFragment {
            val fragment = LaunchPageFragment()
            fragment.onFragmentCreated = onFragmentCreatedCallback
            fragment.onConfirmPressed = onConfirmCountryAndLanguageCallback
            return fragment
        }
    }

    /**
     * Reloads colors and fonts for a language. For "ar" it first tries "ar_fonts.json" and falls
     * back to "fonts.json". If either the colors or the fonts file can't be read, the current
     * theme and text scale are left unchanged.
     */
    private fun loadThemeFiles(language: String) {
        val colorsString = readAssetFile(safeContext, "colors.json")
        var fontsString = readAssetFile(safeContext, "${language}_fonts.json")
        if (fontsString == null) {
            fontsString = readAssetFile(safeContext, "fonts.json")
        }
        if (colorsString != null && fontsString != null) {
            ThemeColorProvider.load(colorsString, fontsString)
            updateScaleFactor(safeContext)
        }
    }

    /**
     * Takes "code#name", for example "IN#India". The name goes to the text field and to
     * APP_COUNTRY, and the code goes to COUNTRY_SITE and the flag lookup. Input without a "#"
     * makes split(...)[1] throw.
     */
    private fun onCountrySelected(country: String) {
        ViewStyler.applyStyle(
            launchPage.fieldSelectorCountry.fieldSelectorText,
            "searchContent2",
            context,
        )
        launchPage.fieldSelectorCountry.fieldSelectorText.setText(country.split("#")[1])
        val countryCode: String = country.split("#")[0]
        val settings = PreferenceStore.getPreferences()
        val editor = settings.edit()
        editor.putString("APP_COUNTRY", country.split("#")[1])
        // APP_COUNTRY is written with apply(), which is asynchronous, while COUNTRY_SITE is
        // written with commit(), which is synchronous, so COUNTRY_SITE is on disk before the
        // change event is posted.
        editor.apply()
        PreferenceStore.getPreferences().edit().putString("COUNTRY_SITE", countryCode)
            .commit()
        EventBus.getInstance().post(WebViewEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"))
        countrySelected = true
        if (languageSelected) {
            launchPage.confirmButton.setAlpha(1f)
            setConfirmClickListener()
        }
        // The icon frame is shown only after a selection, so the flag never appears next to an
        // empty field.
        launchPage.fieldSelectorCountry.fieldSelectorIconFrame.visibility = View.VISIBLE
        launchPage.fieldSelectorCountry.fieldSelectorIcon.setImageDrawable(
            getFlagDrawable(
                countryCode
            )
        )
    }

    /**
     * Rebuilds the displayed names after a language reload. It passes the stored LANGUAGE code
     * (default "GB") to AppInfo.setAppName and the stored COUNTRY_SITE code (default "IN") to
     * AppInfo.setAppVersion. The getters then feed the list lookups, and the names found are shown
     * and saved. A code missing from a list leaves that field and its preference as they were.
     */
    private fun restoreSelections() {
        AppInfo.setAppName(
            PreferenceStore.getPreferences().getString(
                "LANGUAGE",
                "GB"
            )!!
        )
        AppInfo.setAppVersion(
            PreferenceStore.getPreferences().getString(
                "COUNTRY_SITE",
                "IN"
            )!!
        )
        //get selected language
        val langAutocomplete = ListLookup.findLanguage(
            AppInfo.getAppName(),
            langNameList, ListLookup.getLanguageList()
        )
        if (null != langAutocomplete) {
            launchPage.fieldSelectorLanguage.fieldSelectorText.setText(langAutocomplete.name)
            val settings = PreferenceStore.getPreferences()
            val editor = settings.edit()
            editor.putString("APP_LANGUAGE", langAutocomplete.name)
            editor.apply()
        }
        //get selected country
        val countryAutocomplete = ListLookup.findCountry(
            AppInfo.getAppVersion(),
            countryCodeList, ListLookup.getCountryList()
        )
        if (null != countryAutocomplete) {
            launchPage.fieldSelectorCountry.fieldSelectorText.setText(countryAutocomplete.name)
            val settings = PreferenceStore.getPreferences()
            val editor = settings.edit()
            editor.putString("APP_COUNTRY", countryAutocomplete.name)
            editor.apply()
        }
    }

    /**
     * Copies the application configuration's layout direction onto the page and both selector
     * icons. onLanguageSelected calls this right after DrawableLoader.setLocale.
     */
    private fun applyLayoutDirection() {
        val config = safeContext.applicationContext.resources.configuration
        launchPage.layoutDirection = config.layoutDirection
        launchPage.fieldSelectorCountry.fieldSelectorIcon.layoutDirection = config.layoutDirection
        launchPage.fieldSelectorLanguage.fieldSelectorIcon.layoutDirection = config.layoutDirection
    }

    /**
     * Reapplies named text styles to every label on the page. It is called after a reload, when
     * ThemeColorProvider may hold new fonts and colors.
     */
    private fun applyTextStyles() {
        ViewStyler.applyStyle(
            launchPage.launchPageHeader.customHeaderTitle,
            "customHeaderTitle",
            this.safeContext,
        )

        ViewStyler.applyStyle(
            launchPage.launchPageHeader.customHeaderContent,
            "customHeaderContent",
            this.safeContext
        )

        ViewStyler.applyStyle(launchPage.languageTitle, "searchHeading2", this.safeContext)
        ViewStyler.applyStyle(launchPage.countryTitle, "searchHeading2", this.safeContext)
        ViewStyler.applyStyle(
            launchPage.fieldSelectorCountry.fieldSelectorText,
            "searchContent2",
            this.safeContext
        )
        ViewStyler.applyStyle(
            launchPage.fieldSelectorLanguage.fieldSelectorText,
            "searchContent2",
            this.safeContext
        )
        ViewStyler.applyStyle(launchPage.confirmButton, "btnPrimaryText", launchPage.context)
    }

    /**
     * Same "code#name" handling as onCountrySelected, but for language. The code goes to LANGUAGE
     * with commit() and the display name to APP_LANGUAGE with apply(). The locale, layout
     * direction and arrow mirroring change at once, while resources reload after the delay below.
     */
    private fun onLanguageSelected(language: String) {
        ViewStyler.applyFontStyle(
            launchPage.fieldSelectorLanguage.fieldSelectorText,
            "searchHeading1",
        )
        ViewStyler.applyStyle(
            launchPage.fieldSelectorLanguage.fieldSelectorText,
            "searchContent2",
            context
        )
        launchPage.fieldSelectorLanguage.fieldSelectorText.setText(language.split("#")[1])
        val settings = PreferenceStore.getPreferences()
        val editor = settings.edit()
        editor.putString("APP_LANGUAGE", language.split("#")[1])
        editor.apply()
        val languageCode: String = language.split("#")[0]
        PreferenceStore.getPreferences().edit().putString("LANGUAGE", languageCode)
            .commit()
        EventBus.getInstance().post(WebViewEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE"))
        languageSelected = true
        if (countrySelected) {
            launchPage.confirmButton.setAlpha(1f)
            setConfirmClickListener()
        }
        launchPage.fieldSelectorLanguage.fieldSelectorIconFrame.visibility = View.VISIBLE
        DrawableLoader.setLocale(this.safeContext, languageCode)
        applyLayoutDirection()
        applyRtlIfNeeded(launchPage.fieldSelectorCountry.fieldSelectorArrow, safeContext)
        applyRtlIfNeeded(launchPage.fieldSelectorLanguage.fieldSelectorArrow, safeContext)

        // The reload runs 300 ms later on this thread's looper. The loading dialog is created
        // now, as confirm is attached, and startSearchLoad and resetAllViews use it afterwards.
        loadingDialog = ProgressDialogHelper(this.safeContext)
        Handler().postDelayed({
            loadingDialog.show(
                LocalizationCache.getLabel("tx_merci_loading"),
                mapOf()
            )
            // Reset the resource store before loading the new language
            ResourceStore.getInstance().clear()
            // On success it reads the language's appdata JSON and reloads the theme. It then hands
            // the data to the dynamic or static loader, and both end in resetAllViews, which
            // dismisses the dialog. On failure only the dialog is dismissed and the labels keep
            // their old text.
            LanguageLoader.load(safeContext, languageCode) { success ->
                if (success) {
                    val jsonData =
                        readAssetFile(
                            safeContext,
                            "www/custom/json/${languageCode}_appdata.json"
                        )
                    loadThemeFiles(languageCode)
                    // for dynamic loading
                    if (DynamicContentLoader.isEnabled(safeContext)) {
                        // jsonData!! throws if the appdata asset for this language code is
                        // missing.
                        DynamicContentLoader.loadAppData(jsonData!!, this.safeContext, languageCode) {
                            resetAllViews()
                        }
                        // for static app
                    } else {
                        LocalizationCache.loadGlobalList(
                            jsonData!!
                        ) {
                            resetAllViews()
                        }
                    }
                } else {
                    Timber.e("Error Occurred trying to change language")
                    loadingDialog.dismiss()
                }
            }
        }, 300)
    }

    /**
     * Fetches the three lists the pickers need. With load = false (first fetch) each non-null
     * result counts toward markDataLoaded. With load = true (refresh after a language change)
     * results only replace the stored text. A null result is neither stored nor counted, so the
     * screen stays unwired until all three arrive.
     */
    private fun fetchListData(load: Boolean) {
        LocalizationCache.fetchGlobalList<String>("countries") {
            if (it != null) {
                countries = it.toString()
                if(!load) markDataLoaded()
            }
        }

        LocalizationCache.fetchGlobalList<String>("langNameList") {
            if (it != null) {
                langNameList = it.toString()
                if(!load) markDataLoaded()
            }
        }

        LocalizationCache.fetchGlobalList<String>("countryCodeList") {
            if (it != null) {
                countryCodeList = it.toString()
                if(!load) markDataLoaded()
            }
        }
    }

    private fun setArrowIcons() {
        launchPage.fieldSelectorCountry.fieldSelectorArrow.setImageResource(
            R.drawable.img_nav_arrow
        )
        launchPage.fieldSelectorLanguage.fieldSelectorArrow.setImageResource(
            R.drawable.img_nav_arrow
        )
    }

    /**
     * The isAdded check covers the case where the reload finishes after the fragment has been
     * detached; the views are then left alone, but the dialog is still dismissed.
     */
    private fun resetAllViews() {
        if (isAdded()) {
            this.fetchListData(true)
            restoreSelections()
            // set the text for static labels
            this.launchPage.launchPageHeader.customHeaderTitle.text =
                LocalizationCache.getLabel("tx_merciapps_custom_header_title")
            this.launchPage.launchPageHeader.customHeaderContent.text =
                LocalizationCache.getLabel("tx_merciapps_custom_header_content")
            this.launchPage.countryTitle.text = LocalizationCache.getLabel("tx_merciapps_country")
            this.launchPage.languageTitle.text = LocalizationCache.getLabel("tx_merciapps_language")
            this.launchPage.confirmButton.text = LocalizationCache.getLabel("tx_merciapps_confirm_now")
            // repaint the labels with fonts and colors
            applyTextStyles()
        }

        loadingDialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // context!! throws if onCreateView runs while the fragment is unattached.
        this.safeContext = context!!
        return inflater.inflate(R.layout.layout_mdp_fragment_launch_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is expected to hold a LaunchPage with id launch_page. Every later view access
        // goes through this field.
        launchPage = requireView().findViewById(R.id.launch_page)
        // Starts the counted fetch; the rest of the setup waits for markDataLoaded.
        fetchListData(false)
        applyIconBackgrounds()
    }

    private fun applyIconBackgrounds() {
        launchPage.fieldSelectorCountry.fieldSelectorIconFrame.background =
            ButtonBackground(
                "languageSelectionBg",
                5
            )
        launchPage.fieldSelectorLanguage.fieldSelectorIconFrame.background =
            ButtonBackground(
            "languageSelectionBg",
            5
        )
    }

    /**
     * Synchronized so that two callbacks finishing together can't both miss the count. Because the
     * count only rises, the == test passes once, on the third arrival. Confirm is dimmed to 0.5
     * before the defaults are applied, so it shows as disabled unless both defaults are found.
     */
    private fun markDataLoaded() {
        synchronized(this) {
            loadedCount += 1
            if (loadedCount == requiredLoadCount) {
                launchPage.confirmButton.setAlpha(0.5f)
                setFieldClickListeners()
                loadDefaultSelections()
                setArrowIcons()
                if (this::onFragmentCreated.isInitialized) {
                    onFragmentCreated() //onFragmentCreated will run only once.
                }
            }
        }
    }


    /**
     * Both pickers open the same dialog with a different list, labels and request code. The four
     * show flags are false, so none of the extra dialog sections are requested.
     */
    private fun setFieldClickListeners() {

        launchPage.fieldSelectorLanguage.setOnClickListener {
            this.showAutocompleteDialog(
                langNameList,
                null,
                "LanguageAutoComplete",
                LocalizationCache.getLabel("tx_merciapps_lbl_select_language"),
                LocalizationCache.getLabel("tx_merciapps_type_language_name"),
                LocalizationCache.getLabel("tx_merciapps_autocomplete_empty_title"),
                LocalizationCache.getLabel("tx_merciapps_autocomplete_empty_lang_desc"),
                false,
                false,
                false,
                false,
                languageRequestCode,
                this
            )
        }

        this.launchPage.fieldSelectorCountry.setOnClickListener {
            this.showAutocompleteDialog(
                countries,
                null,
                "CountryAutoComplete",
                LocalizationCache.getLabel("tx_merciapps_hint_country"),
                LocalizationCache.getLabel("tx_merciapps_type_country_name"),
                LocalizationCache.getLabel("tx_merciapps_autocomplete_empty_title"),
                LocalizationCache.getLabel("tx_merciapps_autocomplete_empty_country_desc"),
                false,
                false,
                false,
                false,
                countryRequestCode,
                this
            )
        }
    }

    /**
     * Attached only from the select handlers, once both flags are set, so confirm does nothing
     * before that.
     */
    private fun setConfirmClickListener() {
        this.launchPage.confirmButton.setOnClickListener {
            val settings = PreferenceStore.getPreferences()
            val editor = settings.edit()
            editor.putBoolean("isSelectionScreenShown", true)
            // commit() writes isSelectionScreenShown synchronously before the search load starts.
            editor.commit()
            startSearchLoad { onConfirmPressed() }
        }
    }

    /**
     * Loads the default language and country by detecting system language and the default Country from json data
     */
    private fun loadDefaultSelections() {
        //get Language Code by getting the system locale
        val sysLocale: Locale = Resources.getSystem().configuration.locale
        val systemDefaultLanguageCode = sysLocale.language
        val systemSupportedLangCode = StringUtils.getSupportedLanguageCode(systemDefaultLanguageCode)
        if (systemSupportedLangCode != null) {
            setDefaultLanguage(systemSupportedLangCode)
        } else {
            val defaultLangCode = LocalizationCache.getParameter("defaultLanguage")
            setDefaultLanguage(defaultLangCode)
        }

        //set default country
        val defaultCountryCode = LocalizationCache.getParameter("defaultCountryCode")
        //fetch the selected country from global json list
        val countryAutocomplete = ListLookup.findCountry(
            defaultCountryCode,
            countryCodeList, ListLookup.getCountryList()
        )
        //get selected country
        if (null != countryAutocomplete) {
            AppInfo.setAppVersion(countryAutocomplete.code)
            // onCountrySelected expects "code#name", so it is rebuilt here from the matched entry.
            onCountrySelected(countryAutocomplete.code + "#" + countryAutocomplete.name)
        }
    }

    /**
     * Selects a language only if the code is in langNameList. Otherwise nothing is selected, and
     * confirm stays disabled until the user picks one.
     */
    private fun setDefaultLanguage(systemSupportedLangCode: String) {
        val langAutocomplete = ListLookup.findLanguage(
            systemSupportedLangCode,
            langNameList, ListLookup.getLanguageList()
        )
        //get selected language
        if (null != langAutocomplete) {
            AppInfo.setAppName(systemSupportedLangCode)
            onLanguageSelected(langAutocomplete.code + "#" + langAutocomplete.name)
        }
    }

    /**
     * setTargetFragment with the request code routes the dialog's result back to onActivityResult
     * below. The dialog is shown on the parent fragment manager under the same tag.
     */
    private fun showAutocompleteDialog(
        dataList: String,
        selected: String?,
        tag: String, title: String,
        hint: String,
        emptyListTitle: String,
        emptyListDescription: String,

        showPlaces: Boolean,
        showCities: Boolean,
        showCabinClasses: Boolean,
        showPassengers: Boolean, requestCode: Int,
        fragment: Fragment
    ) {
        val dialog = AirportDialogFragment.newInstance(
            dataList, selected, tag,
            title, hint,
            emptyListTitle, emptyListDescription,
            showPlaces, showCities, showCabinClasses, showPassengers
        )
        dialog.setTargetFragment(fragment, requestCode)
        dialog.show(
            fragment.getParentFragmentManager(),
            tag
        )
    }

    /**
     * Builds the search page settings from cached labels and parameters. Round-trip ("R") and
     * one-way ("O") tabs are always present, and multi-city ("M") is added only when
     * siteAllowMulticity parses as true. The numeric and boolean fields come from string
     * parameters parsed through StringUtils.
     */
    fun buildSearchConfig(): SearchPageRes {
        //add TabViewObject objects in list
        val searchTypeViewObjects: MutableList<TabViewObject> = ArrayList()
        searchTypeViewObjects.add(
            TabViewObject(
                "R",
                LocalizationCache.getLabel("tx_merci_text_tt_round_trip")
            )
        )
        searchTypeViewObjects.add(
            TabViewObject(
                "O",
                LocalizationCache.getLabel("tx_merci_text_tt_one_way")
            )
        )

        if (StringUtils.parseBoolean(LocalizationCache.getParameter("siteAllowMulticity"))) {
            searchTypeViewObjects.add(
                TabViewObject(
                    "M",
                    LocalizationCache.getLabel("tx_merci_multiCity")
                )
            )
        }


        // Search page data
        return SearchPageRes(
            searchTypeViewObjects,
            LocalizationCache.getLabel("tx_merciapps_departure"),
            LocalizationCache.getLabel("tx_merciapps_select"),
            LocalizationCache.getLabel("tx_merciapps_arrival"),
            LocalizationCache.getLabel("tx_merciapps_select"),
            StringUtils.parseInt(LocalizationCache.getParameter("departureUIOffsetDate")),
            StringUtils.parseInt(LocalizationCache.getParameter("returnDayRange")),
            StringUtils.parseBoolean(LocalizationCache.getParameter("displaySearchFlexDates")),
            StringUtils.parseBoolean(LocalizationCache.getParameter("flexDateChecked")),
            StringUtils.parseInt(LocalizationCache.getParameter("siteSearchCount"))
        )
    }

    /**
     * Looks up a drawable named from the lowercased code, so "IN" becomes "flag_in". It falls back
     * to img_question when no such flag exists, and throws only if that fallback is missing too.
     * Locale.ENGLISH keeps the lowercasing independent of the current language.
     */
    private fun getFlagDrawable(countryCode: String): Drawable {
        return StringUtils.getDrawableByName(
            "flag_${countryCode.lowercase(Locale.ENGLISH)}",
            safeContext
        ) ?: StringUtils.getDrawableByName(
            "img_question", safeContext
        )!!
    }

    private fun startSearchLoad(onFinished: () -> Unit) {
        // This relies on loadingDialog, which is created with a language selection, and confirm
        // is attached only after one.
        loadingDialog.show(LocalizationCache.getLabel("tx_merci_loading"), mapOf())
        // SearchManager is loaded first, then the search data is built from buildSearchConfig and
        // posted on the event bus. The dialog is dismissed before onFinished, so the owner's
        // confirm callback runs without the dialog showing.
        SearchManager.INSTANCE.load(safeContext) {
            SearchDataUtils.loadSearchData(
                buildSearchConfig(),
                isSaleEnabled = false,
                dealObject = null
            ) { searchData ->
                EventBus.getInstance().post(SearchDataEvent(searchData))
                loadingDialog.dismiss()
                onFinished()
            }
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled dialog, change nothing. The "airport"
     * extra carries the chosen "code#name" string. If data or the extra is null, toString() gives
     * "null", and the select handler's split then throws.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        // Check which request we're responding to
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == countryRequestCode) {
                val firstIntegerData = data?.extras?.get("airport")
                onCountrySelected(firstIntegerData.toString())
                // Optional listener that gets the same picked string after the screen has been
                // updated.
                countryPickedCallback?.let {
                    it(data?.extras?.get("airport").toString())
                }
            } else if (requestCode == languageRequestCode) {
                val languageData = data?.extras?.get("airport")
                onLanguageSelected(languageData.toString())
                languagePickedCallback?.let {
                    it(data?.extras?.get("airport").toString())
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


}

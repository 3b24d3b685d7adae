/*
 * Shows and edits the app's settings: language and country picked from autocomplete dialogs,
 * promotional and reminder notification switches, a calendar-access switch, optional cookie
 * settings, version details and, in debuggable builds, a developer section. onCreateView keeps the
 * context and activity. onViewCreated then either restarts the activity or loads the language list
 * and the country list, one inside the other, and only inside the country callback does
 * setupPageHeader bind every view and register the listeners. Switch changes go through
 * onCheckedChanged into setters that store booleans in PreferenceStore.preferences, and missing
 * permissions lead to dialogs, the system prompt or the app settings screen. Selections come back
 * through onActivityResult under request codes 111 and 112, and calendar permission results come
 * back under code 3.
 */
package app.settings.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.bus.EventBus
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.DrawableLoader
import app.core.android.extensions.FragmentUtils
import app.ui.snackbar.StringUtils
import app.ui.snackbar.applyRtlIfNeeded
import app.ui.snackbar.showSnackbarWithApplicationSettings as showSettingsSnackbar
import app.ui.snackbar.showSnackbarWithAction
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.localization.LocalizationCache
import app.network.ApiClient
import app.ui.style.ViewStyler
import f.a.b.loyalty.ActivityRestarter
import app.resources.R
import app.settings.LanguageManager
import app.core.navigation.FragmentCallbacks
import app.shared.events.navigation.CardSpec
import app.shared.events.navigation.MarketingOptIn
import app.shared.events.navigation.WebViewEvent
import app.trip2.AppInfo
import app.trip.airline.ConfigReader
import app.shared.core.booking.manager.lists.ListLookup as LocaleLookup
import app.booking.url.PermissionHelper
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject as toJSON
import com.dalrotia.mdp.uikit.autocomplete.AirportDialogFragment
import com.dalrotia.mdp.uikit.formheader.FormHeaderView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.Locale
import timber.log.Timber

/**
 * SettingsFragment
 *
 * This Fragment allows the user to view/set different application settings:
 * - Application language
 * - Country
 * - Push notification authorization
 * - Application version number
 */
class SettingsFragment : Fragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onViewCreated; setupPageHeader and bindSettingsViews read it, so they must not
     * run before that assignment.
     */
    lateinit var pageHeader: PageHeader
    /**
     * Read from the "DISPLAY_BACK" argument in onCreateView; false when there are no arguments or
     * no such key.
     */
    private var showBackButton: Boolean = false
    /**
     * Both are set in onCreateView from context and activity; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var safeContext: Context
    lateinit var safeActivity: AppCompatActivity
    /**
     * Despite its name, holds whether system notifications are enabled for the app and is
     * recomputed in every onStart. When false, turning either notification switch on opens a
     * dialog instead of saving the choice.
     */
    private var firstResume = true

    // state variables used by the selection dialogs
    private var countryList = ""
    /**
     * Raw JSON text of the loaded lists. They stay empty until the loadList callbacks in
     * onViewCreated run, and those callbacks run before registerClickListeners wires the
     * selectors, so onClick always sees them filled.
     */
    private var languageList = ""
    /**
     * Display names resolved in onViewCreated; each falls back to the raw AppInfo value when the
     * list lookup finds no entry.
     */
    private var languageName = ""
    private var countryName = ""
    /**
     * Used to build the flag drawable name in getFlagDrawable; with no country match it holds the
     * same raw value as countryName.
     */
    private var countryCode = ""

    /**
     * Kept in a field so the dialog's own buttons can dismiss it and onPause can close it when the
     * screen is left.
     */
    private var notificationDialog: AlertDialog? = null
    private var calendarDialog: AlertDialog? = null
    /**
     * Set only through create; an instance built any other way leaves both callbacks null.
     */
    private var settingsListener: FragmentCallbacks? = null
    /**
     * The shown code invokes this only from the developer "Show Dependencies" button, passing the
     * dependencies.gradle asset text.
     */
    private var languageCallback: ((String) -> Unit)? = null

    /**
     * Runs once, after both lists have loaded. Adds a back icon only when DISPLAY_BACK was true,
     * then binds the sections. Listeners are registered last, so the isChecked values set while
     * binding do not reach onCheckedChanged.
     */
    private fun setupPageHeader() {

        if (showBackButton) {

            pageHeader.pageHeaderIcon.apply {
                visibility = View.VISIBLE
                this.setImageDrawable(
                    DrawableLoader.getDrawable(
                        safeContext,
                        R.drawable.img_page_back
                    )
                )

                // The safe cast means a host that is not a ComponentActivity makes the click do
                // nothing.
                setOnClickListener {
                    (activity as? ComponentActivity)?.onBackPressed()
                }
            }
        }

        setupCalendarSection()
        bindSettingsViews()
        registerClickListeners()
    }

    /**
     * Shows the app-settings header and calendar row only when the "enableCalendarSync" config
     * passes StringUtils.isTrue. The switch starts on only when calendar permission is held and
     * the stored "allow_access_calendar" is true; if either is missing, it starts off.
     */
    private fun setupCalendarSection() {
        if (!StringUtils.isTrue(LocalizationCache.getConfig("enableCalendarSync"))) {
            requireView().findViewById<LinearLayout>(R.id.calendarToggleLayout).visibility = GONE
            requireView().findViewById<FormHeaderView>(R.id.appSettingsHeader).visibility = GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.calendarToggleLayout).visibility = VISIBLE
            requireView().findViewById<FormHeaderView>(R.id.appSettingsHeader).visibility = VISIBLE
            requireView().findViewById<Switch>(R.id.calendarToggleSwitch).isChecked =
                PermissionHelper.hasCalendarPermission(safeContext) &&
                        PreferenceStore.preferences.getBoolean("allow_access_calendar", false)
        }
    }

    /**
     * Sets localized texts, styles and icons for every row and header. It also writes the current
     * language and country names into preferences each time the page is set up.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSettingsViews() {
        // countryCode was set just before this in onViewCreated; an unknown code falls back to the
        // question-mark image inside getFlagDrawable.
        requireView().findViewById<ImageView>(R.id.countryFlag).setImageDrawable(
            getFlagDrawable(countryCode)
        )

        requireView().findViewById<ImageView>(R.id.languageFlag).setImageDrawable(
            DrawableLoader.getDrawable(
                safeContext,
                R.drawable.img_language
            )
        )

        requireView().findViewById<LinearLayout>(R.id.mainLayout).apply {
            ViewStyler.applyStyle(this, "pageBg")
        }

        pageHeader.pageHeaderText.apply {
            text = LocalizationCache.getString("tx_merciapps_settings")
            ViewStyler.applyTextStyle(this, "headerText", this.context)
        }

        requireView().findViewById<FormHeaderView>(R.id.globalSettingsHeader).apply {
            ViewStyler.applyStyle(this, "settingsSectionTitleBg")
            title.apply {
                text = LocalizationCache.getString("tx_merciapps_cap_global_settings")
                ViewStyler.applyTextStyle(this, "settingsSectionTitleText", this.context)
            }
            icon.setImageDrawable(
                DrawableLoader.getDrawable(
                    this.context,
                    R.drawable.img_settings_global
                )
            )
        }

        requireView().findViewById<FormHeaderView>(R.id.appSettingsHeader).apply {
            ViewStyler.applyStyle(this, "settingsSectionTitleBg")
            title.apply {
                text = LocalizationCache.getString("tx_merciapps_cap_app_settings")
                ViewStyler.applyTextStyle(this, "settingsSectionTitleText", this.context)
            }
            icon.setImageDrawable(
                DrawableLoader.getDrawable(
                    this.context,
                    R.drawable.img_settings_app
                )
            )
        }

        requireView().findViewById<TextView>(R.id.languageLabel).apply {
            text = LocalizationCache.getString("tx_merciapps_language")
            ViewStyler.applyTextStyle(this, "settingsListHeading1", this.context)
        }
        requireView().findViewById<TextView>(R.id.languageValue).apply {
            text = languageName
            contentDescription = "language"
            ViewStyler.applyTextStyle(this, "settingsListContent1", this.context)
        }
        // Stores the resolved name under "APP_LANGUAGE" on every bind. It is written
        // asynchronously through apply(), so the saved value follows whatever onViewCreated
        // resolved, including the raw fallback.
        PreferenceStore.preferences.edit().apply {
            putString("APP_LANGUAGE", languageName)
        }.apply()

        requireView().findViewById<TextView>(R.id.countryLabel).apply {
            text = LocalizationCache.getString("tx_merciapps_country")
            ViewStyler.applyTextStyle(this, "settingsListHeading1", this.context)
        }
        requireView().findViewById<TextView>(R.id.countryValue).apply {
            text = countryName
            contentDescription = "country"
            ViewStyler.applyTextStyle(this, "settingsListContent1", this.context)
        }

        // Same as for the language: the resolved or fallback country name is saved under
        // "APP_COUNTRY" on every bind.
        PreferenceStore.preferences.edit().apply {
            putString("APP_COUNTRY", countryName)
        }.apply()

        requireView().findViewById<FormHeaderView>(R.id.generalSettingsHeader).apply {
            ViewStyler.applyStyle(this, "settingsSectionTitleBg")
            title.apply {
                text = LocalizationCache.getString("tx_merciapps_cap_general_settings")
                ViewStyler.applyTextStyle(this, "settingsSectionTitleText", this.context)
            }
            icon.setImageDrawable(
                DrawableLoader.getDrawable(
                    this.context,
                    R.drawable.img_settings_general
                )
            )
        }

        requireView().findViewById<TextView>(R.id.applicationVersionLabel).apply {
            text = LocalizationCache.getString("tx_merci_text_application_version")
            ViewStyler.applyTextStyle(this, "settingsListHeading1", this.context)
        }
        requireView().findViewById<TextView>(R.id.applicationVersionValue).apply {
            text = ApiClient.version
            ViewStyler.applyTextStyle(this, "settingsListContent1", this.context)
        }

        requireView().findViewById<TextView>(R.id.osVersionLabel).apply {
            text = LocalizationCache.getString("tx_merci_text_os_version")
            ViewStyler.applyTextStyle(this, "settingsListHeading1", this.context)
        }
        requireView().findViewById<TextView>(R.id.osVersionValue).apply {
            // The device's Android release string, shown as it is without localization.
            text = Build.VERSION.RELEASE
            ViewStyler.applyTextStyle(this, "settingsListContent1", this.context)
        }

        requireView().findViewById<FormHeaderView>(R.id.notificationSettingsHeader).apply {
            ViewStyler.applyStyle(this, "settingsSectionTitleBg")
            title.apply {
                text = LocalizationCache.getString("tx_merciapps_cap_notification_settings")
                ViewStyler.applyTextStyle(this, "settingsSectionTitleText", this.context)
            }
            icon.setImageDrawable(
                DrawableLoader.getDrawable(
                    this.context,
                    R.drawable.img_settings_notifications
                )
            )
        }

        requireView().findViewById<TextView>(R.id.notificationToggleLabel).apply {
            text = LocalizationCache.getString("tx_merciapps_marketingpromotions")
            ViewStyler.applyTextStyle(this, "settingsListHeading2", this.context)
        }
        requireView().findViewById<Switch>(R.id.notificationToggleSwitch).apply {
            text = LocalizationCache.getString("tx_merciapps_notified_fares_destinations")
            contentDescription = "marketingpromotions"
            ViewStyler.applyTextStyle(this, "settingsListContent2", this.context)
        }

        requireView().findViewById<TextView>(R.id.remindersToggleLabel).apply {
            text = LocalizationCache.getString("tx_merciapps_reminders")
            ViewStyler.applyTextStyle(this, "settingsListHeading2", this.context)
        }
        requireView().findViewById<Switch>(R.id.remindersToggleSwitch).apply {
            text = LocalizationCache.getString("tx_merciapps_reminders_desc")
            contentDescription = "reminders"
            ViewStyler.applyTextStyle(this, "settingsListContent2", this.context)
        }

        //Cookie Settings
        val enableCookieConsent = LocalizationCache.getConfig("enableCookieConsent").toBoolean()

        // Kotlin's String.toBoolean is true only for "true" in any letter case, such as "TRUE".
        // "yes" or "1" count as false, so the section keeps its layout state.
        if (enableCookieConsent) {
            requireView().findViewById<FormHeaderView>(R.id.cookieSettingsHeader).visibility =
                VISIBLE
            requireView().findViewById<LinearLayout>(R.id.cookieContainer).visibility = VISIBLE

            requireView().findViewById<FormHeaderView>(R.id.cookieSettingsHeader).apply {
                ViewStyler.applyStyle(this, "settingsSectionTitleBg")
                title.apply {
                    text = LocalizationCache.getString("tx_merciapps_cookie_settings")
                    ViewStyler.applyTextStyle(
                        this,
                        "settingsSectionTitleText",
                        this.context
                    )
                }
                icon.setImageDrawable(
                    DrawableLoader.getDrawable(
                        this.context,
                        R.drawable.img_settings_cookie
                    )
                )
            }

            requireView().findViewById<TextView>(R.id.cookieValue).apply {
                text =
                    LocalizationCache.getString("tx_merciapps_cookie_pref_page_header")
                contentDescription = "cookie_settings"
                ViewStyler.applyTextStyle(this, "settingsListHeading2", this.context)
            }

            // The whole row is clickable, not just its text; each click builds a fresh event in
            // openCookiePreferences.
            requireView().findViewById<LinearLayout>(R.id.cookieContainer).setOnClickListener {
                openCookiePreferences()
            }
        }

        // These texts are set even when setupCalendarSection has hidden the calendar row.
        requireView().findViewById<TextView>(R.id.calendarToggleLabel).apply {
            text = LocalizationCache.getString("tx_merciapps_calendar")
            ViewStyler.applyTextStyle(this, "settingsListHeading2", this.context)
        }
        requireView().findViewById<Switch>(R.id.calendarToggleSwitch).apply {
            text = LocalizationCache.getString("tx_merciapps_enable_disable")
            contentDescription = "calendar"
            ViewStyler.applyTextStyle(this, "settingsListContent2", this.context)
        }

        // RTL arrow handling
        requireView().findViewById<ImageView>(R.id.languageArrow).apply {
            applyRtlIfNeeded(this, safeContext)
        }

        // isRtl is compared with true, so only an exact true adds the padding; null or false leave
        // it unchanged. The 20 dp value goes through DimensionUtils.dpToPx, and toInt drops any
        // fraction, so 52.5 becomes 52.
        if (DrawableLoader.isRtl(safeContext) == true) {
            requireView().findViewById<ImageView>(R.id.languageArrow).setPaddingRelative(
                DimensionUtils.dpToPx(20).toInt(),
                0,
                0,
                0
            )
        }

        requireView().findViewById<ImageView>(R.id.countryArrow).apply {
            applyRtlIfNeeded(this, safeContext)
        }

        if (DrawableLoader.isRtl(safeContext) == true) {
            requireView().findViewById<ImageView>(R.id.countryArrow).setPaddingRelative(
                DimensionUtils.dpToPx(20).toInt(),
                0,
                0,
                0
            )
        }

        // Display dev build version and developer build settings
        try {
            // Reads the app's own ApplicationInfo. NameNotFoundException is caught below and only
            // logged, which leaves every developer view untouched.
            val packageInfo = safeContext.packageManager.getApplicationInfo(
                safeContext.packageName, 0
            )
            // Kotlin infix calls bind tighter than !=, so this masks the flags with
            // FLAG_DEBUGGABLE first and then compares the result with zero.
            val isDebug = packageInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            if (isDebug) {
                // App is running in Debug Mode
                requireView().findViewById<LinearLayout>(R.id.buildVersionLayout).visibility =
                    VISIBLE

                requireView().findViewById<TextView>(R.id.buildVersionLabel).apply {
                    text = LocalizationCache.getString("tx_merciapps_dev_build_version")
                    ViewStyler.applyTextStyle(
                        this,
                        "settingsListHeading1",
                        this.context
                    )
                }
                requireView().findViewById<TextView>(R.id.buildVersionValue).apply {
                    // The build version comes from ConfigReader under this key, not from
                    // ApiClient.version as in the row above.
                    text = ConfigReader.readConfig(safeContext, "MDP_APP_CUSTOM.VERSION")
                    ViewStyler.applyTextStyle(this, "settingsListContent1", this.context)
                }

                requireView().findViewById<FormHeaderView>(R.id.developerListingHeader).apply {
                    ViewStyler.applyStyle(this, "settingsSectionTitleBg")
                    visibility = VISIBLE
                    title.apply {
                        // A fixed English title, not a LocalizationCache string; the same holds
                        // for the button text below.
                        text = "Developer Settings"
                        ViewStyler.applyTextStyle(
                            this,
                            "settingsSectionTitleText",
                            this.context
                        )
                    }
                    icon.setImageDrawable(
                        DrawableLoader.getDrawable(
                            this.context,
                            R.drawable.img_settings_general
                        )
                    )
                }

                requireView().findViewById<LinearLayout>(R.id.developerVersions).visibility = VISIBLE
                requireView().findViewById<Button>(R.id.developerVersionListing).apply {
                    text = "Show Dependencies"
                    contentDescription = "Show Dependencies"
                    setOnClickListener {
                        // If a callback is added to this class, send the
                        // dependencies.gradle file contents as a String
                        val dependencies = readAssetFile(safeContext, "dependencies.gradle")
                        // A null asset read becomes an empty string. When no callback was given to
                        // create, the click does nothing.
                        languageCallback?.invoke(dependencies ?: "")
                    }
                }
            } else {
                Timber.d("App is not running in Debug Mode")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e.localizedMessage)
        }
    }

    /**
     * Builds a WebViewEvent tagged "SETTINGS" and "COOKIE_PREFERENCE" with a weak reference to the
     * host and hands it to EventBus.get().b. The cast to AppCompatActivity throws if activity is
     * null or of another type.
     */
    private fun openCookiePreferences() {
        EventBus.get().b(
            WebViewEvent(
                "SETTINGS",
                "COOKIE_PREFERENCE",
                WeakReference(activity as AppCompatActivity)
            )
        )
    }

    /**
     * This fragment handles every click and switch change itself; onClick and onCheckedChanged
     * tell the views apart by comparing them.
     */
    private fun registerClickListeners() {

        // Click Listeners
        requireView().findViewById<ConstraintLayout>(R.id.languageSelectorContainer).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.countrySelectorContainer).setOnClickListener(this)
        requireView().findViewById<Switch>(R.id.notificationToggleSwitch).setOnCheckedChangeListener(this)
        requireView().findViewById<Switch>(R.id.remindersToggleSwitch).setOnCheckedChangeListener(this)
        requireView().findViewById<Switch>(R.id.calendarToggleSwitch).setOnCheckedChangeListener(this)

    }

    /**
     * Called from onResume, so a permission revoked in system settings shows as off on return.
     * Once listeners exist, a change here also runs onCheckedChanged. For example, a switch that
     * was on with its permission revoked turns false, and setCalendarEnabled(false) then stores
     * false.
     */
    private fun refreshCalendarToggle() {
        val hasPermission = PermissionHelper.hasCalendarPermission(safeContext)
        val savedPreference = PreferenceStore.preferences.getBoolean("allow_access_calendar", false)
        requireView().findViewById<Switch>(R.id.calendarToggleSwitch).isChecked =
            hasPermission && savedPreference
    }

    /** Lifecycle overrides **/
    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from the app settings screen, so a
        // notification permission changed there is picked up before the toggles are reapplied.
        val notificationManagerCompat = NotificationManagerCompat.from(safeContext)
        firstResume = notificationManagerCompat.areNotificationsEnabled()
        updateNotificationToggles()
    }

    override fun onResume() {
        super.onResume()
        refreshCalendarToggle()
    }

    override fun onPause() {
        super.onPause()
        // Only the notification dialog is closed here; calendarDialog is left as it is.
        notificationDialog?.dismiss()
    }

    /**
     * Handles each switch the same way. When its config flag is off, the row is hidden. Otherwise
     * the switch is restored from its preference, defaulting to true, if system notifications are
     * on, or forced off and saved as false if they are off. For example, with notifications
     * disabled and "notifyCheckin" true, the reminders switch turns off and
     * "pref_local_notification" becomes false.
     */
    private fun updateNotificationToggles() {
        if (StringUtils.isTrue(LocalizationCache.getConfig("enablePromotionalNotifications"))) {
            if (firstResume) {
                requireView().findViewById<Switch>(R.id.notificationToggleSwitch).isChecked =
                    PreferenceStore.preferences.getBoolean(
                        "pref_marketing_promotion",
                        true
                    )
            } else {
                // notifications are disabled for the app
                setMarketingEnabled(false)
            }

        } else {
            requireView().findViewById<LinearLayout>(R.id.notificationToggleLayout).visibility = GONE
        }


        if (StringUtils.isTrue(LocalizationCache.getConfig("notifyCheckin"))) {
            if (firstResume) {
                requireView().findViewById<Switch>(R.id.remindersToggleSwitch).isChecked =
                    PreferenceStore.preferences.getBoolean(
                        "pref_local_notification",
                        true
                    )
            } else {
                setRemindersEnabled(false)
            }

        } else {
            requireView().findViewById<LinearLayout>(R.id.remindersToggleLayout).visibility = GONE
        }



        // The notification header is hidden only when both rows are gone; a single visible row
        // keeps it.
        if (requireView().findViewById<LinearLayout>(R.id.notificationToggleLayout).visibility == GONE &&
            requireView().findViewById<LinearLayout>(R.id.remindersToggleLayout).visibility == GONE
        ) {
            requireView().findViewById<FormHeaderView>(R.id.notificationSettingsHeader).visibility =
                GONE
        }
    }

    /** View.OnClickListener implementation - this routes all widget click actions **/
    override fun onClick(v: View) {
        // Compares the clicked view with each container by equality. The codes 112 and 111 passed
        // on here are the ones onActivityResult matches, and the stored list text is parsed and
        // serialized again before it reaches the dialog.
        when (v) {
            requireView().findViewById(R.id.languageSelectorContainer) as ConstraintLayout -> showAutocomplete(

                languageList.toJSON().toString(),
                "SETTINGS_LANG_SELECTION",
                LocalizationCache.getString("tx_merciapps_lbl_select_language"),
                LocalizationCache.getString("tx_merciapps_type_language_name"),
                LocalizationCache.getString("tx_merciapps_autocomplete_empty_title"),
                LocalizationCache.getString("tx_merciapps_autocomplete_empty_lang_desc"),
                112
            )
            requireView().findViewById(R.id.countrySelectorContainer) as ConstraintLayout -> showAutocomplete(
                countryList.toJSON().toString(),
                "COUNTRY_LANG_SELECTION",
                LocalizationCache.getString("tx_merciapps_hint_country"),
                LocalizationCache.getString("tx_merciapps_type_country_name"),
                LocalizationCache.getString("tx_merciapps_autocomplete_empty_title"),
                LocalizationCache.getString("tx_merciapps_autocomplete_empty_country_desc"),
                111
            )
        }

    }

    // handle toggle switch onCheckedChanged event
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // For both notification switches, turning one on while firstResume is false opens the
        // dialog and saves nothing, and the switch stays on until a dialog button is chosen.
        // Turning a switch off, or on while notifications are enabled, stores the choice.
        when (buttonView) {
            requireView().findViewById(R.id.notificationToggleSwitch) as Switch -> {
                when {
                    isChecked && !firstResume -> {
                        showPermissionDeniedMessage("marketing")
                    }
                    else -> setMarketingEnabled(isChecked)
                }
            }

            requireView().findViewById(R.id.remindersToggleSwitch) as Switch -> {
                when {
                    isChecked && !firstResume -> {
                        showPermissionDeniedMessage("reminders")
                    }
                    else -> setRemindersEnabled(isChecked)
                }
            }

            // The calendar switch always goes through setCalendarEnabled, which may open the
            // permission dialog instead of storing anything.
            requireView().findViewById(R.id.calendarToggleSwitch) as Switch -> {
                setCalendarEnabled(isChecked)
            }
        }

    }

    /**
     * true hands a MarketingOptIn and false hands a CardSpec to EventBus.get().b. Setting
     * isChecked to the value it already has does not call the listener again, so a call from
     * onCheckedChanged does not loop.
     */
    private fun setMarketingEnabled(isEnabled: Boolean) {
        when (isEnabled) {
            true -> EventBus.get().b(MarketingOptIn())
            false -> EventBus.get().b(
                CardSpec()
            )
        }
        requireView().findViewById<Switch>(R.id.notificationToggleSwitch).isChecked = isEnabled

        // Update shared preferences
        PreferenceStore.preferences.edit().apply {
            putBoolean("pref_marketing_promotion", isEnabled)

        }.apply()
    }

    /**
     * Like setMarketingEnabled but without a bus event: it only syncs the switch and stores
     * "pref_local_notification".
     */
    private fun setRemindersEnabled(isEnabled: Boolean) {
        requireView().findViewById<Switch>(R.id.remindersToggleSwitch).isChecked = isEnabled

        // Update shared preferences
        PreferenceStore.preferences.edit().apply {
            putBoolean("pref_local_notification", isEnabled)
        }.apply()
    }

    /**
     * Enabling without permission opens the dialog and returns without storing; the preference is
     * then written from the dialog or from onRequestPermissionsResult. Disabling always stores
     * false. When the fragment is not added, enabling stores true with no permission check.
     */
    private fun setCalendarEnabled(isEnabled: Boolean) {
        if (isAdded && isEnabled) {
            val hasPermission: Boolean = PermissionHelper.hasCalendarPermission(safeContext)
            if (!hasPermission) {
                showCalendarPermissionDialog()
                return
            }
        }
        // Only reached if disabling or already has permission
        PreferenceStore.preferences.edit().apply {
            putBoolean("allow_access_calendar", isEnabled)
        }.apply()
    }

    private fun showCalendarPermissionDialog() {
        // The title fills the calendar-access string with the localized company name through
        // StringUtils.formatWithArgs; the dialog is kept in calendarDialog so its buttons can
        // dismiss it.
        calendarDialog = n.a.a.c.a(
            safeContext,
            StringUtils.formatWithArgs(
                LocalizationCache.getString("tx_merciapps_calendar_access_title"),
                listOf(LocalizationCache.getString("tx_merciapps_company"))
            ),
            LocalizationCache.getString("tx_merciapps_calendar_permission_description")
        ) {
            // Dismisses the dialog and requests both calendar permissions under code 3, which is
            // the code onRequestPermissionsResult matches.
            b(LocalizationCache.getString("tx_merciapps_allow")) {
                calendarDialog?.dismiss()

                // The system prompt is requested whether or not a calendar permission needs a
                // rationale, since this dialog already explains the need. After "don't ask again"
                // Android denies at once without a prompt.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    ),
                    3
                )
            }

            // Dismisses the dialog, turns the switch off and stores false. With listeners
            // registered, unchecking also runs setCalendarEnabled(false), which stores false
            // again, and the snackbar appears only while the view exists.
            a(LocalizationCache.getString("tx_merciapps_dont_allow")) {
                calendarDialog?.dismiss()
                // User declined permission — revert toggle state
                requireView().findViewById<Switch>(R.id.calendarToggleSwitch).isChecked = false
                PreferenceStore.preferences.edit().apply {
                    putBoolean("allow_access_calendar", false)
                }.apply()
                // No navigation — stays on settings screen
                view?.let {

                    it.showSettingsSnackbar(
                        context = safeContext,
                        LocalizationCache.getString("tx_merciapps_calendar_access_denied"),
                        LocalizationCache.getString("tx_merciapps_settings")
                    )
                }

            }
            a(false)
        }.a() as AlertDialog
    }

    /**
     * Handles only code 3, and only grantResults[0], the READ_CALENDAR result given the request
     * order, decides the outcome. An empty array, as on a cancelled request, counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                PreferenceStore.preferences.edit().apply {
                    // The switch is not touched here because it is still on from the user's tap.
                    putBoolean("allow_access_calendar", true)
                }.apply()
                Timber.d("Permission Granted")
            } else {
                // Permission denied
                PreferenceStore.preferences.edit().apply {
                    putBoolean("allow_access_calendar", false)
                }.apply()
                // Unchecking here also reaches onCheckedChanged, which runs
                // setCalendarEnabled(false) after the preference was already written false.
                requireView().findViewById<Switch>(R.id.calendarToggleSwitch).isChecked = false
                view?.let {
                    // Create the Snackbar
                    it.showSettingsSnackbar(
                        context = safeContext,
                        LocalizationCache.getString("tx_merciapps_calendar_access_denied"),
                        LocalizationCache.getString("tx_merciapps_settings")
                    )
                }
                Timber.e("Permission Not Granted")
            }
        }
    }


    /**
     * Chooses the denial message by type; any type other than "reminders" or "marketing" shows
     * nothing. These type strings must match the ones showNotificationDialog checks.
     */
    private fun showPermissionDeniedMessage(type: String) {
        when (type) {
            "reminders" -> {
                showNotificationDialog(
                    LocalizationCache.getString("tx_merciapps_localnotification_access_denied"), type
                )
            }
            "marketing" -> {
                showNotificationDialog(
                    LocalizationCache.getString("tx_merciapps_notification_access_denied"), type
                )
            }
        }
    }

    /**
     * Builds the drawable name from the code, so "FR" gives "flag_fr". Locale.ENGLISH keeps the
     * lowercasing the same on any device locale. A missing flag falls back to "img_question", and
     * the !! throws NullPointerException if that cannot be found either.
     */
    private fun getFlagDrawable(code: String): Drawable = "flag_${code.lowercase(Locale.ENGLISH)}".let {
        StringUtils.getDrawableByName(it, safeContext) ?: StringUtils.getDrawableByName(
            "img_question",
            safeContext
        )!!
    }

    /**
     * Shows the given name at once, then asks LanguageManager to switch. When
     * FragmentUtils.isActive holds, the overload with a callback is used. That callback stops if
     * the fragment was removed; otherwise it shows AppInfo.appName in the row and a snackbar whose
     * failures are only logged. Otherwise the two-argument overload is used with no follow-up.
     */
    private fun applyLanguage(language: String, code: String) {
        // Set the string we will display
        requireView().findViewById<TextView>(R.id.languageValue).text = language

        // Then set the actual language
        if (FragmentUtils.isActive(this)) {
            LanguageManager.instance.setLanguage(
                code,
                WeakReference(safeActivity)
            ) {
                if (!isAdded) {
                    return@setLanguage
                } else {
                    // Show the current language after the change
                    requireView().findViewById<TextView>(R.id.languageValue).text =
                        AppInfo.appName

                    try {
                        Snackbar.make(
                            requireView().findViewById<LinearLayout>(R.id.mainLayout),
                            LocalizationCache.getString("tx_merci_language_change"),
                            Snackbar.LENGTH_LONG
                        )
                            .show()

                    } catch (e: Exception) {
                        Timber.e(e.toString())
                    }
                }
            }
        } else {
            LanguageManager.instance.setLanguage(code, safeActivity)
        }

        // Update the preferences with the new language
        PreferenceStore.preferences.edit().apply {
            // Saves whatever the row shows when this line runs. A text set later by setLanguage's
            // callback is not written by this call.
            putString(
                "APP_LANGUAGE",
                requireView().findViewById<TextView>(R.id.languageValue).text.toString()
            )
        }.apply()
    }

    /**
     * Updates the row, name preference and flag, then commits the site code, hands a
     * COUNTRY_CHANGE event to the bus and sets AppInfo.appVersion to the code.
     */
    private fun applyCountry(country: String, code: String) {
        // Set display value to selected country
        requireView().findViewById<TextView>(R.id.countryValue).text = country

        // Update preferences
        PreferenceStore.preferences.edit().apply {
            putString("APP_COUNTRY", country)

        }.apply()

        // Set new flag
        requireView().findViewById<ImageView>(R.id.countryFlag).setImageDrawable(
            getFlagDrawable(
                code
            )
        )

        // commit writes synchronously, so "COUNTRY_SITE" is stored before the event below is
        // handed to the bus. "IS_IMAGE_CACHED" is only ever written false here, and only when
        // PermissionHelper.isImageCached reports false.
        val editor = PreferenceStore.preferences.edit()
        editor.putString("COUNTRY_SITE", code)
        if (!PermissionHelper.isImageCached(safeContext)) {
            editor.putBoolean("IS_IMAGE_CACHED", false)
        }
        editor.commit() // commit makes it synchronous

        EventBus.get().b(WebViewEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"))

        // onViewCreated looks the country up through this same AppInfo.appVersion, so the choice
        // is reflected the next time the page is built.
        AppInfo.appVersion = code
    }

    /** Lifecycle overrides **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists; it is null unless create supplied a listener.
        settingsListener?.onSettingsShown("SETTINGS_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument bundle or key gives false through the elvis operator.
        showBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false

        context?.let { safeContext = it }
        // The cast throws ClassCastException when the host is not an AppCompatActivity.
        activity?.let { safeActivity = it as AppCompatActivity }

        return inflater.inflate(R.layout.fragment_mdp_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explicit cast throws if the view with this id is not a PageHeader.
        pageHeader = view.findViewById(R.id.settingsPageHeader) as PageHeader

        // Restart the activity if needed
        if (LocalizationCache.isRestartRequired()) {
            // When a restart is required, the activity is restarted and no list loading, view
            // setup or onSettingsReady call happens on this pass.
            ActivityRestarter.INSTANCE.restartActivity(safeActivity)
        } else {
            // Load the language and country lists, then set up the page
            LocalizationCache.loadList("langNameList") { languageJSON ->
                languageList = languageJSON.toString()
                // Looks AppInfo.appName up in the language list; with no match the row shows the
                // raw appName.
                languageName = LocaleLookup.findLanguage(
                    AppInfo.appName,
                    languageList,
                    LocaleLookup.languageListType()
                )?.name ?: AppInfo.appName

                // The country list loads only inside the language callback, so setupPageHeader
                // runs after both lists are ready.
                LocalizationCache.loadList("countries") { countryJSON ->
                    countryList = countryJSON.toString()
                    // On a match, both name and code come from the entry. Otherwise both become
                    // AppInfo.appVersion, so "fr" would show the name "fr" and the drawable
                    // "flag_fr".
                    LocaleLookup.findCountry(AppInfo.appVersion, countryList, LocaleLookup.countryListType())?.let {
                        countryName = it.name
                        countryCode = it.code
                    } ?: run {
                        countryName = AppInfo.appVersion
                        countryCode = AppInfo.appVersion
                    }

                    setupPageHeader()

                }

            }

            // This allows the client code to update when the fragment is ready
            settingsListener?.onSettingsReady("SETTINGS_FRAGMENT")
        }
    }


    /**
     * Reuses AirportDialogFragment for a plain list. Null data becomes "", and the recent,
     * favorite, nearby-distance and route options are all off. selectTag serves as both the dialog
     * key and its fragment-manager tag.
     */
    private fun showAutocomplete(
        data: String?,
        selectTag: String,
        dialogTitle: String,
        hintText: String,
        emptyTitle: String,
        emptyDescription: String,
        requestCode: Int
    ) {
        // Launch a dialog with an autocomplete for the selection
        val dialog = AirportDialogFragment.newInstance(
            data ?: "",
            null,
            key = selectTag,
            dialogTitle = dialogTitle,
            hint = hintText,
            emptyTitle = emptyTitle,
            emptyText = emptyDescription,
            isRecent = false,
            isFavorite = false,
            shouldUseConfiguredMaxDistanceForNearbyAirport = false,
            routeRestricted = false
        )

        // The target here is this fragment's onActivityResult function
        dialog.setTargetFragment(this, requestCode)
        // setTargetFragment above sends the picked item back to this fragment's onActivityResult
        // under the request code.
        dialog.show(parentFragmentManager, selectTag)
    }

    /** Handles the country or language selection **/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Handle response from AirportDialogFragment
        if (resultCode == Activity.RESULT_OK) {
            // The "airport" extra is read as text and split on '#', so "A#B" gives ["A", "B"].
            // Missing data or a missing extra leaves this null and nothing happens, and a value
            // without '#' has one part, so it[1] throws IndexOutOfBoundsException.
            val airportCode = data?.extras?.get("airport")?.toString()?.split("#")

            when (requestCode) {
                111 -> { // Country selection
                    airportCode?.let {
                        val country = it[0]
                        val code = it[1]
                        applyCountry(code, country)
                    }
                }
                112 -> { // Language selection
                    airportCode?.let {
                        val language = it[0]
                        val code = it[1]
                        // When the first part equals AppInfo.appName, the language is left as it
                        // is and only a log line is written.
                        if (language == AppInfo.appName) {
                            Timber.d("Language not changed")
                        } else {
                            applyLanguage(code, language)
                        }
                    }
                }
            }
        }

        // super runs for every request and result code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both types share the same title and description; message is shown only in the snackbar after
     * declining. Allow opens the app settings, and onStart rereads the notification state when the
     * user returns.
     */
    private fun showNotificationDialog(message: String, type: String) {

        notificationDialog = n.a.a.c.a(
            safeContext,
            LocalizationCache.getString("tx_merciapps_notification_access_title"),
            LocalizationCache.getString("tx_merciapps_notification_access_description")
        ) {
            b(
                LocalizationCache.getString("tx_merciapps_allow")
            ) {
                notificationDialog?.dismiss()
                FragmentUtils.openAppSettings(this@SettingsFragment)
            }
            a(
                LocalizationCache.getString("tx_merciapps_dont_allow")
            ) {
                // Declining shows a snackbar whose action also opens the app settings, then turns
                // the matching switch off and stores false; for "marketing", that step also hands
                // a CardSpec to the bus.
                notificationDialog?.dismiss()
                // Show snackbar with the action
                view!!.showSnackbarWithAction(
                    context = safeContext,
                    message,
                    LocalizationCache.getString("tx_merciapps_settings")
                ) {
                    FragmentUtils.openAppSettings(this@SettingsFragment)
                }
                when (type) {
                    "reminders" -> {
                        setRemindersEnabled(false)
                    }
                    "marketing" -> {
                        setMarketingEnabled(false)
                    }
                }
            }
            a(false)
        }.a() as AlertDialog
    }

    /**
     * create is the only shown path that sets the two callbacks. They live in fields rather than
     * in arguments, so an instance the system recreates from the no-argument constructor has both
     * null.
     */
    companion object {

        /** these Listeners can be used to trigger actions when certain events are fired **/
        fun create(
            settingsListener: FragmentCallbacks? = null,
            languageCallback: ((String) -> Unit)? = null
        ): SettingsFragment = SettingsFragment().apply {
            this.settingsListener = settingsListener
            this.languageCallback = languageCallback
        }
    }

}

package app.pritevik.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import app.alert.AlertDialogFragment
import app.localization.LocalizationCache
import app.storage.database.prefs.AppPrefsHolder
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import f.a.b.c.font.util.TextStyler
import app.style.ThemeColorProvider
import app.ui.style.ViewStyler
import app.pritevik.view.PriteVikView as PriceFieldsView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Presenter responsible for initializing and managing the behavior of
 * the cookie preference screen, including toggle states, text bindings,
 * localization, dialogs, and preference persistence.
 *
 * This class acts as the main operational controller for [PriceFieldsView]
 * within the cookie preference UI.
 *
 * @property context Android context used for resources, dialogs, and actions.
 * @property priteVikActivityInterface The cookie preference screen, as [PriceFieldsView].
 */
open class PriteVikPresenter(
    private var context: Context,
    private val priteVikActivityInterface: PriceFieldsView
) {

    /**
     * Initializes complete cookie preference screen.
     *
     * Responsible for:
     * - localized text population
     * - hiding disabled toggles
     * - binding info dialogs
     * - binding footer links
     * - restoring persisted toggle states
     * - applying accept button behavior
     * - applying required toggle states
     *
     * @see populateTexts
     * @see hideDisabledToggles
     */
    open fun initialize() {

        populateTexts()

        // Hiding changes visibility only. Listeners, restored states and required locks are still
        // applied to hidden toggles.
        hideDisabledToggles()

        bindInfoImages()

        // Must run after populateTexts. It replaces the plain footer text set there with a
        // spannable that carries the link spans.
        bindFooterLinks()

        // Runs for every toggle, including those hidden by hideDisabledToggles, so hidden switches
        // keep a state and are saved on accept.
        restoreToggleStates()

        bindAcceptButton()

        // Must run after restoreToggleStates. A required toggle is forced on even when its stored
        // state is false, and the next accept then saves it as true.
        applyRequiredToggles()

    }

    /**
     * Populates all localized text elements.
     *
     * - Applies the text styles identified by their style keys.
     * - Applies corresponding localized strings from [LocalizationCache].
     *
     * @see ViewStyler.applyStyle
     */
    open fun populateTexts() {

        ViewStyler.applyStyle(
            priteVikActivityInterface.getContentTitle(),
            "cookiePreferencesHeading1",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getContentDescription(),
            "cookiePreferencesContent1",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getCookieToggle1().toggleText,
            "cookiePreferencesList1",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getCookieToggle2().toggleText,
            "cookiePreferencesList1",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getCookieToggle3().toggleText,
            "cookiePreferencesList1",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getCookieToggle4().toggleText,
            "cookiePreferencesList1",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getCookieToggle5().toggleText,
            "cookiePreferencesList1",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getFooterText(),
            "cookiePreferencesContent2",
            context
        )

        ViewStyler.applyStyle(
            priteVikActivityInterface.getPageHeader().getPageHeaderText(),
            "headerText",
            context
        )
        priteVikActivityInterface.getContentTitle()
            .text = LocalizationCache.instance.getString("tx_merciapps_cookie_pref_content_title")

        priteVikActivityInterface.getPageHeader().getPageHeaderText().text =
            LocalizationCache.instance.getString("tx_merciapps_cookie_pref_page_header")

        priteVikActivityInterface.getContentDescription()
            .text = LocalizationCache.instance.getString("tx_merciapps_cookie_pref_content_desc")

        priteVikActivityInterface.getCookieToggle1().toggleText.text =
            LocalizationCache.instance.getString("tx_merciapps_cookie_pref_title_1")

        priteVikActivityInterface.getCookieToggle2().toggleText.text =
            LocalizationCache.instance.getString("tx_merciapps_cookie_pref_title_2")

        priteVikActivityInterface.getCookieToggle3().toggleText.text =
            LocalizationCache.instance.getString("tx_merciapps_cookie_pref_title_3")

        priteVikActivityInterface.getCookieToggle4().toggleText.text =
            LocalizationCache.instance.getString("tx_merciapps_cookie_pref_title_4")

        priteVikActivityInterface.getCookieToggle5().toggleText.text =
            LocalizationCache.instance.getString("tx_merciapps_cookie_pref_title_5")

        priteVikActivityInterface.getFooterText()
            .text = LocalizationCache.instance.getString("tx_merciapps_cookie_pref_page_footer")

        priteVikActivityInterface.getAcceptButton()
            .text = LocalizationCache.instance.getString("tx_merciapps_cookie_pref_accept_cookies")

    }

    /**
     * Hides disabled optional cookie categories.
     *
     * Categories 2 to 4 also hide the view that belongs to them.
     */
    open fun hideDisabledToggles() {

        // Only an empty config value hides a category. Any non-empty value keeps it visible,
        // whatever its content. Category 1 is never hidden here, and category 5 has no divider to
        // hide.
        if (LocalizationCache.instance.getConfigValue("enableCookiePreference5").isEmpty())
            priteVikActivityInterface.getCookieToggle5().visibility = View.GONE

        if (LocalizationCache.instance.getConfigValue("enableCookiePreference4").isEmpty()) {

            priteVikActivityInterface.getCookieToggle4().visibility = View.GONE
            priteVikActivityInterface.getCookieDivider4().visibility = View.GONE
        }

        if (LocalizationCache.instance.getConfigValue("enableCookiePreference3").isEmpty()) {

            priteVikActivityInterface.getCookieToggle3().visibility = View.GONE
            priteVikActivityInterface.getCookieDivider3().visibility = View.GONE
        }

        if (LocalizationCache.instance.getConfigValue("enableCookiePreference2").isEmpty()) {

            priteVikActivityInterface.getCookieToggle2().visibility = View.GONE
            priteVikActivityInterface.getCookieDivider2().visibility = View.GONE
        }

    }

    /**
     * Binds information dialogs for all cookie categories.
     */
    open fun bindInfoImages() {

        bindInfoImage1()
        bindInfoImage2()
        bindInfoImage3()
        bindInfoImage4()
        bindInfoImage5()

    }

    /**
     * Binds info image click handler for cookie category 1.
     *
     * Opens information dialog containing localized title and description.
     *
     * @see showInfoDialog
     */
    private fun bindInfoImage1() {

        // The title and message are looked up when the icon is tapped, not when the listener is
        // bound.
        priteVikActivityInterface.getCookieToggle1()
            .infoImage
            .setOnClickListener {

                showInfoDialog(
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_title_1"),
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_info_1")
                )

            }

    }

    /**
     * Binds info image click handler for cookie category 2.
     *
     * @see showInfoDialog
     */
    private fun bindInfoImage2() {

        priteVikActivityInterface.getCookieToggle2()
            .infoImage
            .setOnClickListener {

                showInfoDialog(
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_title_2"),
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_info_2")
                )

            }

    }

    /**
     * Binds info image click handler for cookie category 3.
     *
     * @see showInfoDialog
     */
    private fun bindInfoImage3() {

        priteVikActivityInterface.getCookieToggle3()
            .infoImage
            .setOnClickListener {

                showInfoDialog(
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_title_3"),
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_info_3")
                )

            }

    }

    /**
     * Binds info image click handler for cookie category 4.
     *
     * @see showInfoDialog
     */
    private fun bindInfoImage4() {

        priteVikActivityInterface.getCookieToggle4()
            .infoImage
            .setOnClickListener {

                showInfoDialog(
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_title_4"),
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_info_4")
                )

            }

    }

    /**
     * Binds info image click handler for cookie category 5.
     *
     * @see showInfoDialog
     */
    private fun bindInfoImage5() {

        priteVikActivityInterface.getCookieToggle5()
            .infoImage
            .setOnClickListener {

                showInfoDialog(
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_title_5"),
                    LocalizationCache.instance
                        .getString("tx_merciapps_cookie_pref_info_5")
                )

            }

    }

    /**
     * Binds footer privacy links.
     *
     * - Extracts link labels and URLs from [LocalizationCache].
     * - Converts matching footer text spans into clickable spans.
     * - Uses [DrawableLoader] to open the link URLs.
     * - Applies primary color via [GradientUtils.getColorValues].
     *
     * @see DrawableLoader.openUrl
     * @see StringUtils.formatPlaceholders
     * @see GradientUtils.getColorValues
     */
    open fun bindFooterLinks() {

        // Each link config is "label|url". [0] is the visible label searched for in the footer,
        // and [1] is the URL, read only when the span is clicked.
        val link1 =
            LocalizationCache.instance
                .getConfigValue("cookiePreferenceLink1")
                .split("|")

        val link2 =
            LocalizationCache.instance
                .getConfigValue("cookiePreferenceLink2")
                .split("|")

        // Builds the footer from the localized string and both link labels. The spans below
        // require each label to appear verbatim in the result.
        val footerText =

            StringUtils.formatPlaceholders(

                LocalizationCache.instance
                    .getString("tx_merciapps_cookie_pref_page_footer"),

                listOf(
                    link1[0],
                    link2[0]
                )
            )

        // indexOf finds the first occurrence only. If a label is absent it returns -1, and setSpan
        // then throws.
        val link1Start =
            footerText.indexOf(link1[0])

        val link2Start =
            footerText.indexOf(link2[0])

        val spannable =
            SpannableString(footerText)

        val clickableSpan1 =

            object : ClickableSpan() {

                override fun onClick(widget: View) {

                    DrawableLoader.openUrl(

                        context,
                        link1[1],
                        TextStyler.parseColor("primaryColor")

                    )

                }

                override fun updateDrawState(ds: TextPaint) {

                    // The base ClickableSpan styling (such as underline) is kept; only the color
                    // is replaced afterwards.
                    super.updateDrawState(ds)

                    // Uses the first value of the primaryColor list. Color.parseColor throws if it
                    // is not a valid color string.
                    ds.color =
                        Color.parseColor(
                            ThemeColorProvider.getColorValues("primaryColor")[0]
                        )

                }

            }

        val clickableSpan2 =

            object : ClickableSpan() {

                override fun onClick(widget: View) {

                    DrawableLoader.openUrl(

                        context,
                        link2[1],
                        TextStyler.parseColor("primaryColor")

                    )

                }

                override fun updateDrawState(ds: TextPaint) {

                    super.updateDrawState(ds)

                    ds.color =
                        Color.parseColor(
                            ThemeColorProvider.getColorValues("primaryColor")[0]
                        )

                }

            }

        // The end index is exclusive. For a label of length 7 starting at 10, the span covers
        // characters 10 to 16.
        spannable.setSpan(
            clickableSpan1,
            link1Start,
            link1Start + link1[0].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            clickableSpan2,
            link2Start,
            link2Start + link2[0].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        priteVikActivityInterface.getFooterText().text =
            spannable

        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod; without it
        // the links render but do nothing.
        priteVikActivityInterface.getFooterText()
            .movementMethod =
            LinkMovementMethod.getInstance()

    }

    /**
     * Displays an [AlertDialogFragment] containing localized textual information.
     *
     * - Sets dialog title and message.
     * - Configures the close button label from [LocalizationCache].
     * - Styles the dialog through callback.
     *
     * @param infoTitle Dialog title text.
     * @param infoMessage Dialog body message.
     *
     * @see AlertDialogCallback
     */
    open fun showInfoDialog(
        infoTitle: String,
        infoMessage: String
    ) {

        // The styling and close handling live in AlertDialogCallback, which receives this dialog
        // instance.
        val alertDialog =

            AlertDialogFragment
                .newInstance(

                    infoTitle,
                    infoMessage,
                    "",
                    LocalizationCache.instance
                        .getString("tx_merciapps_close"),

                    AlertDialogCallback()

                )

        // The context must be an AppCompatActivity, or this cast throws ClassCastException before
        // the dialog is shown.
        alertDialog.show(

            (context as AppCompatActivity)
                .supportFragmentManager,

            "alert_dialog"

        )

    }

    /**
     * Stores the time of the next cookie preference review.
     *
     * Calculates the next cookie review interval using the configured
     * days value from [LocalizationCache] and stores the future timestamp
     * in shared preferences.
     *
     * @see saveToggleStates
     * @see saveSaveDate
     */
    private fun saveCookieInterval() {

        // The config value is a whole number of days, converted to milliseconds at 86,400,000 per
        // day. For example, "30" gives 2,592,000,000 ms. An empty or non-numeric value makes
        // toLong throw, so nothing after this call in the accept handler runs.
        val interval =
            LocalizationCache.instance
                .getConfigValue("enablePriteVikReview")
                .toLong() * 86400000L

        // For example, an interval of 2,592,000,000 ms added to the current time gives a moment 30
        // days ahead.
        val future =
            System.currentTimeMillis() + interval

        AppPrefsHolder.getPreferences().edit {

            // Stores an absolute epoch-millisecond time for the next review, not the interval
            // length.
            putLong("COOKIE_PREFERENCE_INTERVAL", future)

        }

    }

    /**
     * Saves current toggle states to preferences.
     *
     * @see restoreToggleStates
     * @see applyRequiredToggles
     */
    private fun saveToggleStates() {

        // These keys must match the ones read in restoreToggleStates, or saved choices will not be
        // restored.
        AppPrefsHolder.getPreferences().edit {

            putBoolean(
                "COOKIE_ONE_TOGGLE_STATE",
                priteVikActivityInterface.getCookieToggle1()
                    .toggleSwitch.isChecked
            )

            putBoolean(
                "COOKIE_TWO_TOGGLE_STATE",
                priteVikActivityInterface.getCookieToggle2()
                    .toggleSwitch.isChecked
            )

            putBoolean(
                "COOKIE_THREE_TOGGLE_STATE",
                priteVikActivityInterface.getCookieToggle3()
                    .toggleSwitch.isChecked
            )

            putBoolean(
                "COOKIE_FOUR_TOGGLE_STATE",
                priteVikActivityInterface.getCookieToggle4()
                    .toggleSwitch.isChecked
            )

            putBoolean(
                "COOKIE_FIVE_TOGGLE_STATE",
                priteVikActivityInterface.getCookieToggle5()
                    .toggleSwitch.isChecked
            )

        }

    }

    /**
     * Stores last save timestamp.
     */
    private fun saveSaveDate() {

        // Locale.ENGLISH keeps day and month names in English whatever the device language. The
        // string carries no time zone, so it is in the device's default zone.
        val format =
            SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss",
                Locale.ENGLISH
            )

        AppPrefsHolder.getPreferences().edit {

            // Stored as formatted text, so a reader has to parse it with the same pattern and
            // locale.
            putString(

                "COOKIE_SAVE_DATE",
                format.format(Date())

            )

        }

    }

    /**
     * Restores previously saved toggle states.
     *
     * @see saveToggleStates
     */
    private fun restoreToggleStates() {

        // A toggle that was never saved starts checked, because the default here is true.
        priteVikActivityInterface.getCookieToggle1()
            .toggleSwitch.isChecked =
            AppPrefsHolder.getPreferences().getBoolean(
                "COOKIE_ONE_TOGGLE_STATE",
                true
            )

        priteVikActivityInterface.getCookieToggle2()
            .toggleSwitch.isChecked =
            AppPrefsHolder.getPreferences().getBoolean(
                "COOKIE_TWO_TOGGLE_STATE",
                true
            )

        priteVikActivityInterface.getCookieToggle3()
            .toggleSwitch.isChecked =
            AppPrefsHolder.getPreferences().getBoolean(
                "COOKIE_THREE_TOGGLE_STATE",
                true
            )

        priteVikActivityInterface.getCookieToggle4()
            .toggleSwitch.isChecked =
            AppPrefsHolder.getPreferences().getBoolean(
                "COOKIE_FOUR_TOGGLE_STATE",
                true
            )

        priteVikActivityInterface.getCookieToggle5()
            .toggleSwitch.isChecked =
            AppPrefsHolder.getPreferences().getBoolean(
                "COOKIE_FIVE_TOGGLE_STATE",
                true
            )

    }

    /**
     * Binds accept button behavior.
     *
     * @see AcceptClickListener
     */
    private fun bindAcceptButton() {

        // The listener keeps the view it was given and calls its accept callback after saving.
        priteVikActivityInterface.getAcceptButton()
            .setOnClickListener(

                AcceptClickListener(priteVikActivityInterface)

            )

    }

    /**
     * Handles mandatory toggle configuration.
     *
     * @param toggleInfoView Toggle UI.
     */
    private fun setRequiredToggle(
        toggleInfoView: ToggleInfoView
    ) {

        // isChecked is set before clickability is removed, so the locked state always shows as on.
        toggleInfoView
            .toggleSwitch.isChecked = true

        // With clicks disabled the user cannot turn the switch off, but restore and save still
        // read and write it like the others.
        toggleInfoView
            .toggleSwitch.isClickable = false

        // Dims the whole row, not just the switch, to mark it as fixed.
        toggleInfoView.alpha = 0.5f

    }

    /**
     * Applies required toggle restrictions based on localized configuration.
     *
     * Reads [LocalizationCache] keys to determine whether each cookie
     * category is mandatory.
     *
     * @see setRequiredToggle
     */
    private fun applyRequiredToggles() {

        // The emptiness check keeps split from running on an empty value. A non-empty value needs
        // at least two "|"-separated parts, or the [1] lookup throws. Only an exact second part of
        // "REQUIRED" locks the toggle.
        if (
            LocalizationCache.instance
                .getConfigValue("enableCookiePreference1").isNotEmpty() &&

            LocalizationCache.instance
                .getConfigValue("enableCookiePreference1")
                .split("|")[1] == "REQUIRED"
        ) {

            setRequiredToggle(
                priteVikActivityInterface.getCookieToggle1()
            )

        }

        if (
            LocalizationCache.instance
                .getConfigValue("enableCookiePreference2").isNotEmpty() &&

            LocalizationCache.instance
                .getConfigValue("enableCookiePreference2")
                .split("|")[1] == "REQUIRED"
        ) {

            setRequiredToggle(
                priteVikActivityInterface.getCookieToggle2()
            )

        }

        if (
            LocalizationCache.instance
                .getConfigValue("enableCookiePreference3").isNotEmpty() &&

            LocalizationCache.instance
                .getConfigValue("enableCookiePreference3")
                .split("|")[1] == "REQUIRED"
        ) {

            setRequiredToggle(
                priteVikActivityInterface.getCookieToggle3()
            )

        }

        if (
            LocalizationCache.instance
                .getConfigValue("enableCookiePreference4").isNotEmpty() &&

            LocalizationCache.instance
                .getConfigValue("enableCookiePreference4")
                .split("|")[1] == "REQUIRED"
        ) {

            setRequiredToggle(
                priteVikActivityInterface.getCookieToggle4()
            )

        }

        if (
            LocalizationCache.instance
                .getConfigValue("enableCookiePreference5").isNotEmpty() &&

            LocalizationCache.instance
                .getConfigValue("enableCookiePreference5")
                .split("|")[1] == "REQUIRED"
        ) {

            setRequiredToggle(
                priteVikActivityInterface.getCookieToggle5()
            )

        }

    }

    /**
     * Accept button click listener for the cookie preference screen.
     *
     * Handles:
     * - cookie interval persistence
     * - toggle state persistence
     * - save timestamp persistence
     * - accept action callback invocation
     *
     * @property preferenceView Cookie preference root view.
     */
    private inner class AcceptClickListener(
        private val preferenceView: PriceFieldsView
    ) : View.OnClickListener {

        /**
         * Persists all selected cookie preferences and
         * triggers acceptance callback.
         */
        override fun onClick(view: View?) {

            // This runs first, so if the review interval cannot be parsed, the toggle states, save
            // date and accept callback are all skipped.
            saveCookieInterval()

            saveToggleStates()

            saveSaveDate()

            // If no accept callback is set, the click only saves preferences.
            preferenceView
                .getOnAcceptCookies()
                ?.invoke()

        }

    }

    /**
     * Callback passed to the alert dialog.
     * Styles dialog title and message content and sets up the close button.
     */
    private inner class AlertDialogCallback : Function1<AlertDialogFragment, Unit> {

        /**
         * Called with the dialog itself, so the title, message and button it reaches belong to
         * that dialog.
         */
        override fun invoke(dialog: AlertDialogFragment) {

            ViewStyler.applyStyle(
                dialog.alertTitle,
                "cookiePreferencesPopupHeading1",
                context
            )

            ViewStyler.applyStyle(
                dialog.alertMessage,
                "cookiePreferencesPopupContent1",
                context
            )

            (

                dialog.secondaryButton
                    .layoutParams as ConstraintLayout.LayoutParams

            )

                .width =
                ConstraintLayout.LayoutParams.WRAP_CONTENT

            // Replaces any existing click handling on the secondary button, which serves as the
            // close button.
            dialog.secondaryButton.setOnClickListener(

                DialogCloseListener(dialog)

            )

        }

        /**
         * Listener for closing the alert dialog on button click.
         *
         * @property dialog Dialog instance to close.
         */
        private inner class DialogCloseListener(
            private val dialog: AlertDialogFragment
        ) : View.OnClickListener {

            /**
             * Closes dialog.
             */
            override fun onClick(view: View?) {

                dialog.dismiss()

            }

        }

    }

}

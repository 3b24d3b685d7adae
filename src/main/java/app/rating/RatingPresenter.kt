/*
 * Sets up a rating dialog fragment: it binds the fragment's title, subtitle and three buttons,
 * fills them with localized, styled texts, and gives the container a rounded themed background.
 * Button clicks reach onClick, which stores whether the app was rated under one preference key.
 * For a positive or negative choice it also posts a WebViewEvent carrying the activity, and for
 * every click it dismisses the dialog.
 */
package app.rating

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.R
import app.bus.EventBus
import app.localization.LocalizationCache
import app.shared.events.navigation.WebViewEvent
import app.storage.database.prefs.AppPrefsHolder
import app.ui.style.ViewStyler
import app.style.ThemeColorProvider
import app.ui.snackbar.DimensionUtils
import java.lang.ref.WeakReference

open class RatingPresenter(
    private val context: WeakReference<Context>,
    private val fragment: WeakReference<RatingDialogFragment>
) {
    /**
     * Set to true after a positive or negative choice and to false after "later".
     */
    private val prefKey = "APPLICATION_ALREADY_RATED"
    /**
     * This field and ratingContext are assigned in bindViews. If a weak reference has already been
     * cleared, the field stays unset and the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ratingDialog: RatingDialogFragment
    private lateinit var ratingContext: Context

    /**
     * bindViews must run first, because populateTexts reads the view fields it assigns.
     */
    open fun init() {
        bindViews()
        populateTexts()
    }

    open fun bindViews() {
        fragment.get()?.let { ratingDialog = it }
        context.get()?.let { ratingContext = it }

        // requireView throws if the fragment has no view yet, so this runs only after the
        // fragment's view exists.
        ratingDialog.requireView().apply {
            ratingDialog.ratingTitle = findViewById(R.id.rating_title)
            ratingDialog.ratingSubtitle = findViewById(R.id.rating_subtitle)
            ratingDialog.positiveButton = findViewById(R.id.positive_button)
            ratingDialog.negativeButton = findViewById(R.id.negative_button)
            ratingDialog.laterButton = findViewById(R.id.later_button)
        }

        // The fragment itself listens for clicks on all three buttons.
        ratingDialog.positiveButton.setOnClickListener(ratingDialog)
        ratingDialog.negativeButton.setOnClickListener(ratingDialog)
        ratingDialog.laterButton.setOnClickListener(ratingDialog)
    }

    open fun populateTexts() {
        ViewStyler.applyStyle(ratingDialog.ratingTitle, "modalHeading1", ratingDialog.context)
        ratingDialog.ratingTitle.text = LocalizationCache.RemoteConfig.localize("tx_merci_like_our_application")

        ViewStyler.applyStyle(ratingDialog.ratingSubtitle, "modalContent1", ratingDialog.context)
        ratingDialog.ratingSubtitle.text = LocalizationCache.RemoteConfig.localize("tx_merci_app_rating_msg")

        ratingDialog.positiveButton.text = LocalizationCache.RemoteConfig.localize("tx_merciapps_rateusonplaystore")
        ratingDialog.negativeButton.text = LocalizationCache.RemoteConfig.localize("tx_merci_app_feedback_bad")

        ViewStyler.applyStyle(ratingDialog.laterButton, "customBtnText2", ratingDialog.context)
        ratingDialog.laterButton.text = LocalizationCache.RemoteConfig.localize("tx_merci_app_feedback_later")

        ratingDialog.requireView().findViewById<LinearLayout>(R.id.rating_container).background = createBackground()
    }

    /**
     * ratingContext must be an AppCompatActivity for the positive and negative cases, or the cast
     * throws.
     */
    open fun onClick(v: View) {
        val dialogFragment: DialogFragment = ratingDialog
        when (v.id) {
            R.id.positive_button -> {
                val preferences = AppPrefsHolder.getPreferences()
                preferences.edit().apply {
                    putBoolean(prefKey, true)
                    apply()
                }
                (ratingContext as AppCompatActivity).let { act ->
                    EventBus.getInstance().b(
                        WebViewEvent("RATING_DIALOG", "POSITIVE_RATING", WeakReference(act))
                    )
                }
            }

            R.id.negative_button -> {
                val preferences = AppPrefsHolder.getPreferences()
                preferences.edit().apply {
                    putBoolean(prefKey, true)
                    apply()
                }
                (ratingContext as AppCompatActivity).let { act ->
                    EventBus.getInstance().b(
                        WebViewEvent("RATING_DIALOG", "NEGATIVE_RATING", WeakReference(act))
                    )
                }
            }

            else -> {
                // Only the later button resets the flag; any other id writes nothing but still
                // dismisses the dialog.
                if(v.id == R.id.later_button){
                    val preferences = AppPrefsHolder.getPreferences()
                    preferences.edit().apply {
                        putBoolean(prefKey, false)
                        apply()
                    }
                }

            }
        }

        // Dismisses after every click, whichever branch ran.
        dialogFragment.dialog?.dismiss()
    }

    /**
     * Uses the first "pageBg" theme color, or white when none is configured; Color.parseColor
     * throws on a malformed value.
     */
    private fun createBackground(): Drawable {
        val color = ThemeColorProvider.getThemeColors("pageBg")
        var backColorparsed = Color.WHITE
        if(color.isNotEmpty()) {
             backColorparsed = Color.parseColor(color[0])
        }
        val radius = DimensionUtils.toPx(20)

        // Both gradient stops have the same color, so the fill is solid.
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(backColorparsed, backColorparsed)
        ).apply {
            shape = GradientDrawable.RECTANGLE
            // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top corners are rounded by 20 converted to pixels.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
    }
}

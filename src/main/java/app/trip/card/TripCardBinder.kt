/*
 * Styles a trip card's views from theme and config lookups, starting from bind(), which calls
 * applyAllStyles(). That method runs the card pass, then the main-layout pass, then the
 * custom-message pass. The main-layout pass fills buttonBgCorners from the "cardCornerType"
 * config, and the button-container step reads it right after, so those two must stay in that
 * order. The context is held weakly, and each pass that needs it skips that work once the context
 * has been collected. The "enableTripCardLayout2" config flag adds a second button row with its
 * own backgrounds and text styles.
 */
package app.trip.card

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.localization.LocalizationCache
import app.resources.ids.DrawableRes
import app.ui.drawable.ButtonBackground
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import f.a.b.c.font.util.TextStyler
import app.style.ThemeColorProvider
import app.ui.styling.applyBackground
import app.ui.styling.applyBackgroundColors
import app.ui.styling.applyTextStyle
import trip.ui.card.TripCardView
import java.lang.ref.WeakReference

open class TripCardBinder(context: Context, customView: Any, private val tripCardInterface: TripCardView) {
    /**
     * Held weakly so the binder does not keep a finished context alive; each use calls get() and
     * skips its work on null.
     */
    private val contextWeakReference: WeakReference<Context>
    /**
     * Reused buffer for the rounded-corner spec passed to ButtonBackground, such as "BL,BR".
     * styleCornerButtons builds it and styleButtonContainers reads it again.
     */
    private val buttonBgCorners = StringBuilder()
    /**
     * Read once at construction, so a later change to this config does not affect an existing
     * binder.
     */
    private val sharingEnabled: Boolean = StringUtils.parseBoolean(LocalizationCache.getConfig("enableSharingUpcomingTrips"))

    init {
        contextWeakReference = WeakReference(context)
    }

    open fun bind() {
        applyAllStyles()
    }

    open fun applyAllStyles() {
        styleTripCard()
        styleMainLayout()
        styleCustomMessage()
    }

    private fun styleTripCard() {
        // Returns before any view is touched when the context is gone, so the buttons keep
        // whatever visibility they had.
        val context = contextWeakReference.get() ?: return
        tripCardInterface.run {
            tripPrimaryBtn.visibility = View.VISIBLE
            tripSecondaryBtn.visibility = View.VISIBLE

            contextWeakReference.get()?.let {
                // When layout 2 is enabled, the second button row is shown and both buttons get
                // the hyperlink text style. Otherwise tripButtonLayout2's visibility is left
                // unchanged.
                if(StringUtils.parseBoolean(LocalizationCache.getConfig("enableTripCardLayout2"))) {
                    tripButtonLayout2.visibility = View.VISIBLE
                    tripPrimaryBtn.applyTextStyle("hyperLinkText3", it)
                    tripSecondaryBtn.applyTextStyle("hyperLinkText3", it)
                }
            }

            if (sharingEnabled) {
                // shareButton is nullable, and the safe call leaves the card unchanged when there
                // is no share button.
                shareButton?.apply {
                    visibility = if (sharingEnabled) View.VISIBLE else View.GONE
                    background = DrawableLoader.getDrawable(context, DrawableRes.img_trip_share_with_circle)
                }
            }

            tripDepartureCity.applyTextStyle("card1Title", context)
            tripArrivalCity.applyTextStyle("card1Title", context)
            tripTravelDates.applyTextStyle("card1Content", context)
            tripBookingRefText.applyTextStyle("card1HeaderText", context)
            tripSecondaryBtn.applyBackgroundColors(ThemeColorProvider.getColors("btnSecondaryBg"))
            // Blends the overlay color onto the card image in OVERLAY mode rather than replacing
            // its pixels.
            tripCardImage.setColorFilter(TextStyler.parseColor("card1InformationOverlay"), PorterDuff.Mode.OVERLAY)
            tripMessageText.applyTextStyle("warningLevelHighText", context)
            cityCountText.apply {
                applyTextStyle("cityCountText", context)
                background = ButtonBackground("btnTertiaryHPBg", 5)
            }
            // The overflow button is shown only when the drawable loads and "card1ButtonMore"
            // returns at least one color. Only the first color is used as the tint.
            val overflowIcon = DrawableLoader.getDrawable(context, DrawableRes.img_trip_more_actions)
            overflowIcon?.let {
                // The drawable is wrapped so that DrawableCompat.setTint can tint it before it is
                // set on the button.
                val drawable = DrawableCompat.wrap(it)
                val colorList = ThemeColorProvider.getColors("card1ButtonMore")
                if (colorList.isNotEmpty()) {
                    DrawableCompat.setTint(drawable, Color.parseColor(colorList[0]))
                    tripOverFlowBtn.apply {
                        setVisibility(View.VISIBLE)
                        // 0 is a fully transparent color, so only the tinted icon shows.
                        setBackgroundColor(0)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    }
                }
            }
        }
    }

    private fun styleMainLayout() {
        tripCardInterface.run {
            tripMainLayout.background = ButtonBackground("card1HeaderBg", 2)
            // Besides the corner spec, this call styles the button containers, which depend on the
            // spec it builds.
            styleCornerButtons()
            tripMessageLayout.visibility = View.VISIBLE
            tripMessageLayout.applyBackground("warningLevelHighBg")
        }
    }

    private fun styleCornerButtons() {
        tripCardInterface.run {
            buttonBgCorners.setLength(0)
            val cornerTypeString: String = LocalizationCache.getConfig("cardCornerType")
            if (cornerTypeString.isNotEmpty()) {
                // Only the bottom corners are rounded on the button container
                for (corner in cornerTypeString.split(",")) {
                    // Values other than BL and BR, such as TL, are ignored. buttonBgCorners is
                    // cleared at the start of each call.
                    when (val cornerType = corner.trim()) {
                        "BL", "BR" -> {
                            // The first accepted corner gets a trailing comma and later ones are
                            // appended bare. "BL,BR" gives "BL," and then "BL,BR". A lone "BL"
                            // leaves "BL,", which the check below trims to "BL".
                            buttonBgCorners.append(if (buttonBgCorners.isEmpty()) "$cornerType," else cornerType)
                        }
                    }
                }
            }
            // The overlay always gets an empty corner spec, whatever the config says.
            tripOverlay.background = ButtonBackground("card1InformationOverlay", 2, corners = "")
            if (buttonBgCorners.endsWith(",")) {
                buttonBgCorners.deleteCharAt(buttonBgCorners.length - 1)
            }

            // When "cardCornerType" is blank or holds no BL or BR, the buffer is empty and this
            // container gets an empty corner spec.
            tripButtonLayout.background = ButtonBackground("card1ButtonsContainer", 2, corners = buttonBgCorners.toString())
            styleButtonContainers()
        }
    }

    private fun styleButtonContainers() {
        tripCardInterface.run {
            contextWeakReference.get()?.let {
                if(StringUtils.parseBoolean(LocalizationCache.getConfig("enableTripCardLayout2"))) {
                    // In layout 2 the configured corners go to the second row and to both buttons,
                    // and the first row is reset to an empty corner spec.
                    tripButtonLayout2.background = ButtonBackground("card1ButtonsContainer", 2, corners = buttonBgCorners.toString())
                    tripButtonLayout.background = ButtonBackground("card1ButtonsContainer", 2, corners = "")
                    tripPrimaryBtn.background = ButtonBackground("card1ButtonsContainer", 2, corners = buttonBgCorners.toString())
                    tripSecondaryBtn.background = ButtonBackground("card1ButtonsContainer", 2, corners = buttonBgCorners.toString())
                    tripButtonDivider.visibility = View.VISIBLE
                    tripButtonDivider.background = ButtonBackground("divider2", 2)

                    // The cast requires tripButtonLayout's params to be LinearLayout params, or it
                    // throws ClassCastException. Assigning layoutParams back makes the view apply
                    // the zero bottom margin.
                    val params = tripButtonLayout.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = 0
                    tripButtonLayout.layoutParams = params
                }
            }
        }
    }

    private fun styleCustomMessage() {
        tripCardInterface.run {
            // The message box uses the fixed spec "TR,TL,BL,BR" for all four corners, unlike the
            // button row, whose corners come from config.
            tripMsg.background = ButtonBackground("card1CustomMsgBg", 2, "card1CustomMsgBg", corners = "TR,TL,BL,BR")
            contextWeakReference.get()?.let { tripMsg.applyTextStyle("card1CustomMsgText", it) }
        }
    }
}

/*
 * Builds a card with a title, description, action button and top image, styled from named theme
 * keys as soon as it is constructed. The constructor inflates the layout into this view and binds
 * the child views. It then runs applyStyles, which ends with applyCornerRadii, where a cached
 * setting picks which top corners of the image are rounded. setTopImage can be called at any time
 * after construction to fetch the image by URL with Picasso.
 */
package app.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.drawable.ButtonBackground
import app.localization.LocalizationCache
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.style.ThemeColorProvider
import app.ui.style.ViewStyler
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.joooonho.SelectableRoundedImageView
import com.squareup.picasso.Picasso

class CustomCardView : LinearLayout {
    lateinit var layout: LinearLayout
    lateinit var textLayout: LinearLayout
    lateinit var actionButton: ActionButton
    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var image: SelectableRoundedImageView

    /**
     * Radii in DP for the image's top corners. Top-right starts rounded, so with an empty or
     * unmatched setting the image gets 0 top-left and 10 top-right.
     */
    private var topRightRadius = 10f
    private var topLeftRadius = 0f

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The inflated children are attached to this view, so the findViewById calls below search
        // them.
        inflater.inflate(LayoutIds.custom_card, this, true)

        title = findViewById(ViewIds.customCardTitle)
        description = findViewById<AppCompatTextView>(ViewIds.customCardDesc)
        image = findViewById(ViewIds.customCardImage)
        layout = findViewById(ViewIds.customCardLayout)
        textLayout = findViewById(ViewIds.customCardTextLayout)
        actionButton = findViewById(ViewIds.actionbutton)

        // Styling runs last because it reads every view bound above.
        applyStyles()
    }

    /** Loads the card's top image from its URL. */
    fun setTopImage(url: String) {
        Picasso.get().load(url).into(image)
    }

    private fun applyStyles() {
        ViewStyler.applyText(title, "homeStaticCardTitle", context)
        ViewStyler.applyText(description, "homeStaticCardContent", context)
        ViewStyler.applyTextColors(actionButton, ThemeColorProvider.colorsFor("homeStaticCardButtonText"))
        ViewStyler.applyFont(actionButton, actionButton.context, ThemeColorProvider.fontFor("homeStaticCardButtonText")!!)
        actionButton.background = ButtonBackground("homeStaticCardButtonBg", 5)
        layout.background = ButtonBackground("homeStaticCardContainerBg", 2)
        applyCornerRadii()
    }

    private fun applyCornerRadii() {
        // Comma-separated list of the image's top corners to round, e.g. "TL,TR"
        val cornerType = LocalizationCache.instance.getValue("cardCornerType")
        if (cornerType.isNotEmpty()) {
            cornerType.split(",").forEach {
                // Each entry is trimmed, so "TL, TR" sets both radii to 10. Unknown entries are
                // ignored.
                when (it.trim()) {
                    "TL" -> topLeftRadius = 10f
                    "TR" -> topRightRadius = 10f
                }
            }
        }
        // The bottom corners are always square.
        image.setCornerRadiiDP(topLeftRadius, topRightRadius, 0f, 0f)
    }
}

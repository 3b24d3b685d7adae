/*
 * Builds the recent-search card by inflating its layout into this ConstraintLayout, binding ten
 * child views to public lateinit fields and styling them once during construction. The fields are
 * assigned in init before applyStyles runs. Because they are public, their text and images can be
 * set from outside once the card exists.
 */
package com.dalrotia.mdp.searchpage.recentsearchcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.core.R
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.applyRtlIfNeeded
import app.ui.drawable.ButtonBackground
import com.joooonho.SelectableRoundedImageView

class RecentSearchCard(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    lateinit var destImg:SelectableRoundedImageView
    lateinit var  departureCode: TextView
    lateinit var  arrivalCode: TextView
    lateinit var  arrowIcon: ImageView
    lateinit var  dateText: TextView
    lateinit var  cabinText: TextView
    lateinit var  paxText: TextView
    lateinit var  recentSearchLayout: ConstraintLayout
    lateinit var  passImg:ImageView
    lateinit var  cityCountView:TextView

    init {
        // Passing this as root with attachToRoot true makes the inflated views children of the
        // card, so the findViewById calls below resolve on the card itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_recent_search_card, this, true) as ConstraintLayout
        destImg = findViewById(R.id.dest_img)
        departureCode = findViewById(R.id.departure_code)
        arrivalCode = findViewById(R.id.arrival_code)
        arrowIcon = findViewById(R.id.arrow_icon)
        dateText = findViewById(R.id.date_text)
        cabinText = findViewById(R.id.cabin_text)
        paxText = findViewById(R.id.pax_text)
        recentSearchLayout = findViewById(R.id.recent_search_layout)
        passImg= findViewById(R.id.pass_img)
        cityCountView= findViewById(R.id.city_count_view)
        // Has to stay after the assignments above: applyStyles reads nine of the lateinit fields
        // and would throw UninitializedPropertyAccessException if any were still unset.
        applyStyles()

    }




    /**
     * Public, so it can be run again; each call replaces the layout background with a new
     * ButtonBackground built from the card3 theme keys.
     */
    fun applyStyles() {

        recentSearchLayout.background = ButtonBackground(
            colorKey = "card3ContainerBorder",
            cornerRadiusDp = 1,
            backgroundColorKey = "card3ContainerBg",
            shadowColorKey = "card3ContainerShadow"
        )

        ViewStyler.applyStyle (departureCode, "card3Title")
        // The arrow takes the card3Title colour, the same key applied to both codes on either side
        // of it.
        arrowIcon.setColorFilter(TextStyler.parseColor("card3Title"))
        applyRtlIfNeeded(
            arrowIcon, context
        )
        ViewStyler.applyStyle (arrivalCode, "card3Title")
        ViewStyler.applyStyle (dateText, "card3Content")
        ViewStyler.applyStyle (cabinText, "card3Content")
        ViewStyler.applyStyle (paxText, "card3ContentPriority")
        // Rounds only one corner of the destination image, by 10 dp, and leaves the other three
        // square.
        destImg!!.setCornerRadiiDP(0F,0F,10F,0F)
        passImg!!.setColorFilter(TextStyler.parseColor("card3ContentPriority"))
    }
}

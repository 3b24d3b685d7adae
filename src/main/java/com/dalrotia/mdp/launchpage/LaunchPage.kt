/*
 * Builds a launch screen by inflating its layout into this ConstraintLayout and looking up the
 * header, two field selectors, the confirm button, two title labels and the page container. With
 * those references held, construction styles the texts and background, sets content descriptions,
 * and fills the header and labels from LocalizationCache. All of this runs once in init. The
 * fields are public, so callers can reach the children afterwards.
 */
package com.dalrotia.mdp.launchpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.localization.LocalizationCache
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.snackbar.DimensionUtils
import app.ui.style.ViewStyler

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.customheader.CustomHeader
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector

class LaunchPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    lateinit var fieldSelectorCountry: FieldSelector
    lateinit var fieldSelectorLanguage: FieldSelector
    lateinit var confirmButton: ActionButton
    lateinit var launchPageHeader: CustomHeader
    lateinit var languageTitle: TextView
    lateinit var countryTitle: TextView
    lateinit var mainLayout : View

    init {
        // attachToRoot is true, so the layout's children are added to this view and the
        // findViewById calls below search this view itself.
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_mdp_launch_page, this,true) as ConstraintLayout
        launchPageHeader = findViewById(ViewIds.launchHeader)
        fieldSelectorCountry = findViewById(ViewIds.field_selector_country)
        fieldSelectorLanguage = findViewById(ViewIds.field_selector_language)
        confirmButton = findViewById(ViewIds.confirm_button)
        countryTitle = findViewById(ViewIds.country_title)
        languageTitle = findViewById(ViewIds.language_title)
        mainLayout = findViewById<ConstraintLayout>(ViewIds.main_layout)
        // These three calls must come after the lookups above, because each reads lateinit fields
        // and would throw UninitializedPropertyAccessException if run earlier.
        applyTextStyles()
        setContentDescriptions()
        bindTexts()
    }

    private fun setContentDescriptions() {
        fieldSelectorCountry.getFieldSelectorText().contentDescription = "country"
        fieldSelectorLanguage.getFieldSelectorText().contentDescription = "language"
        confirmButton.contentDescription = "confirm_now"
    }

    private fun applyTextStyles() {
        ViewStyler.styleText(countryTitle, "searchHeading2", context)
        ViewStyler.styleText(languageTitle, "searchHeading2", context)
        ViewStyler.styleText(fieldSelectorCountry.getFieldSelectorText(),"searchContent2",context)
        ViewStyler.styleText(fieldSelectorLanguage.getFieldSelectorText(),"searchContent2",context)
        ViewStyler.styleBackground(mainLayout, "pageBg")
    }

    private fun bindTexts() {
        // Both drawables must resolve: if DimensionUtils.getDrawable returns null for either one,
        // the !! throws and construction of the page fails.
        launchPageHeader.setUpHeader(
            DimensionUtils.getDrawable(DrawableRes.img_custom_launch_header_bg, context)!!,
            DimensionUtils.getDrawable(DrawableRes.img_launch_logo,context)!!,
            LocalizationCache.instance.getText("tx_merciapps_custom_header_title"),
            LocalizationCache.instance.getText("tx_merciapps_custom_header_content")
        )

        // GONE, unlike INVISIBLE, also removes the icon frames from layout, so they take up no
        // space.
        fieldSelectorCountry.getFieldSelectorIconFrame().visibility = View.GONE
        fieldSelectorLanguage.getFieldSelectorIconFrame().visibility = View.GONE

        fieldSelectorCountry.getFieldSelectorText().text = LocalizationCache.instance.getText("tx_merciapps_hint_country")
        fieldSelectorLanguage.getFieldSelectorText().text = LocalizationCache.instance.getText("tx_merciapps_lbl_select_language")
        fieldSelectorLanguage.getFieldSelectorIcon().setImageResource(DrawableRes.img_language)

        confirmButton.text = LocalizationCache.instance.getText("tx_merciapps_confirm_now")
        countryTitle.text = LocalizationCache.instance.getText("tx_merciapps_country")
        languageTitle.text = LocalizationCache.instance.getText("tx_merciapps_language")
    }
}

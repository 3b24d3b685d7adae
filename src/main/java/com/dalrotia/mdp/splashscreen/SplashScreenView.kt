/*
 * Splash view that inflates its layout into itself and looks up the center text and background
 * container. It styles the text once during construction, applying the color3 style first and then
 * the homeHeaderText font when the theme defines one.
 */
package com.dalrotia.mdp.splashscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.core.R
import app.style.ThemeColorProvider
import app.ui.style.ViewStyler

class SplashScreenView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val mainTextView: TextView
    val mainBackGround: ConstraintLayout

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mdp_splash_screen_view, this, true) as ConstraintLayout

        mainTextView = findViewById(R.id.centerTextView)
        mainBackGround = findViewById(R.id.mainBackground)

        // Initially apply theme styling
        applyStyles()
    }

    /**
     * Applies theme colour and font to the UI components.
     */
    private fun applyStyles() {
        // Default styling
        ViewStyler.applyStyle(mainTextView, "color3")

        // Font styling
        ThemeColorProvider.getFont("homeHeaderText")?.let {
            // Runs only when getFont returns a font; on null the text keeps whatever applyStyle
            // set.
            ViewStyler.applyFont(mainTextView, context, it)
        }
    }
}

/*
 * Inflates a layout into this ConstraintLayout and binds its two text views, info image,
 * ToggleView switch and progress bar to public lateinit fields for callers to configure. Only
 * toggleText gets a style here, the "searchHeading2" text style.
 */
package com.dalrotia.mdp.uiKitCommon.toggleinfoview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.ui.R

import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView

import app.ui.style.ViewStyler

class ToggleInfoView : ConstraintLayout {

    lateinit var toggleText: TextView
    lateinit var toggleText2: TextView
    lateinit var infoImage: ImageView
    lateinit var toggleSwitch: ToggleView
    lateinit var progressBar: ProgressBar

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_mdp_toggle_info_view, this, true) as ConstraintLayout

        toggleText = findViewById(R.id.toggle_text)
        toggleText2 = findViewById(R.id.toggle_text2)
        infoImage = findViewById(R.id.info_image)
        toggleSwitch = findViewById(R.id.toggle_switch)
        progressBar = findViewById(R.id.miles_progress_bar)

        // setupHeading reads toggleText, so it must run after the lookups; toggleText2 keeps the
        // layout's own styling.
        setupHeading()
    }

    private fun setupHeading() {
        ViewStyler.applyTextStyle(
            toggleText,
            "searchHeading2",
            context
        )
    }
}

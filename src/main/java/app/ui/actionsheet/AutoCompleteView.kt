/*
 * Builds a selector row by inflating its layout into itself, binding the child views it exposes
 * and styling them once during construction. Callers read the public fields to set text or images,
 * and those fields are ready as soon as the constructor returns.
 */
package app.ui.actionsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.ui.style.ViewStyler
import app.enroll.view.AutoCompleteContract
import app.ui.drawable.ButtonBackground

class AutoCompleteView(context: Context) :
    ConstraintLayout(context), AutoCompleteContract {

    lateinit var iconFrame1: FrameLayout

    lateinit var autoCompleteImage: ImageView

    lateinit var autoCompleteArrow: ImageView

    lateinit var autoCompleteSelectorContainer: ConstraintLayout

    lateinit var autoCompleteLabel: TextView

    lateinit var autoCompleteValue: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot true makes this ConstraintLayout the parent of the inflated views, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.layout_auto_complete, this, true)
        // Each id must exist in the inflated layout, since every field is non-null.
        this.autoCompleteSelectorContainer =
            findViewById(R.id.auto_complete_selector_container)
        this.autoCompleteLabel = findViewById(R.id.auto_complete_label)
        this.autoCompleteValue = findViewById(R.id.auto_complete_view)
        this.iconFrame1 = findViewById(R.id.icon_frame1)
        this.autoCompleteImage = findViewById(R.id.auto_complete_image)
        this.autoCompleteArrow = findViewById(R.id.auto_complete_arrow)
        // Called last because it reads the fields assigned above; called earlier, it would hit
        // uninitialized lateinit properties.
        applyStyle()
    }

    private fun applyStyle() {

        // Style auto complete label
        ViewStyler.styleText(autoCompleteLabel, "inputTextTitle", context)

        // Style auto complete value
        ViewStyler.styleText(autoCompleteValue, "inputText", context)

        // Hide the icon frame and show the navigation arrow
        iconFrame1.setVisibility(View.INVISIBLE)
        autoCompleteArrow.setImageResource(R.drawable.img_nav_arrow)

        // Set the selector container background
        autoCompleteSelectorContainer.setBackground(
            ButtonBackground(
                "widgetBorder", 1,
                "widgetBg", "widgetBorderShadow"
            )
        )
    }
}

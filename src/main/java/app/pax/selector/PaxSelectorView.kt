/*
 * Builds one row of a passenger-count list entirely in code, with no layout file: a vertical
 * container holds a horizontal row (title and description stacked in a weighted column, an info
 * icon, then the nested counter) above a thin divider. The counter only shows a value and forwards
 * changes. It has no click handlers and no limits of its own, so whoever changes counterValue must
 * call refreshCounter or dispatchCounterChange for the text to follow. The enable and disable
 * methods for the plus and minus buttons only change alpha. They do not block taps on the buttons
 * themselves.
 */
package app.pax.selector

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocalizationCache
import flight.booking.model.PaxInfoType

/**
 * One passenger-type row of the passenger dialog: title and description, an optional info icon,
 * a minus/count/plus counter and a divider under the row.
 */
class PaxSelectorView(context: Context) : LinearLayout(context) {

    /** The minus / value / plus counter; onCounterChange gets the new value and the step (+1 or -1). */
    class CounterView(context: Context) : LinearLayout(context) {
        val minusButtonView = TextView(context)
        val counterTextView = TextView(context)
        val plusButtonView = TextView(context)
        /**
         * Nothing here bounds the value; it starts at 0 to match the "0" text set in init.
         */
        var counterValue = 0
        var onCounterChange: ((value: Int, action: Int) -> Unit)? = null

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // 36 dp in pixels, the side of each of the three square views; at density 2.0 each is
            // 72 px.
            val size = (36 * resources.displayMetrics.density).toInt()
            for ((view, text) in listOf(minusButtonView to "−", counterTextView to "0", plusButtonView to "+")) {
                view.text = text
                view.gravity = Gravity.CENTER
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                addView(view, LayoutParams(size, size))
            }
        }

        /** Shows the current value. */
        fun refreshCounter() {
            // Only redraws the text, so counterValue must already hold the new value.
            counterTextView.text = counterValue.toString()
        }

        /** Shows the value and reports the change of [action] (+1 or -1). */
        fun dispatchCounterChange(action: Int) {
            // The text is refreshed before the callback, so the listener runs with the new value
            // already on screen.
            refreshCounter()
            onCounterChange?.invoke(counterValue, action)
        }
    }

    val paxTypeTitle = TextView(context)
    val paxTypeDescription = TextView(context)
    val paxTypeInfoIcon = ImageView(context)
    val counterView = CounterView(context)
    val paxTypeDivider = View(context)

    init {
        orientation = VERTICAL
        // RecyclerView.LayoutParams because the row is a list item: it fills the list's width and
        // wraps its height.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val density = resources.displayMetrics.density
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // 16 dp on the sides and half that above and below; at density 3.0 that is 48 px and 24
        // px.
        val pad = (16 * density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        paxTypeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        paxTypeDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        texts.addView(paxTypeTitle)
        texts.addView(paxTypeDescription)
        // A width of 0 with weight 1 gives the text column all space left after the icon and
        // counter, which pushes them to the row's end.
        row.addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        paxTypeInfoIcon.setImageResource(android.R.drawable.ic_dialog_info)
        // Starts hidden; setDefaultInfoIconClick does not show it, so the caller must make it
        // visible.
        paxTypeInfoIcon.visibility = View.GONE
        paxTypeInfoIcon.isClickable = true
        val icon = (24 * density).toInt()
        row.addView(paxTypeInfoIcon, LayoutParams(icon, icon))
        row.addView(counterView)
        addView(row)
        paxTypeDivider.setBackgroundColor(Color.LTGRAY)
        // The divider is the density truncated to whole pixels, but at least 1 px: density 1.5
        // gives 1 px, 2.75 gives 2 px.
        addView(paxTypeDivider, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, density.toInt().coerceAtLeast(1)))
    }

    /** A tap on the info icon shows the option's info text. */
    fun setDefaultInfoIconClick(info: PaxInfoType) {
        // Replaces any earlier listener. The text is looked up at tap time, so it follows the
        // current localization.
        paxTypeInfoIcon.setOnClickListener {
            Toast.makeText(context, LocalizationCache.getText(info.description), Toast.LENGTH_LONG).show()
        }
    }

    fun enablePlusButton() = setButtonEnabled(counterView.plusButtonView, true)

    fun disablePlusButton() = setButtonEnabled(counterView.plusButtonView, false)

    fun enableMinusButton() = setButtonEnabled(counterView.minusButtonView, true)

    fun disableMinusButton() = setButtonEnabled(counterView.minusButtonView, false)

    /** A disabled counter is greyed out and its taps only explain why (the adapter checks isClickable). */
    fun enableCounter() {
        counterView.isClickable = true
        counterView.alpha = 1f
        paxTypeTitle.alpha = 1f
    }

    fun disableCounter() {
        counterView.isClickable = false
        counterView.alpha = 0.4f
        paxTypeTitle.alpha = 0.4f
    }

    private fun setButtonEnabled(button: TextView, enabled: Boolean) {
        // Disabled buttons are more faded (0.3) than a disabled counter (0.4).
        button.alpha = if (enabled) 1f else 0.3f
    }
}

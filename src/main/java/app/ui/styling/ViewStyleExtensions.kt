/*
 * Forwards each ViewStyler styling call both as a top-level function and as an extension on the
 * view.
 */
package app.ui.styling

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.style.ViewStyler

// ViewStyler's styling as top-level and extension functions.

fun applyTextStyle(view: TextView, style: String, context: Context?) = ViewStyler.applyTextStyle(view, style, context)

/**
 * As an extension this compiles to the same JVM signature as the function above, so it needs
 * another JVM name; the same holds for applyBackgroundTo.
 */
@JvmName("applyTextStyleTo")
fun TextView.applyTextStyle(style: String, context: Context?) = ViewStyler.applyTextStyle(this, style, context)

fun applyStyle(view: View, style: String, context: Context? = null) = ViewStyler.applyStyle(view, style, context)

fun View.applyViewStyle(style: String) = ViewStyler.applyStyle(this, style)

fun applyBackground(view: View, key: String) = ViewStyler.applyBackground(view, key)

@JvmName("applyBackgroundTo")
fun View.applyBackground(key: String) = ViewStyler.applyBackground(this, key)

/** Background of colour values: flat for one, a gradient for several. */
fun View.applyBackgroundColors(colors: List<String>) {
    // An empty list leaves the background unchanged.
    if (colors.isNotEmpty()) background = app.style.ThemeColorProvider.gradientFor(colors)
}

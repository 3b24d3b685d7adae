package app.ui.style

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.style.ThemeColorProvider
import f.a.b.c.font.model.FontObject
import f.a.b.c.font.util.FontCache
import f.a.b.c.font.util.TextStyler

/**
 * Applies theme styles to views by style key: text colour and font for text views (colors.json,
 * fonts.json through ThemeColorProvider, typefaces through FontCache), background colour otherwise.
 */
object ViewStyler {
    /** Text colour (and font, when a context is given) of a text view; background of any other view. */
    @JvmStatic
    @JvmOverloads
    fun applyStyle(view: View, style: String, context: Context? = null) {
        if (view is TextView) {
            if (context != null) applyTextStyle(view, style, context) else applyNamedStyle(view, style)
        } else {
            applyBackground(view, style)
        }
    }

    /** Text colour and font of the style. */
    @JvmStatic
    fun applyTextStyle(view: TextView, style: String, context: Context?) = TextStyler.applyStyle(context, view, style)

    /** Text colour of the style only. */
    @JvmStatic
    fun applyNamedStyle(view: TextView, style: String) = applyTextColors(view, ThemeColorProvider.getColorValues(style))

    /** One value sets the text colour; a second one is the pressed colour. */
    @JvmStatic
    fun applyTextColors(view: TextView, colors: List<String>) {
        if (colors.isEmpty()) return
        val normal = Color.parseColor(colors[0])
        if (colors.size == 1) {
            view.setTextColor(normal)
        } else {
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
            view.setTextColor(ColorStateList(states, intArrayOf(Color.parseColor(colors[1]), normal)))
        }
    }

    /** Typeface and size (scaled by TextStyler's screen factor) of a theme font. */
    @JvmStatic
    fun applyFont(view: TextView, context: Context, font: FontObject) {
        FontCache.INSTANCE.getTypeface(context, font.typeface)?.let { view.typeface = it }
        if (font.size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font.size * TextStyler.getScaleFactor())
        }
    }

    /** Font of the style only. */
    @JvmStatic
    fun applyFontStyle(view: TextView, style: String) = TextStyler.applyResolvedStyle(view.context, view, style)

    /** Background of the style's colours: a flat colour, or a gradient for several values. */
    @JvmStatic
    fun applyBackground(view: View, key: String) {
        val colors = ThemeColorProvider.getColorValues(key)
        when (colors.size) {
            0 -> return
            1 -> view.setBackgroundColor(Color.parseColor(colors[0]))
            else -> view.background = ThemeColorProvider.gradientFor(colors)
        }
    }

    @JvmStatic fun getTypeface(context: Context, typeface: String) = FontCache.INSTANCE.getTypeface(context, typeface)

    // The same styling under the names some callers use.
    @JvmStatic fun applyStyleWithContext(view: View, style: String, context: Context?) = applyStyle(view, style, context)
    @JvmStatic fun applyViewStyle(view: View, style: String, context: Context?) = applyStyle(view, style, context)
    @JvmStatic fun applyText(view: TextView, style: String, context: Context?) = applyTextStyle(view, style, context)
    @JvmStatic fun styleText(view: TextView, style: String, context: Context?) = applyTextStyle(view, style, context)
    @JvmStatic fun applyColorStyle(view: TextView, style: String) = applyNamedStyle(view, style)
    @JvmStatic fun applyBackgroundStyle(view: View, key: String) = applyBackground(view, key)
    @JvmStatic fun applyBackgroundColor(view: View, key: String) = applyBackground(view, key)
    @JvmStatic fun styleBackground(view: View, key: String) = applyBackground(view, key)
}

package app.style

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import f.a.b.c.font.model.FontObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app theme: colour values and fonts by style key, read from the assets colors.json
 * ({"key": ["#RRGGBB", ...]}, several values make a gradient) and fonts.json
 * ({"key": {"typeface": "Bold", "size": 16}}, typeface names the asset fonts/<typeface>.ttf).
 */
object ThemeColorProvider {
    private var colors: Map<String, List<String>> = emptyMap()
    private var fonts: Map<String, FontObject> = emptyMap()

    /** Replaces the theme with the given colors.json and fonts.json contents. */
    @JvmStatic
    fun init(colorsJson: String, fontsJson: String) {
        val colorsObject = JSONObject(colorsJson)
        colors = colorsObject.keys().asSequence().associateWith { key ->
            when (val value = colorsObject.get(key)) {
                is JSONArray -> (0 until value.length()).map { value.getString(it) }
                else -> listOf(value.toString())
            }
        }
        val fontsObject = JSONObject(fontsJson)
        fonts = fontsObject.keys().asSequence().associateWith { key ->
            val font = fontsObject.getJSONObject(key)
            FontObject(key, font.getString("typeface"), font.optInt("size"))
        }
    }

    @JvmStatic fun load(colorsJson: String, fontsJson: String) = init(colorsJson, fontsJson)
    @JvmStatic fun loadTheme(colorsJson: String, fontsJson: String) = init(colorsJson, fontsJson)

    /** The colour values of a key, empty when the theme has none. */
    @JvmStatic
    fun getColorValues(key: String): List<String> = colors[key] ?: emptyList()

    @JvmStatic fun getColors(key: String) = getColorValues(key)
    @JvmStatic fun colorsFor(key: String) = getColorValues(key)
    @JvmStatic fun getThemeColors(key: String) = getColorValues(key)

    /** The first colour value of a key ("#RRGGBB"), null when the theme has none. */
    @JvmStatic
    fun getColor(key: String): String? = colors[key]?.firstOrNull()

    @JvmStatic
    fun getFont(key: String): FontObject? = fonts[key]

    @JvmStatic fun getFontObject(key: String) = getFont(key)
    @JvmStatic fun fontFor(key: String) = getFont(key)
    @JvmStatic fun getTextStyle(key: String) = getFont(key)

    /** A top-to-bottom gradient of the colour values (a single value gives a flat fill). */
    @JvmStatic
    fun gradientFor(colorValues: List<String>): GradientDrawable {
        val parsed = colorValues.map { Color.parseColor(it) }.toIntArray()
        return if (parsed.size > 1) {
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, parsed)
        } else {
            GradientDrawable().apply { parsed.firstOrNull()?.let { setColor(it) } }
        }
    }
}

package app.ui.snackbar

import android.content.Context
import android.graphics.drawable.Drawable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * String helpers: config flags ("true"/"Y"), numbers, label placeholders ({0}, {1}...), dates
 * (default form yyyy-MM-dd, as DateFormatter.format writes it), app language codes ("GB" -> "en").
 */
class StringUtils {
    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"

        /** A config flag is on for "true", "y", "yes" or "1" (any case). */
        @JvmStatic
        @JvmOverloads
        fun toBoolean(value: String?, default: Boolean = false): Boolean {
            if (value.isNullOrBlank()) return default
            return value.trim().lowercase(Locale.ROOT) in setOf("true", "y", "yes", "1")
        }

        @JvmStatic fun isTrue(value: String?) = toBoolean(value)
        @JvmStatic fun isEnabled(value: String?) = toBoolean(value)
        @JvmStatic fun parseBoolean(value: String?) = toBoolean(value)
        @JvmStatic fun parseBooleanOrDefault(value: String?, default: Boolean) = toBoolean(value, default)

        @JvmStatic fun hasText(value: String?) = !value.isNullOrBlank()
        @JvmStatic fun isValid(value: String?) = !value.isNullOrBlank()
        @JvmStatic fun normalize(value: String?) = value?.trim().orEmpty()

        /** The number in the text, 0 when there is none. */
        @JvmStatic fun toInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0
        @JvmStatic fun parseInt(value: String?) = toInt(value)
        @JvmStatic fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L
        @JvmStatic fun parseSeconds(value: String?) = parseLong(value)
        @JvmStatic fun toDouble(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

        /** The number that ends an id ("AIR-BOUND-2" -> 2), 0 when it ends with none. */
        @JvmStatic
        fun parseIndex(id: String?): Int = id?.takeLastWhile { it.isDigit() }?.toIntOrNull() ?: 0

        /** "2.10.3" -> 2010003, so later versions give larger numbers. */
        @JvmStatic
        fun versionCode(version: String?): Long {
            val parts = version.orEmpty().split(".").map { part -> parseLong(part.filter { it.isDigit() }) }
            return (0 until 3).fold(0L) { code, i -> code * 1000 + parts.getOrElse(i) { 0L } }
        }

        /** The routeRestriction site setting ("TRUE"/"FALSE") as a flag. */
        @JvmStatic
        fun parseRestrictionList(value: String?): Boolean = isTrue(value)

        /** Replaces {0}, {1}... in the label by the values in order. */
        @JvmStatic
        fun format(format: String?, placeholders: List<String?>): String {
            val text = format.orEmpty()
            return Regex("\\{(0|[1-9][0-9]*)\\}").replace(text) { m ->
                val i = m.groupValues[1].toIntOrNull()
                if (i != null && i < placeholders.size) placeholders[i].orEmpty() else m.value
            }
        }

        @JvmStatic fun fillPlaceholder(format: String?, values: List<String?>) = format(format, values)
        @JvmStatic fun fillPlaceholders(format: String?, values: List<String?>) = format(format, values)
        @JvmStatic fun formatPlaceholders(format: String?, values: List<String?>) = format(format, values)
        @JvmStatic fun formatHint(format: String?, values: List<String?>) = format(format, values)
        @JvmStatic fun formatLabel(format: String?, values: List<String?>) = format(format, values)
        @JvmStatic fun formatMessage(format: String?, values: List<String?>) = format(format, values)
        @JvmStatic fun formatWithArgs(format: String?, values: List<String?>) = format(format, values)

        /** The value with its prefix and suffix, or the fallback when it is blank. */
        @JvmStatic
        @JvmOverloads
        fun formatValue(value: String?, fallback: String, suffix: String = ""): String =
            if (value.isNullOrBlank()) fallback else value + suffix

        /** "JOHN PAUL" -> "John Paul". */
        @JvmStatic
        fun formatName(name: String): String = name.trim().split(Regex("\\s+")).joinToString(" ") { part ->
            part.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }

        /** The date in the text, read with the pattern (default yyyy-MM-dd); null when it does not parse. */
        @JvmStatic
        @JvmOverloads
        fun parseDate(value: String?, pattern: String = DATE_PATTERN, locale: Locale = Locale.getDefault()): Date? {
            if (value.isNullOrBlank() || pattern.isEmpty()) return null
            return try {
                SimpleDateFormat(pattern, locale).parse(value.trim())
            } catch (e: ParseException) {
                null
            }
        }

        @JvmStatic fun toDate(value: String?) = parseDate(value)

        /** The language of an app language code: "GB" -> "en", "FR" -> "fr". */
        @JvmStatic
        fun languageCode(appName: String?): String {
            val code = appName.orEmpty()
            return com.ibm.icu.util.ULocale.addLikelySubtags(com.ibm.icu.util.ULocale("und_$code")).language
                .ifEmpty { code.lowercase(Locale.ROOT) }
        }

        @JvmStatic fun getLanguage(appName: String?) = languageCode(appName)
        @JvmStatic fun toLanguageCode(appName: String?) = languageCode(appName)

        /** The locale of an app language code: "GB" -> en_GB. */
        @JvmStatic
        fun toLocale(appName: String?): Locale = Locale(languageCode(appName), appName.orEmpty().uppercase(Locale.ROOT))

        /** The app language code of a system language ("fr" -> "FR"), null when no locale has it. */
        @JvmStatic
        fun getSupportedLanguageCode(language: String?): String? {
            if (language.isNullOrEmpty()) return null
            if (Locale.getDefault().language == language && Locale.getDefault().country.isNotEmpty()) return Locale.getDefault().country
            return Locale.getAvailableLocales().firstOrNull { it.language == language && it.country.isNotEmpty() }?.country
        }

        @JvmStatic fun getDrawable(name: String?, context: Context): Drawable? = DrawableLoader.getDrawableByName(context, name)
        @JvmStatic fun getDrawableByName(name: String?, context: Context) = getDrawable(name, context)
        @JvmStatic fun loadDrawable(name: String?, context: Context) = getDrawable(name, context)
    }
}

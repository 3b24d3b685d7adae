/*
 * Wraps one of two date formatters, chosen once at construction from the localized
 * "displayFormattedDate" flag: an ICU DateFormat or a SimpleDateFormat, both built from the same
 * pattern and locale. format, parse and setTimeZoneId all branch on that flag, so only the
 * formatter that was built is used. formatForLanguage can instead use a temporary ICU formatter
 * for locale th_TH when the "displayLanguageBasedMonth" JSON maps the language to BUDDHIST.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import app.localization.LocalizationCache
import app.ui.snackbar.StringUtils
import com.ibm.icu.text.DateFormat
import com.ibm.icu.util.TimeZone as IcuTimeZone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats and parses dates with the given pattern and locale. When "displayFormattedDate" is enabled
 * the configured date formatter is used, otherwise a [SimpleDateFormat].
 */
class LocalizedDateFormatter(private val pattern: String, private var locale: Locale) {
    companion object {

    }



    private var simpleDateFormat:SimpleDateFormat? = null

    /**
     * Set only in init, so changing the cached setting later does not switch an existing instance.
     */
    private var useFormatter: Boolean = false

    private var formatter: DateFormat? = null

    init {
        if (StringUtils.toBoolean(LocalizationCache.getInstance().getString("displayFormattedDate"))) {
            formatter = DateFormat.getPatternInstance(pattern, locale)
            useFormatter = true
        } else {
            simpleDateFormat = SimpleDateFormat(pattern, locale)
        }
    }

    fun format(date:Any): String {
        if (useFormatter) {
            return formatter?.format(date) ?: ""
        } else {
            return simpleDateFormat?.format(date) ?: ""
        }
    }

    fun setTimeZoneId(id:String) {
        if (useFormatter) {
            // Each formatter family takes its own TimeZone type, so the id is resolved through ICU
            // here and through java.util below.
            formatter?.timeZone = IcuTimeZone.getTimeZone(id)
        } else {
            simpleDateFormat?.timeZone = TimeZone.getTimeZone(id)
        }
    }

    fun parse(str:String): Date? {
        if (useFormatter) {
            return formatter?.parse(str)
        } else {
            return simpleDateFormat?.parse(str)
        }
    }

    /**
     * Formats the date with a Thai locale formatter when "displayLanguageBasedMonth" maps the language
     * to BUDDHIST; otherwise Long and Date values go through [format] and anything else through toString().
     *
     * @param date
     * @param language
     * @return
     */
    fun formatForLanguage(date:Any, language:String): String? {

        // An empty setting skips the JSON lookup and goes straight to the plain formatting at the
        // end.
        val langSize = LocalizationCache.getInstance().getString("displayLanguageBasedMonth").length
        if (langSize > 0) {
            val myJson = LocalizationCache.getInstance().getString("displayLanguageBasedMonth")
            val jsonObject = myJson.toJsonObject()
            if (jsonObject.has(language)) {
                val displayLanguageBasedMonth = jsonObject[language].toString()
                if (displayLanguageBasedMonth.uppercase(Locale.getDefault()) == "BUDDHIST") {
                    val buddhistFormat = DateFormat.getPatternInstance(pattern, Locale("th", "TH"))
                    (if (useFormatter) formatter?.timeZone?.id else simpleDateFormat?.timeZone?.id)?.let {
                        buddhistFormat?.timeZone = IcuTimeZone.getTimeZone(it)
                    }
                    // A non-empty string is first parsed with this object's own pattern, then
                    // formatted again in the th_TH locale.
                    if (date is String && date.isNotEmpty()) {
                        return buddhistFormat?.format(parse(date))
                    } else if (date is Long || date is Date) {
                        return buddhistFormat?.format(date)
                    }
                }
            }
        }
        // Reached when no BUDDHIST mapping applies or the date has another type; strings end up
        // here unparsed and are returned through toString.
        when(date) {
            is Long -> return format(date)
            is Date -> return format(date)
            else -> return date.toString()
        }
    }
}

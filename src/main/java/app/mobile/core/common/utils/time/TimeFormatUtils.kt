package app.mobile.core.common.utils.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Rewrites a date/time text from one pattern into another; the text comes back unchanged when it can't be. */
object TimeFormatUtils {

    @JvmStatic
    fun formatTime(text: String, fromPattern: String, toPattern: String): String {
        if (text.isBlank() || fromPattern.isEmpty() || toPattern.isEmpty()) return text
        return try {
            SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(text.trim())
                ?.let { SimpleDateFormat(toPattern, Locale.getDefault()).format(it) } ?: text
        } catch (e: ParseException) {
            text
        }
    }
}

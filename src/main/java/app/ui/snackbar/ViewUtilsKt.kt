package app.ui.snackbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import java.util.Calendar
import java.util.Date

// Small view, number and date helpers.

/** Mirrors the view (an arrow, an icon) when the app language is right-to-left. */
fun View.applyRtlIfNeeded(context: Context) {
    if (DrawableLoader.isRtl(context) == true) rotationY = 180f
}

@JvmName("applyRtlIfNeededTo")
fun applyRtlIfNeeded(view: View, context: Context) = view.applyRtlIfNeeded(context)

fun Int.dpToPx(): Float = DimensionUtils.dpToPx(this)

fun getCalendar(timeInMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }

fun isNotNullOrEmpty(value: String?) = !value.isNullOrEmpty()

fun parseIntOrZero(value: String?) = StringUtils.toInt(value)

/** The date in this text, read with the pattern; null when it does not parse. */
fun String.toDate(pattern: String): Date? = StringUtils.parseDate(this, pattern)

fun loadDrawable(context: Context, id: Int): Drawable? = DrawableLoader.getDrawable(context, id)

fun loadDrawableByName(name: String?, context: Context): Drawable? = DrawableLoader.getDrawableByName(context, name)

object ViewUtils {
    /** Draws or removes a line through the text (a replaced time or price). */
    @JvmStatic
    fun setStrikeThrough(view: android.widget.TextView, strike: Boolean) {
        view.paintFlags = if (strike) view.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        else view.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

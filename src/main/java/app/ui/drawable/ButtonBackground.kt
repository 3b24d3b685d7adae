package app.ui.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import app.style.ThemeColorProvider

/**
 * Rounded background drawn from theme colour keys. Without a background key, colorKey's colours
 * fill it (a gradient for several values); with one, colorKey is a 1dp border around that fill
 * ("" = no fill). corners lists the rounded corners ("TL,TR,BL,BR"; null = all, "" = none).
 * With a shadow key and a shadow offset, the shadow colour shows below the shape.
 */
class ButtonBackground @JvmOverloads constructor(
    colorKey: String?,
    cornerRadiusDp: Int,
    backgroundColorKey: String? = null,
    shadowColorKey: String? = null,
    corners: String? = null
) : GradientDrawable() {
    private val density = Resources.getSystem().displayMetrics.density
    private val borderColor: Int?
    private val shadowColor: Int? =
        shadowColorKey?.takeIf { it.isNotEmpty() }?.let { ThemeColorProvider.getColor(it) }?.let { Color.parseColor(it) }
    private var shadowOffsetPx = 0f

    init {
        if (backgroundColorKey == null) {
            borderColor = null
            fill(colorKey)
        } else {
            borderColor = colorKey?.takeIf { it.isNotEmpty() }?.let { ThemeColorProvider.getColor(it) }?.let { Color.parseColor(it) }
            borderColor?.let { setStroke(density.toInt().coerceAtLeast(1), it) }
            fill(backgroundColorKey)
        }
        val r = cornerRadiusDp * density
        val rounded = corners?.split(",")?.map { it.trim() }
        fun radius(corner: String) = if (rounded == null || corner in rounded) r else 0f
        cornerRadii = floatArrayOf(
            radius("TL"), radius("TL"), radius("TR"), radius("TR"),
            radius("BR"), radius("BR"), radius("BL"), radius("BL")
        )
    }

    private fun fill(key: String?) {
        val values = if (key.isNullOrEmpty()) emptyList() else ThemeColorProvider.getColorValues(key)
        when {
            values.size > 1 -> setColors(values.map { Color.parseColor(it) }.toIntArray())
            values.size == 1 -> setColor(Color.parseColor(values[0]))
            else -> setColor(Color.TRANSPARENT)
        }
    }

    /** Border width in dp, in the border colour. */
    fun setStrokeWidth(widthDp: Float) {
        borderColor?.let { setStroke((widthDp * density).toInt(), it) }
    }

    /** Shadow depth in dp below the shape, in the shadow colour. */
    fun setShadowOffset(offsetDp: Float) {
        shadowOffsetPx = offsetDp * density
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val color = shadowColor
        if (color == null || shadowOffsetPx <= 0f) {
            super.draw(canvas)
            return
        }
        val full = Rect(bounds)
        val radius = cornerRadii?.maxOrNull() ?: cornerRadius
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        canvas.drawRoundRect(RectF(full.left.toFloat(), full.top + shadowOffsetPx, full.right.toFloat(), full.bottom.toFloat()), radius, radius, paint)
        setBounds(full.left, full.top, full.right, (full.bottom - shadowOffsetPx).toInt())
        super.draw(canvas)
        bounds = full
    }
}

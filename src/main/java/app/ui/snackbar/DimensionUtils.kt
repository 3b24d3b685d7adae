package app.ui.snackbar

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** dp to pixel conversions with the screen density, and drawables by resource id. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic fun toPx(dp: Int) = dpToPx(dp)
    @JvmStatic fun dp(dp: Int) = dpToPx(dp)

    @JvmStatic
    fun getDrawable(id: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, id)
}

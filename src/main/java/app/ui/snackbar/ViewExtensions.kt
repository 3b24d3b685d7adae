package app.ui.snackbar

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment

// Extension and call forms of the helpers of this package (network state, snackbars, texts)
// that callers elsewhere import under other names.

fun Context.isNetworkAvailable() = DrawableLoader.isNetworkAvailable(this)

fun Fragment.isNetworkAvailable() = context?.isNetworkAvailable() == true

fun showSnackbarWithApplicationSettings(view: View, context: Context, information: String, action: String) =
    view.showSnackbarWithApplicationSettings(context, information, action)

fun View.showNoNetworkSnackbar(context: Context, message: String, settings: String) =
    showNoNetworkSnackBar(context, message, settings)

/** A snackbar whose action opens the device location settings. */
fun View.showLocationSettingsSnackbar(context: Context, message: String, settings: String) =
    showSnackbarWithAction(context, message, settings) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

/** The app version code in the label ("123" -> 123), 0 when it holds no number. */
fun String?.toVersionCode(): Int = StringUtils.toInt(this)

fun String?.parseBoolean(default: Boolean = false) = StringUtils.toBoolean(this, default)

@JvmName("parseBooleanOf")
fun parseBoolean(value: String?, default: Boolean) = StringUtils.toBoolean(value, default)

fun String?.parseInt() = StringUtils.toInt(this)

/** The yyyy-MM-dd date of this text in the pattern, null when it does not parse. */
fun String.DeserializeString(pattern: String): String? = StringUtils.parseDate(this)?.let { DateFormatter.format(it, pattern) }

/** Whether the app language of the fragment's context is right-to-left. */
fun Fragment.isRtl() = context?.let { DrawableLoader.isRtl(it) } == true

/** Shows the back arrow (mirrored for right-to-left languages) in this image view. */
fun android.widget.ImageView.setDrawable(context: Context?) {
    if (context == null) return
    setImageDrawable(DrawableLoader.getDrawable(context, com.dalrotia.mercimdp.wb.R.drawable.img_back))
    applyRtlIfNeeded(context)
}

fun hideViews(views: List<View>) = views.hideViews()

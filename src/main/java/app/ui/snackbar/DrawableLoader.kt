package app.ui.snackbar

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Context helpers: drawables by id or name, the app language (locale and layout direction),
 * network state, status bar colour of dialogs, and opening web links in a browser.
 */
object DrawableLoader {
    @JvmStatic
    fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)

    @JvmStatic fun loadDrawable(context: Context, id: Int) = getDrawable(context, id)
    @JvmStatic fun load(context: Context, id: Int) = getDrawable(context, id)

    /** The drawable resource of that name, null when there is none. */
    @JvmStatic
    fun getDrawableByName(context: Context, name: String?): android.graphics.drawable.Drawable? {
        if (name.isNullOrEmpty()) return null
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id == 0) null else getDrawable(context, id)
    }

    /** Sets the app language ("GB", "FR"...) on the context's resources. */
    @JvmStatic
    fun setLocale(context: Context, language: String?) {
        if (language.isNullOrEmpty()) return
        val locale = StringUtils.toLocale(language)
        val resources = context.resources
        resources.configuration.setLocale(locale)
        resources.configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }

    @JvmStatic fun init(context: Context, language: String?) = setLocale(context, language)
    @JvmStatic fun setup(context: Context, language: String?) = setLocale(context, language)

    @JvmStatic
    fun isRtl(context: Context): Boolean? =
        context.resources?.configuration?.let { it.layoutDirection == View.LAYOUT_DIRECTION_RTL }

    @JvmStatic fun isLayoutRtl(context: Context) = isRtl(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic fun isConnected(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isOnline(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isOnline(fragment: androidx.fragment.app.Fragment) = fragment.context?.let { isNetworkAvailable(it) } == true

    /** The status bar of the dialog's window takes the colour of the theme attribute. */
    @JvmStatic
    fun applyStatusBarColor(context: Context, dialog: Dialog?, attr: Int) {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) {
            dialog?.window?.statusBarColor = value.data
        }
    }

    @JvmStatic fun applyDialogColor(context: Context, dialog: Dialog?, attr: Int) = applyStatusBarColor(context, dialog, attr)

    /** Whether some app can show web pages. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://")).resolveActivity(context.packageManager) != null

    /**
     * Opens the link in the browser. toolbarColor is the theme colour a custom tab would take;
     * the plain browser intent has no toolbar to colour.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String?, toolbarColor: Int) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic fun open(context: Context, url: String?, toolbarColor: Int) = openUrl(context, url, toolbarColor)
    @JvmStatic fun openLink(context: Context, url: String?, toolbarColor: Int) = openUrl(context, url, toolbarColor)
    @JvmStatic fun openCustomTab(context: Context, url: String?, toolbarColor: Int) = openUrl(context, url, toolbarColor)
    @JvmStatic fun loadWebRedirect(context: Context, url: String?, toolbarColor: Int) = openUrl(context, url, toolbarColor)
}

package ui.toast

import android.content.Context
import android.widget.Toast
import g.a.a.d

/** Toasts in the app's toast style (set up by MainActivity through the toast library's config). */
object ToastFactory {
    @JvmStatic
    fun makeText(context: Context, message: CharSequence): Toast = d.b(context, message)

    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = false): Toast =
        d.a(context, message, duration, withIcon)
}

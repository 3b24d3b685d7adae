// Stand-in for the alert-dialog functions of the Kotlin UI helper library n.a.a (minified class c,
// served by no registry), written from its callers: c.a(context, message, title) { buttons }.
package n.a.a

import android.content.Context

object c {
    @JvmStatic
    fun a(context: Context, message: CharSequence, title: CharSequence? = null, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder =
        AlertBuilder(context).apply {
            if (title != null) this.title = title
            this.message = message
            init?.invoke(this)
        }
}

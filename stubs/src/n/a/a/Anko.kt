// Stand-in for the Kotlin UI helper library n.a.a (the org.jetbrains.anko API, served by no registry):
// the long-named forms its callers use, over the minified classes c, f and l.a of this stand-in.
package n.a.a

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.Future

fun Context.alert(message: CharSequence, title: CharSequence? = null, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder =
    c.a(this, message, title, init)

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> =
    f.a(this, exceptionHandler, task)

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean = n.a.a.f.a(this, f)

fun Context.runOnUiThread(f: Context.() -> Unit) = n.a.a.f.a(this, f)

fun bundleOf(vararg params: Pair<String, Any?>): Bundle = n.a.a.l.a.c(params)

inline fun <reified T : Activity> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    n.a.a.l.a.a(this, T::class.java, params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    n.a.a.l.a.b(this, T::class.java, params)

/** Opens the link in a browser; false when no app can open it. */
fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask || this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}

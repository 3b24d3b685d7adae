// Stand-in for the async functions of the Kotlin UI helper library n.a.a (minified class f, served by
// no registry), written from its callers: f.a(receiver, handler) { task } runs the task on a
// background thread; f.a(context) { } runs on the main thread.
package n.a.a

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object f {
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the task in the background; a throw goes to the handler (when given) on that thread. */
    @JvmStatic
    fun <T> a(receiver: T, exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
        val context = AnkoAsyncContext(java.lang.ref.WeakReference(receiver))
        return executor.submit<Unit> {
            try {
                context.task()
            } catch (t: Throwable) {
                exceptionHandler?.invoke(t) ?: throw t
            }
        }
    }

    /** Runs f on the main thread: at once when already there, else posted to it. */
    @JvmStatic
    fun a(context: Context, f: Context.() -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) context.f() else mainHandler.post { context.f() }
    }

    /** Runs f with the receiver on the main thread, unless the receiver is gone; true when it will run. */
    @JvmStatic
    fun <T> a(context: AnkoAsyncContext<T>, f: (T) -> Unit): Boolean {
        val receiver = context.weakRef.get() ?: return false
        if (Looper.myLooper() == Looper.getMainLooper()) f(receiver) else mainHandler.post { f(receiver) }
        return true
    }
}

// Stand-in for the background-task context of the Kotlin UI helper library n.a.a (served by no
// registry): holds the receiver of doAsync weakly, so uiThread runs only while it is alive.
package n.a.a

import java.lang.ref.WeakReference

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

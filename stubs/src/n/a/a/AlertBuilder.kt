// Stand-in for the alert-dialog builder of the Kotlin UI helper library n.a.a (Anko-style, served by no
// registry), written from its callers: buttons b(text){} (positive) / a(text){} (negative), a(false)
// (cancelable), a() (show), and the same under their long names.
package n.a.a

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    var title: CharSequence? = null
        set(value) { field = value; builder.setTitle(value) }

    var message: CharSequence? = null
        set(value) { field = value; builder.setMessage(value) }

    var isCancelable: Boolean = true
        set(value) { field = value; builder.setCancelable(value) }

    fun positiveButton(text: CharSequence, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(text: CharSequence, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun build(): AlertDialog = builder.create()

    /** Builds and shows the dialog. */
    fun show(): AlertDialog = build().apply { show() }

    fun b(text: CharSequence, onClicked: (DialogInterface) -> Unit) = positiveButton(text, onClicked)
    fun a(text: CharSequence, onClicked: (DialogInterface) -> Unit) = negativeButton(text, onClicked)
    fun a(cancelable: Boolean) { isCancelable = cancelable }
    fun a(): AlertDialog = show()
}

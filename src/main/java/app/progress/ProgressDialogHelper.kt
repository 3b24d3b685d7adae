package app.progress

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Helper class for displaying a progress dialog.
 */
class ProgressDialogHelper(private val activityContext: Context) {
    private var dialog: ProgressDialog? = null

    /**
     * Creates the dialog on first use and reuses that one instance afterwards, so show and dismiss
     * always act on the same dialog.
     */
    private fun getDialog(): ProgressDialog? {
        if (dialog == null) {
            dialog = ProgressDialog(activityContext)
        }
        return dialog
    }

    /**
     * Show the progress dialog.
     *
     * @param message The message to display within the dialog.
     * @param properties The properties to be set on the dialog.
     */
    fun show(message: String, properties: Map<String, Any> = emptyMap()) {
        val dialog = getDialog() ?: return

        dialog.setMessage(message)

        // Only one property is applied: a title is set only when no progress drawable key is
        // present.
        if (properties.containsKey(DialogKeys.getProgressDrawableKey())) {
            val progressDrawable = properties[DialogKeys.getProgressDrawableKey()] as Drawable
            dialog.setProgressDrawable(progressDrawable)
        } else if (properties.containsKey(DialogKeys.getDialogTitleKey())) {
            val dialogTitle = properties[DialogKeys.getDialogTitleKey()] as String
            dialog.setTitle(dialogTitle)
        }

        dialog.show()
        // Touches outside the dialog never close it; only the back key can, depending on
        // setCancelable.
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Dismiss the progress dialog.
     */
    fun dismiss() {
        // Calling dismiss before show still creates a dialog, but since it is not showing nothing
        // happens.
        val dialog = getDialog()

        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
    }

    /**
     * Set whether the progress dialog can be cancelled by pressing the back key.
     *
     * @param cancelable Whether the progress dialog is cancelable.
     */
    fun setCancelable(cancelable: Boolean) {
        getDialog()?.setCancelable(cancelable)
    }
}

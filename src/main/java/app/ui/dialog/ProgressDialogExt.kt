package app.ui.dialog

import app.progress.ProgressDialogHelper

/** Shows the progress dialog with this message and no other properties. */
fun ProgressDialogHelper.showProgress(message: String) = show(message)

/*
 * Kotlin extension functions on View for showing Snackbars, hiding the soft keyboard, mirroring a
 * view for right-to-left layouts and hiding lists of views. Every Snackbar comes from
 * initializeSnackBar, and the variants differ only in what their action does, such as opening this
 * app's settings page or the general settings screen.
 */
@file:JvmName("ViewSnackbarKt")

package app.ui.snackbar

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showSnackbarWithApplicationSettings(context: Context, information: String, action: String) {
    initializeSnackBar(information).apply {
        setAction(action) {
            Intent().apply {
                this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI makes the details screen open for this app rather than a list of
                // apps.
                data = Uri.fromParts("package", context.packageName, null)
            }.let(context::startActivity)
        }
        show()
    }
}

/**
 * Positive durations are read as milliseconds, so each Snackbar stays five seconds.
 */
fun View.initializeSnackBar(information: String): Snackbar =
    Snackbar.make(this, information, 5000)

fun View.showNoNetworkSnackBar(context: Context, information: String, action: String) {
    initializeSnackBar(information).apply {
        setAction(action) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        show()
    }
}

fun View.showSnackBar(information: String) = initializeSnackBar(information).show()

fun View.showSnackbarWithAction(context: Context, snackbarMessage: String, actionMessage: String, actionLambda: () -> Unit) {
    initializeSnackBar(snackbarMessage).apply {
        setAction(actionMessage) { actionLambda() }
        show()
    }
}

/**
 * The callback runs after the attempt whether hiding succeeded or an exception was caught.
 */
fun View.hideKeyboard(callback: (() -> Unit)? = null) {
    try {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isAcceptingText) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
        callback?.invoke()

    } catch (ex: Exception) {
        Timber.d("Failed to hide the keyboard")
        Timber.d(ex.toString())
        callback?.invoke()

    }
}

fun View.checkAndApplyRTL(context: Context) {
    // A null result leaves the view as it is; when the layout is not RTL the rotation is not reset
    // either.
    DrawableLoader.isLayoutRtl(context)?.let { isRtl ->
        if (isRtl) {
            rotationY = 180f
        }
    }
}

fun List<View>.hideViews() {
    // GONE also removes the views from layout measurement, unlike INVISIBLE.
    forEach { it.visibility = View.GONE }
}

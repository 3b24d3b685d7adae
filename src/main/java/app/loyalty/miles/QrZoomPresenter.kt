/*
 * Shows a QR bitmap from the dialog arguments and zooms it from a start rectangle to its laid-out
 * place. initialize reads "qrCodeBitmap" and "startBoundsInt", sets the image and the close
 * handlers, then posts the zoom so it runs after layout. zoomFrom places the image over the start
 * rectangle with scale and translation, then animates both back to identity.
 */
package app.loyalty.miles

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.vouchers.contract.ProfileImageView

/**
 * Shows the member's QR code enlarged (QrCodeZoomDialog): the code grows from its place on the
 * profile card ("startBoundsInt") to full size; a tap, back or an outside touch closes it.
 */
class QrZoomPresenter(
    private val activity: Activity,
    private val dialog: DialogFragment,
    private val view: ProfileImageView
) {

    fun initialize(arguments: Bundle?) {
        val bitmap = arguments?.getParcelable<Bitmap>("qrCodeBitmap")
        val startBounds = arguments?.getParcelable<Rect>("startBoundsInt")
        bitmap?.let { view.image.setImageBitmap(it) }
        view.frame.setOnClickListener { onClose() }
        view.image.setOnClickListener { onClose() }
        if (startBounds != null && !startBounds.isEmpty) {
            // Posting waits for layout, so the image has a size by the time zoomFrom reads it.
            view.image.post { zoomFrom(startBounds) }
        }
    }

    private fun zoomFrom(start: Rect) {
        val image = view.image
        // A zero size would make the scale a division by zero, so the image is shown at full size
        // without animating.
        if (image.width == 0 || image.height == 0) return
        val location = IntArray(2)
        image.getLocationOnScreen(location)
        // With the pivot at the top-left corner, scale and translation both measure from that
        // corner. Example: a 200×200 start at screen (40, 300) and an 800×800 image at (0, 100)
        // give scale 0.25 and translation (40, 200).
        image.pivotX = 0f
        image.pivotY = 0f
        image.scaleX = start.width().toFloat() / image.width
        image.scaleY = start.height().toFloat() / image.height
        image.translationX = (start.left - location[0]).toFloat()
        image.translationY = (start.top - location[1]).toFloat()
        image.animate()
            .scaleX(1f).scaleY(1f)
            .translationX(0f).translationY(0f)
            .setDuration(activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .start()
    }

    fun onClose() {
        // Allowing state loss lets a close still dismiss after the host saved its state.
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}

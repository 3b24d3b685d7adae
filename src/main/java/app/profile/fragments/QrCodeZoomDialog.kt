/*
 * Shows a QR code bitmap in a full-screen, dimmed dialog whose zoom behaviour is driven by
 * QrZoomPresenter. newInstance packs the bitmap and a starting Rect into the arguments, and
 * onActivityCreated passes those arguments to the presenter after binding the image and container
 * views. onCreateView must run first because it sets safeContext, which the presenter constructor
 * reads. Back presses and dismissal both call the presenter's onClose. Before onActivityCreated
 * the presenter is still null, so those calls do nothing.
 */
package app.profile.fragments

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.loyalty.miles.QrZoomPresenter
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.vouchers.contract.ProfileImageView
import com.joooonho.SelectableRoundedImageView

class QrCodeZoomDialog : DialogFragment(), ProfileImageView {
    companion object {
        /**
         * The bitmap may be null and is stored as it is under qrCodeBitmap, next to
         * startBoundsInt. Both are parcelables that reach the presenter through the arguments
         * bundle in onActivityCreated.
         */
        fun newInstance(bitmap: Bitmap?, startBoundsInt: Rect): QrCodeZoomDialog {
            val frag = QrCodeZoomDialog()
            val args = Bundle()
            args.putParcelable("qrCodeBitmap", bitmap)
            args.putParcelable("startBoundsInt", startBoundsInt)
            frag.arguments = args
            return frag
        }
    }

    private lateinit var safeContext: Activity

    private var presenter: QrZoomPresenter? = null

    private lateinit var qrCodeDialogImageView: SelectableRoundedImageView

    private lateinit var qrCodeDialogContainerView: FrameLayout

    /**
     * The views are exposed through ProfileImageView so the presenter, which is given this
     * fragment, can read or replace the image and its container. Because the fields are lateinit,
     * the getters throw until onActivityCreated or a setter has assigned them.
     */
    override fun getImage() = qrCodeDialogImageView
    override fun setImage(selectableRoundedImageView: SelectableRoundedImageView) { qrCodeDialogImageView = selectableRoundedImageView }
    override fun getFrame() = qrCodeDialogContainerView
    override fun setFrame(frameLayout: FrameLayout) { qrCodeDialogContainerView = frameLayout }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val imageView = requireView().findViewById<SelectableRoundedImageView>(ViewIds.imageViewQRCodeExpanded)
        this.qrCodeDialogImageView = imageView

        val dialogContainerView = requireView().findViewById<FrameLayout>(ViewIds.dialogContainerView)
        this.qrCodeDialogContainerView = dialogContainerView

        presenter = QrZoomPresenter(safeContext, this, this)
        presenter?.initialize(arguments)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press goes to presenter.onClose instead of the default Dialog handling, so the
        // dialog does not cancel itself here. activity!! throws if the fragment is not attached.
        return object : Dialog(activity!!, theme) {
            override fun onBackPressed() {
                presenter?.onClose()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This covers dismissals that do not go through onBackPressed, such as the outside touch
        // enabled in onCreateView.
        presenter?.onClose()
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context?.let {
            safeContext = it as Activity
        }

        // The window has no title bar, fills the screen in both directions and cancels on an
        // outside touch. Its transparent background means only the inflated content is drawn over
        // the screen behind, which is dimmed at 0.9 of full.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.9f)
        }

        return inflater.inflate(LayoutIds.fragment_qr_code_zoom, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

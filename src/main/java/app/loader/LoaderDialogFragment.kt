/*
 * Shows a loading dialog with either a looping Lottie animation or a static image, a message and a
 * close icon, and reports lifecycle points to a CookieActionListener. newInstance attaches the
 * listener, and onCreate captures the context that onCreateDialog needs. onViewCreated binds the
 * views, notifies onAccept and applies styles. onActivityCreated then sets window flags and
 * animations before notifying onSettings. The back button and the close icon both only call
 * onDismiss. setLoadingMessage touches the bound views, so it works only after onViewCreated.
 */
package app.loader

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.localization.LocalizationCache
import app.resources.ids.AttrIds
import app.resources.ids.LayoutIds
import app.resources.ids.LoaderIds
import app.resources.ids.StyleIds
import app.resources.ids.ViewIds
import app.style.ThemeColorProvider
import app.ui.style.ViewStyler
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import com.airbnb.lottie.LottieAnimationView

class LoaderDialogFragment : DialogFragment() {
    lateinit var loaderText: TextView

    lateinit var loaderContainer: LinearLayout
    lateinit var loaderAnimation: LottieAnimationView
    lateinit var cancelAction: ImageView
    lateinit var staticImg: ImageView
    lateinit var safeContext: Context
    private var readyCallback: CookieActionListener? = null
    /**
     * Set in onCreateView, so callers can check through isViewInflated() whether the lateinit
     * views can be touched yet.
     */
    private var isViewInflated: Boolean = false

    fun isViewInflated(): Boolean = isViewInflated

    companion object {
        fun newInstance(dialogReadyCallback: CookieActionListener) =
                LoaderDialogFragment().apply { setReadyCallback(dialogReadyCallback) }
    }

    private fun createBackgroundDrawable(key: String): GradientDrawable {
        var drawable: GradientDrawable
        val colors = ThemeColorProvider.colorsFor(key)
        drawable = ThemeColorProvider.gradientFor(colors)
        // A single color becomes a solid fill parsed with Color.parseColor. For an empty or
        // multi-color list, the drawable from gradientFor is kept.
        if (colors.size <= 1 && !colors.isEmpty()) {
            drawable = GradientDrawable()
            drawable.setColor(Color.parseColor(colors[0]))
        }
        return drawable
    }

    private fun applyLoaderStyles() {
        ViewStyler.applyText(loaderText, "loaderText", context)
        dialog?.window?.setBackgroundDrawable(createBackgroundDrawable("loaderBackground"))
    }

    private fun applyCloseIcon() {
        // The drawable is looked up by name at runtime. getIdentifier returns 0 when no such
        // drawable exists, and then the icon set by the layout stays.
        val resourceId = resources.getIdentifier("img_close_loader", "drawable", safeContext.packageName)
        if (resourceId != 0) {
            cancelAction.setImageResource(resourceId)
        }
    }

    fun setReadyCallback(callback: CookieActionListener?) {
        readyCallback = callback
    }

    fun getReadyCallback(): CookieActionListener? = readyCallback

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from Lollipop on. It lets the window paint
        // the status bar that applyStatusBarColor then colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog != null) {
            dialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        context?.let { DrawableLoader.applyStatusBarColor(it, dialog, AttrIds.colorPrimaryDark) }
        setDialogAnimation(StyleIds.DialogAnimation)
        readyCallback?.onSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run before super.onCreate so the theme is in place when the dialog is
        // built.
        setStyle(STYLE_NORMAL, StyleIds.DialogTheme)
        // This is set only when the fragment is attached, and onCreateDialog reads it.
        context?.let { safeContext = it }
        super.onCreate(savedInstanceState)
    }

    fun setLoadingMessage(loadingMessage: String) {
        loaderText.text = loadingMessage
        // The cached flag chooses between the static image and the animation, and hides the other
        // one.
        if (StringUtils.toBoolean(LocalizationCache.instance.getValue("enableStaticImgLoader"))) {
            staticImg.visibility = View.VISIBLE
            loaderAnimation.visibility = View.GONE
        } else {
            staticImg.visibility = View.GONE
            loaderAnimation.imageAssetsFolder = "images"
            loaderAnimation.setAnimation(LoaderIds.interstitial_loader)
            loaderAnimation.repeatMode = -1
            // A repeat count of -1 makes the Lottie animation loop indefinitely.
            loaderAnimation.repeatCount = -1
            loaderAnimation.playAnimation()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(safeContext, getTheme()) {
            /**
             * There is no super call, so back does not dismiss the dialog itself. It only notifies
             * the listener.
             */
            override fun onBackPressed() {
                readyCallback?.onDismiss()
            }
        }
    }

    fun centerLoaderContainer() {
        // Only the exact value "CENTER" moves the container by also tying its bottom to the
        // parent. Otherwise the layout's own margin and constraints stay.
        if (LocalizationCache.instance.getValue("alignLoaderLogo") == "CENTER") {
            val layoutParams = loaderContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        isViewInflated = true
        return inflater.inflate(LayoutIds.layout_mdp_interstitial_loader, group)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaderText = requireView().findViewById(ViewIds.message_text)
        cancelAction = requireView().findViewById(ViewIds.cancel_action)
        loaderAnimation = requireView().findViewById(ViewIds.loader_animation)
        loaderContainer = requireView().findViewById(ViewIds.loader_container)
        requireView().findViewById<ConstraintLayout>(ViewIds.mainBackgroundView)
        staticImg = requireView().findViewById(ViewIds.static_img)

        // The listener is notified only after all views are bound, so it may call
        // setLoadingMessage. Styling follows afterwards.
        readyCallback?.onAccept()

        applyLoaderStyles()
        centerLoaderContainer()
        applyCloseIcon()
        cancelAction.setOnClickListener { readyCallback?.onDismiss() }
    }

    fun setDialogAnimation(windowAnimations: Int) {
        // This needs the dialog window to exist, which is why it is called from onActivityCreated,
        // after onCreateDialog.
        dialog?.window!!.attributes.windowAnimations = windowAnimations
    }
}

package app.sdk.core.forceupgrade

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mercimdp.wb.R

/**
 * Tells the user that this version may no longer be used. The button runs the positive action
 * (open the store) and leaves the dialog up; going back runs the dismiss action (close the app).
 * The host styles the dialog in customizeDialog and fills it in bindDialogContent.
 */
class ForceUpgradeDialog : DialogFragment() {

    private var listener: ForceUpgradeListener? = null
    private var positiveAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    private var primaryColorRes = 0
    private var animationStyleRes = 0

    private lateinit var backgroundImage: ImageView
    private lateinit var requiredText: TextView
    private lateinit var messageText: TextView
    private lateinit var upgradeButton: ActionButton

    companion object {
        @JvmStatic
        fun newInstance(
            listener: ForceUpgradeListener,
            positiveAction: () -> Unit,
            dismissAction: () -> Unit
        ): ForceUpgradeDialog = ForceUpgradeDialog().apply {
            this.listener = listener
            this.positiveAction = positiveAction
            this.dismissAction = dismissAction
        }
    }

    /** Colour resource of the upgrade button. */
    fun setPrimaryColor(colorRes: Int) {
        primaryColorRes = colorRes
        if (::upgradeButton.isInitialized) applyPrimaryColor()
    }

    /** Window animation style of the dialog. */
    fun setStyle(animationStyle: Int) {
        animationStyleRes = animationStyle
        dialog?.window?.attributes?.windowAnimations = animationStyle
    }

    fun setContent(background: Drawable?, required: String, message: String, buttonText: String) {
        backgroundImage.setImageDrawable(background)
        requiredText.text = required
        messageText.text = message
        upgradeButton.text = buttonText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the fragment manager recreates (rotation, process restore) has lost its host and
        // actions: it goes, and the host's launch check, run again by the new screen, shows a new one.
        if (listener == null) return dismissAllowingStateLoss()
        listener?.customizeDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_mdp_force_upgrade, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundImage = view.findViewById(R.id.force_upgrade_image)
        requiredText = view.findViewById(R.id.force_upgrade_required_text)
        messageText = view.findViewById(R.id.force_upgrade_message)
        upgradeButton = view.findViewById(R.id.force_upgrade_button)
        applyPrimaryColor()
        upgradeButton.setOnClickListener { positiveAction?.invoke() }
        dialog?.setCanceledOnTouchOutside(false)
        listener?.bindDialogContent()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (animationStyleRes != 0) dialog?.window?.attributes?.windowAnimations = animationStyleRes
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissAction?.invoke()
    }

    private fun applyPrimaryColor() {
        if (primaryColorRes == 0) return
        ViewCompat.setBackgroundTintList(
            upgradeButton,
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), primaryColorRes))
        )
    }
}

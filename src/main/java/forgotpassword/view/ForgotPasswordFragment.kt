/*
 * Hosts the forgot-password screen. It inflates the layout, looks up each view into the properties
 * that ForgotPasswordViews exposes, and hands itself to ForgotPasswordPresenter, which does the
 * wiring and logic. The presenter is built in onCreateView, but its setUp call waits until
 * onViewCreated has filled every property, because setUp reads them straight away. The pause,
 * resume and stop lifecycle callbacks are forwarded to the presenter.
 */
package forgotpassword.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import forgotpassword.presenter.ForgotPasswordPresenter
import f.a.b.forgotpassword.presenter.ForgotPasswordPresenter as ForgotPasswordStateHandler
import app.core.navigation.FragmentCallbacks
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.progress.ProgressDialogHelper

class ForgotPasswordFragment : Fragment(), ForgotPasswordViews {

    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    private lateinit var assistant: ForgotPasswordPresenter

    override lateinit var emailInput: TextInput

    override lateinit var forgotPasswordStateHandler: ForgotPasswordStateHandler

    override lateinit var forgotPasswordLabel: TextView

    override lateinit var forgotPasswordDescription1: TextView

    override lateinit var sendEmailButton: ActionButton

    override lateinit var forgotPasswordDescription2: TextView

    override lateinit var goToHomeButton: ActionButton

    override lateinit var pageHeader: PageHeaderLarge

    override lateinit var loadingDialog: ProgressDialogHelper

    var listener: FragmentCallbacks? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // If context or activity is null here, the lateinit field stays unset and reading it when
        // building the presenter throws. The cast also requires the host to be an
        // AppCompatActivity.
        context?.let {
            safeContext = it
        }
        activity?.let {
            safeActivity = it as AppCompatActivity
        }

        // The fragment is passed as the Fragment and as the ForgotPasswordViews whose properties
        // the presenter reads later.
        assistant = ForgotPasswordPresenter(safeContext, this, safeActivity, this)

        return inflater.inflate(LayoutIds.layout_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state handler must exist before setUp, because bindStateHandler registers callbacks
        // on it.
        forgotPasswordStateHandler = ForgotPasswordStateHandler(this, safeContext)
        with(requireView()) {
            pageHeader = findViewById(ViewIds.forgot_password_page_header)
            setForgotPasswordView(findViewById(ViewIds.forgot_password_view))
            forgotPasswordDescription1 = findViewById(ViewIds.forgot_password_description1)
            emailInput = findViewById(ViewIds.email_input)
            forgotPasswordLabel = findViewById(ViewIds.forgot_password_label)
            sendEmailButton =
                findViewById(ViewIds.send_email)
            forgotPasswordDescription2 = findViewById(ViewIds.forgot_password_description2)
            goToHomeButton =
                findViewById(ViewIds.go_to_home)

        }

        // Created before setUp, because the state handler callbacks bound there open and close
        // this dialog.
        loadingDialog = ProgressDialogHelper(safeContext)
        assistant.setUp()
        // Tells the optional listener the screen is ready only after all setup has finished.
        listener?.onFragmentReady("FORGOT_PASSWORD_FRAGMENT")
    }

    override fun onPause() {
        super.onPause()
        assistant.pause()
    }

    override fun onResume() {
        super.onResume()
        assistant.resume()
    }

    override fun onStop() {
        super.onStop()
        assistant.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setForgotPasswordView(forgotPasswordLayout: ConstraintLayout) {
    }

    companion object {
        /**
         * The listener is kept as a plain field and not in the arguments bundle, so an instance
         * the framework recreates has a null listener and skips the ready call.
         */
        fun newInstance(listener: FragmentCallbacks?) =
            ForgotPasswordFragment().apply { this.listener = listener }
    }
}

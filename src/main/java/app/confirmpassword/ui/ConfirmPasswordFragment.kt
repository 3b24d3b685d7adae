/*
 * Shows the confirm-password screen and wires its views to the ConfirmPasswordView contract.
 * newInstance attaches the navigation callbacks. onCreateView reads the DISPLAY_BACK flag, creates
 * the state handler and the ConfirmPasswordScreen assistant, then inflates the layout.
 * onViewCreated binds each view property and calls assistant.setup only after all of them are
 * assigned. It then tells the navigator the screen is displayed. onStart and onStop forward to the
 * assistant's clearState and refreshState.
 */
package app.confirmpassword.ui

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
import com.mobile.app.R
import app.core.navigation.FragmentCallbacks
import app.events.ConfirmPasswordScreen
import app.confirmpassword.contract.ConfirmPasswordView
import app.confirmpassword.state.ConfirmPasswordStateHandler
import app.progress.ProgressDialogHelper

class ConfirmPasswordFragment : Fragment(),
    ConfirmPasswordView {
    companion object Factory {
        fun newInstance(callBacks: FragmentCallbacks?): ConfirmPasswordFragment {
            val confirmPasswordFragment = ConfirmPasswordFragment()
            // Stored as a plain property rather than in the arguments Bundle, so a fragment
            // created by the system's no-argument constructor has a null navigator.
            confirmPasswordFragment.navigator = callBacks
            return confirmPasswordFragment
        }
    }

    /**
     * Assigned in onCreateView only when the fragment has a context.
     */
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    private lateinit var assistant : ConfirmPasswordScreen
    var navigator: FragmentCallbacks? = null
    private var displayBack: Boolean = false

    override lateinit var pageHeader: PageHeaderLarge
    override lateinit var headingText: TextView
    override lateinit var descriptionText: TextView
    override lateinit var passwordInput: TextInput
    override lateinit var repeatPasswordInput: TextInput
    override lateinit var confirmButton: ActionButton
    override lateinit var loginButton: ActionButton
    override lateinit var progressDialog: ProgressDialogHelper


    override fun onStart() {
        super.onStart()
        // The assistant was created in onCreateView, which runs before onStart.
        assistant.clearState()
    }
    override fun onStop() {
        super.onStop()
        assistant.refreshState()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        context?.let { safeContext = it }
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        activity?.let { safeActivity = it as AppCompatActivity }

        // Read the back-navigation flag from the fragment arguments
        val bundle: Bundle? = arguments
        bundle?.let {
            // A missing key or a non-Boolean value leaves displayBack false.
            displayBack = it["DISPLAY_BACK"] as? Boolean ?: false
        }
        stateHandler =
            ConfirmPasswordStateHandler(
                this,
                safeContext
            )
        // Created before the view exists; it receives the view properties through this fragment
        // once onViewCreated binds them.
        assistant = ConfirmPasswordScreen(safeContext,this,safeActivity, this)
        return inflater.inflate(R.layout.layout_confirm_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageHeader = view.findViewById(R.id.confirm_password_page_header) as PageHeaderLarge
        confirmPasswordView = view.findViewById(R.id.confirm_password_view) as ConstraintLayout
        headingText = (view.findViewById(R.id.confirm_password_label) as TextView)
        descriptionText = (view.findViewById(R.id.confirm_password_description) as TextView)
        passwordInput = (view.findViewById(R.id.password_input) as TextInput)
        repeatPasswordInput = (view.findViewById(R.id.confirm_password_input) as TextInput)
        confirmButton = (view.findViewById(R.id.confirm_password_button) as ActionButton)
        loginButton = (view.findViewById(R.id.login_button) as ActionButton)
        // Built per view creation from the context captured in onCreateView.
        progressDialog = ProgressDialogHelper(safeContext)
        // Must follow the view lookups above, because the assistant works with the bound view
        // properties.
        assistant.setup(displayBack)
        // The navigator is optional; with none attached, the display notification is skipped.
        navigator?.onFragmentDisplayed("CONFIRM_PASSWORD_FRAGMENT")
    }




    /**
     * Assigned in onCreateView before the layout is inflated.
     */
    override lateinit var stateHandler: ConfirmPasswordStateHandler
    /**
     * Bound in onViewCreated and exposed to code outside this class.
     */
    lateinit var confirmPasswordView: ConstraintLayout
}

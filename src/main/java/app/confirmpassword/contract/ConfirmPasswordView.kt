/*
 * Exposes the widgets of the confirm-password screen as mutable properties. The code driving the
 * screen can reach the header texts, both password inputs, both buttons, the progress dialog and
 * the state handler without knowing the fragment that owns them.
 */
package app.confirmpassword.contract

import android.widget.TextView
import app.confirmpassword.state.ConfirmPasswordStateHandler
import app.progress.ProgressDialogHelper
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge

/** Views of the confirm-password screen (ConfirmPasswordFragment) that ConfirmPasswordScreen drives. */
interface ConfirmPasswordView {
    var pageHeader: PageHeaderLarge
    var headingText: TextView
    var descriptionText: TextView
    var passwordInput: TextInput
    var repeatPasswordInput: TextInput
    var confirmButton: ActionButton
    var loginButton: ActionButton
    var progressDialog: ProgressDialogHelper
    var stateHandler: ConfirmPasswordStateHandler
}

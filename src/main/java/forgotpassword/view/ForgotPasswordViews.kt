/*
 * Declares the mutable view and helper references of the forgot-password screen, so one holder can
 * expose them to the presenter type imported under the alias ForgotPasswordStateHandler.
 */
package forgotpassword.view

import android.widget.TextView
import app.progress.ProgressDialogHelper
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import f.a.b.forgotpassword.presenter.ForgotPasswordPresenter as ForgotPasswordStateHandler

/**
 * Views and state handler of the forgot-password screen, as ForgotPasswordFragment holds them and
 * forgotpassword.presenter.ForgotPasswordPresenter drives them.
 */
interface ForgotPasswordViews {
    var emailInput: TextInput
    /**
     * An interface property has no default, so each implementer has to supply this handler.
     */
    var forgotPasswordStateHandler: ForgotPasswordStateHandler
    var forgotPasswordLabel: TextView
    var forgotPasswordDescription1: TextView
    var sendEmailButton: ActionButton
    var forgotPasswordDescription2: TextView
    var goToHomeButton: ActionButton
    var pageHeader: PageHeaderLarge
    var loadingDialog: ProgressDialogHelper
}

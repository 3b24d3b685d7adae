/*
 * Contract a forgot-password screen implements to expose its header, its submit and cancel
 * buttons, the email input and the title, message and error texts, together with its
 * ForgotPasswordPresenter and the ProgressDialogHelper returned by getModel.
 */
package f.a.b.forgotpassword.ui;

import android.widget.TextView;

import app.progress.ProgressDialogHelper;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

import f.a.b.forgotpassword.presenter.ForgotPasswordPresenter;

public interface ForgotPasswordViews {
    PageHeaderLarge getHeader();
    ActionButton getSubmitButton();
    ActionButton getCancelButton();
    TextInput getEmailInput();
    TextView getTitleText();
    TextView getMessageText();
    TextView getErrorText();

    ForgotPasswordPresenter getPresenter();
    ProgressDialogHelper getModel();
}

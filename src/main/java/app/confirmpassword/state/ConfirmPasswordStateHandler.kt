package app.confirmpassword.state

import android.content.Context
import androidx.fragment.app.Fragment
import app.confirmpassword.contract.ChangePasswordContract
import java.lang.ref.WeakReference

/**
 * State of the confirm-password screen: shows the loading dialog while a change of password is
 * sent and, with its outcome, hides it and on success shows the confirmation. An outcome that
 * arrives while the screen is stopped is shown when it starts again.
 */
class ConfirmPasswordStateHandler(fragment: Fragment, context: Context) : ChangePasswordContract.ChangePasswordHandler {

    private val fragmentRef = WeakReference(fragment)

    private var passwordChangedAction: (() -> Unit)? = null
    private var hideLoadingAction: (() -> Unit)? = null
    private var showLoadingAction: (() -> Unit)? = null
    private var errorAction: ((String) -> Unit)? = null

    private var visible = true
    private var pendingResult: Boolean? = null

    fun onPasswordChanged(action: () -> Unit) {
        passwordChangedAction = action
    }

    fun onHideLoading(action: () -> Unit) {
        hideLoadingAction = action
    }

    fun onShowLoading(action: () -> Unit) {
        showLoadingAction = action
    }

    fun onError(action: (String) -> Unit) {
        errorAction = action
    }

    /** A change of password was sent. */
    fun showLoading() {
        showLoadingAction?.invoke()
    }

    /** The outcome of the change of password (failures are reported by the repository). */
    override fun invoke(success: Boolean) {
        if (!visible || fragmentRef.get()?.isAdded != true) {
            pendingResult = success
            return
        }
        hideLoadingAction?.invoke()
        if (success) passwordChangedAction?.invoke()
    }

    /** The screen starts: an outcome kept while it was stopped is shown now. */
    fun clear() {
        visible = true
        val result = pendingResult ?: return
        pendingResult = null
        invoke(result)
    }

    /** The screen stops: outcomes are kept until it starts again. */
    fun refresh() {
        visible = false
    }
}

package app.confirmpassword.contract

import android.content.Context
import java.lang.ref.WeakReference

/** Changes the member's password (ALMS changePassword with the hash of the expirable link). */
interface ChangePasswordContract {

    /** Sends the new password; [callback] gets true once the server has changed it. */
    fun changePassword(password: String, context: WeakReference<Context>, callback: (Boolean) -> Unit)

    /** Receives the outcome of a change of password. */
    interface ChangePasswordHandler : (Boolean) -> Unit
}

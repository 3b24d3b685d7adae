package app.login.page

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.bus.EventBus
import app.ui.snackbar.StringUtils
import app.localization.LocalizationCache
import app.shared.events.navigation.WebViewEvent
import com.dalrotia.mdp.webview.calendar.WebViewLauncher
import java.lang.ref.WeakReference

/**
 * A click listener for the "Forgot Password" link.
 * Opens the configured forgot password URL in a web view, or, when ALMS is enabled,
 * navigates to the forgot password page.
 *
 * @param title The title of the forgot password page to be displayed.
 * @param fragment The parent fragment managing UI interactions.
 */
internal class ForgotPasswordClickListener(
    private val title: String,
    private val fragment: LoginFragment
) : View.OnClickListener {

    /**
     * Handles the click event and opens the forgot password page.
     *
     * @param view The clicked view.
     */
    override fun onClick(view: View?) {
        when {
            // A non-empty URL parameter takes precedence over ALMS. When neither applies, the
            // click does nothing.
            LocalizationCache.instance.getParameter("langBasedForgotPwdUrl").isNotEmpty() -> {
                WebViewLauncher.openUrl(
                    fragment.safeContext,
                    "langBasedForgotPwdUrl",
                    title = title,
                    refex = ""
                )
            }

            StringUtils.isTrue(LocalizationCache.instance.getParameter("enableALMS")) -> {
                // DISPLAY_BACK is the same key LoginFragment reads for its back arrow, and
                // ADD_TO_BACKSTACK is requested alongside it.
                val bundle = bundleOf(
                    "ADD_TO_BACKSTACK" to true,
                    "DISPLAY_BACK" to true,

                )

                // The fragment must be attached to an AppCompatActivity; a null or other activity
                // makes the cast throw.
                EventBus.getInstance().b(
                    WebViewEvent(
                        "LOGIN_PAGE_FRAGMENT",
                        "FORGOT_PASSWORD_FRAGMENT",
                        WeakReference(fragment.activity as AppCompatActivity),
                        bundle
                    )
                )
            }
        }
    }
}

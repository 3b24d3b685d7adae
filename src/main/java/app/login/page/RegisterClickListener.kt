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
 * A click listener for the "Register" button.
 * Navigates to the enrolment page when ALMS is enabled, otherwise opens the registration URL in a web view.
 *
 * @param title The title of the registration page to be displayed.
 * @param refex The reference value passed to the registration page.
 * @param fragment The parent fragment managing UI interactions.
 * @param query The query string to be appended to the registration URL.
 */
internal class RegisterClickListener(
    private val title: String,
    private val refex: String,
    private val fragment: LoginFragment,
    private val query: String
) : View.OnClickListener {

    /**
     * Handles the click event and opens the registration page.
     * For the "DP" profile type the query string and reference value are passed along.
     *
     * @param view The clicked view.
     */
    override fun onClick(view: View?) {
        when {
            // ALMS takes precedence over the profile type check.
            StringUtils.isTrue(LocalizationCache.instance.getParameter("enableALMS")) -> {
                val bundle = bundleOf(
                    "ADD_TO_BACKSTACK" to true,
                    "DISPLAY_BACK" to true,

                    )

                EventBus.getInstance().b(
                    WebViewEvent(
                        "LOGIN_PAGE_FRAGMENT",
                        "ENROLL_FRAGMENT",
                        WeakReference(fragment.activity as AppCompatActivity),
                        bundle
                    )
                )
            }

            // The profile type comparison ignores case, so "dp" matches. Only this path passes the
            // query string and refex.
            LocalizationCache.instance.getParameter("profileType").equals("DP", true) -> {
                WebViewLauncher.openUrl(
                    fragment.safeContext,
                    "langBasedRegisterUrl",
                    query,
                    title,
                    refex
                )
            }

            else -> {
                // The default path passes the title alone, with an empty refex and no query
                // string.
                WebViewLauncher.openUrl(fragment.safeContext, "langBasedRegisterUrl", title = title, refex = "")
            }
        }
    }
}

/*
 * Handles the enrollment outcome, always calling requestSavedTrips first. On success it shows the
 * localized success message, and when a username came back it logs in with the password entered in
 * the form. A successful login posts a navigation event to the profile view, then a login success
 * event. Without a username the page goes back. A failed enrollment or failed login leaves the
 * page as it is.
 */
package app.enroll.page

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.bus.EventBus as EventDispatcher
import app.localization.LocalizationCache
import app.shared.events.navigation.LoginSuccessEvent
import app.shared.events.navigation.WebViewEvent as NavigationEvent
import app.data.model.enroll.EnrollFormData
import app.ui.actionsheet.PasswordPageView
import app.enroll.viewmodel.EnrollViewModel
import f.a.b.session.AppInitializer
import g.a.a.d
import java.lang.ref.WeakReference

internal class EnrollResultCallback(
    private val viewModel: EnrollViewModel,
    private val passwordPage: PasswordPageView,
    private val passwordData: EnrollFormData,
    private val enrollPage: EnrollPage
) : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, username: String?) {
        viewModel.requestSavedTrips()
        if (success) {
            d.b(
                passwordPage.getContext(),
                LocalizationCache.instance.getString("tx_merciapps_loyalty_user_enroll_success")
            ).show()

            if (username != null) {
                AppInitializer.getInstance().loginService.login(
                    username, this@EnrollResultCallback.passwordData.password
                ) { success ->
                    if (success) {
                        val bundle = bundleOf(
                            "isLoggedIn" to true
                        )

                        EventDispatcher.getInstance().post(
                            NavigationEvent(
                                "ENROLL_FRAGMENT",
                                "VIEW_PROFILE",
                                WeakReference<AppCompatActivity>(enrollPage.activity),
                                bundle
                            )
                        )
                        EventDispatcher.getInstance().post(LoginSuccessEvent())
                    }
                }
            } else {
                enrollPage.activity.onBackPressed()
            }
        }
    }
}

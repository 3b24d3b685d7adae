/*
 * Advances the enroll form once forwardConfigData reports the mandatory fields as filled;
 * otherwise it shows the localized prompt to fill them.
 */
package app.enroll.page

import android.view.View
import app.localization.LocalizationCache
import app.enroll.view.EnrollView
import g.a.a.d

internal class NextClickListener(private val enrollView: EnrollView, private val enrollPage: EnrollPage) : View.OnClickListener {
    override fun onClick(v: View?) {
        enrollPage.forwardConfigData {
            if (it) {
                // When the step count equals the page index, the password field is validated
                // instead of paging.
                if (enrollView.viewModel.getStepCount() == enrollView.viewModel.getPageIndex()) {
                    enrollPage.validatePasswordField()
                } else {
                    // Form data is collected before the page changes; with step count 2 this sets
                    // completion 1, passes 2 to d and requests page 3.
                    enrollPage.collectFormData()
                    enrollView.paginationSelector.setCompletion(enrollView.viewModel.getStepCount() - 1)
                    enrollView.paginationSelector.d(enrollView.viewModel.getStepCount())
                    enrollView.viewModel.requestPage(enrollView.viewModel.getStepCount() + 1)
                    enrollView.viewModel.requestConsent(false)
                }
            } else {
                d.b(enrollPage.context, LocalizationCache.instance.getString("tx_merciapps_loyalty_fill_mandatory_fields")).show()
            }
        }
    }
}

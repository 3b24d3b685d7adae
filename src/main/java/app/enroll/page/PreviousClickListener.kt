/*
 * Steps the enroll form back one page and clears consent, offsetting every value from the current
 * step count.
 */
package app.enroll.page

import android.view.View
import app.enroll.view.EnrollView

internal class PreviousClickListener(private val enrollView: EnrollView) : View.OnClickListener {
    override fun onClick(v: View?) {
        enrollView.paginationSelector.setCompletion(enrollView.viewModel.getStepCount() - 3)
        enrollView.paginationSelector.d(enrollView.viewModel.getStepCount() - 2)
        // With step count 3 this gives completion 0, passes 1 to d and requests page 2.
        enrollView.viewModel.requestPage(enrollView.viewModel.getStepCount() - 1)
        enrollView.viewModel.requestConsent(false)
    }

}

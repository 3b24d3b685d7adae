/*
 * Stores config data from a successful validation call in the view model; a failure or missing
 * data closes the page through a back press.
 */
package app.enroll.page

import models.enroll.ConfigDataObject
import app.enroll.viewmodel.EnrollViewModel

internal class ValidationCallback(
    private val viewModel: EnrollViewModel,
    private val enrollPage: EnrollPage
) : (Boolean, ConfigDataObject?) -> Unit {
    override fun invoke(success: Boolean, data: ConfigDataObject?) {
        if (success && data != null) {
            viewModel.requestConfig(data)
        }
        // Runs on every outcome, before any back press.
        viewModel.requestSavedTrips()
        if (!success || data == null) {
            enrollPage.activity.onBackPressed()
        }
    }
}

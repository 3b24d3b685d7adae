/*
 * Handles a state lookup for key. A successful non-null list flips the state and city alpha flags
 * and goes to the view model. A failure reverses both flags and falls back to a city lookup for
 * the same key.
 */
package app.enroll.page

import models.enroll.StateItem
import app.enroll.viewmodel.EnrollViewModel

internal class StateCallback(
    private val viewModel: EnrollViewModel,
    private val enrollPage: EnrollPage,
    private val key: String
) : (Boolean, ArrayList<StateItem>?) -> Unit {
    override fun invoke(success: Boolean, items: ArrayList<StateItem>?) {
        if (success) {
            // A successful call with a null list changes nothing but still reaches
            // requestSavedTrips.
            if (items != null) {
                enrollPage.forwardAutoCompleteAlpha("RESIDENCE_STATE", false)
                enrollPage.forwardAutoCompleteAlpha("RESIDENCE_CITY", true)
                viewModel.requestStates(items)
            }
        } else {
            enrollPage.forwardAutoCompleteAlpha("RESIDENCE_STATE", true)
            enrollPage.forwardAutoCompleteAlpha("RESIDENCE_CITY", false)
            enrollPage.forwardCityListCall(key)
        }
        viewModel.requestSavedTrips()
    }
}

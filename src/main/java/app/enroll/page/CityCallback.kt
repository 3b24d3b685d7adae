/*
 * Handles a city lookup result, passing a non-null list from a successful call to the view model
 * after clearing the city field's alpha flag.
 */
package app.enroll.page

import models.enroll.CityItem
import app.enroll.viewmodel.EnrollViewModel

internal class CityCallback(
    private val viewModel: EnrollViewModel,
    private val enrollPage: EnrollPage
) : (Boolean, ArrayList<CityItem>?) -> Unit {

    override fun invoke(success: Boolean, items: ArrayList<CityItem>?) {
        if (success && items != null) {
            enrollPage.forwardAutoCompleteAlpha("RESIDENCE_CITY", false)
            viewModel.requestCities(items)
        }
        // Runs on every outcome, including a failed call or a null list.
        viewModel.requestSavedTrips()
    }
}

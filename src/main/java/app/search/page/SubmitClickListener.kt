/*
 * Handles the search-submit click by taking exactly one of three paths, checked in order: a
 * zero-miles block, multi-city validation, or the single-route checks. The zero-miles block
 * applies only when the disableSearchForZeroMiles config parses true, cabin classes are loaded and
 * the stored MILES preference is "0". It shows a toast and turns pay-with-miles off on submitData.
 * Trip type "M" submits submitData only if its multi-city list is valid. Otherwise the airport
 * selection, dates, trip and input must all pass before the promo and corporate codes are stored
 * and the search is submitted.
 */
package app.search.page

import app.localization.LocalizationCache
import app.search.management.SearchManager
import app.search.util.isNotNull
import app.search.util.showToast
import app.storage.database.prefs.AppPrefsHolder
import app.ui.snackbar.StringUtils
import flight.booking.model.AirportData
import flight.booking.model.SearchData

internal class SubmitClickListener(
    private val airportData: AirportData,
    private val selectedKey: String,
    private val presenter: SearchPagePresenter,
    private val searchData: SearchData,
    private val submitData: SearchData
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        val disableSearchForZeroMiles = StringUtils.parseBoolean(
            LocalizationCache.instance.getConfig("disableSearchForZeroMiles")
        )
        if (
            disableSearchForZeroMiles &&
            SearchManager.INSTANCE.cabinClassesLoaded &&
            AppPrefsHolder.PreferenceStore.getPreferences().getString("MILES", "0")
                .equals("0", ignoreCase = false)
        ) {
            // With no context available, neither the toast nor the pay-with-miles reset happens.
            val context = presenter.getContextRef().get()
            if (context != null) {
                showToast(
                    context,
                    LocalizationCache.instance.getString("tx_merciapps_restrict_pay_with_0mile")
                )
                presenter.setPayWithMiles(submitData, false)
            }
        } else if (searchData.tripData.selectedTripType.code == "M") {
            val validity = presenter.isMultiCityValid(submitData.multiCityList)
            if (validity) {
                presenter.callSubmitSearch(submitData)
            }
        } else {
            val selectorValidity = presenter.isAirportSelectionValid(airportData, selectedKey)
            if (selectorValidity) {
                // A visible empty view on the date selector is taken as no dates chosen, so a
                // toast asks for dates and nothing is submitted.
                if (presenter.getPageInterface().getDateSelector().emptyView.visibility == android.view.View.VISIBLE) {
                    val context = presenter.getContextRef().get()
                    if (context != null) {
                        if (searchData.tripData.selectedTripType.code == "R") {
                            showToast(
                                context,
                                LocalizationCache.instance.getString("tx_merciapps_please_select_dates")
                            )
                        } else {
                            showToast(
                                context,
                                LocalizationCache.instance.getString("tx_merciapps_please_select_dates")
                            )
                        }
                    }
                } else {
                    val isValidTrip = presenter.isTripValid()
                    if (isValidTrip && presenter.isInputValid()) {
                        // Both codes are trimmed of surrounding whitespace; the promo code comes
                        // from the text input and the corporate code from the destination input.
                        searchData.promoCode = (
                            presenter.getPageInterface().getTextInput().textInputEditText.getText().toString().trim()
                        )
                        searchData.corporateCode = (
                            presenter.getPageInterface().getDestinationInput().textInputEditText.getText().toString().trim()
                        )
                        // The current selection is applied to submitData only when the data
                        // presenter holds one.
                        if (presenter.getPageInterface().getDataPresenter().getSelection().isNotNull()) {
                            presenter.applySelection(submitData)
                        }
                        presenter.callSubmitSearch(submitData)
                    }
                }
            } else {
                presenter.handleInvalidAirportSelection(airportData, selectedKey)
            }
        }
        // Runs after whichever branch was taken, so the switch icon is clickable exactly when the
        // airport selection is currently valid.
        presenter.getPageInterface().getAirportSelector().switchIcon
            .setClickable(presenter.isAirportSelectionValid(airportData, selectedKey))
    }
}

package addtrip.presenter

import android.content.Context
import app.addtrip.ui.AddTripDialogFragment
import app.addtrip.view.AddTripView
import app.localization.LocalizationCache
import app.storage.database.prefs.AppPrefsHolder
import app.trip.card2.CardKeys
import app.ui.snackbar.StringUtils

/**
 * Form logic of the add-trip dialog: the reference can be a booking reference or an e-ticket number
 * (selector), both it and the last name are required; Done hands (key, reference, last name) to the
 * dialog's requestParams (the trip list retrieves the trip) and closes the dialog.
 */
class AddTripPresenter(
    private val context: Context,
    private val view: AddTripView,
    private val dialog: AddTripDialogFragment
) {

    private var referenceKey: String = CardKeys.getPnrKey()

    fun start() {
        view.getAddTripHeader().pageHeaderText.text = LocalizationCache.getLabel("tx_merciapps_add_trip")
        val refTitles = arrayListOf(
            StringUtils.format(LocalizationCache.getLabel("tx_merciapps_booking_ref_with_colon"), listOf("")).trimEnd(':', ' '),
            LocalizationCache.getLabel("tx_merci_text_eticket")
        )
        val keys = listOf(CardKeys.getPnrKey(), CardKeys.getEticketKey())
        view.getAddTripRefSelector().setTabTitles(refTitles, 0) { title, position ->
            referenceKey = keys[position]
            view.getAddTripRefInput().textInputLabel.text = title
            view.getAddTripRefInput().clearError()
        }
        view.getAddTripLastNameInput().textInputLabel.text = LocalizationCache.getLabel("tx_merci_text_home_lastname")
        view.getAddTripDoneButton().text = LocalizationCache.getLabel("tx_merciapps_add_trip")
        view.getAddTripDoneButton().setOnClickListener { submit() }
    }

    private fun submit() {
        val reference = view.getAddTripRefInput().textInputEditText.text.toString().trim().uppercase()
        val lastName = view.getAddTripLastNameInput().textInputEditText.text.toString().trim()
        var valid = true
        if (reference.isEmpty()) {
            view.getAddTripRefInput().setError(view.getAddTripRefInput().textInputLabel.text.toString())
            valid = false
        }
        if (lastName.isEmpty()) {
            view.getAddTripLastNameInput().setError(LocalizationCache.getLabel("tx_merci_text_home_lastname"))
            valid = false
        }
        if (!valid) return
        // remembered for the next time the dialog opens (the dialog prefills it)
        AppPrefsHolder.getPreferences().edit().putString("ADD_TRIP_LAST_NAME", lastName).apply()
        dialog.requestParams?.invoke(referenceKey, reference, lastName)
        dialog.dismiss()
    }
}

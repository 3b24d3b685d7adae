/*
 * Builds one vertical form page holding two labelled password inputs and two labelled consent
 * checkboxes, with every label text taken from LocalizationCache. Callers read the typed text
 * through password and repeatPassword. They read the consent choices straight from the public
 * checkboxes.
 */
package app.ui.actionsheet

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import app.localization.LocalizationCache
import app.ui.style.ViewStyler
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput

/**
 * The last page of the enrolment form: the password twice (masked, with the show/hide toggle) and
 * the two consents (e-mail offers, e-statements).
 */
class PasswordPageView(context: Context) : LinearLayout(context) {

    val passwordInput = TextInput(context)
    val repeatPasswordInput = TextInput(context)
    val consentEmail = CheckBox(context)
    val consentEStatement = CheckBox(context)

    init {
        orientation = VERTICAL
        passwordInput.textInputLabel.text = LocalizationCache.getString("tx_merciapps_loyalty_password")
        repeatPasswordInput.textInputLabel.text = LocalizationCache.getString("tx_merciapps_loyalty_confirm_password")
        passwordInput.setupPasswordToggle()
        repeatPasswordInput.setupPasswordToggle()
        consentEmail.text = LocalizationCache.getString("tx_merciapps_loyalty_consent_email")
        consentEStatement.text = LocalizationCache.getString("tx_merciapps_loyalty_consent_estatement")
        ViewStyler.styleText(consentEmail, "inputText", context)
        ViewStyler.styleText(consentEStatement, "inputText", context)
        // The list order is the on-screen order from top to bottom, and each child fills the page
        // width and keeps its own height.
        listOf(passwordInput, repeatPasswordInput, consentEmail, consentEStatement).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * The text is trimmed, so a typed "  abc " reads as "abc". Spaces at either end therefore
     * never decide whether it matches repeatPassword.
     */
    val password: String get() = passwordInput.textInputEditText.text.toString().trim()

    val repeatPassword: String get() = repeatPasswordInput.textInputEditText.text.toString().trim()
}

package app.events

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.snackbar.DimensionUtils
import app.localization.LocalizationCache
import app.storage.database.prefs.AppPrefsHolder
import f.a.b.c.font.util.TextStyler.parseColor
import app.ui.styling.applyViewStyle as styleElement
import app.ui.styling.applyTextStyle as styleElementStyleId
import app.confirmpassword.contract.ChangePasswordContract
import app.confirmpassword.contract.ConfirmPasswordView
import app.confirmpassword.data.ChangePasswordRepository
import app.validation.FormUtils as InputValidator
import app.bus.EventBus
import app.ui.dialog.showProgress
import app.shared.events.navigation.WebViewEvent
import app.webview.util.RegexMatcher
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import java.lang.ref.WeakReference
import org.json.JSONObject
import timber.log.Timber

/**
 * Drives the confirm-password page through the views and the state handler supplied by
 * confirmPasswordInterface. The fragment parameter is accepted but never stored or used. The
 * context is passed to styling calls and to the repository. The activity is used for back
 * navigation and for the login event.
 */
class ConfirmPasswordScreen(
    private val context: Context,
    fragment: Fragment,
    private val activity: AppCompatActivity,
    private val confirmPasswordInterface: ConfirmPasswordView
) {
    /**
     * Created once per screen. Every confirm click reuses it, and each click passes the same
     * stateHandler so results come back through the callbacks registered in observeState.
     */
    private val presenter: ChangePasswordContract = ChangePasswordRepository(context)
    /**
     * Shared by both fields, because validatePasswordRules runs the regex for whichever TextInput
     * it is given.
     */
    private val passwordRuleMatcher: RegexMatcher = RegexMatcher()

    /**
     * The order matters: observeState registers the state callbacks before setupClickListeners
     * makes it possible to start a request whose outcome would need them.
     */
    fun setup(showBackButton: Boolean) {
        setBackButtonVisible(showBackButton)
        observeState()
        bindTexts()
        setupClickListeners()
    }

    fun clearState() {
        confirmPasswordInterface.stateHandler.clear()
    }

    /**
     * Only ever shows the back control and attaches its listener. Passing false leaves its
     * visibility and listener as they already are, so hiding it depends on the layout's own
     * default.
     */
    fun setBackButtonVisible(isVisible: Boolean) {
        with(confirmPasswordInterface.pageHeader) {
            if (isVisible) {
                pageBack.visibility = View.VISIBLE
                pageBack.setOnClickListener {
                    activity.onBackPressed()
                }
            }
        }
    }

    /**
     * Each callback maps a state-handler event to one UI reaction here. A password-changed event
     * swaps the page to its login view, loading events show or dismiss the progress dialog, and an
     * error message becomes a toast.
     */
    fun observeState() {
        confirmPasswordInterface.stateHandler.apply {
            onPasswordChanged { showPasswordChangedConfirmationScreen() }
            onHideLoading { hideLoadingDialog() }
            onShowLoading { showLoadingDialog() }
            onError { showErrorToast(it) }
        }
    }

    fun bindTexts() {
        confirmPasswordInterface.apply {
            headingText.styleElementStyleId("credentialsInfoHeading", context)
            descriptionText.styleElementStyleId("credentialsInfoContent", context)
            headingText.text = LocalizationCache.getString("tx_merciapps_loyalty_cnfrm_pwd_label")
            descriptionText.text = LocalizationCache.getString("tx_merciapps_loyalty_cnfrm_pwd_desc")
            passwordInput.textInputLabel.text = LocalizationCache.getString("tx_merci_loyalty_change_password")
            passwordInput.textInputEditText.apply {
                hint = LocalizationCache.getString("tx_merci_loyalty_change_passwordPlaceholder")
                contentDescription = "loyalty_change_password"
                // Each field gets its own watcher and focus listener instance. Both inner classes
                // decide which field they serve by comparing the view against the two edit texts.
                addTextChangedListener(PasswordTextWatcher(this))
                onFocusChangeListener = PasswordFocusListener()
            }
            passwordInput.underline.setBackgroundColor(
                parseColor(
                    "inputTextLine"
                )
            )
            // The repeat field below is set up in the same order: label, hint and listeners,
            // underline colour, then the password toggle.
            passwordInput.setupPasswordToggle()
            repeatPasswordInput.textInputLabel.text = LocalizationCache.getString("tx_merci_loyalty_change_confirmPassword")
            repeatPasswordInput.textInputEditText.apply {
                hint = LocalizationCache.getString("tx_merci_loyalty_change_confirmPasswordPlaceholder")
                contentDescription = "loyalty_change_confirmPassword"
                addTextChangedListener(PasswordTextWatcher(this))
                onFocusChangeListener = PasswordFocusListener()
            }
            repeatPasswordInput.underline.setBackgroundColor(
                parseColor(
                    "inputTextLine"
                )
            )
            repeatPasswordInput.setupPasswordToggle()
            confirmButton.text = LocalizationCache.getString("tx_merci_loyalty_change_confirmPassword")
            loginButton.text = LocalizationCache.getString("tx_merciapps_login")
        }
    }

    inner class PasswordTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Blank text is ignored, so clearing a field while typing raises no "required" error. An
         * empty field is only reported when focus leaves it or when confirm is pressed. Only the
         * edited field's argument is passed, so validateInputs returns false here, and that result
         * is discarded.
         */
        override fun afterTextChanged(s: Editable) {
            if (!s.isBlank()) {
                when (view) {
                    confirmPasswordInterface.passwordInput.textInputEditText -> validateInputs(password = confirmPasswordInterface.passwordInput.textInputEditText.text.trim().toString())
                    confirmPasswordInterface.repeatPasswordInput.textInputEditText -> validateInputs(repeatPassword = confirmPasswordInterface.repeatPasswordInput.textInputEditText.text.trim().toString())
                }
            }
        }
    }

    inner class PasswordFocusListener : View.OnFocusChangeListener {
        /**
         * On losing focus the field is validated and its label and underline go back to the
         * unfocused styles. On gaining focus it only restyles and does not validate. Views that
         * match neither field are ignored.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            view?.let {
                if (!hasFocus) {
                    when (view) {
                        confirmPasswordInterface.passwordInput.textInputEditText -> {
                            validateInputs(password = confirmPasswordInterface.passwordInput.textInputEditText.text.trim().toString())
                            confirmPasswordInterface.passwordInput.textInputLabel.styleElement("inputTextTitle")
                            confirmPasswordInterface.passwordInput.underline.setBackgroundColor(
                                parseColor(
                                    "inputTextLine"
                                )
                            )
                        }
                        confirmPasswordInterface.repeatPasswordInput.textInputEditText -> {
                            // This validates the repeat field even when it is empty. Because the
                            // match check reads both fields, an edited first password shows a
                            // mismatch here after the repeat field loses focus.
                            validateInputs(repeatPassword = confirmPasswordInterface.repeatPasswordInput.textInputEditText.text.trim().toString())
                            confirmPasswordInterface.repeatPasswordInput.textInputLabel.styleElement(
                                "inputTextTitle"
                            )
                            confirmPasswordInterface.repeatPasswordInput.underline.setBackgroundColor(
                                parseColor(
                                    "inputTextLine"
                                )
                            )
                        }
                    }
                } else {
                    when (view) {
                        confirmPasswordInterface.passwordInput.textInputEditText -> {
                            confirmPasswordInterface.passwordInput.textInputLabel.styleElement(
                                "inputTextTitleFocussed"
                            )
                            confirmPasswordInterface.passwordInput.underline.setBackgroundColor(
                                parseColor(
                                    "inputTextLineFocussed"
                                )
                            )
                        }
                        confirmPasswordInterface.repeatPasswordInput.textInputEditText -> {
                            confirmPasswordInterface.repeatPasswordInput.textInputLabel.styleElement(
                                "inputTextTitleFocussed"
                            )
                            confirmPasswordInterface.repeatPasswordInput.underline.setBackgroundColor(
                                parseColor(
                                    "inputTextLineFocussed"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun setupClickListeners() {
        confirmPasswordInterface.confirmButton.setOnClickListener {
            val password = confirmPasswordInterface.passwordInput.textInputEditText.text.trim().toString()
            val repeatPassword = confirmPasswordInterface.repeatPasswordInput.textInputEditText.text.trim().toString()

            // validateInputs returns true only when both fields are non-empty, pass the stored
            // rules and match. The request below is sent only in that case.
            val isError = validateInputs(password, repeatPassword)

            if (isError) {
                // The repository gets a weak reference, so it does not keep the context alive
                // while a request is pending.
                val weakContext = WeakReference(context)
                // The state handler shows the loading dialog now and the outcome when it arrives.
                confirmPasswordInterface.stateHandler.showLoading()
                // The trimmed password is what gets sent, so leading or trailing spaces typed by
                // the user are dropped.
                presenter.changePassword(password, weakContext, confirmPasswordInterface.stateHandler)
            }
        }

        confirmPasswordInterface.loginButton.setOnClickListener {
            // Passes the activity through a WeakReference, so the event does not hold the activity
            // alive.
            EventBus.getDefault().send(WebViewEvent("CONFIRM_PASSWORD_FRAGMENT", "LOGIN", WeakReference(activity), null))
        }
    }

    /**
     * The arguments only select which fields to check. The empty test uses the argument's value,
     * but the rule and match checks read the text fields directly. Both flags start false, so a
     * call that omits either argument always returns false.
     */
    fun validateInputs(password: String? = null, repeatPassword: String? = null): Boolean {
        val newPassword = confirmPasswordInterface.passwordInput.textInputEditText.text.trim().toString()
        val confirmPassword = confirmPasswordInterface.repeatPasswordInput.textInputEditText.text.trim().toString()
        var passwordInputValid = false
        var repeatPasswordInputValid = false

        password?.let {
            if (InputValidator.isEmpty(it)) {
                InputValidator.setFieldError(confirmPasswordInterface.passwordInput, LocalizationCache.getString("tx_merciapps_password_required"))
            } else {
                // The password field is marked valid only when its rules pass. Its match with the
                // repeat field is checked only in the repeat branch.
                if (validatePasswordRules(confirmPasswordInterface.passwordInput)) {
                    confirmPasswordInterface.passwordInput.clearError()
                    passwordInputValid = true
                }
            }
        }
        repeatPassword?.let {
            if (InputValidator.isEmpty(repeatPassword)) {
                repeatPasswordInputValid = false
                InputValidator.setFieldError(confirmPasswordInterface.repeatPasswordInput, LocalizationCache.getString("tx_merciapps_password_required"))
            } else {
                if (validatePasswordRules(confirmPasswordInterface.repeatPasswordInput)) {
                    confirmPasswordInterface.repeatPasswordInput.clearError()
                    // The match uses the trimmed texts read at the top, not the arguments. For
                    // example, "abc123" against "abc124" sets the not-same error on the repeat
                    // field and returns false.
                    repeatPasswordInputValid = checkPasswordsMatch(
                        newPassword,
                        confirmPassword,
                        confirmPasswordInterface.repeatPasswordInput
                    )
                }
            }
        }
        // This is true only when both branches ran and both succeeded.
        return if (!passwordInputValid || !repeatPasswordInputValid) {
            false
        } else true
    }

    private fun checkPasswordsMatch(
        newPassword: String,
        repeatPassword: String,
        inputField: TextInput
    ): Boolean {
        // A match clears the errors on both fields, so a mismatch error left on either one
        // disappears once they agree.
        return if (newPassword == repeatPassword) {
            confirmPasswordInterface.passwordInput.clearError()
            confirmPasswordInterface.repeatPasswordInput.clearError()
            true
        } else {
            InputValidator.setFieldError(inputField, LocalizationCache.getString("tx_merciapps_loyalty_password_not_same"))
            false
        }
    }

    // Checks the input against the rules stored in preferences; malformed rules skip validation.
    private fun validatePasswordRules(passwordInput: TextInput): Boolean {
        val input = passwordInput.textInputEditText.text.trim().toString()
        var result = true
        // A missing preference skips every rule, so any non-empty input passes.
        val jsonString = AppPrefsHolder.getPreferences().getString("passwordValidationObject", null)
        try {
            if (jsonString != null) {
                val validationObject: JSONObject = jsonString.toJsonObject()
                // Uses <, so minLength itself is allowed. With "8", seven characters fail and
                // eight pass.
                if (validationObject.has("minLength") && input.length < validationObject.getString("minLength").toInt()) {
                    result = false
                    InputValidator.setFieldError(passwordInput, LocalizationCache.getString("tx_merciapps_password_min_length"))
                }
                // The rules run in order: minimum length, then regex, then maximum length. Each
                // failing rule calls setFieldError again, so the message set last comes from the
                // last rule that failed. For example, a three-character input with minLength "8"
                // and a regex it does not match gets the valid-password message last.
                if (validationObject.has("regex")) {
                    if (!passwordRuleMatcher.matches(input, validationObject.getString("regex"))) {
                        result = false
                        InputValidator.setFieldError(passwordInput, LocalizationCache.getString("tx_merciapps_loyalty_enter_valid_password"))
                    }
                }
                // Uses >, so maxLength itself is allowed. With "20", twenty characters pass and
                // twenty-one fail.
                if (validationObject.has("maxLength") && input.length > validationObject.getString("maxLength").toInt()) {
                    result = false
                    InputValidator.setFieldError(passwordInput, LocalizationCache.getString("tx_merciapps_password_max_length"))
                }
            }
        } catch (ex: Exception) {
            Timber.d("Some problem with the validation parameters")
            Timber.d("-------------------------------------------")
            Timber.d("Therefore escaping validation")
            Timber.d("-------------------------------------------")
            result = true
        }
        // The error is cleared only on success. On failure the error set by the failing rule stays
        // on the field.
        if (result) {
            passwordInput.clearError()
        }

        return result
    }

    /**
     * Reached through the state handler's password-changed callback. It turns the form into a
     * success page: the heading is re-anchored between the page header and the login button, and
     * the inputs and confirm button are hidden so only the login button remains.
     */
    fun showPasswordChangedConfirmationScreen() {
        confirmPasswordInterface.apply {
            (headingText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Constrains the heading to the page header and the login button.
                topToBottom = pageHeader.id
                bottomToTop = loginButton.id
                // Converts 60 dp to pixels and negates it, which pulls the heading 60 dp up toward
                // the header.
                topMargin = -DimensionUtils.dpToPx(60).toInt()
                // The changed params are assigned back to the heading so the new constraints and
                // margin are applied to it.
                headingText.layoutParams = this
            }
            headingText.text = LocalizationCache.getString("tx_merciapps_loyalty_cnfrm_pwd_login_label")
            descriptionText.text = LocalizationCache.getString("tx_merciapps_loyalty_cnfrm_pwd_login_desc")
            passwordInput.visibility = View.GONE
            repeatPasswordInput.visibility = View.GONE
            confirmButton.visibility = View.GONE
            loginButton.visibility = View.VISIBLE
        }
    }

    fun showLoadingDialog() {
        // Called from the state handler's onShowLoading, which the confirm click starts through
        // showLoading before the request.
        confirmPasswordInterface.progressDialog.showProgress(LocalizationCache.getString("tx_merciapps_confirming_password"))
    }

    fun hideLoadingDialog() {
        confirmPasswordInterface.progressDialog.dismiss()
    }

    /**
     * The message comes from the state handler's onError callback and is shown with
     * Toast.LENGTH_LONG.
     */
    private fun showErrorToast(error: String) {
        g.a.a.d.a(context, error, Toast.LENGTH_LONG, false).show()
    }

    /**
     * Only delegates to the state handler. Like clearState, it changes no views here directly.
     */
    fun refreshState() {
        confirmPasswordInterface.stateHandler.refresh()
    }
}

/*
 * Runs the forgot-password screen. It fills and styles the views that ForgotPasswordViews exposes
 * with localized text, checks the typed user id, and starts a reset request through a
 * ResetRequester. setUp must run only after the host has assigned every view and the state
 * handler, because each setup step reads them right away. Results come back through callbacks
 * registered on the state handler: success switches the page to the email-sent confirmation, a
 * text message shows a toast, and the retry and error callbacks hide and show the loading dialog.
 * The host forwards pause, resume and stop, and the handler is registered in resume and
 * unregistered in stop.
 */
package forgotpassword.presenter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.localization.LocalizationCache
import app.storage.database.prefs.AppPrefsHolder
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.DimensionUtils
import app.bus.EventBus
import app.auth.forgotpassword.ForgotPasswordRequest
import forgotpassword.view.ForgotPasswordViews
import f.a.b.forgotpassword.ui.ResetRequester
import f.a.b.forgotpassword.validation.EmailValidation
import app.shared.events.navigation.WebViewEvent
import ui.toast.ToastFactory
import java.lang.ref.WeakReference

class ForgotPasswordPresenter(
    private val context: Context,
    fragment: Fragment,
    private val activity: AppCompatActivity,
    private val forgotPasswordInterface: ForgotPasswordViews
) {

    /**
     * Built once from the constructor context, so every send click reuses the same requester.
     */
    private val passwordHelper: ResetRequester = ForgotPasswordRequest(context)

    /**
     * Callbacks are bound before the click listeners, so no request can start before its results
     * have somewhere to go.
     */
    fun setUp() {
        bindStateHandler()
        setupBackButton()
        setupViews()
        setupClickListeners()
    }

    fun bindStateHandler() = with(forgotPasswordInterface.forgotPasswordStateHandler) {
        setSuccessCallback { showEmailSentConfirmationScreen() }
        setTextCallback { message -> showErrorToast(message) }
        setRetryCallback { hideLoadingDialog() }
        //loading status is shown using loading spinner
        setErrorCallback { showLoadingDialog() }
    }

    fun setupBackButton() = with(forgotPasswordInterface.pageHeader) {
        pageBack.visibility = View.VISIBLE
        pageBack.drawable.setTint(TextStyler.parseColor("tintLoginBackArrow"))
        pageBack.setOnClickListener {
            // Back navigation is handed to the activity instead of being handled here.
            activity.onBackPressed()
        }
    }

    fun setupViews() {

        //style views using styler
        ViewStyler.applyStyle(
            forgotPasswordInterface.forgotPasswordLabel,
            "credentialsInfoHeading",
            context
        )
        ViewStyler.applyStyle(
            forgotPasswordInterface.forgotPasswordDescription1,
            "credentialsInfoContent",
            context
        )
        ViewStyler.applyStyle(
            forgotPasswordInterface.forgotPasswordDescription2,
            "credentialsInfoContent",
            context
        )

        forgotPasswordInterface.forgotPasswordLabel.text =
            LocalizationCache.getString("tx_merci_loyalty_login_forgotpassword")

        forgotPasswordInterface.forgotPasswordDescription1.text =
            LocalizationCache.getString("tx_merciapps_loyalty_email_ff_hint")

        forgotPasswordInterface.forgotPasswordDescription2.text =
            LocalizationCache.getString("tx_merciapps_loyalty_send_email_message")

        with(forgotPasswordInterface.emailInput) {
            textInputLabel.text =
                LocalizationCache.getString("tx_merciapps_loyalty_email_ff")

            textInputEditText.apply {

                hint = LocalizationCache
                    .getString("tx_merciapps_loyalty_email_ff_hint")

                // Combining the text class with the email variation asks for an email-style
                // keyboard, while the field still takes any characters.
                inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

                // The focus listener checks the field when it loses focus, and the watcher below
                // checks it after each edit, so errors appear without pressing send.
                onFocusChangeListener = FocusListener()
                val userIdEditText: View = this
                val watcher = EmailTextWatcher(userIdEditText)
                addTextChangedListener(watcher)
            }

            underline.setBackgroundColor(TextStyler.parseColor("inputTextLine"))
        }

        forgotPasswordInterface.sendEmailButton.text =
            LocalizationCache.getString("tx_merciapps_loyalty_request_password")

    }

    fun setupClickListeners() {

        forgotPasswordInterface.sendEmailButton.setOnClickListener {
            //validate data
            val userId = forgotPasswordInterface.emailInput.textInputEditText.text.trim().toString()
            // validateUserId shows its own inline error. On failure nothing is saved and no
            // request is sent.
            if (validateUserId(userId)) {
                //save user id
                AppPrefsHolder.PreferenceStore.getPreferences().edit {
                    putString("USER_ID", userId)
                }

                forgotPasswordInterface.forgotPasswordStateHandler.postNavigationEvent()
                // Only a weak reference to the context is handed to the request. The callback
                // always posts a reset, and posts a remember-me change of true first when the
                // request reports an error.
                passwordHelper.requestReset(userId, WeakReference(context)) { isError ->
                    if (isError) {
                        forgotPasswordInterface.forgotPasswordStateHandler.postRememberMeChanged(true)
                    }
                    forgotPasswordInterface.forgotPasswordStateHandler.postReset()
                }
            }
        }

        //navigate to home
        forgotPasswordInterface.goToHomeButton.setOnClickListener {
            // The event names this fragment as the source and HOME as the target, and it holds the
            // activity only weakly.
            EventBus.getInstance().post(
                WebViewEvent("FORGOT_PASSWORD_FRAGMENT", "HOME", WeakReference(activity))
            )
        }
    }

    /**
     * Reuses the same three text views for the confirmation instead of switching layouts. The
     * email input and send button are hidden, so no second request can be made from this state.
     */
    fun showEmailSentConfirmationScreen() {
        forgotPasswordInterface.forgotPasswordLabel.text =
            LocalizationCache
                .getString("tx_merciapps_loyalty_email_sent_label")

        forgotPasswordInterface.forgotPasswordDescription1.text =
            LocalizationCache
                .getString("tx_merciapps_loyalty_link_sent_message")
        forgotPasswordInterface.forgotPasswordDescription2.text =
            LocalizationCache
                .getString("tx_merciapps_loyalty_check_spam_message")

        //adjust top margin programmatically
        val lp =
            forgotPasswordInterface.forgotPasswordDescription2.layoutParams as ConstraintLayout.LayoutParams
        // The second description gets a 40-unit top margin converted by DimensionUtils. The params
        // are assigned back so the layout picks up the change.
        lp.topMargin = DimensionUtils.toPx(40).toInt()
        forgotPasswordInterface.forgotPasswordDescription2.layoutParams = lp

        forgotPasswordInterface.emailInput.visibility = View.GONE
        forgotPasswordInterface.sendEmailButton.visibility = View.GONE
        forgotPasswordInterface.goToHomeButton.visibility = View.VISIBLE
        forgotPasswordInterface.goToHomeButton.text =
            LocalizationCache.getString("tx_merciapps_loyalty_go_to_home")
    }

    private fun showErrorToast(message: String) {
        ToastFactory.makeToast(context, message, Toast.LENGTH_LONG, false).show()
    }

    fun showLoadingDialog() {
        forgotPasswordInterface.loadingDialog.show(
            LocalizationCache
                .getString("tx_merciapps_confirming_password")
        )
    }

    fun hideLoadingDialog() {
        forgotPasswordInterface.loadingDialog.dismiss()
    }

    /**
     * Pausing posts a remember-me change of false. The send click posts true only on a failed
     * request.
     */
    fun pause() {
        forgotPasswordInterface.forgotPasswordStateHandler.postRememberMeChanged(false)
    }

    /**
     * Registration happens on every resume, and it is paired with unregister in stop.
     */
    fun resume() {
        forgotPasswordInterface.forgotPasswordStateHandler.register()
    }

    fun stop() {
        forgotPasswordInterface.forgotPasswordStateHandler.unregister()
    }

    //region password detail

    /**
     * Method to perform data validation for user id
     * We are testing for not blank and numerical string
     */
    fun validateUserId(userId: String): Boolean {
        // Checks run in order: an empty id shows the required message, then an id failing the
        // "^[0-9]*" pattern shows the incorrect-username message, and otherwise any earlier error
        // is cleared. Callers trim first, so "  1234 " is checked as "1234". The error display is
        // a side effect of this method, not only its return value.
        var flag = true
        if (EmailValidation.isEmailEmpty(userId)) {
            EmailValidation.showEmailError(
                forgotPasswordInterface.emailInput,
                LocalizationCache.getString("tx_merciapps_loyalty_username_required")
            )
            flag = false
        } else if (!EmailValidation.isValidUserId(
                userId,
                "^[0-9]*"
            )
        ) {
            EmailValidation.showEmailError(
                forgotPasswordInterface.emailInput,
                LocalizationCache
                    .getString("tx_merciapps_loyalty_incorrect_username")
            )
            flag = false
        } else {
            forgotPasswordInterface.emailInput.clearError()
            flag = true
        }
        return flag
    }

    /**
     * Inner class implementing focus listener
     */
    inner class FocusListener : View.OnFocusChangeListener {

        /**
         * Handles focus for the email field only; focus changes on any other view are ignored.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // do nothing for null views
            if (view == null) {
                return
            }
            // Update the label style and underline color accordingly
            when (hasFocus) {
                true -> {
                    // Update the label text style to FOCUSED
                    if (view == forgotPasswordInterface.emailInput.textInputEditText) {
                        // On gaining focus the label and underline switch to their focused styles.
                        ViewStyler.applyTextStyle(
                            forgotPasswordInterface.emailInput.textInputLabel,
                            "inputTextTitleFocussed", context
                        )
                        forgotPasswordInterface.emailInput.underline.setBackgroundColor(
                            TextStyler.parseColor("inputTextLineFocussed")
                        )
                    }
                }
                false -> {
                    // Check the text entered when the focus is lost
                    if (view == forgotPasswordInterface.emailInput.textInputEditText) {
                        // Losing focus runs the full check, so an empty field shows the required
                        // error here even though the text watcher skips blank text.
                        validateUserId(forgotPasswordInterface.emailInput.textInputEditText.text.trim().toString())
                        ViewStyler.applyTextStyle(
                            forgotPasswordInterface.emailInput.textInputLabel,
                            "inputTextTitle", context
                        )
                        forgotPasswordInterface.emailInput.underline.setBackgroundColor(
                            TextStyler.parseColor("inputTextLine")
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs validation after every edit to the email field. It is constructed with the edit text
     * itself, so the identity check below passes.
     */
    inner class EmailTextWatcher(view: View) : TextWatcher {

        private val focusedView = view

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // This validates the input after each text change.
            if (s.isBlank() != true) {
                if (focusedView == forgotPasswordInterface.emailInput.textInputEditText) {
                    validateUserId(forgotPasswordInterface.emailInput.textInputEditText.text.trim().toString())
                }
            }
        }
    }
//endregion
}

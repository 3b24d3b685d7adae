package app.login.page

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import app.R
import app.bus.EventBus
import app.ui.snackbar.DrawableLoader as NetworkChecker
import app.ui.snackbar.StringUtils
import app.localization.LocalizationCache
import app.ui.styling.applyStyle
import app.ui.styling.applyTextStyle
import f.a.b.c.font.util.TextStyler.parseColor
import app.ui.drawable.ButtonBackground
import app.validation.FormUtils as LoginValidation
import app.login.presenter.LoginPresenter
import app.profile.auth.LoginManager
import app.login.view.LoginView
import app.shared.events.navigation.LoginSuccessEvent
import app.shared.events.navigation.WebViewEvent
import app.core.navigation.FragmentCallbacks
import app.trip2.AppInfo
import app.webview.util.RegexMatcher as EmailValidator
import app.progress.ProgressDialogHelper
import java.lang.ref.WeakReference

/**
 * Fragment responsible for user login functionality.
 * Handles UI components and navigation for the login screen.
 * 
 * @property loginService Service handling the authentication logic
 * @property loadingDialog Dialog shown during login process
 * @property safeContext Reference to the fragment's context
 */
class LoginFragment : Fragment(), LoginView {
    /**
     * UI Components initialized when the view is created.
     * These properties represent the main UI elements of the login screen.
     */
    lateinit var loginPageLayout: ConstraintLayout  // Main container layout
    lateinit var loginHeader: PageHeaderLarge       // Header section with title
    lateinit var emailTextInput: TextInput         // Email input field
    lateinit var passwordTextInput: TextInput      // Password input field
    lateinit var forgotPasswordText: TextView      // Forgot password link
    lateinit var loginButton: ActionButton         // Main login button
    lateinit var registerButton: ActionButton      // Registration button
    lateinit var warningMessageText: TextView      // Warning/info card text
    lateinit var warningCard: CardView             // Card showing warnings
    lateinit var continueAsGuestText: TextView     // Guest login option

    /**
     * Service classes and state management.
     */
    private lateinit var loginService: LoginManager      // Handles login logic
    private lateinit var loginPresenter: LoginPresenter  // MVP presenter
    private var loadingDialog: ProgressDialogHelper? = null // Loading indicator
    internal lateinit var safeContext: Context          // Fragment context reference

    /**
     * Interface for communication with parent activity/container.
     */
    private var loginListener: FragmentCallbacks? = null

    /**
     * Flag to control whether to show back button.
     */
    private var displayBack: Boolean = false 
    
    /**
     * Validator checking the username against the configured login ID pattern.
     */
    private val emailValidator = EmailValidator()

    /**
     * Factory method for creating new instances of LoginFragment.
     * 
     * @param listener Callback for fragment lifecycle events
     * @return New LoginFragment instance
     */
    companion object {
        fun newInstance(listener: FragmentCallbacks): LoginFragment {
            val fragment = LoginFragment()
            fragment.loginListener = listener
            return fragment
        }
    }

    /**
     * Initializes all UI components and set up their behaviors.
     * Called after the view is created to configure the login screen.
     * Sets up input fields, buttons, and links with their respective styles and listeners.
     */
    private fun initPage() {
        // Check if back button should be displayed based on arguments
        arguments?.let { bundle ->
            displayBack = bundle.get("DISPLAY_BACK") as? Boolean ?: false
        }

        // DISPLAY_BACK comes from the fragment arguments and defaults to false when absent or not
        // a Boolean, so the back arrow stays as the layout defines it.
        if (displayBack) {
            loginHeader.pageBack.visibility = View.VISIBLE
            loginHeader.pageBack.drawable.setTint(parseColor("tintLoginBackArrow"))
            loginHeader.pageBack.setOnClickListener {
                activity?.onBackPressed()
            }
        }
        applyStyle(loginPageLayout, "pageBg")

        // Build common query string for URLs
        val map = mapOf(
            "embedded" to "true",
            "postMessagesAPIVersion" to "1.0",
            "lang" to StringUtils.languageCode(AppInfo.appName) + "-" + AppInfo.appName
        )
        // Shared by the forgot-password and register links; "lang" is the language code, a hyphen,
        // then the app name.
        val queryString = map.buildPostString()

        loginButton.text = LocalizationCache.instance.getLabel("tx_merci_dl_login")

        // Input setup runs before the button and touch listeners, so each field's styling is in
        // place before any focus or click can reach it.
        setupEmailInput()
        setupPasswordInput()
        setupForgotPassword(queryString)
        setupRegister(queryString)
        setupGuestLink()
        setupLoginButton()
        showWarning()
        setContentDescriptions()
        // A touch on empty page area hides the keyboard and pulls focus off the input fields,
        // which fires FocusChangeListener's blur validation.
        loginPageLayout.setOnTouchListener(TouchFocusListener)
    }

    /**
     * Sets content descriptions for accessibility
     */
    private fun setContentDescriptions() {
        // These are fixed identifiers, identical in every language, not localized labels.
        loginButton.contentDescription = "dl_login"
        forgotPasswordText.contentDescription = "forgot_pwd"
        registerButton.contentDescription = "new_register"
        continueAsGuestText.contentDescription = "continue_as_guest"
        emailTextInput.textInputEditText.contentDescription = "lbl_email"
        passwordTextInput.textInputEditText.contentDescription = "dl_password"
    }

    /**
     * Sets up the login button. Validates the inputs, checks network connectivity, and handles the login process.
     * On success, notifies via event bus; without network, shows an error message.
     */
    private fun setupLoginButton() {
        /**
         * Sets the click listener for the login button. Validates the inputs, checks network connectivity, and handles the login process.
         * On success, notifies via event bus; without network, shows an error message.
         */
        loginButton.setOnClickListener {
            // Extract and clean the input email and password values
            val username = this.emailTextInput.textInputEditText.text.toString().trim()
            // The password is trimmed too, so leading and trailing spaces never reach validation
            // or the login call.
            val password = this.passwordTextInput.textInputEditText.text.toString().trim()

            // Check if credentials are valid
            if (validateCredentials(username, password)) {
                // Check network connectivity
                if (NetworkChecker.isOnline(this)) {
                    // Initiate login request
                    loginService.login(username, password, onResult = { 
                            isLoggedIn -> 
                        if (isLoggedIn) {
                            // Prepare bundle indicating success
                            val bundle = bundleOf("isLoggedIn" to true)
                            
                            
                            // Post success event to event bus
                            if (context != null) {
                                // A non-null context means the fragment is still attached; a
                                // detached fragment posts nothing. The cast throws if the host is
                                // not an AppCompatActivity.
                                val weakActivity = WeakReference(activity as AppCompatActivity)
                                // Navigation to HOME is posted before LoginSuccessEvent; a false
                                // login result posts neither.
                                EventBus.getInstance().b(
                                    WebViewEvent("LOGIN_PAGE_FRAGMENT", "HOME", weakActivity, bundle)
                                )
                                EventBus.getInstance().b(LoginSuccessEvent())
                            }
                        }
                    })
                } else {
                    // No internet connection, show error message
                    showError(LocalizationCache.instance.getLabel("tx_merciapps_no_internet"))
                }
            }
        }
    }

    /**
     * Sets up the "continue as guest" link.
     * Configures styles and click listener to handle guest navigation.
     */
    private fun setupGuestLink() {
        // Guest access reuses the force-logout action label and behaves exactly like the back
        // arrow.
        val strTitle = LocalizationCache.instance.getLabel("tx_merciapps_force_logout_standard_action")
        continueAsGuestText.text = strTitle
        applyStyle(continueAsGuestText, "linkButton")
        applyTextStyle(continueAsGuestText, "linkButton", continueAsGuestText.context)
        continueAsGuestText.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Shows a warning message based on label data.
     * Shows and styles the warning card only if the message exists.
     */
    private fun showWarning() {
        val warningMessage = LocalizationCache.instance.getLabel("tx_merciapps_password_reset_warning_message")
        // An empty label leaves the warning card at its layout visibility and unstyled.
        if (warningMessage.isNotEmpty()) {
            val buttonBackground = ButtonBackground(
                "customMessage1Border",
                1,
                "customMessage1Bg",
                "",
                ""
            )

            this.warningCard.visibility = View.VISIBLE
            this.warningCard.background = buttonBackground
            this.warningMessageText.text = warningMessage
            applyTextStyle(this.warningMessageText, "customMessage1Text", context)
        }

    }

    /**
     * Sets up the email input field with labels, hint, and listeners.
     * Applies styles and adds focus and text change listeners for validation.
     */
    private fun setupEmailInput() {
        this.emailTextInput.textInputLabel.text = LocalizationCache.instance.getLabel("tx_merciapps_lbl_email")
        with(this.emailTextInput.textInputEditText) {
            hint = LocalizationCache.instance.getLabel("tx_merciapps_hint_email")
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // Each field gets its own listener; it reacts only to the two edit texts.
            onFocusChangeListener = FocusChangeListener()
            // Inside with, this is the edit text itself, which the watcher compares against to
            // pick the validator.
            addTextChangedListener(FieldTextWatcher(this))
        }
        this.emailTextInput.underline.setBackgroundColor(parseColor("inputTextLine"))
    }

    /**
     * Sets up the password input field with labels, hint, and listeners.
     * Applies styles, adds focus and text change listeners, and enables password visibility toggle.
     */
    private fun setupPasswordInput() {
        this.passwordTextInput.textInputLabel.text = LocalizationCache.instance.getLabel("tx_merci_dl_password")
        with(this.passwordTextInput.textInputEditText) {
            hint = LocalizationCache.instance.getLabel("tx_merciapps_hint_password")
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            onFocusChangeListener = FocusChangeListener()
            addTextChangedListener(FieldTextWatcher(this))
        }
        this.passwordTextInput.underline.setBackgroundColor(parseColor("inputTextLine"))
        this.passwordTextInput.setupPasswordToggle()
    }

    /**
     * Called when the fragment starts.
     * Initializes the presenter for handling login logic.
     */
    override fun onStart() {
        super.onStart()
        // A new presenter is created on every start; onResume relies on it, since onStart always
        // runs first.
        this.loginPresenter = LoginPresenter(this)
    }

    /**
     * Called when the fragment is resumed.
     * Starts the presenter, resets input fields to their initial state and clears the back arrow tint
     * unless the back arrow is displayed.
     */
    override fun onResume() {
        super.onResume()
        this.loginPresenter.start()

        // Clear input fields when returning to this fragment
        emailTextInput.clearError()
        emailTextInput.textInputEditText.text.clear()
        passwordTextInput.clearError()
        passwordTextInput.textInputEditText.text.clear()

        if (!displayBack) {
            this.loginHeader.pageBack.drawable.setTintList(null)
        }

    }

    /**
     * Called when the fragment is paused: the presenter stops following the sign-in state, so it
     * never drives the dialog of a screen that is gone.
     */
    override fun onPause() {
        super.onPause()
        this.loginPresenter.stop()
    }

    /**
     * Hides the loading dialog when the login process finishes.
     */
    override fun hideLoading() {
        // loadingDialog stays null until onViewCreated, so earlier calls here and in showLoading
        // do nothing.
        loadingDialog?.dismiss()
    }

    /**
     * Shows a loading dialog while the login process is in progress.
     */
    override fun showLoading() {
        loadingDialog?.show(LocalizationCache.instance.getLabel("tx_merciapps_logging_in"))
    }

    /**
     * Shows an error message to the user via a toast.
     *
     * @param error The error message to display.
     */
    override fun showError(error: String) {
        // safeContext is set in onCreateView; calling this earlier throws because the property is
        // still uninitialized.
        val toast = g.a.a.d.a(safeContext, error, 1, false)
        toast.show()
    }

    /**
     * Displays a password error message in the password input field.
     *
     * @param errorMessage The error message for the password field.
     */
    fun showPasswordError(errorMessage: String) {
        passwordTextInput.setError(errorMessage)
    }

    /**
     * Displays an email error message in the email input field.
     *
     * @param errorMessage The error message for the email field.
     */
    fun showEmailError(errorMessage: String) {
        emailTextInput.setError(errorMessage)
    }

    /**
     * Called when the fragment is created.
     * Notifies the parent activity that the fragment has been created.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener lives only in a field and is not put in the arguments, so a fragment
        // recreated through the no-argument constructor has none; both notifications check for
        // null.
        if (this.loginListener != null) {
            this.loginListener!!.onFragmentCreated("LOGIN_PAGE_FRAGMENT")
        }
    }

    /**
     * Validates the email input field.
     *
     * @param username The email input string.
     * @return `true` if valid, `false` otherwise.
     */
    private fun validateUsername(username: String): Boolean {
        return when {
            // Emptiness is checked first, so a blank username gets the "required" message rather
            // than "incorrect".
            LoginValidation.isEmpty(username) -> {
                showEmailError(LocalizationCache.instance.getLabel("tx_merciapps_username_required"))
                false
            }

            else -> {
                val loginIDRegex = LocalizationCache.instance.getParameter("loginIDRegex")
                // Either a plain email or a match against the configured loginIDRegex parameter is
                // accepted.
                if (LoginValidation.isEmail(username) || emailValidator.matches(username, loginIDRegex)) {
                    emailTextInput.clearError()
                    true
                } else {
                    showEmailError(LocalizationCache.instance.getLabel("tx_merciapps_incorrect_username"))
                    false
                }
            }
        }
    }

    /**
     * Validates the password input field.
     *
     * @param password The password input string.
     * @return `true` if valid, `false` otherwise.
     */
    private fun validatePassword(password: String): Boolean {
        // Every password rejection shows the same "required" label.
        return if (!LoginValidation.isValidPassword(password)) {
            showPasswordError(LocalizationCache.instance.getLabel("tx_merciapps_password_required"))
            false
        } else {
            passwordTextInput.clearError()
            true
        }
    }

    /**
     * Validates the username and password credentials.
     *
     * @param username The email input string.
     * @param password The password input string.
     * @return `true` if both are valid, `false` otherwise.
     */
    private fun validateCredentials(username: String, password: String): Boolean {
        // Both validators run before any result is checked, so one tap shows or clears errors on
        // both fields. The result equals isUserNameValid && isPasswordValid, but without
        // short-circuiting.
        val isUserNameValid = validateUsername(username)
        val isPasswordValid = validatePassword(password)

        if(!isPasswordValid) {
            return false
        }
        return isUserNameValid
    }

    /**
     * Inflates the layout for the login fragment page.
     *
     * @param inflater           The LayoutInflater object.
     * @param container          The parent view.
     * @param savedInstanceState The saved instance state.
     * @return The root view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // safeContext is assigned only here; it stays uninitialized if context is null.
        context?.let { safeContext = it }
        return inflater.inflate(R.layout.layout_login_page, container, false)
    }

    /**
     * Called immediately after the view is created.
     * Initializes UI components, page layout, and listeners.
     *
     * @param view               The created view.
     * @param savedInstanceState The saved instance state.
     */
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginPageLayout = view.findViewById(R.id.login_page)
        loginHeader = view.findViewById(R.id.page_header_large)
        emailTextInput = view.findViewById(R.id.email)
        passwordTextInput = view.findViewById(R.id.password)
        forgotPasswordText = view.findViewById(R.id.forgot_pwd)
        loginButton = view.findViewById(R.id.login)
        registerButton = view.findViewById(R.id.register)
        warningMessageText = view.findViewById(R.id.warningMessage)
        warningCard = view.findViewById(R.id.warningCardView)
        continueAsGuestText = view.findViewById(R.id.continue_as_guest)

        // loginService is created on every view creation and is used only by the login button's
        // listener.
        loginService = LoginManager(context)
        // This depends on safeContext having been set in onCreateView.
        loadingDialog = ProgressDialogHelper(safeContext)

        // Must follow the findViewById calls above, since initPage touches every lateinit view.
        initPage()

        if (this.loginListener != null) {
            // Sent only after initPage has finished configuring the page.
            this.loginListener!!.onFragmentViewCreated("LOGIN_PAGE_FRAGMENT")
        }
    }

    /**
     * Sets up the "forgot password" link.
     * Adds styling and a click listener to handle navigation to the forgot password page.
     *
     * @param refex The query string built for the web pages; not used by this link.
     */
    private fun setupForgotPassword(refex: String) {
        val strTitle = LocalizationCache.instance.getLabel("tx_merci_forgot_pwd")

        forgotPasswordText.text = strTitle
        applyTextStyle(forgotPasswordText, "linkButton", context)
        // This is the same label as strTitle; it becomes the title passed to the listener.
        val strRefex = LocalizationCache.instance.getLabel("tx_merci_forgot_pwd")

        // Apply a style for link button
        applyStyle(forgotPasswordText, "linkButton")
        forgotPasswordText.setOnClickListener(ForgotPasswordClickListener(strRefex, this))
        forgotPasswordText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
    }

    /**
     * Sets up the "register" button.
     * Configures styling and a click listener to handle navigation to the registration page.
     *
     * @param query The query string to append to the registration page URL.
     */
    private fun setupRegister(query: String) {

        registerButton.text = LocalizationCache.instance.getLabel("tx_merci_new_register")
        applyTextStyle(registerButton, "btnSecondaryText", context)

        val strTitle = LocalizationCache.instance.getLabel("tx_merci_loyalty_enroll_title")
        // This literal reaches the web view only on the "DP" profile path of
        // RegisterClickListener.
        val strRefex = "REFEX"
        registerButton.setOnClickListener(RegisterClickListener(strTitle, strRefex, this, query))
    }

    /**
     * Watches for focus changes on input fields and validates the field when focus is lost.
     */
    inner class FocusChangeListener : View.OnFocusChangeListener {

        /**
         * Losing focus validates the field and restores the normal style. Gaining focus only
         * applies the focused style and never validates.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            v?.let {
                if (!hasFocus) {
                    when (it) {
                        emailTextInput.textInputEditText -> {
                            // Blur validation includes the empty case, so leaving an empty field
                            // shows "required".
                            validateUsername(emailTextInput.textInputEditText.text.toString().trim())
                            applyStyle(emailTextInput.textInputLabel, "inputTextTitle")
                            emailTextInput.underline.setBackgroundColor(parseColor("inputTextLine"))
                        }

                        passwordTextInput.textInputEditText -> {
                            validatePassword(passwordTextInput.textInputEditText.text.toString().trim())
                            applyStyle(passwordTextInput.textInputLabel, "inputTextTitle")
                            passwordTextInput.underline.setBackgroundColor(parseColor("inputTextLine"))
                        }
                    }
                } else {
                    when (it) {
                        emailTextInput.textInputEditText -> {
                            applyStyle(emailTextInput.textInputLabel, "inputTextTitleFocussed")
                            emailTextInput.underline.setBackgroundColor(parseColor("inputTextLineFocussed"))
                        }

                        passwordTextInput.textInputEditText -> {
                            applyStyle(passwordTextInput.textInputLabel, "inputTextTitleFocussed")
                            passwordTextInput.underline.setBackgroundColor(parseColor("inputTextLineFocussed"))
                        }
                    }
                }
            }
        }

}

/**
 * Watches for text changes in input fields and validates the field as text is entered.
 *
 * @param view The input field being watched.
 */
inner class FieldTextWatcher(private val view: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Validation runs on each edit, using the field's trimmed text rather than s.
     */
    override fun afterTextChanged(s: Editable) {
        when {
            // Blank text is skipped, so emptying a field never shows "required" while typing.
            !s.isBlank() -> {
                when (view) {
                    emailTextInput.textInputEditText -> {
                        validateUsername(emailTextInput.textInputEditText.text.toString().trim())
                    }

                    passwordTextInput.textInputEditText -> {
                        validatePassword(passwordTextInput.textInputEditText.text.toString().trim())
                    }
                }
            }
        }
    }
}


}

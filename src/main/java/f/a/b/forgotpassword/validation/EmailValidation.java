/*
 * Static checks and error display for the forgot-password email field.
 */
package f.a.b.forgotpassword.validation;

import android.util.Patterns;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import kotlin.text.Regex;

public final class EmailValidation {

    public static final boolean isValidUserId(String userId, String regex) {
        // Non-empty input passes if it matches Android's EMAIL_ADDRESS pattern; only when that
        // fails is the caller's regex tried, compiled anew on each call and required to match the
        // whole input.
        return userId.length() > 0 && (Patterns.EMAIL_ADDRESS.matcher(userId).matches() || new Regex(regex).matches(userId));
    }

    public static final boolean isEmailEmpty(String email) {
        return email.length() == 0;
    }

    public static final void showEmailError(TextInput emailTextInput, String error) {

        emailTextInput.setError(error);

    }

}

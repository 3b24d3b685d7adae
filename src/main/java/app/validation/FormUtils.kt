package app.validation

import android.content.Context
import android.util.Patterns
import app.profile.auth.LoginManager
import app.ui.snackbar.format
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/** Form helpers of the profile and login screens: date formatting, field checks, stored credentials. */
object FormUtils {
    /**
     * "-" is also what a failed parse returns, so passing an earlier result back in gives "-" again.
     */
    @JvmStatic fun formatDate(date: String): String {
        if(date == "-") return date
        var str = date
        // Drop a trailing "0000" before parsing the yyyyMMdd part
        if (str.endsWith("0000")) {
            str = str.substring(0, str.length - 4)
        }
        // Only the yyyyMMdd digits are read, after any trailing "0000" has been dropped.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return try {
            val parsedDate = sdf.parse(str)
            parsedDate.format()
        } catch (e: ParseException) {
            // The parse error is passed to Timber.e and the "-" placeholder is returned instead of
            // throwing.
            Timber.e(e)
            "-"
        }
    }

    @JvmStatic fun isEmpty(value: String): Boolean {
        return value.isEmpty()
    }

    @JvmStatic fun isNumeric(value: String): Boolean {
        return if (value.isNotEmpty()) {
            // The anchored pattern would accept an empty string, so the emptiness check above keeps ""
            // from counting as numeric.
            value.matches("^[0-9]*".toRegex())
        } else false
    }

    @JvmStatic fun isPhoneNumber(value: String): Boolean {
        return if (value.isNotEmpty()) {
            Patterns.PHONE.matcher(value).matches()//android.util.Patterns
        } else false
    }

    @JvmStatic fun isEmail(userId: String): Boolean {

        return if (userId.isNotEmpty()) {
            android.util.Patterns.EMAIL_ADDRESS.matcher(userId).matches()
        } else false
    }

    @JvmStatic fun setFieldError(emailTextInput: TextInput, error: String) {
        emailTextInput.setError(error)
    }

    /** The stored user name and decrypted password: LoginManager keeps them and decrypts them. */
    @JvmStatic fun decryptStoredCredentials(context: Context, callback: (String, String, String?) -> Unit) {
        LoginManager(context).decryptStoredCredentials(callback)
    }

    /** A password passes when it is not blank. */
    @JvmStatic fun isValidPassword(password: String): Boolean {
        return password.isNotBlank()
    }
}

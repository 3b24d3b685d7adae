package app.webview.util

import timber.log.Timber

/** Checks an input against a pattern from the configuration (login id rule, password rules). */
class RegexMatcher {

    /** True when the whole input matches the pattern; a blank or invalid pattern matches nothing. */
    fun matches(input: String, regex: String?): Boolean {
        if (regex.isNullOrBlank()) return false
        return try {
            Regex(regex).matches(input)
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}

package app.home.state

/** Outcome of the forgot-password request, and the remember-me choice on that page. */
data class ForgotPasswordState(
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val rememberMe: Boolean = false
) : n.d.d

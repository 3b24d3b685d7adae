package app.login.view

/** What the login presenter drives on the login screen. */
interface LoginView {
    fun showLoading()
    fun hideLoading()
    fun showError(error: String)
}

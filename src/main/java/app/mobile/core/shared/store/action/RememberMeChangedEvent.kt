package app.mobile.core.shared.store.action

/** The remember-me box on the forgot-password page changed. */
class RememberMeChangedEvent(val isChecked: Boolean) : n.d.a

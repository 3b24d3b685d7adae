package app.mobile.core.shared.store.action

/** Clears the forgot-password result. */
class ResetEvent : n.d.a

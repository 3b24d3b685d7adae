package app.mobile.core.shared.store.action

/** The forgot-password request succeeded; the page moves on. */
class NavigationEvent : n.d.a

package app.home.state

/** The custom cards (home/deal buttons) last loaded. */
data class CustomButtonState(val cards: List<Any> = emptyList()) : n.d.d

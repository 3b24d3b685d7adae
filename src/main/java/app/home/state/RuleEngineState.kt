package app.home.state

/** The app configuration (rules) has been loaded. */
data class RuleEngineState(val configLoaded: Boolean = true) : n.d.d

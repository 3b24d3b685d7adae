package app.home.state

/** The search flow currently published; search states are forwarded only to the presenter of this flow. */
object FlowProvider {
    @JvmStatic var flow: SearchFlow? = null
}

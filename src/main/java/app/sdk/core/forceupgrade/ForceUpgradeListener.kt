package app.sdk.core.forceupgrade

/** The host of a [ForceUpgradeDialog]: styles it when created and fills it when its view is ready. */
interface ForceUpgradeListener {
    fun customizeDialog()
    fun bindDialogContent()
}

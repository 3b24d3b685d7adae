package com.dalrotia.mdp.uikit.autocomplete

import app.storage.database.prefs.AppPrefsHolder

/**
 * Decides what the airport dialog does once the device location settings request returns: with
 * location allowed (LOCATION_PERMISSION_DENIED false) it checks the settings again to get a fix,
 * otherwise it runs the disabled handler.
 */
class AutoCompleteStateHandler {
    private var check: (() -> Unit)? = null
    private var disabled: (() -> Unit)? = null

    fun setCheck(check: () -> Unit) {
        this.check = check
    }

    fun setDisabled(disabled: () -> Unit) {
        this.disabled = disabled
    }

    fun onLocationSettingsResult() {
        val denied = AppPrefsHolder.PreferenceStore.getPreferences().getBoolean("LOCATION_PERMISSION_DENIED", false)
        if (denied) disabled?.invoke() else check?.invoke()
    }

    fun dispose() {
        check = null
        disabled = null
    }
}

package app.common.base.upgrade

import app.common.base.data.model.launch.LaunchParams
import app.trip2.AppInfo
import timber.log.Timber
import java.util.Locale

/** Tells from the launch answer whether this app version must or may be upgraded. */
object UpgradeService {

    @JvmStatic
    fun defaultRegion(): String = Locale.getDefault().country

    /**
     * Unless forced, nothing is checked within refreshInterval ms of lastCheckTime. The callback gets
     * (upgrade required, optional upgrade available), comparing AppInfo.userLabel (the version code)
     * with the launch data's minVersion and latestVersion.
     */
    @JvmStatic
    fun checkUpgrade(
        params: LaunchParams, siteCode: String, lastCheckTime: Long, refreshInterval: Long,
        region: String, force: Boolean, callback: (Boolean, Boolean) -> Unit
    ) {
        if (!force && System.currentTimeMillis() - lastCheckTime < refreshInterval) return
        val current = AppInfo.userLabel.toIntOrNull() ?: return
        val launchData = params.launchData ?: return
        val required = launchData.minVersion != null && current < launchData.minVersion
        val optional = !required && launchData.latestVersion != null && current < launchData.latestVersion
        Timber.d("Upgrade check for site $siteCode ($region): version $current, required $required, optional $optional")
        callback(required, optional)
    }
}

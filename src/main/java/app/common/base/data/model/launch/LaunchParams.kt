package app.common.base.data.model.launch

/**
 * The launch answer of the booking server (data.booking.applaunch of the MAppLaunch call), read
 * with Gson by LaunchRequestCallback.
 */
class LaunchParams(
    val launchData: LaunchData? = null,
    val upgradeText: UpgradeText? = null,
    val refreshConfig: RefreshConfig? = null
)

/** Store link, launch message and the app versions (version codes) the site accepts and offers. */
class LaunchData(
    val storeLink: String? = null,
    val message: String? = null,
    val minVersion: Int? = null,
    val latestVersion: Int? = null
)

/** Texts of the force-upgrade dialog. */
class UpgradeText(val text: String? = null, val requiredText: String? = null)

/** Which global list the site refreshes and the resource versions ("PARAMETER=1|GLOBAL=2|LABEL=1"). */
class RefreshConfig(val refreshGlobalListName: String? = null, val resourcesVersion: String? = null)

package app.common.base.sync

import android.content.Context
import app.push.PushNotifier
import app.storage.database.prefs.AppPrefsHolder
import java.lang.ref.WeakReference

/**
 * Registers a signed-in profile for pushes: forwards the stored FCM token with the profile's user key
 * to the push service, as the login does.
 */
class ProfileSyncData(private val contextRef: WeakReference<Context>) {

    fun sync(profileId: String, userKey: String, userLogin: String?, profileType: String?, register: Boolean) {
        val token = AppPrefsHolder.getPreferences().getString("FCM_TOKEN", "").orEmpty()
        val context = contextRef.get() ?: return
        if (!register || token.isEmpty()) return
        val params = hashMapOf("USER_KEY" to userKey, "PROFILE_ID" to profileId)
        userLogin?.let { params["USER_LOGIN"] = it }
        profileType?.let { params["PROFILE_TYPE"] = it }
        PushNotifier.INSTANCE.forwardToken(token, context, params)
    }
}

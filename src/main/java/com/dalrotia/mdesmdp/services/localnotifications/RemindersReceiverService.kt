/*
 * Posts a check-in reminder notification for work carrying the destination and booking-ref extras
 * that RemindersTriggerService puts on its alarms. onHandleWork first checks whether
 * LocalizationCache holds data. If it does not, it loads the theme from assets and then the app
 * data, either from the local database through a chain of EntryStore fetches or through the
 * resource-kit loader. Only on success does it call showCheckinNotification. That method posts to
 * the same channel id FcmNotificationSender uses.
 */
package com.dalrotia.mdesmdp.services.localnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.dalrotia.mdesmdp.activities.LaunchActivity
import com.dalrotia.mdesmdp.services.fcm.FcmNotificationSender
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import com.dalrotia.mercimdp.wb.R
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import app.localization.LocalizationCache
import app.style.ThemeColorProvider
import app.ui.snackbar.StringUtils
import app.trip2.AppInfo
import app.common.core.hybrid.config.resources.ResourceKitLoader as AppDataLoader
import app.common.core.hybrid.config.booking.BookingUrlLoader as BookingUrlHelper
import timber.log.Timber

class RemindersReceiverService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        // An empty cache means parameters and labels are not in memory, so they are loaded first
        // and the notification is shown from the load callback. Otherwise it is shown straight
        // away.
        if (LocalizationCache.instance.isEmpty()) {
            loadThemeResources()
            ensureDataThenHandle(intent)
        } else {
            showCheckinNotification(intent)
        }
    }

    /**
     * The theme is loaded only when both asset files could be read. If either is missing, the
     * colour lookup in showCheckinNotification may return null, which gives black.
     */
    private fun loadThemeResources() {
        val colors = readAssetFile(applicationContext, "colors.json")
        val fonts = readAssetFile(applicationContext, "fonts.json")
        if (colors != null && fonts != null) {
            ThemeColorProvider.loadTheme(colors, fonts)
        }
    }

    private fun ensureDataThenHandle(intent: Intent) {
        // The database path is used only when data is flagged present and the stored app version
        // equals the parsed AppInfo.userLabel. In every other case the data is reloaded through
        // the resource loader.
        val hasData = AppPrefsHolder.PreferenceStore.getPreferences().getBoolean("DB_DATA_IS_PRESENT", false)
        val version = AppPrefsHolder.PreferenceStore.getPreferences().getInt("storedAppVersion", -1)
        if (hasData && StringUtils.parseInt(AppInfo.userLabel) == version) {
            // SiteParamsCallback always reports true, so the notification is attempted even when
            // some fetches returned null.
            fetchSiteParams { ok ->
                if (ok) {
                    showCheckinNotification(intent)
                }
            }
        } else {
            // If loading fails, success is false and no notification is shown for this work item.
            AppDataLoader.instance.load(applicationContext, AppInfo.appName) { success ->
                if (success) {
                    // The asset path is built from the app name; for example, appName "demo" reads
                    // www/custom/json/demo_appdata.json. The !! assertions throw if the file
                    // cannot be read.
                    val apiData = readAssetFile(applicationContext!!, "www/custom/json/${AppInfo.appName}_appdata.json")
                    // When booking URLs are enabled, the app data goes to BookingUrlHelper instead
                    // of LocalizationCache.loadGlobalList.
                    if (BookingUrlHelper.isEnabled(applicationContext!!)) {
                        BookingUrlHelper.load(apiData!!, applicationContext!!, AppInfo.appName)
                    } else {
                        LocalizationCache.instance.loadGlobalList(apiData!!)
                    }
                    showCheckinNotification(intent)
                }
            }
        }
    }

    private fun showCheckinNotification(intent: Intent) {
        Timber.d(StringUtils.parseBoolean(LocalizationCache.instance.getParameter("notifyCheckin")).toString())
        // Three gates must all pass: notifyCheckin parses as true, the preference
        // pref_local_notification is on (true when never set), and both intent extras are
        // non-empty. Otherwise the work ends silently.
        if (StringUtils.parseBoolean(LocalizationCache.instance.getParameter("notifyCheckin"))) {
            val enabled = AppPrefsHolder.PreferenceStore.getPreferences().getBoolean("pref_local_notification", true)
            val source = intent.getStringExtra("intent_key_destination")
            val reference = intent.getStringExtra("intent_key_booking_ref")
            if (enabled && !source.isNullOrEmpty() && !reference.isNullOrEmpty()) {
                Timber.d("Notification : Alarm received for $source and $reference")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createDefaultChannel(applicationContext)
                }
                val launchIntent = Intent(applicationContext, LaunchActivity::class.java)
                // Tapping the notification sends LaunchActivity the fixed destination MYTRIPS, not
                // the destination carried by the alarm.
                launchIntent.putExtra("intent_key_destination", "MYTRIPS")

                val appName = applicationContext.getString(R.string.app_name)
                val title = LocalizationCache.instance.getLabel("tx_merciapps_localnotification_checkin_open_title")
                // The localized template is filled with the destination code first and the app
                // name second.
                val message = StringUtils.formatLabel(
                    LocalizationCache.instance.getLabel("tx_merciapps_local_notification_checkin_open"),
                    listOf(source, appName)
                )

                // Each booking and destination pair gets its own request code, so every
                // notification keeps its own PendingIntent.
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    reference.hashCode() + source.hashCode(),
                    launchIntent,
                    PendingIntent.FLAG_ONE_SHOT
                )

                // This literal must match FcmNotificationSender.channelId and the id created in
                // createDefaultChannel.
                val builder = NotificationCompat.Builder(applicationContext, "channel_default_id")
                val colour = ThemeColorProvider.getColor("primaryColor") ?: "#000000"
                builder.setContentTitle(title)
                // An FcmNotificationSender is built here only to reach resolveIcon, which reads
                // nothing but build properties.
                builder.setSmallIcon(FcmNotificationSender(applicationContext).resolveIcon(R.drawable.img_app_icon_notification))
                builder.setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.drawable.img_notification_check_in))
                builder.color = Color.parseColor(colour)
                builder.setContentText(message)
                builder.setTicker(message)
                builder.setAutoCancel(true)

                val bigStyle = NotificationCompat.BigTextStyle()
                bigStyle.bigText(message)
                builder.setStyle(bigStyle)
                builder.setContentIntent(pendingIntent)

                val notification = builder.build()
                val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The same sum serves as the notification id, so a second alarm for the same
                // booking and destination replaces the earlier notification rather than stacking.
                manager.notify(reference.hashCode() + source.hashCode(), notification)
            }
        }
    }

    /**
     * The channel is named after the app. FcmNotificationSender registers the same id under the
     * name channel_default, so the name shown in settings is whichever call ran last.
     */
    private fun createDefaultChannel(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "channel_default_id",
            context.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(channel)
    }

    /**
     * SiteParamsCallback starts the remaining fetches once siteParams returns.
     */
    private fun fetchSiteParams(callback: (Boolean) -> Unit) {
        EntryStore.fetch("siteParams", SiteParamsCallback(callback)::onSiteParams)
    }

    // Loads site parameters, labels, error list and base parameters one after another, then reports success
    private class SiteParamsCallback(private val onResult: (Boolean) -> Unit) {
        /**
         * Each fetch starts inside the previous callback, so the four loads run strictly in order.
         * A null payload is skipped without stopping the chain, and onResult receives true in
         * every case.
         */
        fun onSiteParams(data: String?) {
            if (data != null) {
                LocalizationCache.instance.loadParameters(data)
            }
            EntryStore.fetch("labels") { labels ->
                if (labels != null) {
                    LocalizationCache.instance.loadLabels(labels)
                }
                EntryStore.fetch("errorList") { errors ->
                    if (errors != null) {
                        LocalizationCache.instance.loadErrors(errors)
                    }
                    EntryStore.fetch("baseParams") { base ->
                        if (base != null) {
                            LocalizationCache.instance.parseBaseParams(base)
                        }
                        onResult(true)
                    }
                }
            }
        }
    }
}

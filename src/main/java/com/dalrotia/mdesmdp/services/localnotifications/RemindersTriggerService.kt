/*
 * Schedules check-in reminder alarms from an updated trip list and cancels the ones no longer
 * needed. start enqueues work with the list in a bundle, and onHandleWork reads the ids saved
 * under REMINDERS_KEY on the previous run. When checkinType is SSCI, scheduleCheckin computes
 * reminder times for each trip and scheduleAlarm sets an exact wake-up alarm aimed at
 * RemindersAlarmReceiver. Each scheduled id joins pendingReminderIds and leaves storedReminderIds,
 * so after the loop the latter holds only stale ids, which cancelAlarms clears once the new set is
 * saved.
 */
package com.dalrotia.mdesmdp.services.localnotifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.dalrotia.mdesmdp.navigation.CheckInReminderCalculator
import app.storage.database.prefs.AppPrefsHolder
import app.localization.LocalizationCache
import app.booking.model.TripInfo
import app.trip.airparser.TripListStore
import timber.log.Timber
import java.util.Date

/**
 *
 * Used to schedule the check in local notifications
 *
 */
class RemindersTriggerService : JobIntentService() {

    /**
     * Both sets are rebuilt on each onHandleWork call and shared with scheduleCheckin.
     */
    private var pendingReminderIds: MutableSet<String> = mutableSetOf()
    private var storedReminderIds: MutableSet<String>? = null

    companion object {
        /**
         * Job id for JobIntentService. Every enqueue for this class passes the same value, as
         * enqueueWork requires.
         */
        private var requestCode = 333
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemindersTriggerService::class.java)
            intent.putExtra("dataBundle", bundle)
            enqueueWork(context, RemindersTriggerService::class.java, requestCode, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {

        val context = applicationContext
        pendingReminderIds = mutableSetOf()
        val dataBundle = intent.getBundleExtra("dataBundle")
        val strTripList = dataBundle?.getString("UPDATED_TRIP_LIST") ?: ""
        var scheduleCheckinNotification : String = ""

        // Copied into a new mutable set because the set returned by getStringSet must not be
        // modified.
        storedReminderIds = AppPrefsHolder.PreferenceStore.getPreferences().getStringSet("REMINDERS_KEY", setOf())?.toMutableSet()

        scheduleCheckinNotification = LocalizationCache.instance.getParameter("checkinType")
        // Any checkinType other than SSCI schedules nothing, yet the code below still saves an
        // empty set and cancels every previously stored alarm.
        if(scheduleCheckinNotification.isNotEmpty()) {
            if("SSCI".equals(scheduleCheckinNotification)) {
                val trips = TripListStore.parseTrips(strTripList)

                for (trip in trips) {
                    Timber.d("Notification : Calling Checkin Status For " + trip.eLoc)
                    scheduleCheckin(trip)
                }
            }
        }

        // The order matters: the fresh ids are saved, then only leftovers are cancelled. For
        // example, stored {A0, A1} with only A0 rescheduled leaves {A1} to cancel.
        AppPrefsHolder.PreferenceStore.getPreferences().edit().putStringSet("REMINDERS_KEY", pendingReminderIds).apply()
        cancelAlarms(storedReminderIds)
    }

    private fun scheduleCheckin(trip: TripInfo) {
        // On-hold trips get no alarms, so their old ids stay in storedReminderIds and are
        // cancelled.
        if (trip.isOnHold) return
        val now = Date()
        val strCheckinWindow = LocalizationCache.instance.getParameter("checkinWindow")
        // A window of "" or "0" turns reminders off for every trip.
        if (strCheckinWindow.isNotEmpty() && ("0" != strCheckinWindow)) {
            val dataStore = trip.allTripJson ?: return
            val ref = trip.bookingRef ?: return


            val times = CheckInReminderCalculator.computeNotificationTimes(dataStore, now, strCheckinWindow)
            var index = 0
            for (time in times) {
                // Ids come from the booking ref and the reminder's position, for example "ABC123 -
                // 0". A rerun therefore produces the same ids and reuses the same PendingIntents.
                val id = ("$ref - $index").hashCode()

                pendingReminderIds.add(id.toString())
                storedReminderIds?.remove(id.toString())

                // The pair's first value is the wall-clock trigger time in milliseconds and its
                // second is the destination code.
                scheduleAlarm(id, time.first, time.second as String, ref)
                index += 1 // incruse id
            }
        }
    }

    private fun scheduleAlarm(id: Int, timeInMills: Long, destinationCode: String, ref: String) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
        intent.setClass(this, RemindersAlarmReceiver::class.java)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra("intent_key_destination", destinationCode)
        intent.putExtra("intent_key_booking_ref", ref)
        // PendingIntents match on request code, action, class and category but not extras, so
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        val pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // The old alarm is cancelled first, so a time of zero or less only cancels, while its id
        // is still recorded as pending.
        alarmManager.cancel(pendingIntent)
        if (timeInMills > 0) {
            Timber.d("Notification: Firing alarm for $id and $destinationCode and $ref")
            // From KitKat on, set() may be delayed and batched, so setExact is used to fire at the
            // computed time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMills, pendingIntent)
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMills, pendingIntent)
            }
        }
    }

    private fun cancelAlarms(storedReminders: Set<String>?) {
        if (storedReminders != null) {
            for (requestString in storedReminders) {
                val alarm = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Rebuilt with the same action, class and category as in scheduleAlarm so the
                // PendingIntent matches the one that set the alarm.
                val alarmIntent = Intent("android.media.action.DISPLAY_NOTIFICATION")
                alarmIntent.setClass(this, RemindersAlarmReceiver::class.java)
                alarmIntent.addCategory(Intent.CATEGORY_DEFAULT)

                // Stored strings come from Int.toString, so they parse back, negative hashes
                // included.
                val alarmRequestCode = Integer.parseInt(requestString)
                val alarmPendingIntent = PendingIntent.getBroadcast(this, alarmRequestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)

                alarm.cancel(alarmPendingIntent)
            }
        }
    }
}

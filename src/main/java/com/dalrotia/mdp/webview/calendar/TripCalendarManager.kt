package com.dalrotia.mdp.webview.calendar

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.localization.LocalizationCache
import app.storage.database.prefs.AppPrefsHolder
import app.ui.snackbar.StringUtils
import app.ui.snackbar.showSnackbarWithApplicationSettings as showSettingsSnackbar
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import com.dalrotia.mdp.webview.WebViewActivity
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread
import timber.log.Timber

object TripCalendarManager {
    private var permissionDialog: AlertDialog? = null
    /**
     * Holds the pending trip JSON between the permission request and the load. It is reset to ""
     * after each inserted event.
     */
    lateinit var tripData: String
    fun requestAccountChooser(webViewActivity: WebViewActivity) {
        val intent = AccountManager.newChooseAccountIntent(
            null,
            null,
            arrayOf("com.google"),
            false,
            LocalizationCache.getText("tx_merciapps_account_chooser"),
            null,
            null,
            null
        )
        // Request code 2 identifies this result to the activity.
        ActivityCompat.startActivityForResult(webViewActivity, intent, 2, null)
    }

    private fun addTripEvents(data: JSONObject, calendarId: Int, context: Context) {
        val rootKeys = data.names()

        // Check if rootKeys are present
        if (rootKeys != null && rootKeys.length() > 0) {
            // Only the first key returned by names() is read; its array holds the trips.
            val pnr = rootKeys.getString(0)
            val trips = data.getJSONArray(pnr)

            for (i in 0 until trips.length()) {
                val trip = trips[i] as JSONObject
                // getJSONArray throws when watchData is absent, which ends the whole load in the
                // catch of loadTripData.
                val watchData = trip.getJSONArray("watchData")

                // Check if watchData is present
                if (watchData != null && watchData.length() > 0) {
                    for (j in 0 until watchData.length()) {
                        val row = watchData.getJSONObject(j)

                        val flight =
                            row.optString("airlineCode") + row.optString("flightNumber")
                        val arrTimeLocal: String
                        val depTimeLocal: String
                        var depTimeGmt: Long
                        var arrTimeGmt: Long
                        // The four numeric fields are epoch millis. The local times are formatted
                        // in UTC so the stored wall-clock value comes back unchanged, e.g. 3600000
                        // gives "01:00".
                        if (row.has("arrivalDateTime") && row.has("departureDateTime") &&
                            row.has("arrivalDateTimeGMT") && row.has("departureDateTimeGMT")
                        ) {
                            depTimeGmt = row.optLong("departureDateTimeGMT")
                            arrTimeGmt = row.optLong("arrivalDateTimeGMT")

                            val depTimeLogic = row.optLong("departureDateTime")
                            val arrTimeLogic = row.optLong("arrivalDateTime")

                            val gmtDateTimeFormat = LocalizedDateFormatter("HH:mm", Locale.ENGLISH)
                            gmtDateTimeFormat.setTimeZoneId("UTC")
                            depTimeLocal = gmtDateTimeFormat.format(Date(depTimeLogic))
                            arrTimeLocal = gmtDateTimeFormat.format(Date(arrTimeLogic))

                        } else {
                            // A GMT string that does not parse leaves the time at 0L.
                            // hasExistingEvent then skips its lookup and the event is still
                            // inserted.
                            depTimeLocal = row.optString("depTime")
                            arrTimeLocal = row.optString("arrivalTime")

                            var depTimeGmtString = row.optString("depGMTDateTime")
                            var parsedDate: Date? = StringUtils.parseDate(
                                depTimeGmtString,
                                "EEE MMM dd HH:mm:ss z yyyy",
                                java.util.Locale.ENGLISH
                            )
                            depTimeGmt = if (parsedDate != null) parsedDate.time else 0L

                            depTimeGmtString = row.optString("arrGMTDateTime")
                            parsedDate = StringUtils.parseDate(
                                depTimeGmtString,
                                "EEE MMM dd HH:mm:ss z yyyy",
                                java.util.Locale.ENGLISH
                            )
                            arrTimeGmt = if (parsedDate != null) parsedDate.time else 0L
                        }



                        // With no matching calendar the method returns, skipping every remaining
                        // row and trip, not just this one.
                        if (calendarId == -1) {
                            return
                        }

                        val locText = LocalizationCache.getText("tx_merci_ts_search_To")
                        // {0} is left for formatMessage and the %n$s slots for String.format at
                        // 191, e.g. "AB123 - Nice (NCE)  <To>  Lyon (LYS) ".
                        val pattern = "%1\$s - %2\$s  {0}  %3\$s "
                        val formatValues = mutableListOf<String>()
                        formatValues.add(locText)
                        val title = StringUtils.formatMessage(pattern, formatValues)
                        val fromCity = row.optString("departureCityName")
                        val toCity = row.optString("arrivalCityName")
                        val fromAirportCode = row.optString("departureAirportCode").uppercase(Locale.getDefault())
                        val fromCityAirportCode = String.format("%s (%s)", fromCity, fromAirportCode)
                        val toAirportCode = row.optString("arrivalAirportCode").uppercase(Locale.getDefault())
                        val toCityAirportCode = String.format("%s (%s)", toCity, toAirportCode)
                        val eventTitle = String.format(title, flight, fromCityAirportCode, toCityAirportCode)

                        // A duplicate also returns from the whole method, so later rows are not
                        // added either. The match relies on the title starting with the flight.
                        if (hasExistingEvent(
                                context,
                                depTimeGmt,
                                arrTimeGmt,
                                flight
                            )
                        ) {
                            return
                        }

                        val fromTime = String.format("%1\$s (%2\$s time)", depTimeLocal, fromCity)
                        val toTime = String.format("%1\$s (%2\$s time)", arrTimeLocal, toCity)
                        val desc_list = mutableListOf<String>()
                        desc_list.add(row.optString("departureAirportName"))
                        desc_list.add(fromTime)
                        desc_list.add(row.optString("arrivalAirportName"))
                        desc_list.add(toTime)
                        val pattern1 = LocalizationCache.getText("tx_merciapps_calendar_description")
                        val description = StringUtils.formatMessage(pattern1, desc_list)
                        val location = fromCity
                        val isOnHold = trip.optString("onHold")

                        // Trips marked on hold get no event and no toast.
                        if (!StringUtils.isTrue(isOnHold)) {
                            insertCalendarEvent(
                                depTimeGmt,
                                arrTimeGmt,
                                eventTitle,
                                description,
                                location,
                                calendarId,
                                context
                            )

                            n.a.a.f.a(context) {
                                g.a.a.d.a(
                                    context,
                                    LocalizationCache.getText("tx_merciapps_calendar_your_trip_added"),
                                    Toast.LENGTH_LONG,
                                    false
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The caller must already hold WRITE_CALENDAR; the annotation only silences lint. Start and
     * end are UTC millis, and the device zone is stored as the event zone.
     */
    @SuppressLint("MissingPermission")
    private fun insertCalendarEvent(
        startTime: Long,
        endTime: Long,
        title: String?,
        description: String?,
        location: String?,
        calendarId: Int,
        context: Context
    ) {
        val cr = context.contentResolver
        val values = ContentValues()
        values.put(CalendarContract.Events.DTSTART, startTime)
        values.put(CalendarContract.Events.DTEND, endTime)
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        values.put(CalendarContract.Events.EVENT_LOCATION, location)
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        val calendar = Calendar.getInstance()
        val tz = calendar.timeZone // get the local time zone
        values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.id) // set the time zone id

        val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)

        // get the event id that is the last element in the Uri
        val eventID = uri?.lastPathSegment?.toLongOrNull()
        Timber.tag("event_id").d(eventID.toString())
        // Clearing here means a later load with no new saveTripData parses "" and fails inside the
        // catch.
        tripData = ""
    }


    fun loadTripData(
        webViewActivity: WebViewActivity,
        dataType: String,
        emailId: String
    ) {
        // Any other dataType does nothing.
        if (dataType == "tripData") {
            // Provider queries and inserts run off the calling thread; any exception there is only
            // logged.
            thread {
                try {
                    val data = JSONObject(tripData)
                    var calendarID = -1
                    // An empty emailId keeps -1, so addTripEvents adds nothing.
                    if (emailId != "") {
                        calendarID = findCalendarIdByEmail(emailId, webViewActivity)
                    }
                    this.addTripEvents(data, calendarID, webViewActivity)
                } catch (e: Exception) {
                    Timber.e(e.toString())
                }
            }
        }
    }


    fun findCalendarIdByEmail(email: String, context: Context): Int {
        var calendarId = -1

        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME
        )

        val calendarUri: Uri? = Uri.parse("content://com.android.calendar/calendars")

        // The account name must equal the email, and so must the calendar name or display name.
        // Only the first row is checked.
        val selection =
            "${CalendarContract.Calendars.ACCOUNT_NAME}=? and " +
                    "(${CalendarContract.Calendars.NAME}=? or " +
                    "${CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}=?)"

        val selectionArgs = arrayOf(email, email, email)


        val cursor: Cursor? =
            calendarUri?.let {
                context.contentResolver.query(
                    it, projection, selection, selectionArgs, null
                )
            }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val accountName = cursor.getString(1)

                if (accountName == email) {
                    calendarId = cursor.getInt(0)
                }
            }
            cursor.close()
        }

        // The email is kept only when a calendar matched; syncTripToCalendar then skips the
        // account chooser.
        if (calendarId != -1) {
            val editor = AppPrefsHolder.getPreferences().edit()
            editor.putString("EMAIL_ID", email)
            editor.apply()
        }

        return calendarId
    }


    fun saveTripData(data: String) {
        tripData = data
    }


    fun showPermissionDialog(data: String, context: Context, webViewActivity: WebViewActivity) {
        permissionDialog =
            n.a.a.c.a(
                context,
                StringUtils.formatMessage(
                    LocalizationCache.getText("tx_merciapps_calendar_access_title"),
                    mutableListOf(LocalizationCache.getText("tx_merciapps_company"))
                ),
                LocalizationCache.getText("tx_merciapps_calendar_permission_description")
            ) {
                b(LocalizationCache.getText("tx_merciapps_allow")) {
                    permissionDialog?.dismiss()
                    // The data is stored before asking so it can be loaded once the permission
                    // result arrives (request code 3).
                    saveTripData(data)
                    ActivityCompat.requestPermissions(
                        webViewActivity,
                        arrayOf(
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                        ),
                        3
                    )
                }
                a(LocalizationCache.getText("tx_merciapps_dont_allow")) {
                    permissionDialog?.dismiss()
                    // A refusal is stored as allow_access_calendar=false. The snackbar appears
                    // only when some view has focus.
                    val editor = AppPrefsHolder.getPreferences().edit()
                    editor.putBoolean(
                        "allow_access_calendar",
                        false
                    )
                    editor.apply()
                    val view = webViewActivity.currentFocus
                    if (view != null) {
                        showSettingsSnackbar(
                            view,
                            context,
                            LocalizationCache.getText("tx_merciapps_calendar_access_denied"),
                            LocalizationCache.getText("tx_merciapps_settings")
                        )
                    }
                }
                a(false)
            }.a() as AlertDialog
    }


    fun hasExistingEvent(
        context: Context,
        startTime: Long,
        endTime: Long,
        flightNumber: String
    ): Boolean {
        var foundEvent = false
        val eventProjection = arrayOf(CalendarContract.Instances.TITLE)

        // Zero or negative times skip the query and report no event.
        if (startTime > 0 && endTime > 0) {
            val contentResolver = context.contentResolver
            // Begin and end appended as path segments return instances overlapping that range from
            // all calendars.
            val builder: Uri.Builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
            ContentUris.appendId(builder, startTime)
            ContentUris.appendId(builder, endTime)

            val cursor: Cursor? = contentResolver.query(
                builder.build(), eventProjection, null, null, null
            )
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            val text: String? = cursor.getString(0)
                            if (!TextUtils.isEmpty(text)) {
                                // event titles begin with the flight number
                                val flightNumberList = text!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                if (flightNumberList.isNotEmpty() &&
                                    (flightNumberList[0]).equals(flightNumber, ignoreCase = true)
                                ) foundEvent = true

                            }
                        } while (cursor.moveToNext())
                    }
                }

                cursor.close()
            }
        }

        return foundEvent
    }

    fun syncTripToCalendar(webViewActivity: WebViewActivity) {
        // An empty saved email means no calendar was found before, so the account chooser opens
        // instead.
        val saved_emailID = AppPrefsHolder.getPreferences().getString("EMAIL_ID", "")!!
        if (saved_emailID != "") {
            val share_email_id = AppPrefsHolder.getPreferences().getString("EMAIL_ID", "")!!
            loadTripData(webViewActivity, "tripData", share_email_id)
        } else {
            requestAccountChooser(webViewActivity)
        }
    }

}

/*
 * Runs a flight status search screen with a flight number field, a departure date selector that
 * can have date tabs, and a search button that opens the result in a web view. onCreateView
 * captures the context and the back-button flag. onViewCreated then runs setUpViews, which creates
 * the FlightStatusService and subscribes updateFlightStatusUI to it. Each FlightStatusData the
 * service emits redraws the date selector and rebinds the search button to that data's selected
 * date. A date picked from a tab or from the calendar dialog is stored in fromDate and fetched
 * again. onResume restarts updates and refetches that date, and onPause stops updates.
 */
package app.flightstatus.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.bus.EventBus
import app.calendar.cell.CalendarDialogFragment
import app.localization.LocalizationCache
import app.ui.style.ViewStyler
import app.ui.snackbar.CalendarUtils2
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.flightstatus.service.FlightStatusService
import app.flightstatus.util.FlightStatusUtils
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.shared.events.navigation.WebViewEvent
import app.trip2.AppInfo
import app.booking.url.FlightStatusApi
import app.store.models.flightstatus.FlightStatusCalendar as CalendarData
import app.store.models.flightstatus.FlightStatusData
import app.core.navigation.FragmentCallbacks
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabselector.TabSelector
import com.dalrotia.mdp.webview.calendar.PageType
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

/**
 * Its own FragmentCallbacks methods are empty; `this` is also handed to
 * CalendarDialogFragment.newInstance, while lifecycle reports go to the separate callbacks field.
 */
class FlightStatusFragment : Fragment(), FragmentCallbacks {

    companion object {
        /**
         * Sets no arguments bundle, so displayBackButton stays false unless a caller adds
         * arguments carrying DISPLAY_BACK.
         */
        fun newInstance(fragmentCallbacks: FragmentCallbacks) =
            FlightStatusFragment().apply {
                this.callbacks = fragmentCallbacks
            }
    }

    /**
     * Accepts or rejects each edit as a whole: pasting "AB12" is kept unchanged, but pasting
     * "AB-12" inserts nothing because one character fails. A deletion has start equal to end, so
     * the loop does not run and it is accepted.
     */
    private object LetterDigitFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                if (!source[i].isLetterOrDigit()) {
                    return "" // Reject invalid characters
                }
            }
            return null // Accept valid input
        }
    }

    /**
     * The filter holds no state, so one shared object serves every call.
     */
    private fun getAlphanumericFilter(): InputFilter = LetterDigitFilter

    /**
     * Must run after the view is inflated and after safeContext and pageHeader are assigned,
     * because it reads all three; onViewCreated keeps that order.
     */
    private fun setUpViews() {
        // Set the page header icon if back button should be displayed
        if (displayBackButton) {
            pageHeader.pageHeaderIcon.run {
                visibility = View.VISIBLE
                setImageDrawable(
                    DrawableLoader.getDrawable(
                        safeContext,
                        DrawableRes.img_page_back
                    )
                )
                // The activity is null once the fragment is detached, and then the click does
                // nothing.
                setOnClickListener { activity?.onBackPressed() }
            }
        }

        configureFlightNumberInput()
        // Converts 4 dp to pixels for the day view's left padding only.
        requireView().findViewById<DateSelector>(ViewIds.dateSelector)
            .depDayView.setPadding(
                DimensionUtils.dpToPx(4).toInt(), 0, 0, 0)

        requireView().findViewById<LinearLayout>(ViewIds.flightStatusLayout)
            .also { ViewStyler.applyStyle(it, "pageBg") }

        requireView().findViewById<TextView>(ViewIds.departureLabel)
            .text = LocalizationCache.instance.getLabel("tx_merci_text_tt_depart_date")

        requireView().findViewById<PageHeader>(ViewIds.customPageHeader).pageHeaderText.text =
            LocalizationCache.instance.getLabel("tx_merci_text_flight_status")
        requireView().findViewById<PageHeader>(ViewIds.customPageHeader).pageHeaderText
            .also { ViewStyler.applyTextStyle(it, "headerText", safeContext) }

        requireView().findViewById<TextInput>(ViewIds.flightNumberText).apply {
            textInputLabel.text = LocalizationCache.instance.getLabel("tx_merciapps_flight_number")
            textInputEditText.hint = StringUtils.formatHint(
                LocalizationCache.instance.getLabel("tx_merciapps_flight_no_hint"),
                listOf(getAirlineCode())
            )
        }

        // Created here, inside onViewCreated, so onResume, which runs later, finds the lateinit
        // service set.
        flightStatusService = FlightStatusService()

        // A valid "flightDateRbn" parameter turns on date tabs. Selecting tab i maps
        // getDateOffsets()[i] through dayMillis, stores it in fromDate, and fetches with that
        // value as both ends, which is a single day.
        if (StringUtils.isValid(LocalizationCache.instance.getParameter("flightDateRbn"))) {
            // Setup tab items
            requireView().findViewById<TabSelector>(ViewIds.flightStatusTabSelector)
                .setTabItems(
                    list = FlightStatusUtils.getDateTabs(), defaultSelection = 0,
                    onTabSelected = { _, index ->
                        // Handle selection change
                        fromDate = FlightStatusUtils.dayMillis(FlightStatusUtils.getDateOffsets()[index]).toString()
                        flightStatusService.fetchFlightStatus(fromDate.toLong(), fromDate.toLong())
                    })
            // Display departure date selector and label
            requireView().findViewById<DateSelector>(ViewIds.dateSelector).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.departureLabel).visibility =
                View.VISIBLE
        } else {
            // Without tabs, the departure label is hidden and its text moves into the date
            // selector's title.
            requireView().findViewById<TabSelector>(ViewIds.flightStatusTabSelector).visibility =
                View.GONE
            requireView().findViewById<TextView>(ViewIds.departureLabel).visibility =
                View.GONE
            requireView().findViewById<DateSelector>(ViewIds.dateSelector).titleView.text =
                LocalizationCache.instance.getLabel("tx_merci_text_tt_depart_date")
        }
        // Subscribes last, so the first emission finds the date selector and search button already
        // configured.
        flightStatusService.observe(::updateFlightStatusUI)
    }

    private fun configureFlightNumberInput() {
        // Filters run in order: the letter/digit check, then uppercasing, then a 10-character cap.
        // Typing "ab1" becomes "AB1".
        requireView().findViewById<TextInput>(ViewIds.flightNumberText)
            .textInputEditText.apply {
            // Set alphanumeric input only
            filters = arrayOf(
                getAlphanumericFilter(),
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(10)
            )
            // Single line input
            maxLines = 1
            // Text keyboard with capital letters
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
    }

    override fun onFragmentCreated(tag: String) {
        //Implementation not necessary
    }

    override fun onFragmentViewCreated(tag: String) {
        //Implementation not necessary
    }

    /**
     * Returns the first two characters of the "fifoAirline" parameter, which fill the flight
     * number hint; a blank value is returned as it is.
     */
    private fun getAirlineCode(): String =
        LocalizationCache.instance.getParameter("fifoAirline").let {
            // Take first 2 characters
            if (it.isNotBlank())
                it.substring(0, 2) else it
        }

    override fun onResume() {
        super.onResume()
        // Updates start before refresh. An empty fromDate means no date has been chosen yet, so
        // only a stored date is fetched again.
        flightStatusService.startUpdates()
        flightStatusService.refresh()
        if (fromDate.isNotEmpty()) {
            flightStatusService.fetchFlightStatus(fromDate.toLong(), fromDate.toLong())
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startUpdates in onResume, so updates run only while the fragment is resumed.
        flightStatusService.stopUpdates()
    }

    private fun openWebView(url: String, headers: Map<String, String>) {
        // buildPostString turns the request headers into one string stored under WV_REQ_PARAMS;
        // the event holds the activity only through a WeakReference.
        val bundle = bundleOf(
            Pair("WV_TITLE", LocalizationCache.instance.getLabel("tx_merci_text_flight_status")),
            Pair("WV_REQ_URL", url),
            Pair("WV_TYPE", "DX"),
            Pair("WV_SOURCE", PageType.FLIGHT_STATUS.value),
            Pair("WV_REQ_PARAMS", headers.buildPostString())
        )
        EventBus.getInstance().b(
            WebViewEvent(
                "FLIGHT_STATUS",
                "WEB_VIEW",
                WeakReference(context as AppCompatActivity),
                bundle
            )
        )
    }

    private fun createCalendarEvent(calendarData: CalendarData, tag: String, reqCode: Int) {
        // The day three days before now is normalized by CalendarUtils2.normalize and passed with
        // calendarData.dateInMillis as the two dates after selectionType. Both are converted by
        // FlightStatusUtils.toDate.
        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_YEAR, -3)
        val applicableDate = CalendarUtils2.normalize(today.timeInMillis)

        CalendarDialogFragment.Companion.newInstance(
            LocalizationCache.instance.getLabel("tx_merci_text_booking_cal_bookingFlow"),
            calendarData.selectedDate,
            calendarData.calendarMode,
            calendarData.selectionType,
            FlightStatusUtils.toDate(applicableDate.timeInMillis),
            FlightStatusUtils.toDate(calendarData.dateInMillis),
            this,
            null, false, java.util.TimeZone.getDefault().id, "", "", "", "FLIGHT_STATUS", false
        ).apply {
            // The target fragment and request code route the dialog's result back to
            // onActivityResult here; callers pass 3, which is the code that method checks.
            setTargetFragment(this@FlightStatusFragment, reqCode)
            show(this@FlightStatusFragment.parentFragmentManager, tag)
        }
    }

    /**
     * Runs on every emission and replaces the click listener, so a click always uses the latest
     * data's selected date.
     */
    private fun setupSearchButton(flightStatusData: FlightStatusData) {
        requireView().findViewById<ActionButton>(ViewIds.flightStatusSearch).apply {
            text = LocalizationCache.instance.getLabel("tx_merciapps_get_flight_info")
        }
        requireView().findViewById<ActionButton>(ViewIds.flightStatusSearch)
            .setOnClickListener {
                if (DrawableLoader.isConnected(safeContext)) {
                    val length = requireView()
                        .findViewById<TextInput>(ViewIds.flightNumberText)
                        .textInputEditText.text.toString().length
                    // The filters already make input uppercase alphanumeric, up to 10 characters.
                    // "AB1234" splits into carrier "AB" and flight number "1234". Input of three
                    // characters or fewer shows an error on the field instead.
                    if (length > 3) {
                        val carrierCode = requireView()
                            .findViewById<TextInput>(ViewIds.flightNumberText)
                            .textInputEditText.text.toString().substring(0, 2)
                        val flightNumber = requireView()
                            .findViewById<TextInput>(ViewIds.flightNumberText)
                            .textInputEditText.text.toString().substring(2, length)
                        FlightStatusApi.buildRequest(
                            safeContext,
                            flightNumber,
                            flightStatusData.calendarData.selectedDate,
                            carrierCode
                        ).let {
                            openWebView(it.first, it.second)
                        }
                    } else {
                        requireView().findViewById<TextInput>(ViewIds.flightNumberText)
                            .also {
                                it.setError(
                                    LocalizationCache.instance.getLabel("tx_merciapps_msg_flight_info_error"))
                            }
                    }
                } else {
                    // Without a connection, no request is built and the no-internet label is shown
                    // instead.
                    g.a.a.d.a(
                        safeContext,
                        LocalizationCache.instance.getLabel("tx_merciapps_no_internet"),
                        1,
                        false
                    ).show()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbacks?.onFragmentCreated("FLIGHT_STATUS_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // safeContext is assigned only when a context exists; reading the lateinit field before
        // this throws.
        context?.let { safeContext = it }

        // A missing arguments bundle or a missing key both yield false.
        displayBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false

        return inflater.inflate(LayoutIds.layout_flight_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before setUpViews, which reads pageHeader when the back button is enabled.
        pageHeader = requireView().findViewById(ViewIds.customPageHeader)

        setUpViews()

        callbacks?.onFragmentViewCreated("FLIGHT_STATUS_FRAGMENT")
    }

    /**
     * Receives the "FLIGHT_STATUS_FRAGMENT" created and view-created reports; null means no one is
     * notified.
     */
    private var callbacks: FragmentCallbacks? = null
    private lateinit var safeContext: Context

    private lateinit var flightStatusService: FlightStatusService
    lateinit var pageHeader: PageHeader
    private var displayBackButton = false
    /**
     * Holds the chosen day as epoch milliseconds in decimal text; an empty string means no date
     * chosen.
     */
    private var fromDate: String = ""

    private fun updateDateSelector(data: FlightStatusData) {
        val locale = Locale.getDefault()
        // Only the last four characters of the formatted "yyyy" text are kept as the year shown
        // after the month name.
        val pattern = LocalizedDateFormatter("yyyy", locale)
        val calendarData = data.calendarData

        requireView().findViewById<DateSelector>(ViewIds.dateSelector).apply {
            depDateView.text = calendarData.dayOfMonth
            depMonthYearView.text =
                String.format(
                    "%s %s",
                    calendarData.monthName,
                    pattern.formatForLanguage(
                        calendarData.date,
                        AppInfo.getAppName()
                    )?.takeLast(4)
                )
            depDayView.text = calendarData.dayOfWeek
            // A zero duration collapses the selector at once, with an empty completion callback.
            animateCollapse(0L) {}

            setOnClickListener {
                // Tag "calendar" and request code 3 pair this dialog with the branch in
                // onActivityResult.
                createCalendarEvent(data.calendarData, "calendar", 3)
            }
        }
    }

    private fun updateFlightStatusUI(flightStatusData: FlightStatusData?) {
        // A null emission is ignored, so the last shown data and button binding stay in place.
        if (flightStatusData != null) {
            updateDateSelector(flightStatusData)
            setupSearchButton(flightStatusData)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Acts only on RESULT_OK with request code 3 and non-null extras. It fetches the FROM_DATE
        // to TO_DATE range, where a missing key reads as 0, and stores FROM_DATE so onResume can
        // fetch it again. When tabs are on, it clears their selection so no tab looks chosen for a
        // date picked in the calendar.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                if (data != null) {
                    val bundle = data.extras
                    bundle?.let {
                        flightStatusService.fetchFlightStatus(
                            bundle.getLong("FROM_DATE"),
                            bundle.getLong("TO_DATE")
                        )
                        fromDate = bundle.getLong("FROM_DATE").toString()
                        if (StringUtils.isValid(
                                LocalizationCache.instance.getParameter("flightDateRbn")
                            )
                        ) {
                            requireView().findViewById<TabSelector>(ViewIds.flightStatusTabSelector)
                                .clearSelection()
                        }
                    }
                }
            }
        }
        // super receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

}

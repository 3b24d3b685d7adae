/*
 * Shows a calendar dialog for picking a departure date, or a departure and return date when the
 * trip type is "R", and posts the choice to the target fragment as an Intent with FROM_DATE and,
 * when set, TO_DATE and MAX_DATE. The factory packs the caller's inputs into the argument Bundle,
 * moving a range that starts in the past so it starts today. onViewCreated reads the arguments
 * back, binds the views, starts the picker in SINGLE or RANGE mode and, with instant search on,
 * loads low fares from the entry store or a network request. The selection listener, the fare
 * callbacks, the reset icon and the close and done buttons all read and write the same fields:
 * departureDate, returnDate, lowFareData, lowFareAvailable, lowFareRequestActive, dismissAllowed
 * and requestTimestamp. The callbacks reference is kept in a field, not in the Bundle.
 */
package app.calendar.cell;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.datepicker.DatePicker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.gson.Gson;

import travel.booking.model.AirBestPrices;
import app.ui.snackbar.StringUtils;
import app.ui.snackbar.CalendarUtils;
import app.ui.snackbar.DrawableLoader;
import app.resources.ids.AttrIds;
import app.resources.ids.DrawableRes;
import app.resources.ids.LayoutIds;
import app.resources.ids.StyleIds;
import app.resources.ids.ViewIds;
import app.storage.database.EntryStore;
import app.storage.database.EntryStore.EntryStoreCompanion;
import app.storage.database.prefs.AppPrefsHolder;
import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import f.a.b.c.font.util.TextStyler;
import app.trip2.AppInfo;
import app.booking.url.DxApiController;
import flight.booking.model.LowFareCalendarData;
import app.calendar.cell.animation.DateComparator;
import app.calendar.cell.animation.ShakeAnimator;
import app.ui.drawable.ButtonBackground;
import app.core.navigation.FragmentCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class CalendarDialogFragment extends DialogFragment {
    /**
     * Maps view ids to views found under getView(). findCachedView creates it on first use and
     * onDestroyView empties it, so views from an old hierarchy are not handed out after the view
     * is rebuilt.
     */
    private HashMap _$_findViewCache;
    /**
     * The only factory instance, because the factory's constructor is private.
     */
    public static final CalendarDialogFactory Companion = new CalendarDialogFactory();
    public CalendarPickerView calendarPickerView;
    /**
     * Picker bounds from createDateRange in onViewCreated. When an argument supplied maxDate, it
     * is pushed to the last millisecond of that day.
     */
    private Date maxDate;
    private Date minDate;
    /**
     * Epoch millis read from ARR_TIME and DEP_TIME. Zero means no date was preselected. The
     * preselection, title and date-text code test these fields against zero rather than testing
     * the Date fields for null.
     */
    private long arrivalTime;
    private long departureTime;
    /**
     * Day-level dates that onViewCreated derives from the two times. The selection listener
     * replaces them, and resetDates or resetReturnDate set them to null.
     */
    private Date departureDate;
    private Date returnDate;
    private TextView priceText;
    private TextView fromText;
    private TextView tripTypeText;
    private TextView returnDateText;
    private TextView departureDateText;
    private String tripType;
    /**
     * Passed to the callbacks in onDialogStart and onDialogViewCreated so the receiver can tell
     * which dialog reported.
     */
    private final String tag = "calendar_dialog";
    /**
     * Set to true only when the trip type is "R", compared ignoring case. It makes a new departure
     * or an unselection clear the return date instead of posting a result.
     */
    private boolean roundTrip;
    private RelativeLayout calendarLayout;
    public PageHeader pageHeader;
    public ImageView resetIcon;
    public ImageView closeButton;
    public TextView titleText;
    public RadioButton currencyRadioButton;
    public RadioButton milesRadioButton;
    public ActionButton doneButton;
    private Context safeContext;
    public RadioGroup priceInfoRadioGroup;
    /**
     * True once a round-trip return date has been picked, or when enableRoundTripCalendar runs. It
     * allows a successful fare reply to be cached, and it lets the close and done buttons delete
     * the cache while a request is pending.
     */
    private boolean lowFareAvailable;
    /**
     * True after a RANGE initialisation. Only in range mode can a tap count as the return date.
     */
    private boolean rangeMode = true;
    public DatePicker datePicker;
    public ConstraintLayout priceContainer;
    public ConstraintLayout calendarBottomBar;
    /**
     * Needs the enableInstantSearch setting, a trip type other than "M" and a flow other than
     * "DealCard". It gates the title updates, the bottom bar, the reset icon and every low-fare
     * step.
     */
    private boolean instantSearchEnabled;
    private LocalizedDateFormatter dateFormat;
    private Calendar returnCalendar;
    private Calendar departureCalendar;
    private FragmentCallbacks callbacks;
    /**
     * A Boolean that setupCalendarListener unboxes. With arguments present it is never null,
     * because getBoolean gives false for a missing key.
     */
    private Boolean clearSelectedDates = false;
    /**
     * Set while a selection is handled; true means the last tap was taken as the return date.
     */
    private boolean dateSelected;

    private String departureCode = "";
    private String arrivalCode = "";
    private String commercialFareFamily = "";
    /**
     * Starts empty. A fare reply or the cached JSON replaces it, and a failed reply that matches
     * the latest request resets it. It is stored as Gson JSON under the entry key LOW_FARE_DATA.
     */
    private LowFareCalendarData lowFareData = new LowFareCalendarData();
    /**
     * True after a round-trip departure was picked and before a return was picked. While it is
     * set, the done button shows the select-return hint instead of dismissing and stays dimmed to
     * alpha 0.5.
     */
    private boolean lowFareRequestActive;
    /**
     * Holds the value of System.currentTimeMillis() at the latest fare request, as text. The
     * failure callback compares it with the tag it receives.
     */
    private String requestTimestamp = "";
    /**
     * False from the moment a fare request is sent until a success, or a failure carrying the
     * current tag, comes back.
     */
    private boolean dismissAllowed = true;
    /**
     * Kept so that the reset icon can restore the original header text after instant search
     * replaced it with dates.
     */
    private String title = "";
    private String flow = "";

    public static final class CalendarDialogFactory {
        private CalendarDialogFactory() {
        }

        /**
         * Each bit set in mask swaps one argument for its default before newInstance is called.
         * 128 sets acceptedDates to null, 256 sets clearSelected to FALSE, 512 sets the device's
         * default time zone id, 1024, 2048, 4096 and 8192 set the codes, fare family and flow to
         * empty text, and 16384 sets isMilesEnabled to false. For example, mask 1536 (512 + 1024)
         * gives the default zone and an empty departure code. No bit below 128 is read here.
         */
        public static CalendarDialogFragment newInstanceDefaults$default(
                CalendarDialogFactory factory,
                String dialogTitle,
                long departureMillis,
                long arrivalMillis,
                String tripType,
                Date minDate,
                Date maxDate,
                FragmentCallbacks callbacks,
                long[] acceptedDates,
                Boolean clearSelected,
                String timeZone,
                String depCode,
                String arrCode,
                String commercialFareFamily,
                String flow,
                boolean isMilesEnabled,
                int mask,
                Object marker
        ) {
            if ((mask & 128) != 0) {
                acceptedDates = null;
            }
            if ((mask & 256) != 0) {
                clearSelected = Boolean.FALSE;
            }
            if ((mask & 512) != 0) {
                TimeZone defaultTimeZone = TimeZone.getDefault();
                timeZone = defaultTimeZone.getID();
            }
            return factory.newInstance(
                dialogTitle,
                departureMillis,
                arrivalMillis,
                tripType,
                minDate,
                maxDate,
                callbacks,
                acceptedDates,
                clearSelected,
                timeZone,
                (mask & 1024) != 0 ? "" : depCode,
                (mask & 2048) != 0 ? "" : arrCode,
                (mask & 4096) != 0 ? "" : commercialFareFamily,
                (mask & 8192) != 0 ? "" : flow,
                (mask & 16384) != 0 ? false : isMilesEnabled
            );
        }

        /**
         * Builds the fragment and its arguments. When isMilesEnabled is false, the date range and
         * preselected times are first checked against the start of today.
         */
        public final CalendarDialogFragment newInstance(
                String dialogTitle,
                long departureMillis,
                long arrivalMillis,
                String tripType,
                Date minDate,
                Date maxDate,
                FragmentCallbacks callbacks,
                long[] acceptedDates,
                Boolean clearSelected,
                String timeZone,
                String depCode,
                String arrCode,
                String commercialFareFamily,
                String flow,
                boolean isMilesEnabled
        ) {
            CalendarDialogFragment fragment = new CalendarDialogFragment();
            Bundle bundle = new Bundle();
            // A set arrival time is moved one minute earlier.
            long adjustedArrivalTime = 0;
            // Zero stays zero, meaning no return date. Any other value loses 60,000 ms; for
            // example, 120,000 becomes 60,000.
            if (arrivalMillis != adjustedArrivalTime) {
                adjustedArrivalTime = arrivalMillis - 60000L;
            }
            long departureTime = departureMillis;
            Date minDate2 = minDate;
            Date maxDate2 = maxDate;
            // With miles enabled, the dates and times go into the Bundle unchanged.
            if (!isMilesEnabled) {
                Calendar calendar = Calendar.getInstance();
                Calendar todayStart = CalendarUtils.startOfDay(calendar);
                long todayStartInMillis = todayStart.getTimeInMillis();
                // A null minDate counts as today's start, so it is never shifted and never moves
                // maxDate.
                long minDateMillis = minDate != null ? minDate.getTime() : todayStartInMillis;
                boolean adjustedMinDate = minDateMillis < todayStartInMillis;
                if (adjustedMinDate) {
                    // A range starting in the past is shifted to start today, keeping its length.
                    minDate2 = new Date(todayStartInMillis);
                    if ((maxDate != null) && (minDate != null)) {
                        // The length only carries over when both bounds are given. Example: a
                        // minimum 3 days before today and a maximum 30 days after that minimum
                        // become today and today plus 30 days. With only minDate given, maxDate
                        // keeps its value.
                        long rangeLength = maxDate.getTime() - minDate.getTime();
                        maxDate2 = new Date(todayStartInMillis + rangeLength);
                    }
                }
                // A departure before today or before the possibly shifted minimum clears both the
                // departure and the return time, so nothing outside the range is preselected. A
                // null minimum is compared as 0.
                if ((departureTime < todayStartInMillis) || (departureTime < ((minDate2 != null) ? minDate2.getTime() : 0))) {
                    departureTime = 0;
                    adjustedArrivalTime = 0;
                }
            }
            bundle.putString("TITLE", dialogTitle);
            bundle.putString("TRIP_TYPE", tripType);
            bundle.putLong("DEP_TIME", departureTime);
            bundle.putString("TIME_ZONE", timeZone);
            bundle.putString("DEP_CODE", depCode);
            bundle.putString("ARR_CODE", arrCode);
            bundle.putString("COMMERCIAL_FARE_FAMILY", commercialFareFamily);
            bundle.putString("FLOW", flow);
            bundle.putLong("ARR_TIME", adjustedArrivalTime);
            bundle.putLongArray("acceptedDateList", acceptedDates);
            // MIN_DATE and MAX_DATE are written only when the caller passed them. A missing key
            // makes createDateRange fall back to its defaults.
            if (minDate != null) {
                bundle.putSerializable("MIN_DATE", minDate2);
            }
            if (maxDate != null) {
                bundle.putSerializable("MAX_DATE", maxDate2);
            }
            // A null clearSelected leaves the key out, and it then reads back as false.
            if (clearSelected != null) {
                bundle.putBoolean("clearSelectedDates", clearSelected);
            }
            fragment.setArguments(bundle);
            // The callbacks go on the instance and are not placed in the arguments Bundle.
            fragment.setCallbacks(callbacks);
            return fragment;
        }

        /**
         * Defaults to the current moment as the minimum and 361 days from now as the maximum. A
         * given minDate is used unchanged.
         */
        public final DateRange createDateRange(Date minDate, Date maxDate) {
            DateRange dateRange = new DateRange();
            Calendar yearFromNow = Calendar.getInstance();
            yearFromNow.add(Calendar.DAY_OF_YEAR, 361);
            dateRange.setMinDate(new Date());
            dateRange.setMaxDate(yearFromNow.getTime());
            if (minDate != null)
                dateRange.setMinDate(minDate);
            // The maximum date is extended to the last millisecond of its day.
            if (maxDate != null)
                dateRange.setMaxDate(new Date(maxDate.getTime() + 86400000L - 1L));
            return dateRange;
        }
    }

    /**
     * Mutable pair of bounds returned by createDateRange. Either bound may be null if a setter is
     * called with null.
     */
    public static final class DateRange {
        private Date minDate;
        private Date maxDate;

        public final Date getMaxDate() {
            return this.maxDate;
        }

        public final Date getMinDate() {
            return this.minDate;
        }

        public final void setMaxDate(Date date) {
            this.maxDate = date;
        }

        public final void setMinDate(Date date) {
            this.minDate = date;
        }
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Returns null while getView() is null, that is, before onCreateView returns or after the view
     * is destroyed. A lookup that finds nothing stores null, and because a null entry is treated
     * as a miss, the next call searches again.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate, as DialogFragment needs it before the dialog is
        // built.
        setStyle(0, StyleIds.DialogTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window flag is only added on API 21 and later, when a dialog exists.
        if (Build.VERSION.SDK_INT >= 21 && getDialog() != null) {
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            // Integer.MIN_VALUE is the flag for drawing the system bar backgrounds.
            window.addFlags(Integer.MIN_VALUE);
        }
        Context context = getContext();
        // Colours the status bar with the theme's colorPrimaryDark, only while a context is
        // attached.
        if (context != null)
            DrawableLoader.applyStatusBarColor(context, getDialog(), AttrIds.colorPrimaryDark);
        // Reports the dialog start with the tag. This runs only if setCallbacks has supplied a
        // receiver.
        FragmentCallbacks fragmentCallbacks = this.callbacks;
        if (fragmentCallbacks != null)
            fragmentCallbacks.onDialogStart(this.tag);
    }

    public final void setCallbacks(FragmentCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            // Kept for loading the back icon drawable in onViewCreated.
            this.safeContext = context;
        }
        return inflater.inflate(LayoutIds.layout_calendar_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Locale locale = Locale.getDefault();
        // Display formatter in the device locale. The time zone set below changes which calendar
        // day a given time shows as.
        this.dateFormat = new LocalizedDateFormatter("dd MMM yyyy", locale);
        // English month names keep the formatted text readable by new Date(String), which is how
        // departureDate and returnDate are built.
        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            Serializable minSerializable = bundle2.getSerializable("MIN_DATE");
            Date minArgument = minSerializable instanceof Date ? (Date) minSerializable : null;
            Serializable maxSerializable = bundle2.getSerializable("MAX_DATE");
            Date maxArgument = maxSerializable instanceof Date ? (Date) maxSerializable : null;
            // Only runs with arguments. Without them, minDate and maxDate stay null and the
            // non-round-trip branch below fails its requireNonNull checks.
            DateRange dateRange = Companion.createDateRange(minArgument, maxArgument);
            this.minDate = dateRange.getMinDate();
            this.maxDate = dateRange.getMaxDate();
        }
        long[] acceptedDates = bundle2 != null ? bundle2.getLongArray("acceptedDateList") : null;
        this.pageHeader = (PageHeader) findCachedView(ViewIds.calendarHeader);
        this.calendarPickerView = (CalendarPickerView) findCachedView(ViewIds.calendar_view);
        this.priceText = (TextView) findCachedView(ViewIds.price_text);
        this.fromText = (TextView) findCachedView(ViewIds.from_text);
        this.tripTypeText = (TextView) findCachedView(ViewIds.trip_type_text);
        this.currencyRadioButton = (RadioButton) findCachedView(ViewIds.currency_radio_button);
        this.milesRadioButton = (RadioButton) findCachedView(ViewIds.miles_radio_button);
        // The title, reset icon and close icon belong to the PageHeader, so pageHeader must be
        // bound before these calls.
        this.titleText = this.pageHeader.getPageHeaderText();
        this.resetIcon = this.pageHeader.getResetIcon();
        this.titleText.setContentDescription("text_booking_selectdate");
        this.closeButton = this.pageHeader.getPageHeaderIcon();
        this.closeButton.setImageDrawable(DrawableLoader.loadDrawable(this.safeContext, DrawableRes.img_page_back));
        ViewStyler.applyTextStyle(this.pageHeader.getPageHeaderText(), "headerText", getContext());
        if (bundle2 != null) {
            String timeZoneId = bundle2.getString("TIME_ZONE");
            if (timeZoneId != null) {
                // Both formatters use the given zone, so the shown dates and the day boundary used
                // for departureDate and returnDate follow that zone rather than the device's.
                this.dateFormat.setTimeZoneId(timeZoneId);
                outFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            }
            this.departureTime = bundle2.getLong("DEP_TIME");
            this.arrivalTime = bundle2.getLong("ARR_TIME");
            String string = bundle2.getString("TITLE");
            if (string == null) {
                string = "";
            }
            this.title = string;
            this.titleText.setText(this.title);
            // The time is formatted as a day in the given zone, then parsed back as midnight in
            // the device's default zone. A time of zero still produces a Date, the epoch's day,
            // which is why later code checks departureTime against zero.
            this.departureDate = new Date(outFormat.format(Long.valueOf(this.departureTime)));
            this.returnDate = new Date(outFormat.format(Long.valueOf(this.arrivalTime)));
            this.tripType = bundle2.getString("TRIP_TYPE");
            String string2 = bundle2.getString("DEP_CODE");
            if (string2 == null) {
                string2 = "";
            }
            this.departureCode = string2;
            String string3 = bundle2.getString("ARR_CODE");
            if (string3 == null) {
                string3 = "";
            }
            this.arrivalCode = string3;
            String string4 = bundle2.getString("COMMERCIAL_FARE_FAMILY");
            if (string4 == null) {
                string4 = "";
            }
            this.commercialFareFamily = string4;
            // The picker gets the trip type before instant search is decided and before init runs.
            this.calendarPickerView.setTripType(this.tripType);
            String string5 = bundle2.getString("FLOW");
            if (string5 == null) {
                string5 = "";
            }
            this.flow = string5;
            // Compared exactly, so an "m" trip type or another flow text leaves instant search on
            // if the setting allows it.
            this.instantSearchEnabled = StringUtils.toBoolean(LocalizationCache.instance.getValue("enableInstantSearch"))
                    && !Objects.equals(this.tripType, "M")
                    && !Objects.equals(this.flow, "DealCard");
            this.calendarPickerView.setInstantSearchEnabled(this.instantSearchEnabled);
            // The title depends on instantSearchEnabled, so it is updated only after that flag is
            // set.
            updateTitle();
        }
        this.datePicker = (DatePicker) findCachedView(ViewIds.date_picker);
        this.doneButton = (ActionButton) findCachedView(ViewIds.calendar_done_button);
        this.priceInfoRadioGroup = (RadioGroup) findCachedView(ViewIds.price_info_radio_button);
        this.priceContainer = (ConstraintLayout) findCachedView(ViewIds.price_container);
        this.calendarBottomBar = (ConstraintLayout) findCachedView(ViewIds.calendar_bottom_bar);
        // Needs the five views bound just above and instantSearchEnabled. Without arguments the
        // flag stays false and the bottom bar is left as inflated.
        setupBottomBar();
        setupResetIcon();
        RelativeLayout relativeLayout = this.datePicker;
        relativeLayout.setBackground(new ButtonBackground("headerBg", 2, null, null, ""));
        this.calendarLayout = (RelativeLayout) findCachedView(ViewIds.calendar_layout);
        ViewStyler.applyBackground(this.calendarLayout, "pageBg");
        // With a null trip type the picker is never initialised and no dates are preselected, but
        // loading fares and the listeners still run.
        String str = this.tripType;
        if (str != null) {
            if (str.equalsIgnoreCase("R")) {
                DatePicker roundTripPicker = this.datePicker;
                this.returnDateText = roundTripPicker.getReturnDate();
                roundTripPicker.getReturnTitle();
                this.departureDateText = roundTripPicker.getDepartureDate();
                roundTripPicker.getDepartureTitle();
                roundTrip = true;
            } else {
                // Non-round trips hide the departure and return header (GONE). Only the calendar
                // itself is used.
                this.datePicker.setVisibility(8);
            }
            // Decorators are set before init, using minDate from createDateRange.
            applyDecorators(acceptedDates, minDate);
            if (str.equalsIgnoreCase("R")) {
                // Each day is added only when its time is non-zero. So a departure-only argument
                // preselects one day and leaves the return text untouched.
                ArrayList<Date> selectedDates = new ArrayList<>();
                Date departure = this.departureDate;
                if (departure != null) {
                    Date returning = this.returnDate;
                    if (returning != null) {
                        if (departureTime != 0L) {
                            selectedDates.add(departure);
                            TextView departureText = this.departureDateText;
                            if (departureText != null) {
                                departureText.setText(this.dateFormat.formatForLanguage(
                                    Long.valueOf(departureTime),
                                    AppInfo.getAppName()
                                ));
                            }
                        }
                        if (arrivalTime != 0L) {
                            selectedDates.add(returning);
                            TextView returnText = this.returnDateText;
                            if (returnText != null) {
                                returnText.setText(this.dateFormat.formatForLanguage(
                                    Long.valueOf(arrivalTime),
                                    AppInfo.getAppName()
                                ));
                            }
                        }
                    }
                }
                // RANGE mode lets the picker hold a departure and a return. The listener later
                // counts the selected dates to tell the two apart.
                CalendarPickerView.Initializer selector = this.calendarPickerView.init(minDate, maxDate);
                selector.setSelectionMode(CalendarPickerView.SelectionMode.RANGE);
                selector.setSelectedDates(selectedDates);
                rangeMode = true;
            } else {
                // requireNonNull throws when any of the three is null. This branch therefore needs
                // arguments that produced minDate and maxDate.
                Date displayDate = Objects.requireNonNull(this.departureDate);
                Date rangeStart = Objects.requireNonNull(minDate);
                Date rangeEnd = Objects.requireNonNull(maxDate);
                // The departure is preselected when it lies inside the bounds, or when it falls on
                // today. Otherwise the picker opens with nothing selected.
                if (DateComparator.isInRange(displayDate, rangeStart, rangeEnd)) {
                    CalendarPickerView.Initializer selector2 = this.calendarPickerView.init(minDate, maxDate);
                    selector2.setSelectionMode(CalendarPickerView.SelectionMode.SINGLE);
                    selector2.setSelectedDate(this.departureDate);
                } else if (DateComparator.isSameDay(Objects.requireNonNull(this.departureDate), new Date())) {
                    CalendarPickerView.Initializer selector3 = this.calendarPickerView.init(minDate, maxDate);
                    selector3.setSelectionMode(CalendarPickerView.SelectionMode.SINGLE);
                    selector3.setSelectedDate(this.departureDate);
                } else {
                    this.calendarPickerView.init(minDate, maxDate).setSelectionMode(CalendarPickerView.SelectionMode.SINGLE);
                }
                rangeMode = false;
            }
        }
        // Runs after init so that the picker can take fare data and the return date.
        loadLowFareData();
        // Read after init and before setupCalendarListener, which unboxes it. A null Bundle yields
        // null here.
        clearSelectedDates = bundle2 != null ? Boolean.valueOf(bundle2.getBoolean("clearSelectedDates")) : null;
        setupCalendarListener();
        setupCloseButton();
        // Needs the dialog's window, which exists only while a dialog is attached.
        setDialogAnimation(StyleIds.DialogAnimation);
        FragmentCallbacks fragmentCallbacks = this.callbacks;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onDialogViewCreated(this.tag);
        }
    }

    /**
     * Has no effect unless instant search is on. A one-way trip shows "dd MMM yyyy" of the
     * departure. A round trip shows "dd MMM yyyy-dd MMM yyyy" only when both times are non-zero;
     * otherwise the argument title stays.
     */
    private final void updateTitle() {
        if (instantSearchEnabled) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            String displayStr = this.tripType;
            if (displayStr != null) {
                switch (displayStr) {
                    case "O": {
                        Date departure = this.departureDate;
                        if ((departure != null) && (departureTime != 0L)) {
                            this.titleText.setText(simpleDateFormat.format(departure));
                        }
                        break;
                    }
                    case "R": {
                        if (Objects.equals(this.tripType, "R") && (departureDate != null) && (returnDate != null)
                                && (departureTime != 0L) && (arrivalTime != 0L)) {
                            this.titleText.setText(simpleDateFormat.format(departureDate) + "-" + simpleDateFormat.format(returnDate));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * fromReset is passed on to both the fare formatter and the request. cacheResult lets a
     * successful reply be stored even when the trip is round trip and no return is picked yet. The
     * request is sent only when instant search is on, both codes differ from the localized
     * placeholder texts, and the fare family is non-empty.
     */
    private final void fetchLowFares(final boolean fromReset, final boolean cacheResult) {
        final class LowFareRequestCallback implements Function3<AirBestPrices, Boolean, String, Unit> {
            // The reply comes on the network thread; the calendar's views are updated on the main thread.
            @Override
            public Unit invoke(AirBestPrices airBestPrices, Boolean successful, String tagValue) {
                new Handler(android.os.Looper.getMainLooper()).post(() -> apply(airBestPrices, successful, tagValue));
                return Unit.INSTANCE;
            }

            private void apply(AirBestPrices airBestPrices, Boolean successful, String tagValue) {
                // A null successful flag would throw on unboxing. true takes the success path.
                if (successful) {
                    getCalendarPickerView().setLoading(false);
                    dismissAllowed = true;
                    // The search key and time are saved, and loadLowFareData compares them on the
                    // next open to decide whether the cached JSON can be reused.
                    SharedPreferences.Editor preferences = AppPrefsHolder.PreferenceStore.getPreferences().edit();
                    preferences.putString("DEP_CODE", departureCode);
                    preferences.putString("ARR_CODE", arrivalCode);
                    preferences.putString("LOW_FARE_APP_COUNTRY", AppInfo.getAppVersion());
                    preferences.putString("COMMERCIAL_FARE_FAMILIES", commercialFareFamily);
                    preferences.putString("INSTANT_SEARCH_TRIP_TYPE", tripType);
                    preferences.putLong("LOW_FARE_REQUEST_TIME", System.currentTimeMillis());
                    preferences.apply();
                    String str = tripType;
                    // A null trip type is treated as "O" when building the per-day prices.
                    lowFareData = CalendarPriceFormatter.buildLowFareData(str != null ? str : "O", airBestPrices, fromReset);
                    getCalendarPickerView().setLowFareDataDepartureList(lowFareData);
                    // Data is stored only when it has prices and the trip is one-way, the caller
                    // asked for caching, or a return date has been picked. A round-trip
                    // departure-only reply is therefore not cached unless cacheResult is true.
                    if (!lowFareData.getPriceMap().isEmpty()
                            && (Objects.equals(tripType, "O") || cacheResult || lowFareAvailable)) {
                        String json = new Gson().toJson(lowFareData);
                        EntryStore.Companion.insertEntry("LOW_FARE_DATA", json, null);
                    }
                    showPriceContainer();
                    updatePriceText();
                } else {
                    // Only a failure tagged with the latest request resets loading and fares. An
                    // older request's failure, such as one cancelled by a newer request, leaves
                    // the newer state alone, but the price views are hidden either way.
                    if (Objects.equals(tagValue, requestTimestamp)) {
                        dismissAllowed = true;
                        getCalendarPickerView().setLoading(false);
                        lowFareData = new LowFareCalendarData();
                        getCalendarPickerView().setLowFareDataDepartureList(lowFareData);
                        // A failed round-trip request after a return was picked also removes the
                        // cached entry, so a later open fetches again.
                        if (Objects.equals(tripType, "R") && lowFareAvailable) {
                            EntryStore.Companion.deleteEntry("LOW_FARE_DATA", TagClearLowFare.INSTANCE);
                        }
                    }
                    hidePriceContainer();
                }
            }
        }
        if (instantSearchEnabled) {
            // The price views stay hidden until a reply or cached data arrives.
            hidePriceContainer();
            if (!Objects.equals(departureCode, LocalizationCache.instance.getText("tx_merciapps_departure"))
                    && !Objects.equals(arrivalCode, LocalizationCache.instance.getText("tx_merciapps_arrival"))
                    && commercialFareFamily.length() > 0) {
                // Pending replies are cancelled so that only the newest request updates the
                // calendar.
                DxApiController.INSTANCE.cancelPendingRequests();
                this.calendarPickerView.setLoading(true);
                if (Objects.equals(this.tripType, "R")) {
                    this.calendarPickerView.setLowFareEnabled(true);
                }
                if (Objects.equals(this.tripType, "O")) {
                    // A one-way search removes its old cached fares before asking again.
                    EntryStore.Companion.deleteEntry("LOW_FARE_DATA", SelectClearLowFare.INSTANCE);
                }
                String type = this.tripType;
                // Chooses the date the fare window starts from, using the minimum, the trip type,
                // the current departure and the reset flag.
                Calendar calendar = CalendarPriceFormatter.defaultCalendar(minDate, type == null ? "O" : type, departureDate, fromReset);
                // Identifies this request so that a stale failure can be ignored.
                this.requestTimestamp = String.valueOf(System.currentTimeMillis());
                // Blocks a plain dismissal until this request succeeds or fails with its own tag.
                this.dismissAllowed = false;
                Context context = requireContext();
                String requestTripType = this.tripType;
                DxApiController.INSTANCE.requestLowFares(
                    context,
                    this.departureCode,
                    this.arrivalCode,
                    this.commercialFareFamily,
                    calendar.getTime(),
                    requestTripType != null ? requestTripType : "O",
                    false,
                    fromReset,
                    this.requestTimestamp,
                    new LowFareRequestCallback()
                );
            }
        }
    }

    /**
     * Millis are turned into Dates in a LinkedHashSet, which drops duplicates and keeps their
     * order. A null or empty array passes null as the date set. A null minDate is replaced by the
     * current moment.
     */
    private final void applyDecorators(long[] acceptedDates, Date minDate) {
        LinkedHashSet<Date> dates = new LinkedHashSet<>();
        if (acceptedDates != null && acceptedDates.length != 0) {
            for (long millis : acceptedDates) {
                dates.add(new Date(millis));
            }
        }
        if (!dates.isEmpty()) {
            CalendarPickerView pickerView = (CalendarPickerView) findCachedView(ViewIds.calendar_view);
            pickerView.setDecorators(Collections.singletonList(new SelectableCellDecorator(
                dates,
                minDate != null ? minDate : new Date()
            )));
        } else {
            CalendarPickerView pickerView = (CalendarPickerView) findCachedView(ViewIds.calendar_view);
            pickerView.setDecorators(Collections.singletonList(new SelectableCellDecorator(
                null,
                minDate != null ? minDate : new Date()
            )));
        }
    }

    /**
     * Clears the picker and the header dates first when requested, then attaches the listener.
     * This order means clearing happens before any listener is set on the picker.
     */
    private final void setupCalendarListener() {
        final class CalendarSelectionListener implements CalendarPickerView.OnDateSelectedListener {
            // Set when a date was unselected; the next range selection then does not become the return date.
            private boolean suppressed = false;

            @Override
            public void onDateUnselected(Date date) {
                // Unselecting a day in a round trip removes the return date and flags the next
                // selection to be skipped as a return.
                if (roundTrip) {
                    resetReturnDate();
                    suppressed = true;
                }
            }

            @Override
            public void onDateSelected(Date date) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                getCalendarPickerView().getSelectedDates();
                // A tap counts as the return only in range mode, and only when the picker now
                // holds more than one date or the tapped day equals the current departure.
                // Example: after a departure is set, tapping a later day gives two selected dates
                // and so a return. A first tap gives one date that differs from departureDate and
                // so a new departure.
                setDateSelected(rangeMode
                        && (getCalendarPickerView().getSelectedDates().size() > 1 || Objects.equals(departureDate, date)));
                if (!getDateSelected()) {
                    departureDate = date;
                    // With instant search, the header shows the new departure and the return
                    // marker is cleared. A round trip then requests fares for the return leg, dims
                    // the done button and shows the select-return hint.
                    if (instantSearchEnabled) {
                        getTitleText().setText(outFormat.format(date));
                        getCalendarPickerView().setReturnSelected(false);
                        lowFareAvailable = false;
                        if (Objects.equals(tripType, "R")) {
                            fetchLowFares(false, false);
                            lowFareRequestActive = true;
                            getDoneButton().setAlpha(0.5F);
                            Context context = getContext();
                            if (context != null) {
                                g.a.a.d.b(context, LocalizationCache.instance.getText("tx_merciapps_cal_select_return")).show();
                            }
                        }
                        updatePriceText();
                    }
                    departureCalendar = cal;
                    // A round trip waits for a return, so its return date is cleared. Other trip
                    // types post the result straight away.
                    if (roundTrip) {
                        resetReturnDate();
                    } else {
                        postResult();
                    }
                    TextView departureText = getDepartureDateText();
                    if (departureText != null) {
                        departureText.setText(dateFormat.formatForLanguage(
                            Long.valueOf(date.getTime()),
                            AppInfo.getAppName()
                        ));
                    }
                    // Cleared so that the next tap is judged afresh from the picker's selection.
                    setDateSelected(false);
                } else if (!suppressed) {
                    returnCalendar = cal;
                    returnDate = date;
                    if (instantSearchEnabled && Objects.equals(tripType, "R")
                            && departureDate != null && returnDate != null) {
                        getTitleText().setText(outFormat.format(departureDate) + "-" + outFormat.format(returnDate));
                        getCalendarPickerView().setReturnSelected(true);
                        lowFareAvailable = true;
                        // Fares already shown are cached once the round trip is complete, and the
                        // picker is told the return day so it can mark it.
                        if (!lowFareData.getPriceMap().isEmpty()) {
                            String json = new Gson().toJson(lowFareData);
                            EntryStore.Companion.insertEntry("LOW_FARE_DATA", json, null);
                        }
                        lowFareRequestActive = false;
                        getDoneButton().setAlpha(1.0F);
                        getCalendarPickerView().setReturnDate(returnDate.getTime());
                        updatePriceText();
                    }
                    TextView returnText = getReturnDateText();
                    if (returnText != null) {
                        returnText.setText(dateFormat.formatForLanguage(
                            Long.valueOf(date.getTime()),
                            AppInfo.getAppName()
                        ));
                    }
                    // The header shows the finished range, and postResult sends both dates after
                    // its delay.
                    getDatePicker().onRangeSelected();
                    setDateSelected(true);
                    postResult();
                } else if (instantSearchEnabled && Objects.equals(tripType, "R") && departureDate != null) {
                    getTitleText().setText(outFormat.format(departureDate));
                    Context context = getContext();
                    if (context != null) {
                        g.a.a.d.b(context, LocalizationCache.instance.getText("tx_merciapps_cal_select_return")).show();
                    }
                    getCalendarPickerView().setReturnSelected(false);
                    lowFareAvailable = false;
                    lowFareRequestActive = true;
                    getDoneButton().setAlpha(0.5F);
                }
                // Reset after every selection, so only the one tap after an unselection is
                // skipped.
                suppressed = false;
            }
        }
        Boolean clear = this.clearSelectedDates;
        if (clear) {
            this.calendarPickerView.clearSelection();
            resetDates();
        }
        this.calendarPickerView.setOnDateSelectedListener(new CalendarSelectionListener());
    }

    /**
     * While a round-trip fare request is pending after a return was chosen, closing deletes the
     * cached fares and cancels the request. The dialog is then dismissed in every case.
     */
    private final void setupCloseButton() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dismissAllowed && lowFareAvailable && Objects.equals(tripType, "R")) {
                    EntryStore.Companion.deleteEntry("LOW_FARE_DATA", CloseClearLowFare.INSTANCE);
                    DxApiController.INSTANCE.cancelPendingRequests();
                }
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Only for instant search. It replaces the date header with the bottom bar, and shows the
     * miles option only when both the showMilesInInstantSearch and enablePayWithMiles settings are
     * true.
     */
    private final void setupBottomBar() {
        if (instantSearchEnabled) {
            this.datePicker.setVisibility(8);
            this.calendarBottomBar.setVisibility(0);
            if (StringUtils.toBoolean(LocalizationCache.instance.getValue("showMilesInInstantSearch"))
                    && StringUtils.toBoolean(LocalizationCache.instance.getValue("enablePayWithMiles"))) {
                this.milesRadioButton.setVisibility(0);
            }
            applyTextStyles();
            setContentDescriptions();
            updatePriceText();
            setLabels();
            this.doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While a round trip is waiting for its return date, done only repeats the
                    // hint and keeps the dialog open.
                    if (lowFareRequestActive) {
                        Context context = getContext();
                        if (context != null) {
                            g.a.a.d.b(context, LocalizationCache.instance.getText("tx_merciapps_cal_select_return")).show();
                        }
                    } else {
                        // Same cleanup as the close button: a pending round-trip request after a
                        // return was chosen loses its cached fares and is cancelled.
                        if (!dismissAllowed && lowFareAvailable && Objects.equals(tripType, "R")) {
                            EntryStore.Companion.deleteEntry("LOW_FARE_DATA", DoneClearLowFare.INSTANCE);
                            DxApiController.INSTANCE.cancelPendingRequests();
                        }
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
            setupPriceRadioListener();
        }
    }

    private final void applyTextStyles() {
        TextView price = this.priceText;
        if (price != null) {
            ViewStyler.applyTextStyle(price, "datePickerFooterContent", getContext());
        }
        TextView from = this.fromText;
        if (from != null) {
            ViewStyler.applyTextStyle(from, "datePickerFooterLabel", getContext());
        }
        ViewStyler.applyTextStyle(this.currencyRadioButton, "datePickerFooterRadioText", getContext());
        ViewStyler.applyTextStyle(this.milesRadioButton, "datePickerFooterRadioText", getContext());
        TextView tripText = this.tripTypeText;
        if (tripText != null) {
            ViewStyler.applyTextStyle(tripText, "datePickerFooterLabel", getContext());
        }
        // Both radio buttons are tinted with the same colour as their text style.
        this.milesRadioButton.setButtonTintList(ColorStateList.valueOf(TextStyler.parseColor("datePickerFooterRadioText")));
        this.currencyRadioButton.setButtonTintList(ColorStateList.valueOf(TextStyler.parseColor("datePickerFooterRadioText")));
    }

    /**
     * Any checked id other than the currency button is taken as miles. The picker switches its
     * display mode and the price text is rebuilt for the same date.
     */
    private final void setupPriceRadioListener() {
        this.priceInfoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == ViewIds.currency_radio_button) {
                    getCalendarPickerView().setIsMilesEnabled(false);
                    TextView textView = getPriceText();
                    if (textView != null) {
                        // One-way prices use the departure date. Other trip types use the return
                        // date, which may be null.
                        textView.setText(Objects.equals(tripType, "O")
                                ? CalendarPriceFormatter.formatPrice("price", instantSearchEnabled, departureDate, lowFareData)
                                : CalendarPriceFormatter.formatPrice("price", instantSearchEnabled, returnDate, lowFareData));
                    }
                } else {
                    getCalendarPickerView().setIsMilesEnabled(true);
                    TextView milesPriceText = getPriceText();
                    if (milesPriceText != null) {
                        milesPriceText.setText(Objects.equals(tripType, "O")
                                ? CalendarPriceFormatter.formatPrice("miles", instantSearchEnabled, departureDate, lowFareData)
                                : CalendarPriceFormatter.formatPrice("miles", instantSearchEnabled, returnDate, lowFareData));
                    }
                }
            }
        });
    }

    private final void setContentDescriptions() {
        TextView priceText = this.priceText;
        if (priceText != null) {
            priceText.setContentDescription("Fare");
        }
        TextView tripText = this.tripTypeText;
        if (tripText != null) {
            tripText.setContentDescription("cal_one_way_price");
        }
        this.doneButton.setContentDescription("cal_done");
        TextView fromText = this.fromText;
        if (fromText != null) {
            fromText.setContentDescription("cal_from");
        }
        this.milesRadioButton.setContentDescription("miles");
        this.currencyRadioButton.setContentDescription("cal_cash");
    }

    /**
     * Trip types other than "R" and "O" get an empty trip-type label.
     */
    private final void setLabels() {
        this.milesRadioButton.setText(LocalizationCache.instance.getText("tx_merci_miles"));
        this.currencyRadioButton.setText(LocalizationCache.instance.getText("tx_merciapps_cal_cash"));
        this.doneButton.setText(LocalizationCache.instance.getText("tx_merciapps_cal_done"));
        TextView tripText = this.tripTypeText;
        if (tripText != null) {
            String type = this.tripType;
            String label = "";
            if (type != null) {
                switch (type) {
                    case "R":
                        label = LocalizationCache.instance.getText("tx_merciapps_cal_round_trip_price");
                        break;
                    case "O":
                        label = LocalizationCache.instance.getText("tx_merciapps_cal_one_way_price");
                        break;
                }
            }
            tripText.setText(label);
        }
        TextView fromText = this.fromText;
        if (fromText != null) {
            fromText.setText(LocalizationCache.instance.getText("tx_merciapps_cal_from"));
        }
    }

    /**
     * Does nothing while no context is attached. Otherwise the updater is handed to n.a.a.f.a with
     * that context.
     */
    private final void updatePriceText() {
        Context context = getContext();
        if (context != null) {
            final class PriceTextUpdater implements Function1<Context, Unit> {
                @Override
                public Unit invoke(Context uiContext) {
                    // The currency code from the fares replaces the cash label. When the code is
                    // empty the localized cash text is used instead.
                    if (lowFareData.getCurrencyCode().length() > 0) {
                        getCurrencyRadioButton().setText(lowFareData.getCurrencyCode());
                    } else {
                        getCurrencyRadioButton().setText(LocalizationCache.instance.getText("tx_merciapps_cal_cash"));
                    }
                    boolean checked = getCurrencyRadioButton().isChecked();
                    String label = "";
                    if (checked) {
                        TextView priceText = getPriceText();
                        if (priceText != null) {
                            // One-way needs a departure date; requireNonNull throws without one. A
                            // round trip with no return sets the empty label, which clears the
                            // price text.
                            if (Objects.equals(tripType, "O")) {
                                label = CalendarPriceFormatter.formatPrice("price", instantSearchEnabled,
                                        Objects.requireNonNull(departureDate), lowFareData);
                            } else if (returnDate != null) {
                                label = CalendarPriceFormatter.formatPrice("price", instantSearchEnabled,
                                        returnDate, lowFareData);
                            }
                            priceText.setText(label);
                        }
                    } else {
                        TextView milesPriceText = getPriceText();
                        if (milesPriceText != null) {
                            if (Objects.equals(tripType, "O")) {
                                label = CalendarPriceFormatter.formatPrice("miles", instantSearchEnabled,
                                        Objects.requireNonNull(departureDate), lowFareData);
                            } else if (returnDate != null) {
                                label = CalendarPriceFormatter.formatPrice("miles", instantSearchEnabled,
                                        returnDate, lowFareData);
                            }
                            milesPriceText.setText(label);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            n.a.a.f.a(context, new PriceTextUpdater());
        }
    }

    /**
     * Reuses cached fares when the stored search matches and is recent enough, and fetches
     * otherwise. With no usable route or fare family it hides prices and turns low fares off in
     * the picker.
     */
    private final void loadLowFareData() {
        if (instantSearchEnabled) {
            hidePriceContainer();
            if (!Objects.equals(departureCode, LocalizationCache.instance.getText("tx_merciapps_departure"))
                    && !Objects.equals(arrivalCode, LocalizationCache.instance.getText("tx_merciapps_arrival"))
                    && commercialFareFamily.length() > 0) {
                // A round trip is first put into return-picked mode with its preset return date,
                // before any fare data arrives.
                enableRoundTripCalendar();
                // Cached low fares are reused when the search matches and is within the refresh interval.
                if (Objects.equals(departureCode, AppPrefsHolder.PreferenceStore.getPreferences().getString("DEP_CODE", ""))
                        && Objects.equals(arrivalCode, AppPrefsHolder.PreferenceStore.getPreferences().getString("ARR_CODE", ""))
                        && Objects.equals(tripType, AppPrefsHolder.PreferenceStore.getPreferences().getString("INSTANT_SEARCH_TRIP_TYPE", ""))
                        && Objects.equals(commercialFareFamily, AppPrefsHolder.PreferenceStore.getPreferences().getString("COMMERCIAL_FARE_FAMILIES", ""))
                        && Objects.equals(AppInfo.getAppVersion(), AppPrefsHolder.PreferenceStore.getPreferences().getString("LOW_FARE_APP_COUNTRY", ""))
                        && System.currentTimeMillis() - AppPrefsHolder.PreferenceStore.getPreferences().getLong("LOW_FARE_REQUEST_TIME", 0L)
                        <= StringUtils.toInt(LocalizationCache.instance.getValue("lowFaresRefreshInterval")) * 60000) {
                    final class LowFareDataCallback implements Function1<String, Unit> {
                        @Override
                        public Unit invoke(String storedValue) {
                            // An empty or missing stored value falls back to a request with
                            // caching allowed.
                            if (storedValue != null && storedValue.length() != 0) {
                                lowFareData = new Gson().fromJson(storedValue, LowFareCalendarData.class);
                                getCalendarPickerView().setLowFareDataDepartureList(lowFareData);
                                updatePriceText();
                                showPriceContainer();
                            } else {
                                fetchLowFares(false, true);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    EntryStore.Companion.readEntryValue("LOW_FARE_DATA", new LowFareDataCallback());
                } else {
                    fetchLowFares(false, true);
                }
            } else {
                hidePriceContainer();
                this.calendarPickerView.setLowFareEnabled(false);
            }
        }
    }

    /**
     * Only for round trips. It marks the return as picked, ends any wait for a return and restores
     * the done button's full alpha.
     */
    private final void enableRoundTripCalendar() {
        if (Objects.equals(tripType, "R")) {
            this.calendarPickerView.setReturnSelected(true);
            lowFareAvailable = true;
            lowFareRequestActive = false;
            this.doneButton.setAlpha(1.0F);
            Date date2 = returnDate;
            if (date2 != null) {
                this.calendarPickerView.setReturnDate(date2.getTime());
            }
        }
    }

    /**
     * Sets both header texts to the select-date prompt and nulls both dates. postResult reads
     * departureDate when it runs, so it needs a new departure to have been picked before then.
     */
    private final void resetDates() {
        DatePicker picker = this.datePicker;
        picker.getDepartureDate().setText(LocalizationCache.instance.getText("tx_merciapps_select_date"));
        picker.getReturnDate().setText(LocalizationCache.instance.getText("tx_merciapps_select_date"));
        returnDate = null;
        departureDate = null;
    }

    /**
     * Leaves the departure as it is. Only the return text, the picker header's return and
     * returnDate are cleared.
     */
    private final void resetReturnDate() {
        DatePicker picker = this.datePicker;
        picker.clearReturnDate();
        picker.getReturnDate().setText(LocalizationCache.instance.getText("tx_merciapps_select_date"));
        returnDate = null;
    }

    /**
     * The reset icon appears only for instant-search round trips and is hidden (GONE) otherwise.
     */
    private final void setupResetIcon() {
        if (Objects.equals(tripType, "R") && instantSearchEnabled) {
            this.resetIcon.setVisibility(0);
            this.resetIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Brings the dialog back to its opening state, restores the argument title and
                    // requests fares again with fromReset set to true.
                    getCalendarPickerView().clearSelection();
                    resetDates();
                    getTitleText().setText(title);
                    lowFareRequestActive = false;
                    getDoneButton().setAlpha(1.0F);
                    getCalendarPickerView().setReturnSelected(false);
                    lowFareAvailable = false;
                    TextView price = getPriceText();
                    if (price != null) {
                        price.setText("");
                    }
                    fetchLowFares(true, false);
                }
            });
        } else {
            this.resetIcon.setVisibility(8);
        }
    }

    /**
     * Both the radio group and the price container are hidden together, through n.a.a.f.a, and
     * only while a context is attached.
     */
    private final void hidePriceContainer() {
        Context context = getContext();
        if (context != null) {
            final class HidePriceViews implements Function1<Context, Unit> {
                @Override
                public Unit invoke(Context uiContext) {
                    getPriceInfoRadioGroup().setVisibility(8);
                    getPriceContainer().setVisibility(8);
                    return Unit.INSTANCE;
                }
            }
            n.a.a.f.a(context, new HidePriceViews());
        }
    }

    private final void showPriceContainer() {
        Context context = getContext();
        if (context != null) {
            final class ShowPriceViews implements Function1<Context, Unit> {
                @Override
                public Unit invoke(Context uiContext) {
                    getPriceInfoRadioGroup().setVisibility(0);
                    getPriceContainer().setVisibility(0);
                    return Unit.INSTANCE;
                }
            }
            n.a.a.f.a(context, new ShowPriceViews());
        }
    }

    /**
     * Runs 500 ms later and reads departureDate and returnDate at that moment, not when it is
     * scheduled. A round trip without a return shakes the return field instead of posting
     * anything.
     */
    private final void postResult() {
        final class PostResultWithDelay implements Runnable {
            @Override
            public void run() {
                Intent intent = new Intent();
                // departureDate must be non-null when this runs.
                intent.putExtra("FROM_DATE", departureDate.getTime());
                if (returnDate != null) {
                    intent.putExtra("TO_DATE", returnDate.getTime());
                    // MAX_DATE is only added alongside a return date.
                    if (maxDate != null) {
                        intent.putExtra("MAX_DATE", maxDate.getTime());
                    }
                }
                if (Objects.equals(tripType, "R") && returnDate == null) {
                    TextView returnDateView = getDatePicker().getReturnDate();
                    Context context = requireContext();
                    ShakeAnimator.Companion.shake(returnDateView, 50, context);
                } else {
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        Fragment targetFragment = getTargetFragment();
                        // The result code -1 is Activity.RESULT_OK. A target fragment must be set,
                        // because it is used without a null check.
                        targetFragment.onActivityResult(getTargetRequestCode(), -1, intent);
                        // With instant search the dialog stays open after posting, and the done or
                        // close button closes it.
                        if (!instantSearchEnabled) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }
        // The no-argument Handler uses the calling thread's looper, so the delayed work runs on
        // the thread that selected the date.
        new Handler().postDelayed(new PostResultWithDelay(), 500L);
    }

    /**
     * Accessors used by the listener, callback and click-handler classes above.
     */
    public final TextView getReturnDateText() {
        return returnDateText;
    }

    public final CalendarPickerView getCalendarPickerView() {
        return calendarPickerView;
    }

    public final RadioButton getCurrencyRadioButton() {
        return currencyRadioButton;
    }

    public final DatePicker getDatePicker() {
        return datePicker;
    }

    public final ActionButton getDoneButton() {
        return doneButton;
    }

    public final TextView getDepartureDateText() {
        return departureDateText;
    }

    public final boolean getDateSelected() {
        return dateSelected;
    }

    public final ConstraintLayout getPriceContainer() {
        return priceContainer;
    }

    public final RadioGroup getPriceInfoRadioGroup() {
        return priceInfoRadioGroup;
    }

    public final TextView getPriceText() {
        return priceText;
    }

    public final TextView getTitleText() {
        return titleText;
    }

    /**
     * Sets the dialog window's animation style. A window must exist when this is called.
     */
    public final void setDialogAnimation(int windowAnimations) {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        window.getAttributes().windowAnimations = windowAnimations;
    }

    public final void setDateSelected(boolean dateSelected) {
        this.dateSelected = dateSelected;
    }
}

/*
 * Shows a scrolling month calendar and holds all of its state: the months, the sorted selected
 * days, the selection mode, the decorators and the low-fare settings. Until init runs the month
 * list is empty and nothing is shown; the Initializer it returns then sets the mode and the
 * starting selection. Every setter ends in refresh, which rebinds all months. Each bind rebuilds
 * week rows of cells through bindCell, which reads the current state for enablement, range marking
 * and price, and a tap on an enabled cell goes to onCellClicked.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import flight.booking.model.LowFareCalendarData;
import flight.booking.model.PriceModel;

/**
 * Scrolling month calendar between a minimum and a maximum date (init(min, max)), selecting one day
 * (SINGLE) or a departure-return range (RANGE), with optional low-fare prices under the days.
 */
public class CalendarPickerView extends FrameLayout {

    public enum SelectionMode { SINGLE, RANGE }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /** Returned by init: sets the selection mode and the dates selected at start. */
    public final class Initializer {
        /**
         * Changing the mode drops the selection, so set the mode before setSelectedDates.
         */
        public Initializer setSelectionMode(SelectionMode mode) {
            selectionMode = mode;
            clearSelection();
            refresh();
            return this;
        }

        public Initializer setSelectedDate(Date date) {
            // A null date clears the selection.
            return setSelectedDates(date == null ? Collections.<Date>emptyList() : Collections.singletonList(date));
        }

        public Initializer setSelectedDates(Collection<Date> dates) {
            selectedDates.clear();
            for (Date date : dates) {
                // Only in-range dates are kept, and in SINGLE mode only the first kept one in the
                // given order: SINGLE given the 5th then the 3rd keeps the 5th. They are stored at
                // midnight so that the equality checks in bindCell match the cells' dates.
                if (date != null && isInRange(date) && (selectionMode == SelectionMode.RANGE || selectedDates.isEmpty())) {
                    selectedDates.add(startOfDay(date));
                }
            }
            // Sorted so index 0 is the earliest day and the last index the latest, which bindCell
            // and onCellClicked rely on.
            Collections.sort(selectedDates);
            refresh();
            if (!selectedDates.isEmpty()) {
                scrollToDate(selectedDates.get(0));
            }
            return this;
        }
    }

    private final RecyclerView monthList;
    private final ProgressBar progressBar;
    private final MonthAdapter adapter = new MonthAdapter();
    private final List<Calendar> months = new ArrayList<>();
    private final ArrayList<Date> selectedDates = new ArrayList<>();
    private List<CalendarCellDecorator> decorators = new ArrayList<>();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private OnDateSelectedListener onDateSelectedListener;
    private Date minDate;
    private Date maxDate;
    /**
     * "R" makes the prices depend on the chosen departure; a null trip type is stored as "O".
     */
    private String tripType = "O";
    private boolean instantSearchEnabled;
    private boolean lowFareEnabled;
    private boolean loading;
    private boolean milesEnabled;
    private boolean returnSelected;
    private long returnDate;
    private LowFareCalendarData lowFareData;
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    /**
     * The US locale keeps the price-map keys in ASCII digits whatever the device locale; the month
     * titles use the default locale instead.
     */
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthList = new RecyclerView(context);
        monthList.setLayoutManager(new LinearLayoutManager(context));
        monthList.setAdapter(adapter);
        addView(monthList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the months from minDate to maxDate (maxDate excluded) and clears the selection. */
    public Initializer init(Date minDate, Date maxDate) {
        // minDate is moved to midnight so its own day counts as in range; maxDate is kept as given
        // and is exclusive, so a maxDate at noon leaves its day selectable while one at midnight
        // excludes it.
        this.minDate = startOfDay(minDate);
        this.maxDate = maxDate;
        months.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(this.minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Adds each month whose first day is before maxDate: with maxDate on the 15th two months
        // after minDate's month, three months are shown; with maxDate at midnight on the 1st of
        // that month, two.
        while (month.getTime().before(maxDate)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        selectedDates.clear();
        refresh();
        return new Initializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setDecorators(List<CalendarCellDecorator> decorators) {
        this.decorators = decorators == null ? new ArrayList<CalendarCellDecorator>() : decorators;
        refresh();
    }

    public List<Date> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    public void clearSelection() {
        selectedDates.clear();
        refresh();
    }

    public void setTripType(String tripType) {
        this.tripType = tripType == null ? "O" : tripType;
        refresh();
    }

    public void setInstantSearchEnabled(boolean enabled) {
        this.instantSearchEnabled = enabled;
        refresh();
    }

    public void setLowFareEnabled(boolean enabled) {
        this.lowFareEnabled = enabled;
        refresh();
    }

    /** While loading, the prices are hidden and a progress indicator is shown. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        refresh();
    }

    public void setLowFareDataDepartureList(LowFareCalendarData lowFareData) {
        this.lowFareData = lowFareData;
        // Data with prices switches low fares on, but null or empty data leaves the flag as it
        // was.
        if (lowFareData != null && !lowFareData.getPriceMap().isEmpty()) {
            lowFareEnabled = true;
        }
        refresh();
    }

    public void setIsMilesEnabled(boolean milesEnabled) {
        this.milesEnabled = milesEnabled;
        refresh();
    }

    /** A round trip's prices are return prices, one on each day from the departure on, whether or not the return is chosen. */
    public void setReturnSelected(boolean returnSelected) {
        this.returnSelected = returnSelected;
        refresh();
    }

    public void setReturnDate(long returnDate) {
        this.returnDate = returnDate;
        refresh();
    }

    private void refresh() {
        // Rebinds every month, and each bind recreates all of its cells.
        adapter.notifyDataSetChanged();
    }

    private void scrollToDate(Date date) {
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            // Matched by year and month; a date in no shown month leaves the scroll as it is.
            if (month.get(Calendar.YEAR) == target.get(Calendar.YEAR) && month.get(Calendar.MONTH) == target.get(Calendar.MONTH)) {
                monthList.scrollToPosition(i);
                return;
            }
        }
    }

    private static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private boolean isInRange(Date date) {
        // minDate is inclusive, maxDate exclusive, and every date is out of range before init.
        return minDate != null && maxDate != null && !date.before(minDate) && date.before(maxDate);
    }

    private static boolean sameDay(Date a, long b) {
        return b != 0L && startOfDay(a).getTime() == startOfDay(new Date(b)).getTime();
    }

    /** Selects a tapped day by the selection mode and tells the listener. */
    private void onCellClicked(Date date) {
        // In SINGLE mode the old day is replaced without an onDateUnselected call.
        if (selectionMode == SelectionMode.SINGLE) {
            selectedDates.clear();
        } else if (selectedDates.size() > 1 || (selectedDates.size() == 1 && date.before(selectedDates.get(0)))) {
            List<Date> cleared = new ArrayList<>(selectedDates);
            selectedDates.clear();
            if (onDateSelectedListener != null) {
                for (Date old : cleared) {
                    onDateSelectedListener.onDateUnselected(old);
                }
            }
        }
        selectedDates.add(date);
        refresh();
        // The selection is complete before the listener is told, so getSelectedDates called from
        // onDateSelected includes the new day.
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(date);
        }
    }

    private String priceFor(Date date) {
        // Prices show only when instant search and low fares are on, data is set and nothing is
        // loading.
        if (loading || !instantSearchEnabled || !lowFareEnabled || lowFareData == null) {
            return "";
        }
        // A round trip shows no price before a departure is chosen, nor on days before it.
        if ("R".equals(tripType)) {
            if (selectedDates.isEmpty() || date.before(selectedDates.get(0))) {
                return "";
            }
        }
        // Looked up by the day's year-month-day key; a missing entry or a null value gives an
        // empty price.
        PriceModel price = lowFareData.getPriceMap().get(keyFormat.format(date));
        if (price == null) {
            return "";
        }
        String value = milesEnabled ? price.getMiles() : price.getPrice();
        return value == null ? "" : value;
    }

    private void bindCell(CalendarCellView cell, Date date, boolean inMonth) {
        cell.setCurrentMonth(inMonth);
        // Only days of this month between minDate and maxDate can be chosen.
        boolean selectable = inMonth && isInRange(date);
        cell.setSelectable(selectable);
        cell.setToday(sameDay(date, System.currentTimeMillis()));
        // Days of the neighbouring months fill the grid but stay blank, unmarked and without
        // decorators.
        cell.getDayOfMonthTextView().setText(inMonth ? String.valueOf(dayOf(date)) : "");
        CalendarCellView.RangeState rangeState = CalendarCellView.RangeState.NONE;
        // contains and equals compare the exact time, which works because the stored dates and the
        // cell dates are both at midnight.
        boolean selected = selectedDates.contains(date);
        // Range marking needs two selected days; a lone first tap in RANGE mode shows only as
        // selected.
        if (selectionMode == SelectionMode.RANGE && selectedDates.size() > 1) {
            Date first = selectedDates.get(0);
            Date last = selectedDates.get(selectedDates.size() - 1);
            if (date.equals(first)) {
                rangeState = CalendarCellView.RangeState.FIRST;
            } else if (date.equals(last)) {
                rangeState = CalendarCellView.RangeState.LAST;
            } else if (date.after(first) && date.before(last)) {
                rangeState = CalendarCellView.RangeState.MIDDLE;
            }
        }
        cell.setRangeState(inMonth ? rangeState : CalendarCellView.RangeState.NONE);
        cell.setSelected(inMonth && selected);
        // Only selectable days get a price; the low-fare flag is read straight from the map and
        // only colours the price text.
        String price = selectable ? priceFor(date) : "";
        PriceModel model = lowFareData == null ? null : lowFareData.getPriceMap().get(keyFormat.format(date));
        cell.setPrice(price, model != null && model.isLowFare());
        // Decorators run after this and may call setSelectable or setClickable; the click listener
        // is attached only if both are still true afterwards.
        cell.setClickable(selectable);
        if (inMonth) {
            for (CalendarCellDecorator decorator : decorators) {
                decorator.decorate(cell, date);
            }
        }
        cell.setOnClickListener(cell.isSelectable() && cell.isClickable() ? v -> onCellClicked(date) : null);
        // A decorator can leave an unselectable cell clickable, and a null listener does not clear
        // that, so clickability is forced off here.
        if (!cell.isSelectable()) {
            cell.setClickable(false);
        }
    }

    private static int dayOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /** One row per month: its title, then weeks of seven day cells. */
    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout monthView = new LinearLayout(parent.getContext());
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(monthView);
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            holder.bind(months.get(position));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    private final class MonthHolder extends RecyclerView.ViewHolder {
        private final LinearLayout monthView;

        MonthHolder(LinearLayout monthView) {
            super(monthView);
            this.monthView = monthView;
        }

        void bind(Calendar month) {
            Context context = monthView.getContext();
            // A recycled row still holds the previous month's views, so everything is rebuilt.
            monthView.removeAllViews();
            TextView title = new TextView(context);
            title.setText(monthFormat.format(month.getTime()));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.DKGRAY);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 12);
            monthView.addView(title);
            Calendar day = (Calendar) month.clone();
            // Days to step back to the grid's first column: a month starting on a Wednesday gives
            // (4 - 1 + 7) % 7 = 3 with Sunday first, and 2 with Monday first; the + 7 keeps the
            // result from going negative.
            int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -offset);
            int monthIndex = month.get(Calendar.MONTH);
            // Another week follows only while its first day is still in the month, so each row
            // holds at least one day of it: a 28-day month starting in the first column gets
            // exactly four rows.
            do {
                LinearLayout week = new LinearLayout(context);
                week.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < 7; i++) {
                    CalendarCellView cell = new CalendarCellView(context);
                    // Normalized to midnight so the date matches the stored selection and the
                    // range bounds.
                    bindCell(cell, startOfDay(day.getTime()), day.get(Calendar.MONTH) == monthIndex);
                    week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                monthView.addView(week);
            } while (day.get(Calendar.MONTH) == monthIndex);
        }
    }
}

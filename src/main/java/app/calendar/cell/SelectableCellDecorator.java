/*
 * Greys out and disables calendar day cells that a flight search must not allow. A day is disabled
 * when it falls before the minimum date and the flight-route-sale flag is on, or when a non-empty
 * allowed-date set does not contain it. The flag is read from LocalizationCache once, in the
 * constructor.
 */
package app.calendar.cell;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dalrotia.mdp.calendarkit.calendar.CalendarCellDecorator;
import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;

import app.localization.LocalizationCache;
import app.ui.snackbar.StringUtils;

import java.util.Date;
import java.util.Set;

public final class SelectableCellDecorator implements CalendarCellDecorator {


    /**
     * Read only once, so a later config change does not affect this decorator.
     */
    private final boolean flightRouteSaleEnabled;
    /**
     * Null or empty means every date is allowed.
     */
    private final Set<Date> allowedDates;
    private final Date minDate;

    public SelectableCellDecorator(Set<Date> allowedDates, Date minDate) {
        this.allowedDates = allowedDates;
        this.minDate = minDate;
        this.flightRouteSaleEnabled = StringUtils.isEnabled(LocalizationCache.instance.getConfigValue("flightRouteSaleEnabled"));
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        String day = String.valueOf(date.getTime());
        SpannableString spannable = new SpannableString(day);
        // minDate must not be null, because Date.before dereferences its argument.
        if (date.before(this.minDate)) {
            if (flightRouteSaleEnabled) {
                disableCell(cellView, day, spannable);
            }
        }
        if (allowedDates != null && !allowedDates.isEmpty()) {
            // Date equality is exact to the millisecond, so set entries must match the cell dates
            // exactly.
            if (!allowedDates.contains(date)) {
                disableCell(cellView, day, spannable);
            }
        }
        // Redraws the cell whether or not it was disabled, so that any state change shows.
        cellView.refreshDrawableState();
    }

    /**
     * Safe to call twice for one cell, since every call sets the same fixed states.
     */
    private final void disableCell(CalendarCellView cellView, String day, SpannableString spannable) {
        cellView.setSelectable(false);
        cellView.setSelected(false);
        cellView.setClickable(false);
        spannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, day.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}

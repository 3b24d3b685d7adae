/*
 * Builds a vertical day cell in code, a day-number text over a price text, and restyles both
 * whenever a state setter or setSelected runs. Every setter stores its flag and calls updateLook.
 * updateLook derives the text colours, the bold weight and the background from all the flags
 * together, so the setters can be called in any order.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day of CalendarPickerView: the day number and, when low fares are shown, the price under it.
 * Its look follows its state: selectable, in the shown month, today, selected and range part.
 */
public class CalendarCellView extends LinearLayout {

    /**
     * Where the day sits in a chosen range; when marked, MIDDLE gets a square light background and
     * the others a rounded dark one.
     */
    public enum RangeState { NONE, FIRST, MIDDLE, LAST }

    private final TextView dayOfMonthTextView;
    private final TextView priceTextView;
    private boolean selectable = true;
    private boolean currentMonth = true;
    private boolean today;
    private boolean lowFare;
    private RangeState rangeState = RangeState.NONE;

    public CalendarCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(0, pad, 0, pad);
        dayOfMonthTextView = new TextView(context);
        dayOfMonthTextView.setGravity(Gravity.CENTER);
        dayOfMonthTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        priceTextView = new TextView(context);
        priceTextView.setGravity(Gravity.CENTER);
        priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        priceTextView.setVisibility(GONE);
        addView(dayOfMonthTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(priceTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Density-scaled pixels, truncated: 4 at a density of 2.75 gives 11.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public TextView getPriceTextView() {
        return priceTextView;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        updateLook();
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        updateLook();
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
        updateLook();
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
        updateLook();
    }

    /** Shows the price under the day; an empty price hides it. */
    public void setPrice(String price, boolean lowFare) {
        this.lowFare = lowFare;
        priceTextView.setText(price);
        // A null or empty price hides the text, so the cell keeps only the day number's height.
        priceTextView.setVisibility(price == null || price.isEmpty() ? GONE : VISIBLE);
        updateLook();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateLook();
    }

    private void updateLook() {
        // Returns early when called before the constructor has created the text views.
        if (dayOfMonthTextView == null) {
            return;
        }
        // Marked means selected or part of a range; it decides the white text and the background.
        boolean marked = isSelected() || rangeState != RangeState.NONE;
        int textColor;
        // Checked in order, so an out-of-month day is invisible even when marked, and a
        // non-selectable day is light grey even when marked; a MIDDLE day keeps dark text on its
        // light background.
        if (!currentMonth) {
            textColor = Color.TRANSPARENT;
        } else if (!selectable) {
            textColor = Color.LTGRAY;
        } else if (marked && rangeState != RangeState.MIDDLE) {
            textColor = Color.WHITE;
        } else {
            textColor = Color.DKGRAY;
        }
        dayOfMonthTextView.setTextColor(textColor);
        dayOfMonthTextView.setTypeface(null, today ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        // Green marks a low fare, but white on a dark marked cell wins over it.
        priceTextView.setTextColor(!currentMonth ? Color.TRANSPARENT
                : (marked && rangeState != RangeState.MIDDLE) ? Color.WHITE
                : lowFare ? Color.rgb(0, 140, 60) : Color.GRAY);
        // The background depends only on the month and the marking, so a marked day that is not
        // selectable still gets one.
        if (!currentMonth || !marked) {
            setBackground(null);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(rangeState == RangeState.MIDDLE ? Color.rgb(220, 230, 245) : Color.rgb(20, 60, 130));
            background.setCornerRadius(rangeState == RangeState.MIDDLE ? 0 : dp(6));
            setBackground(background);
        }
    }
}

package com.dalrotia.mdp.calendarkit.calendar;

import java.util.Date;

/** Adjusts a day cell of CalendarPickerView after it is bound to its date. */
public interface CalendarCellDecorator {
    void decorate(CalendarCellView cellView, Date date);
}

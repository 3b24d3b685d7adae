/*
 * Compares dates by calendar day in the default time zone, and tests whether a date lies within a
 * range given in either order.
 */
package app.calendar.cell.animation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateComparator {


    public static final boolean sameDay(Date first, Date second) {
        // A fresh formatter is built on every call; "yyy" still prints a four-digit year in full.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyMMdd", Locale.getDefault());
        String fs = simpleDateFormat.format(first);
        String ss = simpleDateFormat.format(second);
        return fs.equals(ss);
    }

    /** Whether date1 lies between date2 and date3 (inclusive), in either order. */
    public static final boolean between(Date date1, Date date2, Date date3) {
        // Date.compareTo returns -1, 0 or 1, so the product cannot overflow. It is non-negative
        // only when date1 sits between the two bounds or equals one of them, e.g. 1 * 1 for date2
        // < date1 < date3.
        return date2.compareTo(date1) * date1.compareTo(date3) >= 0;
    }

    public static boolean isSameDay(Date first, Date second) { return sameDay(first, second); }

    public static boolean isInRange(Date date, Date start, Date end) { return between(date, start, end); }
}

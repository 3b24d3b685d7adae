/*
 * Taps a day in a shown calendar dialog. It builds the month title in the default locale and the
 * day number, then, while running the main looper, searches the visible months and scrolls the
 * list 300 px down until that day's cell appears. Then it clicks the cell. A day the list never
 * reaches fails at MainLooper's 30-second timeout.
 */
package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.cell.CalendarDialogFragment;
import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** Taps a day of a shown calendar dialog as a user does: its month scrolled into view, then the day's cell. */
public final class CalendarPick {
    private CalendarPick() {
    }

    public static void day(CalendarDialogFragment calendar, Calendar day) {
        // The title must match the calendar's own month header text in the default locale.
        String month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day.getTime());
        // Unpadded, so day 5 gives "5".
        String dayOfMonth = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        // The month list is taken to be the picker's first child.
        RecyclerView months = (RecyclerView) calendar.getCalendarPickerView().getChildAt(0);
        AtomicReference<View> cell = new AtomicReference<>();
        MainLooper.runUntil(() -> {
            cell.set(find(months, month, dayOfMonth));
            // It only scrolls down, so a month above the ones shown is never reached.
            if (cell.get() == null) months.scrollBy(0, 300);
            return cell.get() != null;
        });
        cell.get().performClick();
    }

    private static View find(RecyclerView months, String month, String day) {
        for (int i = 0; i < months.getChildCount(); i++) {
            ViewGroup monthView = (ViewGroup) months.getChildAt(i);
            // The first child of each month view is its title; the rest are week rows.
            if (!((TextView) monthView.getChildAt(0)).getText().toString().equals(month)) continue;
            for (int w = 1; w < monthView.getChildCount(); w++) {
                ViewGroup week = (ViewGroup) monthView.getChildAt(w);
                for (int d = 0; d < week.getChildCount(); d++) {
                    CalendarCellView cell = (CalendarCellView) week.getChildAt(d);
                    // isCurrentMonth skips cells from the neighbouring months that carry the same
                    // number.
                    if (cell.isCurrentMonth() && cell.getDayOfMonthTextView().getText().toString().equals(day)) return cell;
                }
            }
        }
        return null;
    }
}

/*
 * A value type for one statement day, used as a map key so that activities sharing the same day,
 * month and year fall into one group.
 */
package app.data.model.miles;

import java.util.Objects;

/** The date a group of miles activities belongs to, as shown in the statement's date box. */
public final class ActivityCategory {
    private final String day;
    private final String month;
    private final String year;

    public ActivityCategory(String day, String month, String year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public String day() {
        return day;
    }

    public String month() {
        return month;
    }

    public String year() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActivityCategory)) return false;
        ActivityCategory other = (ActivityCategory) o;
        // All three parts must match. Objects.equals lets a null part equal only a null part, so
        // two categories built from the same strings, nulls included, are equal.
        return Objects.equals(day, other.day) && Objects.equals(month, other.month) && Objects.equals(year, other.year);
    }

    @Override
    public int hashCode() {
        return Objects.hash(day, month, year);
    }
}

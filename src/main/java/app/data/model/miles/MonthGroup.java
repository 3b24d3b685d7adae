/*
 * A value type keying the month sections of a miles statement. equals and hashCode use month and
 * year together, so the same month of two different years stays in two separate entries. A null
 * part matches only a null part.
 */
package app.data.model.miles;

import java.util.Objects;

/** The month a part of the miles statement belongs to. */
public final class MonthGroup {
    private final String month;
    private final String year;

    public MonthGroup(String month, String year) {
        this.month = month;
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MonthGroup)) return false;
        MonthGroup other = (MonthGroup) o;
        return Objects.equals(month, other.month) && Objects.equals(year, other.year);
    }

    @Override
    public int hashCode() {
        return Objects.hash(month, year);
    }
}

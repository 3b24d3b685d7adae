/*
 * Feeds a fixed JSON reply through ActivitiesParser.parse with a period start and end, passes the
 * activities it keeps to a MilesStatementBuilder through add, then reads build()'s map of months
 * to maps of days to activity lists. The checks expect parse to drop entries outside the period
 * and the one whose date is not plain digits, and build to give null when nothing was added.
 */
package app.domain.model.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.data.model.miles.ActivityCategory;
import app.data.model.miles.MilesActivity;
import app.data.model.miles.MonthGroup;
import app.domain.data.parser.ActivitiesParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

/** The statement's rules: the reply's activities within the asked period, grouped by month and then by day. */
public class MilesStatementBuilderTest {
    /**
     * Two entries share a day in October, one has date and time digits in November, one is a
     * September award with negative points and one has a dashed date; an October-to-November
     * period should keep only the first three.
     */
    static final String REPLY = "{\"status\":\"OK\",\"activities\":["
            + "{\"activityDate\":\"20261015\",\"definition\":\"DR440\",\"points\":\"3200\"},"
            + "{\"activityDate\":\"202611021200\",\"definition\":\"DR101\",\"points\":\"850\"},"
            + "{\"activityDate\":\"20261015\",\"definition\":\"Hotel\",\"points\":\"400\"},"
            + "{\"activityDate\":\"20260920\",\"definition\":\"Award\",\"points\":\"-25000\"},"
            + "{\"activityDate\":\"2026-10\",\"definition\":\"Unreadable\",\"points\":\"1\"}]}";

    @Test
    public void activitiesOfThePeriodAreGroupedByMonthThenDayNewestFirst() {
        // The asserted month names are English, so the default locale is fixed before parsing.
        Locale.setDefault(Locale.UK);
        List<MilesActivity> activities = ActivitiesParser.parse(REPLY, "202610010000", "202611300000");
        MilesStatementBuilder builder = new MilesStatementBuilder();
        builder.add(activities);
        LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>> statement = builder.build();
        // Newest first: November comes before October, an order the LinkedHashMap keeps as
        // inserted.
        assertEquals(Arrays.asList(new MonthGroup("November", "2026"), new MonthGroup("October", "2026")), new ArrayList<>(statement.keySet()));
        LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>> october = statement.get(new MonthGroup("October", "2026"));
        assertEquals(Arrays.asList(new ActivityCategory("15", "Oct", "2026")), new ArrayList<>(october.keySet()));
        ArrayList<MilesActivity> day = october.get(new ActivityCategory("15", "Oct", "2026"));
        // Activities of one day keep the reply's order, DR440 before Hotel.
        assertEquals(Arrays.asList("DR440", "Hotel"), Arrays.asList(day.get(0).getDefinition(), day.get(1).getDefinition()));
    }

    @Test
    public void aPeriodWithoutActivitiesBuildsNoStatement() {
        MilesStatementBuilder builder = new MilesStatementBuilder();
        builder.add(ActivitiesParser.parse(REPLY, "202612010000", "202612310000"));
        // A December period matches none of the five entries, and build then returns null, not an
        // empty map.
        assertNull(builder.build());
        // A reply without an activities array parses to an empty list.
        assertEquals(0, ActivitiesParser.parse("{\"status\":\"OK\"}", "202601010000", "202612310000").size());
    }
}

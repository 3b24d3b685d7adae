package app.domain.model.loyalty

import app.data.model.miles.ActivityCategory
import app.data.model.miles.MilesActivity
import app.data.model.miles.MonthGroup
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Groups miles activities into the statement the screen shows: by month ("March" "2026"), then by
 * day ("05" "Mar" "2026"), keeping the order the activities are added in.
 */
class MilesStatementBuilder {

    private val activities = ArrayList<MilesActivity>()

    fun add(list: List<MilesActivity>) {
        activities.addAll(list)
    }

    /** The grouped statement, or null when no activity with a readable date was added. */
    fun build(): LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>? {
        val statement = LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>()
        val parser = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).apply { isLenient = false }
        val monthName = SimpleDateFormat("MMMM", Locale.getDefault())
        val shortMonth = SimpleDateFormat("MMM", Locale.getDefault())
        val dayOfMonth = SimpleDateFormat("dd", Locale.ENGLISH)
        val year = SimpleDateFormat("yyyy", Locale.ENGLISH)
        activities.forEach { activity ->
            val date = try {
                activity.activityDate?.take(8)?.let { parser.parse(it) }
            } catch (e: Exception) {
                null
            } ?: return@forEach
            val month = MonthGroup(monthName.format(date), year.format(date))
            val day = ActivityCategory(dayOfMonth.format(date), shortMonth.format(date), year.format(date))
            statement.getOrPut(month) { LinkedHashMap() }.getOrPut(day) { ArrayList() }.add(activity)
        }
        return statement.ifEmpty { null }
    }
}

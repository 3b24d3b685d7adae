package app.domain.event.common

import app.data.model.miles.ActivityCategory
import app.data.model.miles.MilesActivity
import app.data.model.miles.MonthGroup

/** The member's miles activities for the chosen period. */
class MilesActivitiesEvent(val statement: LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>) : n.d.a

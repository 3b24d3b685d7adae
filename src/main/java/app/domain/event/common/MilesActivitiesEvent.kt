package app.domain.event.common

import app.domain.model.loyalty.MilesActivity

/** The member's miles activities for the chosen period. */
class MilesActivitiesEvent(val statement: List<MilesActivity>) : n.d.a

package app.home.state

import app.data.model.miles.ActivityCategory
import app.data.model.miles.MilesActivity
import app.data.model.miles.MonthGroup

/**
 * The member's voucher list has been refreshed; also the loyalty statement the miles screens show:
 * the expiring-miles message and the periods of miles activities loaded so far (newest first).
 */
data class VoucherState(
    val refreshed: Boolean = true,
    val expiringMilesMessage: String = "",
    val statementPages: List<LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>> = emptyList()
) : n.d.d

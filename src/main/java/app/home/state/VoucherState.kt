package app.home.state

/** The member's voucher list has been refreshed. */
data class VoucherState(val refreshed: Boolean = true) : n.d.d

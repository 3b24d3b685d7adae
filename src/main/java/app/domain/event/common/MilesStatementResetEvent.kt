package app.domain.event.common

/**
 * The miles statement keeps only its first [keepPages] loaded periods: 1 when the member asks to
 * show less, 0 when the statement screen is closed.
 */
class MilesStatementResetEvent(val keepPages: Int) : n.d.a

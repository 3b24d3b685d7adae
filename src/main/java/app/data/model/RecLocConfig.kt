package app.data.model

/** Allowed booking-reference lengths: the longest one and the full list (from the "6|8"-style config). */
data class RecLocConfig(var maxLength: Int, var recLocMaxLength: ArrayList<Int>)

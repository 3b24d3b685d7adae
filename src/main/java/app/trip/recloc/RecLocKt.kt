/*
 * Parses a rec-loc length config and checks a locator's length against it.
 */
package app.trip.recloc

import app.data.model.RecLocConfig

// The config is either a single length or several lengths separated by "|"
fun String.getRecLocConfig(): RecLocConfig {
    val recloc = this
    var maxLen = 0
    val recLocList = ArrayList<Int>()
    val recLocConfig = RecLocConfig(0, recLocList)
    if (recloc.isNotEmpty()) {
        if (!recloc.contains("|")) {
            maxLen = Integer.parseInt(recloc)
            recLocList.add(maxLen)
        } else {
            // "6|8|" gives [6, 8] with maxLength 8. An empty string gives 0 and an empty list. A
            // non-numeric part throws NumberFormatException.
            for (i in recloc.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                recLocList.add(Integer.parseInt(i))
            }
            // A string of only "|" leaves the list empty, and the !! throws.
            maxLen = recLocList.max()!!
        }
    }
    recLocConfig.maxLength = maxLen
    recLocConfig.recLocMaxLength = recLocList
    return recLocConfig
}

fun CharSequence.isValidRecLoc(recLocLengthList: ArrayList<Int>): Boolean {
    if (isEmpty()) {
        return false
    } else {
        // Only an exact length match passes: with [6, 8], "AB1234" passes and a 7-character value
        // fails.
        for (k in recLocLengthList) {
            if (length == k) return true
        }
        return false
    }
}

/*
 * Helpers that check an input's length against allowed lengths, fill a ConfigBuilder's lengths
 * from a "|"-separated string, decide whether a URL's optional operation segment means an inner
 * open, and post a check-in card action on the event bus once passenger data is fetched.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import app.bus.EventBus
import app.model.config.ConfigBuilder
import app.home.actions.CardActionEvent
import app.ui.snackbar.StringUtils
import app.ui.snackbar.TripParamsFactory

/**
 * Empty input gives true; a null list gives false; otherwise the result is true when no entry
 * equals the length, e.g. "abcd" against [3, 5] gives true.
 */
fun isLengthNotInList(input: String, lenList: ArrayList<Int>?): Boolean {
     if(input.isEmpty()){
         return true
     }
    var isValidLength = lenList?.any { input.length == it } == true
    if(lenList == null){
        isValidLength = true
    }
    return !isValidLength
}

fun ConfigBuilder.createConfig(recLengthStr: String) {

    if (recLengthStr.isNotEmpty()) {
        if (!recLengthStr.contains("|")) {
            length = StringUtils.toInt(recLengthStr)
            lengths.add(length);

        } else {
            val length = recLengthStr.split("\\|".toRegex())
                .dropLastWhile { it.isEmpty() }

            for (len in length) {
                val l = StringUtils.toInt(len)
                lengths.add(l);
            }
            // The largest parsed value becomes length only if positive; for parsed values 4, 8 and
            // 6 it becomes 8.
            val lengthNum = lengths.maxOrNull()!!
            if (lengthNum > 0) {
                this.length = lengthNum
            }
        }
    }
}

fun isOpenUrlInner(url: String): Boolean {
    var operation = "openURLInner"
    if (url.contains("|")) {
        val operations = url.split(
            "\\|".toRegex()
        )
            .dropLastWhile { it.isEmpty() }
        // A URL without "|" counts as inner; with one, the second segment must equal openURLInner.
        // For example, "x|openURLExternal" gives false, and "x|" trims to one segment and falls
        // back to true.
        operation =
            if (operations.size >= 2) operations[1] else "openURLInner"
    }
    return "openURLInner" == operation
}

fun sendCheckIn(
    context : Context,
    connectivityManager: ConnectivityManager,
    inputMode: String = "",
    flowSource: String = ""
)
{
    // The event is built and posted only inside the callback, using the passenger value it
    // supplies.
    TripParamsFactory.fetchPassengers { pax ->
        val checkInAction = TripParamsFactory.create(context, pax, connectivityManager, inputMode = inputMode, flowSource = flowSource)
        val event = CardActionEvent("CHECK_IN", checkInAction)
        EventBus.getInstance().b(event)
    }
}

// Stand-in for the intents helpers of the Kotlin Android helper library (lib.android.intents):
// open the dialer or the mail app for a number or address. Written from the callers.
package lib.android.intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer on the number ("tel:" prefix optional); false when no app can dial. */
fun makeCall(context: Context, number: String): Boolean = start(
    context, Intent(Intent.ACTION_DIAL, Uri.parse(if (number.startsWith("tel:")) number else "tel:$number"))
)

/** Opens a new mail to the address; false when no mail app is installed. */
fun sendEmail(context: Context, email: String): Boolean =
    start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))

private fun start(context: Context, intent: Intent): Boolean = try {
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}

/*
 * Listens for connectivity-change broadcasts and, when a network is connected or connecting, runs
 * a callback that the registering code must assign first.
 */
package com.dalrotia.mdesmdp.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import timber.log.Timber

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action!!.equals("android.net.conn.CONNECTIVITY_CHANGE", true)) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // A null active network counts as disconnected, so the callback runs only when some
            // network is up.
            val isConnected = activeNetwork?.isConnectedOrConnecting == true

            try {
                if (isConnected && !isHandling) {
                    connectivityCallback()
                }
            } catch (e: UninitializedPropertyAccessException) {
                // This is reached when connectivityCallback was never assigned; the broadcast is
                // logged and otherwise ignored.
                Timber.e(e.localizedMessage)
            }
        }
    }

    lateinit var connectivityCallback: () -> Unit

    companion object {

        private var isHandling = false
    }
}

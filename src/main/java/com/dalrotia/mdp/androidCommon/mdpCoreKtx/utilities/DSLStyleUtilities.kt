package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Runs heavyFunction in the background and hands its result to response on the main thread
fun <T> asyncCoroutinesExecutor(heavyFunction: () -> T, response: (T) -> Unit) {
    // GlobalScope is tied to no lifecycle. The work runs on Default and response runs on Main,
    // even after the caller is gone.
    GlobalScope.launch(Dispatchers.Main) {
        val async = async(Dispatchers.Default) {
            heavyFunction.invoke()
        }
        response(async.await())
    }
}

/*
 * Turns each alarm broadcast into background work: onReceive logs the alarm and passes the same
 * intent to RemindersReceiverService through JobIntentService, which handles it off the main
 * thread.
 */
package com.dalrotia.mdesmdp.services.localnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Receives the reminder alarm broadcasts and enqueues them as work for
 * {@link RemindersReceiverService}.
 */
public final class RemindersAlarmReceiver extends BroadcastReceiver {
    /**
     * Job id given to enqueueWork for every alarm; it stays 356 because nothing assigns it.
     */
    private int jobId = 356;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Timber.d("Notification : Alarm received");
        JobIntentService.enqueueWork(context, RemindersReceiverService.class, jobId, intent);
    }
}

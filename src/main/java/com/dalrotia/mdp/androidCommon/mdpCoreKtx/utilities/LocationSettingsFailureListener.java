/*
 * Reacts to a failed settings check started by LocationUpdaterKt.startLocationUpdates. For status
 * 6 it starts the resolution from the stored activity with the stored request code, unless the
 * preference under the popup-dismissed key is true. For status 8502 it only logs, and it ignores
 * any other code.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.IntentSender;
import android.content.SharedPreferences;

import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Handles a failed location settings check: asks the user to change the location settings,
 * unless the location popup was dismissed before, and logs when location is not available.
 */
final class LocationSettingsFailureListener implements OnFailureListener
{

    /**
     * One shared instance, registered on every settings task.
     */
    public static final LocationSettingsFailureListener instance = new LocationSettingsFailureListener();


    @Override
    public void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "");
        // Assumes an ApiException; any other exception type fails this cast with a
        // ClassCastException.
        switch (((ApiException)exception).getStatusCode()) {
            case 6:
                try {
                    SharedPreferences prefs = PreferenceStore.getSharedPreferences();
                    String popupDismissedKey = LocationUpdaterKt.getPopupDismissedKey();
                    // Defaults to false, so the resolution is offered until that flag has been
                    // stored as true.
                    boolean dontShowLocationPopup = prefs.getBoolean(popupDismissedKey, false);
                    if (!dontShowLocationPopup) {
                        ((ResolvableApiException) exception).startResolutionForResult(LocationUpdaterKt.getSafeActivity(), LocationUpdaterKt.getRequestCode());
                    }
                } catch (IntentSender.SendIntentException sendIntentException) {
                    Timber.e(sendIntentException);
                }
                return;
            case 8502:
                Timber.d("Location not available");
        }

    }
}

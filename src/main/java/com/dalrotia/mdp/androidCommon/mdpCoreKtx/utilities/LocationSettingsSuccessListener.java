/*
 * Once the settings check passes, requests location updates using the request, client and callback
 * held by LocationUpdaterKt. startLocationUpdates assigns the callback before it starts the check,
 * and initialize must already have set the request and client, because the getters throw
 * otherwise.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts the location updates once the location settings check has succeeded.
 */
final class LocationSettingsSuccessListener<TResult>  implements OnSuccessListener<LocationSettingsResponse>
{

    /**
     * Holds no state, so one instance serves every settings task.
     */
    public static final LocationSettingsSuccessListener instance = new LocationSettingsSuccessListener();

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

        FusedLocationProviderClient fusedLocationProviderApi = LocationUpdaterKt.getFusedLocationProviderApi();

        LocationRequest locationRequest = LocationUpdaterKt.getLocationRequest();

        fusedLocationProviderApi.requestLocationUpdates(locationRequest, LocationUpdaterKt.getLocationCallback(), null);
    }
}

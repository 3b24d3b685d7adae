/*
 * Keeps the shared location state in static fields and drives location updates. initialize stores
 * the activity, builds the location request and obtains the fused client. startLocationUpdates
 * then checks the device settings against that request: on success LocationSettingsSuccessListener
 * requests updates, which reach the caller's function, and on failure
 * LocationSettingsFailureListener may ask the user to change settings. As with Kotlin lateinit
 * properties, the getters throw when read before their field is set.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LocationUpdaterKt
{

    private static FusedLocationProviderClient fusedLocationProviderApi;

    private static LocationRequest locationRequest;

    /**
     * Preference key that the failure listener reads; a true value under it suppresses the
     * settings resolution.
     */
    private static final String popupDismissedKey = "LOCATION_POPUP_DISMISSED";

    /**
     * Passed to startResolutionForResult, so the activity receives the settings result under this
     * code.
     */
    private static final int requestCode = 1000;

    private static LocationCallback locationCallback;

    private static AppCompatActivity safeActivity;

    /**
     * Used as the request's expiration duration in milliseconds; 400,000 ms is about 6.7 minutes.
     */
    private static final long updateIntervalMs = 400000;

    public static final FusedLocationProviderClient getFusedLocationProviderApi()
    {
        FusedLocationProviderClient provider = fusedLocationProviderApi;
        if (fusedLocationProviderApi == null)
        {
            // Throws UninitializedPropertyAccessException, so the return below is never reached
            // with null.
            Intrinsics.throwUninitializedPropertyAccessException("fusedLocationProviderApi");
        }

        return provider;
    }

    public static final String getPopupDismissedKey()
    {
        return popupDismissedKey;
    }

    public static final LocationCallback getLocationCallback()
    {
        LocationCallback callback = locationCallback;
        if (locationCallback == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("locationCallBack");
        }

        return callback;
    }

    public static final LocationRequest getLocationRequest()
    {
        LocationRequest request = locationRequest;
        if (locationRequest == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
        }

        return request;
    }

    public static final int getRequestCode()
    {
        return requestCode;
    }

    public static final AppCompatActivity getSafeActivity()
    {
        AppCompatActivity activity = safeActivity;
        if (safeActivity == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
        }

        return activity;
    }

    /**
     * Requires initialize to have run first, because getLocationRequest and getSafeActivity throw
     * otherwise.
     */
    public static final void startLocationUpdates(final Function1<? super LocationResult, Unit> callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Timber.d("Connected");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(getLocationRequest());
        SettingsClient client = LocationServices.getSettingsClient(getSafeActivity());

         // Replaced on every call; the success listener reads whichever callback is current when
         // the check completes, and each result is passed on to the caller's function.
         locationCallback = new LocationCallback(){

            @Override
            public void onLocationResult(LocationResult locationResult) {
                callback.invoke(locationResult);
            }
        };
         // The check completes asynchronously, and both listeners are static singletons, so they
         // read the state fields only at that point.
         Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(LocationSettingsSuccessListener.instance);
        task.addOnFailureListener(LocationSettingsFailureListener.instance);
    }

    public static final void initialize(AppCompatActivity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        safeActivity = activity;
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        // Updates stop once this duration has passed from the time the request is made.
        locationRequest.setExpirationDuration(updateIntervalMs);
        FusedLocationProviderClient provider = LocationServices.getFusedLocationProviderClient(safeActivity);
        Intrinsics.checkNotNullExpressionValue(provider, "LocationServices.getFuse\u2026viderClient(safeActivity)");
        fusedLocationProviderApi = provider;
    }
}

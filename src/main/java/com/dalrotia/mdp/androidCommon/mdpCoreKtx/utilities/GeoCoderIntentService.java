package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.JobIntentService;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * A subclass of JobIntentService used to handle asynchronous GeoCoding requests
 * issued by the app.
 *
 *
 * Helper methods are provided for running GeoCoding operations in the background and to lookup for Country Code or
 * City Name.
 *
 *
 */

public final class GeoCoderIntentService extends JobIntentService {

    public static final class Companion {
        public final PublishSubject<String> getResultSubject()
        {
            return GeoCoderIntentService.resultSubject;
        }
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the service to perform a lookup for country code based on the supplied location.
         */
        public final void startCountryCodeLookup(Context context, Location location)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(location, "location");
            Intent intent = new Intent(context, GeoCoderIntentService.class);
            intent.setAction(GeoCoderIntentService.countryCodeAction);
            intent.putExtra(GeoCoderIntentService.locationExtraKey, location);
            JobIntentService.enqueueWork(context, GeoCoderIntentService.class, GeoCoderIntentService.requestCode, intent);
        }

        /**
         * Starts the service to perform a lookup for City name based on the supplied location.
         */
        public final void startCityNameLookup(Context context, Location location)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(location, "location");
            Intent intent = new Intent(context, GeoCoderIntentService.class);
            intent.setAction(GeoCoderIntentService.cityNameAction);
            intent.putExtra(GeoCoderIntentService.locationExtraKey, location);
            JobIntentService.enqueueWork(context, GeoCoderIntentService.class, GeoCoderIntentService.requestCode, intent);
        }
    }


    /**
     * Executes the request given to the service.
     * Once it completes the the result are sent back to the registered subscribers.
     *
     * @param intent The request to execute.
     */
    @Override
    protected void onHandleWork(Intent intent)
    {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action  = intent.getAction();
        Location location  =  intent.getParcelableExtra(locationExtraKey);

        Geocoder geocoder = new Geocoder(this.getApplicationContext());
        String result =  null;
        if(location!=null) {
             result =  decodeLocation(action,geocoder, location);
        }

        resultSubject.onNext(result);
    }

    private final String decodeLocation(String action, Geocoder geocoder, Location location)
    {
       String result =  null;
        List<Address> addresses = null;
        try
        {
            Timber.d("Trying to get city and country from location");
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Handle case where no address was found
            if (addresses == null || addresses.size()  <= 0)
            {
                result =  "";
            }
            else
            {
                // Get the first address
                if(cityNameAction.equals(action)) {
                    Address address = addresses.get(0);
                    result="cityName=" + address.getLocality();
                } else if (countryCodeAction.equals(action)) {
                    Address address = addresses.get(0);
                    result = address.getCountryCode();
                }

            }
        }

       catch (Exception exception)
        {
            // Catch network or other I/O problems
            // Catch invalid latitude or longitude values
            // Log the error; an empty result is returned
            Timber.e(exception.toString());
        }
        if(result == null) {
            result = "";
        }

        return result;
    }

    private static final String countryCodeAction = "ACTION_DECODE_COUNTRY_CODE";

    private static final String cityNameAction = "ACTION_DECODE_CITY_NAME";



    private static final String locationExtraKey = "LOCATION_TO_DECODE";

    private static final int requestCode = 1000;

    // Emits the decoded results to subscribers
    private static PublishSubject<String> resultSubject;

    public static final Companion Companion = new Companion(null);

    // Static forms of the Companion members, as Kotlin callers (HomeFragment) call them.
    public static void startCountryCodeLookup(Context context, Location location) { Companion.startCountryCodeLookup(context, location); }
    public static void startCityNameLookup(Context context, Location location) { Companion.startCityNameLookup(context, location); }
    public static PublishSubject<String> getResultSubject() { return Companion.getResultSubject(); }

    static {
        PublishSubject<String> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create()");
        resultSubject = subject;
    }

}

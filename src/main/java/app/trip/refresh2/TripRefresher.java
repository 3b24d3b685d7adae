/*
 * Sends a POST of type FORM to refresh one trip identified by recLoc and lastName.
 * RefreshParamsBuilder supplies the URL and the body, and ApiClient sends them with the given
 * listener.
 */
package app.trip.refresh2;

import android.content.Context;

import app.booking.url.RefreshParamsBuilder;
import app.network.ApiClient;
import app.network.RequestListener;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;
import java.util.Objects;
import timber.log.Timber;

public final class TripRefresher {

    public static final TripRefresher INSTANCE = new TripRefresher();

    private TripRefresher() {}

    public final void requestTripRefresh(Context context, String recLoc, String lastName, RequestListener networkClientListener) {
        Map<String, Object> request = RefreshParamsBuilder.build(context, recLoc, lastName, ApiClient.companion.getVersion());
        Object reqUrl = request.get("REQ_URL");
        // A missing REQ_URL throws NullPointerException here, before anything is logged or sent;
        // REQ_PARAMS is checked the same way further down.
        Objects.requireNonNull(reqUrl);
        Timber.e(reqUrl.toString());
        ApiClient.Companion companion = ApiClient.companion;
        // The five pairs are the request type, the method, the URL, the POST body taken from
        // REQ_PARAMS and a request tag, and mapOf turns them into a single map keyed by
        // RequestParam.
        Pair[] params = new Pair[5];
        params[0] = new Pair<>(ApiClient.RequestParam.TYPE, "FORM");

        params[1] = new Pair<>(ApiClient.RequestParam.METHOD, "POST");

        Object reqUrl2 = request.get("REQ_URL");
        Objects.requireNonNull(reqUrl2);
        params[2] = new Pair<>(ApiClient.RequestParam.URL, reqUrl2);

        Object reqParams = request.get("REQ_PARAMS");
        Objects.requireNonNull(reqParams);
        params[3] = new Pair<>(ApiClient.RequestParam.POST_PARAM, reqParams);

        params[4] = new Pair<>(ApiClient.RequestParam.REQ_TAG, "TRIP_REFRESH_REQ");

        companion.sendRequest(MapsKt.mapOf(params), networkClientListener);
    }
}

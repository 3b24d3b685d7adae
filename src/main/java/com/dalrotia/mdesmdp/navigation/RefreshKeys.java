/*
 * Exposes the single key string "TRIP_REFRESH_TIME" through a static getter.
 */
package com.dalrotia.mdesmdp.navigation;

public final class RefreshKeys {
    private static final String TRIP_REFRESH_TIME_KEY = "TRIP_REFRESH_TIME";

    public static final String getTripRefreshTimeKey() {
        return TRIP_REFRESH_TIME_KEY;
    }
}

/*
 * Serves airline settings through a single instance: two values are literals in the code and the
 * rest are looked up in LocalizationCache by key.
 */
package app.trip.airline;

import app.localization.LocalizationCache;

public final class AirlineConfig {

    public static final AirlineConfig INSTANCE = new AirlineConfig();

    private static final String airlineCode = "QF";
    /**
     * These lookups run once, when the class is first initialized, so the getters return whatever
     * the cache held at that moment and never see later changes to it.
     */
    private static final String apiBaseUrl = LocalizationCache.instance.getString("dcApiBaseUrl");
    private static final String authUrl = LocalizationCache.instance.getString("authenticationGatewayUrl");
    private static final String clientId = LocalizationCache.instance.getString("airlineClientId");
    private static final String clientSecret = LocalizationCache.instance.getString("airlineClientSecret");
    private static final String grantType = LocalizationCache.instance.getString("airlineGrantType");
    private static final String officeId = "YOUR_OFFICE_ID";

    /**
     * Private constructor, so INSTANCE is the only object; it carries no state of its own because
     * every field is static.
     */
    private AirlineConfig() {}

    public final String getAuthUrl() {
        return authUrl;
    }

    public final String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public final String getGrantType() {
        return grantType;
    }

    public final String getOfficeId() {
        return officeId;
    }

    public final String getAirlineCode() {
        return airlineCode;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public final String getClientId() {
        return clientId;
    }
}

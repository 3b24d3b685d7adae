package com.travel.dapi;

import app.callback.ApiClient;
import app.callback.Configuration2;
import travel.booking.sdk.ApiConstants;

/**
 * Holds the one DAPI ApiClient the app's DAPI calls share (order retrieval, low-fare calendar)
 * and the gateway settings they run against.
 */
public class DapiHelper {
  private static DapiHelper instance;

  private final ApiClient client;
  private String clientId;
  private String clientSecret;
  private String officeId;
  private String airlineCode;

  private DapiHelper() {
    client = Configuration2.getDefaultApiClient();
  }

  public static synchronized DapiHelper getInstance() {
    if (instance == null) {
      instance = new DapiHelper();
    }
    return instance;
  }

  public ApiClient getClient() {
    return client;
  }

  /**
   * Points every later DAPI call at baseUrl (when given) and keeps the client credentials, office
   * and airline they are made for.
   */
  public void setSDKBaseInformation(String baseUrl, String clientId, String clientSecret,
      String officeId, String airlineCode) {
    if (baseUrl != null && !baseUrl.isEmpty()) {
      ApiConstants.DAPI_BASE_URL = baseUrl;
    }
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.officeId = officeId;
    this.airlineCode = airlineCode;
  }

  public String getClientId() {
    return clientId;
  }

  public String getClientSecret() {
    return clientSecret;
  }

  public String getOfficeId() {
    return officeId;
  }

  public String getAirlineCode() {
    return airlineCode;
  }
}

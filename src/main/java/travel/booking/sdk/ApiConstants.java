package travel.booking.sdk;

/**
 * Base URL of the DAPI order service. DapiHelper.setSDKBaseInformation replaces it with the
 * configured gateway; this default is the stand-in backend on this machine.
 */
public class ApiConstants {
  public static String DAPI_BASE_URL = "http://localhost:8080/v2";

  private ApiConstants() {
  }
}

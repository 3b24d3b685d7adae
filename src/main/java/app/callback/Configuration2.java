package app.callback;

/**
 * Holds the process-wide default DAPI ApiClient used by the no-argument API constructors.
 */
public class Configuration2 {
  private static ApiClient defaultApiClient = new ApiClient();

  public static synchronized ApiClient getDefaultApiClient() {
    return defaultApiClient;
  }

  public static synchronized void setDefaultApiClient(ApiClient apiClient) {
    defaultApiClient = apiClient;
  }
}

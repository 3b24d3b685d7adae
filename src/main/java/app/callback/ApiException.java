package app.callback;

import java.util.List;
import java.util.Map;

/**
 * Failure of a DAPI call: a missing parameter, a transport error or a non-2xx reply (with its
 * status code, headers and body).
 */
public class ApiException extends Exception {
  private int code = 0;
  private Map<String, List<String>> responseHeaders = null;
  private String responseBody = null;

  public ApiException(String message) {
    super(message);
  }

  public ApiException(Throwable throwable) {
    super(throwable);
  }

  public ApiException(String message, Throwable throwable, int code,
      Map<String, List<String>> responseHeaders, String responseBody) {
    super(message, throwable);
    this.code = code;
    this.responseHeaders = responseHeaders;
    this.responseBody = responseBody;
  }

  public ApiException(int code, String message, Map<String, List<String>> responseHeaders,
      String responseBody) {
    this(message, null, code, responseHeaders, responseBody);
  }

  public int getCode() {
    return code;
  }

  public Map<String, List<String>> getResponseHeaders() {
    return responseHeaders;
  }

  public String getResponseBody() {
    return responseBody;
  }
}

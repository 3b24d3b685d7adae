package app.auth;

import app.callback.Pair2;

import java.util.List;
import java.util.Map;

/**
 * Implementations add their credentials to the given list and map in place.
 */
public interface Authentication {

  /**
   * Apply authentication settings to header and query params.
   *
   * @param queryParams List of query parameters
   * @param headerParams Map of header parameters
   */
  public void applyToParams(List<Pair2> queryParams, Map<String, String> headerParams);
}

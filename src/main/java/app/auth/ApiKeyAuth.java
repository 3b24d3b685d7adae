/*
 * Adds an API key to outgoing parameters, either as a query pair or as a header named paramName,
 * depending on the location fixed at construction.
 */
package app.auth;

import app.callback.Pair2;

import java.util.List;
import java.util.Map;

/**
 * An ApiKeyAuth configuration.
 */
public class ApiKeyAuth implements Authentication {

  private final String location;
  private final String paramName;

  private String apiKey;
  private String apiKeyPrefix;

  public ApiKeyAuth(String location, String paramName) {
    this.location = location;
    this.paramName = paramName;
  }

  public String getApiKey() {
    return apiKey;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public String getApiKeyPrefix() {
    return apiKeyPrefix;
  }

  public void setApiKeyPrefix(String apiKeyPrefix) {
    this.apiKeyPrefix = apiKeyPrefix;
  }

  public String getLocation() {
    return location;
  }

  public String getParamName() {
    return paramName;
  }

  @Override
  public void applyToParams(List<Pair2> queryParams, Map<String, String> headerParams) {
    // With no key nothing is added, even when a prefix is set.
    if (apiKey == null) {
      return;
    }
    String value;
    // A prefix is joined with one space: prefix "Bearer" and key "k1" give "Bearer k1".
    if (apiKeyPrefix != null) {
      value = apiKeyPrefix + " " + apiKey;
    } else {
      value = apiKey;
    }
    // Location is matched exactly; any value other than "query" or "header" adds nothing.
    if ("query".equals(location)) {
      queryParams.add(new Pair2(paramName, value));
    } else if ("header".equals(location)) {
      headerParams.put(paramName, value);
    }
  }
}

/*
 * Holds the two inputs for a token-info lookup, the token and its base URL, with fluent methods
 * that return this and plain setters that make the same assignments.
 */
package app.auth;

public class AccessTokenInfoRequest {

  private String access_token;

  private String token_base_url;

  public String getAccess_token() {
    return access_token;
  }

  public String getUrl() {
    return token_base_url;
  }

  public AccessTokenInfoRequest access_token(String access_token) {
    this.access_token = access_token;
    return this;
  }

  public AccessTokenInfoRequest token_url(String access_info_url) {
    this.token_base_url = access_info_url;
    return this;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public void setUrl(String url) {
    this.token_base_url = url;
  }
}

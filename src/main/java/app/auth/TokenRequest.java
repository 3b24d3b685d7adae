/*
 * Pairs a TokenRequestBody with the base URL of the POST; AuthApi rejects the request when either
 * is null, and both fluent methods return this for chaining.
 */
package app.auth;

public class TokenRequest {

  private TokenRequestBody request_body;

  private String token_base_url;

  public TokenRequestBody getRequestBody() {
    return request_body;
  }

  public String getUrl() {
    return token_base_url;
  }

  public TokenRequest request_body(TokenRequestBody request_body) {
    this.request_body = request_body;
    return this;
  }

  public void setRequestBody(TokenRequestBody request_body) {
    this.request_body = request_body;
  }

  public void setUrl(String url) {
    this.token_base_url = url;
  }

  public TokenRequest token_url(String token_url) {
    this.token_base_url = token_url;
    return this;
  }

}

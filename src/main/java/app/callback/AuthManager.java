package app.callback;

import app.auth.AccessToken;
import app.auth.AuthApi;
import app.auth.TokenRequest;
import app.auth.TokenRequestBody;

/**
 * Fetches OAuth2 client-credentials tokens through AuthApi and keeps each one until shortly before
 * it expires, so OAuthInterceptor does not ask the gateway on every request.
 */
public class AuthManager {
  private static final AuthManager INSTANCE = new AuthManager();
  /** A token is renewed this many seconds before its announced expiry. */
  private static final long EXPIRY_MARGIN_SECONDS = 30;

  private String cacheKey;
  private String headerValue;
  private long expiresAtMillis;

  public static AuthManager getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the Authorization header value ("Bearer &lt;token&gt;") for these credentials, or
   * null when the gateway gives no token.
   */
  public synchronized String getOAuth2Token(String gatewayUrl, String clientId,
      String clientSecret, String grantType, String guestOfficeId, ApiClient client) {
    String key = gatewayUrl + "|" + clientId + "|" + guestOfficeId;
    long now = System.currentTimeMillis();
    if (headerValue != null && key.equals(cacheKey) && now < expiresAtMillis) {
      return headerValue;
    }
    TokenRequestBody body = new TokenRequestBody()
        .client_id(clientId)
        .client_secret(clientSecret)
        .grant_type(grantType)
        .guest_office_id(guestOfficeId);
    TokenRequest request = new TokenRequest().request_body(body).token_url(gatewayUrl);
    try {
      AccessToken token = new AuthApi(client).postAccessToken(request);
      if (token == null || token.getAccess_token() == null) {
        return null;
      }
      String type = token.getTokenTypeEnum() != null ? token.getTokenTypeEnum().getValue() : "Bearer";
      headerValue = type + " " + token.getAccess_token();
      cacheKey = key;
      expiresAtMillis = now + Math.max(0, token.getExpires_in() - EXPIRY_MARGIN_SECONDS) * 1000L;
      return headerValue;
    } catch (ApiException e) {
      headerValue = null;
      return null;
    }
  }

  /** Forgets the kept token, so the next request fetches a new one. */
  public synchronized void clear() {
    headerValue = null;
    cacheKey = null;
    expiresAtMillis = 0;
  }
}

/*
 * Sets a Basic Authorization header from username and password through OkHttp's Credentials.basic.
 */
package app.auth;

import app.callback.Pair2;

import java.util.List;
import java.util.Map;

import okhttp3.Credentials;

public class HttpBasicAuth implements Authentication {
  private String username;
  private String password;

  @Override
  public void applyToParams(List<Pair2> queryParams, Map<String, String> headerParams) {
    // Nothing is added only when both are null; one null side is sent as an empty string, so
    // username "u" with no password encodes "u:".
    if (username == null && password == null) {
      return;
    }
    headerParams.put("Authorization",
        Credentials.basic(username == null ? "" : username, password == null ? "" : password));
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}

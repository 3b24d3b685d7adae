/*
 * Carries the client-credential fields that AuthApi copies into the token POST form. client_id,
 * client_secret and grant_type are checked there, and guest_office_id is sent only when set. Each
 * field has a fluent method returning this and a plain setter, and grant_type falls back to
 * "client_credentials" whenever it is given null. The class implements Serializable and also
 * carries Gson key names.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TokenRequestBody implements Serializable {

  @SerializedName("client_id")
  private String client_id = null;

  @SerializedName("client_secret")
  private String client_secret = null;

  /**
   * Starts as "client_credentials", so callers need not set it for that grant.
   */
  @SerializedName("grant_type")
  private String grant_type = "client_credentials";

  @SerializedName("guest_office_id")
  private String guest_office_id = null;

  public TokenRequestBody client_id(String client_id) {
    this.client_id = client_id;
    return this;
  }

  public TokenRequestBody client_secret(String client_secret) {
    this.client_secret = client_secret;
    return this;
  }

  public String getClient_id() {
    return client_id;
  }

  public String getClient_secret() {
    return client_secret;
  }

  public String getGrant_type() {
    return grant_type;
  }

  public String getGuest_office_id() {
    return guest_office_id;
  }

  /**
   * A null argument restores the default instead of clearing the field: grant_type("x") followed
   * by grant_type(null) leaves "client_credentials".
   */
  public TokenRequestBody grant_type(String grant_type) {
    if (grant_type == null) {
      this.grant_type = "client_credentials";
    } else {
      this.grant_type = grant_type;
    }

    return this;
  }

  public TokenRequestBody guest_office_id(String guest_office_id) {
    this.guest_office_id = guest_office_id;
    return this;
  }

  public void setClient_id(String client_id) {
    this.client_id = client_id;
  }

  public void setClient_secret(String client_secret) {
    this.client_secret = client_secret;
  }

  /**
   * Same null fallback as the fluent grant_type method.
   */
  public void setGrant_type(String grant_type) {
    if (grant_type == null) {
      this.grant_type = "client_credentials";
    } else {
      this.grant_type = grant_type;
    }

  }

  public void setGuest_office_id(String guest_office_id) {
    this.guest_office_id = guest_office_id;
  }

}

/*
 * Models the JSON token reply as a Gson bean, with each snake_case key bound to a field through
 * @SerializedName. Three nested enums hold the fixed string values for auth type, token type and
 * token state. Each enum is tied by @JsonAdapter to its own TypeAdapter, which writes a constant
 * as its wire string and reads a string back through fromValue. When a key is absent, a field
 * keeps its initializer: null for strings and state, 0 for expires_in, and the single enum
 * constant for type and token_type. AuthApi decodes both of its token replies into this type.
 */
package app.auth;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * AccessToken
 */
public class AccessToken {

  @SerializedName("access_token")
  private String access_token = null;
  /**
   * Gets or Sets client_id
   */
  @SerializedName("client_id")
  private String client_id = null;

  /**
   * A primitive long, so a reply without expires_in leaves it 0, never null.
   */
  @SerializedName("expires_in")
  private long expires_in;

  @SerializedName("guest_office_id")
  private String guest_office_id = null;
  /**
   * Gets or Sets scope
   */
  @SerializedName("scope")
  private String scope = null;

  /**
   * With this annotation Gson uses AuthTypeAdapter wherever AuthType appears, so JSON carries the
   * wire string in value rather than the Java constant name.
   */
  @JsonAdapter(AuthType.AuthTypeAdapter.class)
  public enum AuthType {

    AMADEUS_OAUTH2_TOKEN("amadeusOAuth2Token");

    /**
     * The wire string, returned by both getValue and toString.
     */
    private String value;

    AuthType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Compares text with each constant's wire string exactly and case-sensitively; null or
     * unmatched text returns null instead of throwing.
     */
    public static AuthType fromValue(String text) {
      for (AuthType b : AuthType.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class AuthTypeAdapter extends TypeAdapter<AuthType> {

      @Override
      public void write(final JsonWriter jsonWriter, final AuthType enumeration) throws IOException {

        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public AuthType read(final JsonReader jsonReader) throws IOException {
        // The token is read as a string and matched through fromValue, so an unknown string
        // decodes to null rather than an error.
        Object value = jsonReader.nextString();
        return AuthType.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Starts as the enum's only constant; a reply whose type matches no wire string overwrites this
   * default with null.
   */
  @SerializedName("type")
  private AuthType typeEnum = AuthType.AMADEUS_OAUTH2_TOKEN;
  /**
   * Same pattern as AuthType: the single constant BEARER maps to the wire string "Bearer".
   */
  @JsonAdapter(TokenType.TokenTypeAdapter.class)
  public enum TokenType {

    BEARER("Bearer");

    private String value;

    TokenType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static TokenType fromValue(String text) {
      for (TokenType b : TokenType.values()) {
        // Matching is exact, so "Bearer" returns BEARER but "bearer" returns null.
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class TokenTypeAdapter extends TypeAdapter<TokenType> {

      @Override
      public void write(final JsonWriter jsonWriter, final TokenType enumeration) throws IOException {

        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TokenType read(final JsonReader jsonReader) throws IOException {
        Object value = jsonReader.nextString();
        return TokenType.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("token_type")
  private TokenType tokenTypeEnum = TokenType.BEARER;

  /**
   * Three states, written and read as lowercase strings through TokenStateAdapter.
   */
  @JsonAdapter(TokenState.TokenStateAdapter.class)
  public enum TokenState {

    APPROVED("approved"),

    REVOKED("revoked"),

    EXPIRED("expired");

    private String value;

    TokenState(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * For example, fromValue("revoked") returns REVOKED, while "Revoked" or "unknown" returns
     * null.
     */
    public static TokenState fromValue(String text) {
      for (TokenState b : TokenState.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class TokenStateAdapter extends TypeAdapter<TokenState> {

      @Override
      public void write(final JsonWriter jsonWriter, final TokenState enumeration) throws IOException {

        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TokenState read(final JsonReader jsonReader) throws IOException {
        Object value = jsonReader.nextString();
        return TokenState.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("state")
  private TokenState stateEnum = null;

  @SerializedName("username")
  private String username = null;

  public String getAccess_token() {
    return access_token;
  }

  /**
   * Gets or Sets client_id
   *
   * @return client_id
   **/

  public String getClient_id() {
    return client_id;
  }

  public long getExpires_in() {
    return expires_in;
  }

  public String getGuest_office_id() {
    return guest_office_id;
  }

  /**
   * Gets or Sets scope
   *
   * @return scope
   **/

  public String getScope() {
    return scope;
  }

  /**
   * Gets or Sets stateEnum
   *
   * @return stateEnum
   **/

  public TokenState getStateEnum() {
    return stateEnum;
  }

  public TokenType getTokenTypeEnum() {
    return tokenTypeEnum;
  }

  public AuthType getTypeEnum() {
    return typeEnum;
  }

  public String getUsername() {
    return username;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public void setClient_id(String client_id) {
    this.client_id = client_id;
  }

  public void setExpires_in(long expires_in) {
    this.expires_in = expires_in;
  }

  public void setGuest_office_id(String guest_office_id) {
    this.guest_office_id = guest_office_id;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setStateEnum(TokenState stateEnum) {
    this.stateEnum = stateEnum;
  }

  public void setTokenTypeEnum(TokenType tokenTypeEnum) {
    this.tokenTypeEnum = tokenTypeEnum;
  }

  public void setTypeEnum(AuthType typeEnum) {
    this.typeEnum = typeEnum;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}

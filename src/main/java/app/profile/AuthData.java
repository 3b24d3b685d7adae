package app.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth sign-in data kept encrypted under OAUTH_DATA: the tokens of the member's session and the
 * credentials they were obtained with.
 */
public class AuthData {

    @SerializedName(value = "accessToken", alternate = {"access_token"})
    private String accessToken;

    @SerializedName(value = "refreshToken", alternate = {"refresh_token"})
    private String refreshToken;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}

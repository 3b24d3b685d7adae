/*
 * Holds five preference and consent values of a member profile. Gson fills them from the JSON keys
 * named in the annotations. The object travels between Android components as a Parcelable:
 * writeToParcel flattens the fields, and CREATOR rebuilds them through the parcel constructor. The
 * values are only read back through the getters, and any of them may be null.
 */
package app.common.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Preferences and consents of a loyalty member profile (shown by PreferencesFragment). */
public class ProfileDetails implements Parcelable {

    @SerializedName("seatPreference") private String seatPreference;
    @SerializedName("mealPreference") private String mealPreference;
    @SerializedName("maritalStatus") private String maritalStatus;
    @SerializedName("consentEmail") private String consentEmail;
    @SerializedName("consentEStatement") private String consentEStatement;

    /**
     * Leaves every field null. It is the constructor Gson can use before it sets the fields from
     * JSON.
     */
    public ProfileDetails() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added or moved on
     * one side only would shift every later value into the wrong field.
     */
    protected ProfileDetails(Parcel in) {
        seatPreference = in.readString();
        mealPreference = in.readString();
        maritalStatus = in.readString();
        consentEmail = in.readString();
        consentEStatement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatPreference);
        dest.writeString(mealPreference);
        dest.writeString(maritalStatus);
        dest.writeString(consentEmail);
        dest.writeString(consentEStatement);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only strings and no file descriptors.
        return 0;
    }

    public static final Creator<ProfileDetails> CREATOR = new Creator<ProfileDetails>() {
        @Override
        public ProfileDetails createFromParcel(Parcel in) {
            return new ProfileDetails(in);
        }

        @Override
        public ProfileDetails[] newArray(int size) {
            return new ProfileDetails[size];
        }
    };

    public String getSeatPreference() { return seatPreference; }

    public String getMealPreference() { return mealPreference; }

    public String getMaritalStatus() { return maritalStatus; }

    public String getConsentEmail() { return consentEmail; }

    public String getConsentEStatement() { return consentEStatement; }
}

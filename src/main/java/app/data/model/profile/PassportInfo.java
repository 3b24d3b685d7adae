/*
 * Holds five passport values of a member profile. Gson fills them from the annotated JSON keys,
 * and the object crosses Android component boundaries as a Parcelable. All values are strings,
 * dates included, and any of them may be null.
 */
package app.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Passport fields of a loyalty member profile (shown by PassportDetailsFragment). */
public class PassportInfo implements Parcelable {

    @SerializedName("number") private String number;
    @SerializedName("nationality") private String nationality;
    @SerializedName("issueDate") private String issueDate;
    @SerializedName("expiryDate") private String expiryDate;
    @SerializedName("countryOfIssue") private String countryOfIssue;

    /**
     * Leaves every field null until Gson sets the fields from the JSON.
     */
    public PassportInfo() {
    }

    /**
     * The read order must mirror writeToParcel: number, nationality, issue date, expiry date,
     * country of issue. Reordering or adding a field on one side only would silently move values
     * into the wrong fields.
     */
    protected PassportInfo(Parcel in) {
        number = in.readString();
        nationality = in.readString();
        issueDate = in.readString();
        expiryDate = in.readString();
        countryOfIssue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(nationality);
        dest.writeString(issueDate);
        dest.writeString(expiryDate);
        dest.writeString(countryOfIssue);
    }

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors.
        return 0;
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor, and sizes arrays for the
     * platform.
     */
    public static final Creator<PassportInfo> CREATOR = new Creator<PassportInfo>() {
        @Override
        public PassportInfo createFromParcel(Parcel in) {
            return new PassportInfo(in);
        }

        @Override
        public PassportInfo[] newArray(int size) {
            return new PassportInfo[size];
        }
    };

    public String getNumber() { return number; }

    public String getNationality() { return nationality; }

    public String getIssueDate() { return issueDate; }

    public String getExpiryDate() { return expiryDate; }

    public String getCountryOfIssue() { return countryOfIssue; }
}

/*
 * Holds the code and name of a partner airline. Gson fills them from the "code" and "name" keys,
 * and the object is passed between Android components as a Parcelable.
 */
package app.data.model.miles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** An airline (partner company) the member can claim missing miles for. */
public class CompanyItem implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public CompanyItem() {
    }

    /**
     * Reads code and then name, in the order writeToParcel writes them. Swapping either side would
     * swap the two values after a round trip.
     */
    protected CompanyItem(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild single items, and arrays of them, from a parcel.
     */
    public static final Creator<CompanyItem> CREATOR = new Creator<CompanyItem>() {
        @Override
        public CompanyItem createFromParcel(Parcel in) {
            return new CompanyItem(in);
        }

        @Override
        public CompanyItem[] newArray(int size) {
            return new CompanyItem[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds one member profile as plain fields, which Gson fills from the JSON key in each
 * @SerializedName and which travel between Android components as a Parcelable. The parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them: 29 strings,
 * then the HomeCardAction as a Serializable, the passport and profile details as parcelables, and
 * the phone and address lists as typed lists. Those two methods must therefore change together.
 * countryCode is the only field with a setter; every other value comes from Gson or a parcel.
 */
package app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.common.profile.model.ProfileDetails;
import app.data.model.profile.PassportInfo;
import models.enroll.AddressData;
import models.enroll.PhoneData;

import java.util.ArrayList;

/**
 * One loyalty member profile as the ALMS profile call returns it (parsed with Gson, stored as a JSON
 * list under DB_USERPROFILES, handed to the profile screens as the "PROFILE_DATA" parcelable).
 */
public class ProfileData implements Parcelable {

    /**
     * Each JSON key equals its field name. A key missing from the JSON leaves its field null,
     * since Gson sets only the keys it finds.
     */
    @SerializedName("userKey") private String userKey;
    @SerializedName("userLogin") private String userLogin;
    @SerializedName("profileId") private String profileId;
    @SerializedName("profileType") private String profileType;
    @SerializedName("title") private String title;
    @SerializedName("firstName") private String firstName;
    @SerializedName("middleName") private String middleName;
    @SerializedName("lastNamePrefix") private String lastNamePrefix;
    @SerializedName("lastName") private String lastName;
    @SerializedName("suffix") private String suffix;
    @SerializedName("dateOfBirth") private String dateOfBirth;
    @SerializedName("gender") private String gender;
    @SerializedName("nationality") private String nationality;
    @SerializedName("email") private String email;
    @SerializedName("countryCode") private String countryCode;
    @SerializedName("airlineCode") private String airlineCode;
    @SerializedName("ffProgramme") private String ffProgramme;
    @SerializedName("ffNumber") private String ffNumber;
    @SerializedName("membershipNumber") private String membershipNumber;
    @SerializedName("tier") private String tier;
    @SerializedName("tierCode") private String tierCode;
    @SerializedName("loyaltyTier") private String loyaltyTier;
    /**
     * Miles and tier figures are kept as the strings parsed, and nothing here turns them into
     * numbers.
     */
    @SerializedName("miles") private String miles;
    @SerializedName("subtitle") private String subtitle;
    @SerializedName("tierMiles") private String tierMiles;
    @SerializedName("remainingMiles") private String remainingMiles;
    @SerializedName("tierSector") private String tierSector;
    @SerializedName("activitiesTier") private String activitiesTier;
    @SerializedName("loadMoreDate") private String loadMoreDate;
    /**
     * Filled by Gson from a nested JSON object, but parcelled through Java serialization rather
     * than as a Parcelable.
     */
    @SerializedName("homeCardAction") private HomeCardAction homeCardAction;
    @SerializedName("passport") private PassportInfo passport;
    @SerializedName("profileDetails") private ProfileDetails profileDetails;
    /**
     * Kept as ArrayList, the type createTypedArrayList rebuilds them as.
     */
    @SerializedName("phones") private ArrayList<PhoneData> phones;
    @SerializedName("address") private ArrayList<AddressData> address;

    /**
     * Gson creates instances through this constructor and then sets the fields.
     */
    public ProfileData() {
    }

    /**
     * Reads in writeToParcel's order. A field added, removed or moved in one method but not the
     * other shifts every later read: swapping title and firstName in only one of them would put
     * each value into the other field.
     */
    protected ProfileData(Parcel in) {
        userKey = in.readString();
        userLogin = in.readString();
        profileId = in.readString();
        profileType = in.readString();
        title = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastNamePrefix = in.readString();
        lastName = in.readString();
        suffix = in.readString();
        dateOfBirth = in.readString();
        gender = in.readString();
        nationality = in.readString();
        email = in.readString();
        countryCode = in.readString();
        airlineCode = in.readString();
        ffProgramme = in.readString();
        ffNumber = in.readString();
        membershipNumber = in.readString();
        tier = in.readString();
        tierCode = in.readString();
        loyaltyTier = in.readString();
        miles = in.readString();
        subtitle = in.readString();
        tierMiles = in.readString();
        remainingMiles = in.readString();
        tierSector = in.readString();
        activitiesTier = in.readString();
        loadMoreDate = in.readString();
        // readSerializable returns Object, hence the cast. A null written by writeSerializable
        // reads back as null.
        homeCardAction = (HomeCardAction) in.readSerializable();
        // The nested types' class loaders are passed so that their CREATORs can be found while
        // reading.
        passport = in.readParcelable(PassportInfo.class.getClassLoader());
        profileDetails = in.readParcelable(ProfileDetails.class.getClassLoader());
        // A list written as null comes back null, and an empty one comes back empty.
        phones = in.createTypedArrayList(PhoneData.CREATOR);
        address = in.createTypedArrayList(AddressData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is what the parcel constructor reads against.
        dest.writeString(userKey);
        dest.writeString(userLogin);
        dest.writeString(profileId);
        dest.writeString(profileType);
        dest.writeString(title);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastNamePrefix);
        dest.writeString(lastName);
        dest.writeString(suffix);
        dest.writeString(dateOfBirth);
        dest.writeString(gender);
        dest.writeString(nationality);
        dest.writeString(email);
        dest.writeString(countryCode);
        dest.writeString(airlineCode);
        dest.writeString(ffProgramme);
        dest.writeString(ffNumber);
        dest.writeString(membershipNumber);
        dest.writeString(tier);
        dest.writeString(tierCode);
        dest.writeString(loyaltyTier);
        dest.writeString(miles);
        dest.writeString(subtitle);
        dest.writeString(tierMiles);
        dest.writeString(remainingMiles);
        dest.writeString(tierSector);
        dest.writeString(activitiesTier);
        dest.writeString(loadMoreDate);
        // HomeCardAction is written through Java serialization, so its cityName travels with it.
        dest.writeSerializable(homeCardAction);
        // flags are passed down so that nested parcelables see the same write context.
        dest.writeParcelable(passport, flags);
        dest.writeParcelable(profileDetails, flags);
        dest.writeTypedList(phones);
        dest.writeTypedList(address);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild ProfileData instances from a parcel.
     */
    public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the parcel to fill.
            return new ProfileData[size];
        }
    };

    public String getUserKey() { return userKey; }

    /** Never null: an absent login reads as "". */
    public String getUserLogin() { return userLogin == null ? "" : userLogin; }

    public String getProfileId() { return profileId; }

    public String getProfileType() { return profileType; }

    public String getTitle() { return title; }

    public String getFirstName() { return firstName; }

    public String getMiddleName() { return middleName; }

    public String getLastNamePrefix() { return lastNamePrefix; }

    public String getLastName() { return lastName; }

    public String getSuffix() { return suffix; }

    public String getDateOfBirth() { return dateOfBirth; }

    public String getGender() { return gender; }

    public String getNationality() { return nationality; }

    public String getEmail() { return email; }

    public String getCountryCode() { return countryCode; }

    /**
     * The only setter; every other field changes only through Gson or a parcel.
     */
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    public String getAirlineCode() { return airlineCode; }

    public String getFfProgramme() { return ffProgramme; }

    /** Never null: an absent number reads as "". */
    public String getFfNumber() { return ffNumber == null ? "" : ffNumber; }

    public String getMembershipNumber() { return membershipNumber; }

    public String getTier() { return tier; }

    public String getTierCode() { return tierCode; }

    public String getLoyaltyTier() { return loyaltyTier; }

    /**
     * Returned as the stored text; callers that compute with it must parse it themselves.
     */
    public String getMiles() { return miles; }

    public String getSubtitle() { return subtitle; }

    /** Miles counting toward the tier, and the miles still missing for the next one. */
    public String getTierMiles() { return tierMiles; }

    public String getRemainingMiles() { return remainingMiles; }

    public String getTierSector() { return tierSector; }

    public String getActivitiesTier() { return activitiesTier; }

    /** The member's enrolment date (yyyyMMdd): the statement can load more activities back to it. */
    public String getLoadMoreDate() { return loadMoreDate; }

    /**
     * Null when the JSON had no passport object.
     */
    public PassportInfo getPassport() { return passport; }

    /**
     * Null when the JSON had no profileDetails object.
     */
    public ProfileDetails getProfileDetails() { return profileDetails; }

    /** The member's phone numbers and addresses, as the enrolment sent them. */
    public ArrayList<PhoneData> getPhones() { return phones; }

    /**
     * Null when the JSON had no address key, so callers that iterate over it must check first.
     */
    public ArrayList<AddressData> getAddress() { return address; }

    /**
     * Null when the JSON had no homeCardAction.
     */
    public HomeCardAction getHomeCardAction() { return homeCardAction; }

    /** The city the home page cards are about for this member. */
    public static class HomeCardAction implements java.io.Serializable {
        /**
         * Read by Gson from the nested object's cityName key; null if that key is absent.
         */
        @SerializedName("cityName") private String cityName;

        public String getCityName() { return cityName; }
    }
}

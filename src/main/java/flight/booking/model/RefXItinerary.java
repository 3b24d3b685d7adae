/*
 * Carries one itinerary bound for a search request: origin and destination location codes, a
 * departure date-time string, and whether this bound is the requested one. The @SerializedName
 * keys set the JSON names Gson uses. The same four fields are written to and read from a Parcel in
 * one shared order. No field is checked for null, and the class has no getters or setters. equals,
 * hashCode and toString cover all four fields.
 */
package flight.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefXItinerary implements Parcelable {
   /**
    * These keys are the JSON names, so a Java field can be renamed without changing the JSON as
    * long as the key stays.
    */
   @SerializedName("originLocationCode")
   private String originLocationCode;
   @SerializedName("destinationLocationCode")
   private String destinationLocationCode;
   @SerializedName("departureDateTime")
   private String departureDateTime;
   @SerializedName("isRequestedBound")
   private boolean isRequestedBound;

   public RefXItinerary(String originLocationCode, String destinationLocationCode, String departureDateTime, boolean isRequestedBound) {
      this.originLocationCode = originLocationCode;
      this.destinationLocationCode = destinationLocationCode;
      this.departureDateTime = departureDateTime;
      this.isRequestedBound = isRequestedBound;
   }

   // Default-arguments constructor: each bit set in mask replaces the matching argument with its default.
   public RefXItinerary(String originLocationCode, String destinationLocationCode, String departureDateTime, boolean isRequestedBound, int mask, DefaultConstructorMarker marker) {
      // Defaults are null for the three strings but true for isRequestedBound, the one default in
      // this class that is not null.
      this((mask & 1) != 0 ? null : originLocationCode, (mask & 2) != 0 ? null : destinationLocationCode,
            (mask & 4) != 0 ? null : departureDateTime, (mask & 8) != 0 ? true : isRequestedBound);
   }

   public RefXItinerary() {
      // Mask 15 sets all four bits, so even though false is passed, the new object has
      // isRequestedBound true and all three strings null. When Gson builds this class through this
      // constructor, JSON without isRequestedBound leaves it true.
      this(null, null, null, false, 15, null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RefXItinerary) {
            RefXItinerary itinerary = (RefXItinerary)other;
            // Strings are compared with the null-safe Intrinsics.areEqual, so two itineraries with
            // the same null codes are equal.
            if (Intrinsics.areEqual(this.originLocationCode, itinerary.originLocationCode) && Intrinsics.areEqual(this.destinationLocationCode, itinerary.destinationLocationCode) && Intrinsics.areEqual(this.departureDateTime, itinerary.departureDateTime) && this.isRequestedBound == itinerary.isRequestedBound) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String originLocationCode = this.originLocationCode;
      int result = (originLocationCode != null ? originLocationCode.hashCode() : 0) * 31;
      String destinationLocationCode = this.destinationLocationCode;
      result = (result + (destinationLocationCode != null ? destinationLocationCode.hashCode() : 0)) * 31;
      String departureDateTime = this.departureDateTime;
      result = (result + (departureDateTime != null ? departureDateTime.hashCode() : 0)) * 31;
      return result + (this.isRequestedBound ? 1 : 0);
   }

   @Override
   public String toString() {
      return "RefXItinerary(originLocationCode=" + this.originLocationCode + ", destinationLocationCode=" + this.destinationLocationCode + ", departureDateTime=" + this.departureDateTime + ", isRequestedBound=" + this.isRequestedBound + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Writes the three strings, then isRequestedBound as 1 or 0. Creator reads them back in this
      // order, and RefXSearchRequestData uses this method and CREATOR for each list entry.
      parcel.writeString(this.originLocationCode);
      parcel.writeString(this.destinationLocationCode);
      parcel.writeString(this.departureDateTime);
      parcel.writeInt(this.isRequestedBound ? 1 : 0);
   }

   public static final Parcelable.Creator<RefXItinerary> CREATOR = new Creator();

   public static final class Creator implements Parcelable.Creator<RefXItinerary> {
      @Override
      public final RefXItinerary createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads follow write order because Java evaluates arguments left to right. Null strings
         // are accepted because this constructor has no checks.
         return new RefXItinerary(in.readString(), in.readString(), in.readString(), in.readInt() != 0);
      }

      @Override
      public final RefXItinerary[] newArray(int size) {
         return new RefXItinerary[size];
      }
   }
}

/*
 * Wraps a single passenger type code string, sent under the JSON key passengerTypeCode and passed
 * between Android components as a Parcelable. The code may be null, and equals, hashCode and the
 * parcel round trip all handle null.
 */
package flight.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefXTraveler implements Parcelable {
   @SerializedName("passengerTypeCode")
   private String passengerTypeCode;

   public RefXTraveler(String passengerTypeCode) {
      this.passengerTypeCode = passengerTypeCode;
   }

   // Default-arguments constructor: a set bit 1 in mask replaces the argument with its default.
   public RefXTraveler(String passengerTypeCode, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : passengerTypeCode);
   }

   public RefXTraveler() {
      // Mask 1 replaces the argument with its default, which is also null, so the code starts as
      // null.
      this(null, 1, null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RefXTraveler) {
            RefXTraveler traveler = (RefXTraveler)other;
            if (Intrinsics.areEqual(this.passengerTypeCode, traveler.passengerTypeCode)) {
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
      // The hash is the code's own String hash, or 0 when the code is null, so equal objects hash
      // alike.
      String passengerTypeCode = this.passengerTypeCode;
      int result;
      if (passengerTypeCode != null) {
         result = passengerTypeCode.hashCode();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public String toString() {
      return "RefXTraveler(passengerTypeCode=" + this.passengerTypeCode + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Writes the only field. Creator reads it back with readString, so a null code comes back as
      // null.
      parcel.writeString(this.passengerTypeCode);
   }

   public static final Parcelable.Creator<RefXTraveler> CREATOR = new Creator();

   public static final class Creator implements Parcelable.Creator<RefXTraveler> {
      @Override
      public final RefXTraveler createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         return new RefXTraveler(in.readString());
      }

      @Override
      public final RefXTraveler[] newArray(int size) {
         return new RefXTraveler[size];
      }
   }
}

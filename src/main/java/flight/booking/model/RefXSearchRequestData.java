/*
 * Bundles a search request body: a list of commercial fare family strings, a list of RefXItinerary
 * bounds and a list of RefXTraveler entries, each under the JSON key given by @SerializedName. Any
 * of the three lists may be null. writeToParcel writes the two object lists with a presence
 * marker, so Creator rebuilds a null list as null and any other list at its original size. Each
 * element goes through its own type's writeToParcel and CREATOR.
 */
package flight.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefXSearchRequestData implements Parcelable {
   @SerializedName("commercialFareFamilies")
   private List<String> commercialFareFamilies;
   @SerializedName("itineraries")
   private List<RefXItinerary> itineraries;
   @SerializedName("travelers")
   private List<RefXTraveler> travelers;

   /**
    * Stores the given list references directly, so later changes a caller makes to those lists
    * show up in this object.
    */
   public RefXSearchRequestData(List<String> commercialFareFamilies, List<RefXItinerary> itineraries, List<RefXTraveler> travelers) {
      this.commercialFareFamilies = commercialFareFamilies;
      this.itineraries = itineraries;
      this.travelers = travelers;
   }

   // Default-arguments constructor: each bit set in mask replaces the matching argument with its default.
   public RefXSearchRequestData(List<String> commercialFareFamilies, List<RefXItinerary> itineraries, List<RefXTraveler> travelers, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : commercialFareFamilies, (mask & 2) != 0 ? null : itineraries, (mask & 4) != 0 ? null : travelers);
   }

   public RefXSearchRequestData() {
      // Mask 7 sets all three bits, so all three lists start as null.
      this(null, null, null, 7, null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RefXSearchRequestData) {
            RefXSearchRequestData data = (RefXSearchRequestData)other;
            // Lists are compared through the null-safe Intrinsics.areEqual, which uses
            // List.equals: element by element and in order, relying on RefXItinerary.equals and
            // RefXTraveler.equals.
            if (Intrinsics.areEqual(this.commercialFareFamilies, data.commercialFareFamilies) && Intrinsics.areEqual(this.itineraries, data.itineraries) && Intrinsics.areEqual(this.travelers, data.travelers)) {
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
      List<?> list = this.commercialFareFamilies;
      int travelersHash = 0;
      int familiesHash;
      if (list != null) {
         familiesHash = list.hashCode();
      } else {
         familiesHash = 0;
      }

      list = this.itineraries;
      int itinerariesHash;
      if (list != null) {
         itinerariesHash = list.hashCode();
      } else {
         itinerariesHash = 0;
      }

      list = this.travelers;
      if (list != null) {
         travelersHash = list.hashCode();
      }

      // Equals (familiesHash * 31 + itinerariesHash) * 31 + travelersHash, with 0 for a null list,
      // which is the same 31-based fold the other models use.
      return (itinerariesHash + familiesHash * 31) * 31 + travelersHash;
   }

   @Override
   public String toString() {
      return "RefXSearchRequestData(commercialFareFamilies=" + this.commercialFareFamilies + ", itineraries=" + this.itineraries + ", travelers=" + this.travelers + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // writeStringList handles a null list itself, so no marker is written first. Creator reads
      // it back with createStringArrayList.
      parcel.writeStringList(this.commercialFareFamilies);
      List<RefXItinerary> itineraries = this.itineraries;
      // Writes 1, then the size, then each itinerary's fields inline, or a single 0 for a null
      // list. No class name is written, so the reader must know the element type. Example: two
      // itineraries give 1, 2, then two blocks of three strings and an int.
      if (itineraries != null) {
         parcel.writeInt(1);
         parcel.writeInt(itineraries.size());
         for (RefXItinerary itinerary : itineraries) {
            itinerary.writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

      List<RefXTraveler> travelers = this.travelers;
      if (travelers != null) {
         parcel.writeInt(1);
         parcel.writeInt(travelers.size());
         for (RefXTraveler traveler : travelers) {
            traveler.writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

   }

   public static final Parcelable.Creator<RefXSearchRequestData> CREATOR = new Creator();

   public static final class Creator implements Parcelable.Creator<RefXSearchRequestData> {
      @Override
      public final RefXSearchRequestData createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         ArrayList<String> fareFamilies = in.createStringArrayList();
         ArrayList<RefXTraveler> travelers = null;
         ArrayList<RefXItinerary> itineraries;
         // A nonzero marker means a list follows, and the next int is its size.
         if (in.readInt() != 0) {
            int itineraryCount = in.readInt();
            itineraries = new ArrayList<>(itineraryCount);

            // Counts down from the size and reads one itinerary per pass. A size of 0 gives an
            // empty list, which differs from the null that a 0 marker gives.
            while(itineraryCount != 0) {
               itineraries.add(RefXItinerary.CREATOR.createFromParcel(in));
               --itineraryCount;
            }
         } else {
            itineraries = null;
         }

         // travelers starts as null, so a 0 marker leaves it null. Otherwise it is filled the same
         // way as itineraries.
         if (in.readInt() != 0) {
            int travelerCount = in.readInt();

            travelers = new ArrayList<>(travelerCount);

            while(travelerCount != 0) {
               travelers.add(RefXTraveler.CREATOR.createFromParcel(in));
               --travelerCount;
            }
         }

         return new RefXSearchRequestData(fareFamilies, itineraries, travelers);
      }

      @Override
      public final RefXSearchRequestData[] newArray(int size) {
         return new RefXSearchRequestData[size];
      }
   }
}

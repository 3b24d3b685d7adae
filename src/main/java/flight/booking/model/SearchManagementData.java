/*
 * Pairs a list of PaxInfoType entries with an int version. Unlike the other models here it is not
 * Parcelable. The list is checked for null on construction, and equals, hashCode and toString
 * cover both fields.
 */
package flight.booking.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchManagementData {
   private List<PaxInfoType> paxInfoTypes;
   private int version;

   public SearchManagementData(List<PaxInfoType> paxInfoTypes, int version) {
      Intrinsics.checkNotNullParameter(paxInfoTypes, "paxInfoTypes");
      this.paxInfoTypes = paxInfoTypes;
      this.version = version;
   }

   /**
    * Returns the stored list itself, so changes made through it alter this object's equals and
    * hashCode.
    */
   public final List<PaxInfoType> getPaxInfoTypes() {
      return this.paxInfoTypes;
   }

   // Default-arguments constructor: each bit set in mask replaces the matching argument with its default.
   public SearchManagementData(List<PaxInfoType> paxInfoTypes, int version, int mask, DefaultConstructorMarker marker) {
      // Bit 1 gives a new empty ArrayList for each object, so default instances never share a
      // list. Bit 2 gives version 0.
      this((mask & 1) != 0 ? new ArrayList<PaxInfoType>() : paxInfoTypes, (mask & 2) != 0 ? 0 : version);
   }

   public SearchManagementData() {
      // Mask 3 sets both bits, so the null passed here becomes an empty list and the version is 0.
      this(null, 0, 3, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SearchManagementData) {
            SearchManagementData data = (SearchManagementData)other;
            if (Intrinsics.areEqual(this.paxInfoTypes, data.paxInfoTypes) && this.version == data.version) {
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
      List<PaxInfoType> paxInfoTypes = this.paxInfoTypes;
      int result;
      if (paxInfoTypes != null) {
         result = paxInfoTypes.hashCode();
      } else {
         result = 0;
      }

      // The list's hash times 31 plus the version, so two objects with equal lists and equal
      // versions hash alike.
      return result * 31 + Integer.hashCode(this.version);
   }

   @Override
   public String toString() {
      return "SearchManagementData(paxInfoTypes=" + this.paxInfoTypes + ", version=" + this.version + ")";
   }
}

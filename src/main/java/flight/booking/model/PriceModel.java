/*
 * Holds one price as display strings for the price and the miles, a low-fare flag, a numeric
 * rawPrice and a currency string. price, miles and currency are kept non-null by the constructor
 * and setters. The object passes between Android components as a Parcelable, and writeToParcel and
 * Creator share one field order. equals, hashCode and toString cover all five fields.
 */
package flight.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PriceModel implements Parcelable {
   private String price;
   private String miles;
   private boolean isLowFare;
   private double rawPrice;
   private String currency;

   public PriceModel(String price, String miles, boolean isLowFare, double rawPrice, String currency) {
      Intrinsics.checkNotNullParameter(price, "price");
      Intrinsics.checkNotNullParameter(miles, "miles");
      Intrinsics.checkNotNullParameter(currency, "currency");
      this.price = price;
      this.miles = miles;
      this.isLowFare = isLowFare;
      this.rawPrice = rawPrice;
      this.currency = currency;
   }

   public final void setIsLowFare(boolean isLowFare) {
      this.isLowFare = isLowFare;
   }

   public final void setMiles(String miles) {
      Intrinsics.checkNotNullParameter(miles, "<set-?>");
      this.miles = miles;
   }

   public final void setPrice(String price) {
      Intrinsics.checkNotNullParameter(price, "<set-?>");
      this.price = price;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final String getMiles() {
      return this.miles;
   }

   public final String getPrice() {
      return this.price;
   }

   public final double getRawPrice() {
      return this.rawPrice;
   }

   public final boolean isLowFare() {
      return this.isLowFare;
   }

   // Default-arguments constructor: each bit set in mask replaces the matching argument with its default.
   public PriceModel(String price, String miles, boolean isLowFare, double rawPrice, String currency, int mask, DefaultConstructorMarker marker) {
      // Defaults are "" for the three Strings, false and 0.0. A set bit lets the caller pass null,
      // because the value is replaced before the null checks. Example: mask 0x18 keeps price,
      // miles and isLowFare and gives rawPrice 0.0 and currency "".
      this((mask & 1) != 0 ? "" : price, (mask & 2) != 0 ? "" : miles, (mask & 4) != 0 ? false : isLowFare, (mask & 8) != 0 ? 0.0 : rawPrice,
            (mask & 0x10) != 0 ? "" : currency);
   }

   /**
    * rawPrice is separate from the price string, so setting one does not update the other.
    */
   public final void setRawPrice(double rawPrice) {
      this.rawPrice = rawPrice;
   }

   public final void setCurrency(String currency) {
      Intrinsics.checkNotNullParameter(currency, "<set-?>");
      this.currency = currency;
   }

   public PriceModel() {
      // 31 sets all five bits, so the result has three empty strings, isLowFare false and rawPrice
      // 0.0.
      this(null, null, false, 0.0, null, 31, null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PriceModel) {
            PriceModel model = (PriceModel)other;
            // rawPrice is compared with Double.compare instead of ==, so NaN equals NaN and 0.0
            // differs from -0.0. Double.hashCode in hashCode follows the same rules, so equal
            // objects keep equal hashes.
            if (Intrinsics.areEqual(this.price, model.price) && Intrinsics.areEqual(this.miles, model.miles) && this.isLowFare == model.isLowFare && Double.compare(this.rawPrice, model.rawPrice) == 0 && Intrinsics.areEqual(this.currency, model.currency)) {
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
      String price = this.price;
      int result = (price != null ? price.hashCode() : 0) * 31;
      String miles = this.miles;
      result = (result + (miles != null ? miles.hashCode() : 0)) * 31;
      result = ((result + (this.isLowFare ? 1 : 0)) * 31 + Double.hashCode(this.rawPrice)) * 31;
      String currency = this.currency;
      return result + (currency != null ? currency.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "PriceModel(price=" + this.price + ", miles=" + this.miles + ", isLowFare=" + this.isLowFare + ", rawPrice=" + this.rawPrice + ", currency=" + this.currency + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The order is price, miles, isLowFare as 1 or 0, rawPrice, currency. It must match the
      // reads in Creator.createFromParcel.
      parcel.writeString(this.price);
      parcel.writeString(this.miles);
      parcel.writeInt(this.isLowFare ? 1 : 0);
      parcel.writeDouble(this.rawPrice);
      parcel.writeString(this.currency);
   }

   public static final Parcelable.Creator<PriceModel> CREATOR = new Creator();

   public static final class Creator implements Parcelable.Creator<PriceModel> {
      @Override
      public final PriceModel createFromParcel(Parcel in) {
         PriceModel model;
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads follow writeToParcel's order because Java evaluates arguments left to right. A
         // null string read from the parcel fails the constructor's null checks.
         model = new PriceModel(in.readString(), in.readString(), in.readInt() != 0, in.readDouble(), in.readString());
         return model;
      }

      @Override
      public final PriceModel[] newArray(int size) {
         return new PriceModel[size];
      }
   }
}

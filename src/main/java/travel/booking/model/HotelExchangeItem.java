/*
 * Holds one hotel exchange as three Gson-mapped fields: the new hotel, the old hotel's price and
 * the balance details. Each field has a getter, a void setter and a same-named chainable setter
 * that returns this, so an item can be built in one expression. equals, hashCode and toString all
 * read the same three fields, so a field added later must go into all three to keep them
 * consistent. Every field starts null and no method rejects null.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class HotelExchangeItem implements Serializable {
    /**
     * The SerializedName keys fix the JSON property names, so renaming a Java field leaves the
     * wire format unchanged.
     */
    @SerializedName("newHotel")
    private HotelItem newHotel = null;
    @SerializedName("oldHotelPrice")
    private HotelPrice oldHotelPrice = null;
    @SerializedName("balanceDetails")
    private BalanceDetails balanceDetails = null;
    private static final long serialVersionUID = 1L;

    /**
     * Indents each line break of a nested object's toString by four spaces so its lines sit under
     * this field's label; a null field prints as the text "null".
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    public HotelExchangeItem balanceDetails(BalanceDetails balanceDetails) {
        this.balanceDetails = balanceDetails;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison rather than instanceof means a subclass instance never equals a
        // plain HotelExchangeItem, which keeps equals symmetric.
        if (obj == null || HotelExchangeItem.class != obj.getClass()) {
            return false;
        }
        HotelExchangeItem hotelExchangeItem = (HotelExchangeItem) obj;
        return Objects.equals(this.newHotel, hotelExchangeItem.newHotel) && Objects.equals(this.oldHotelPrice, hotelExchangeItem.oldHotelPrice) && Objects.equals(this.balanceDetails, hotelExchangeItem.balanceDetails);
    }

    public BalanceDetails getBalanceDetails() {
        return this.balanceDetails;
    }

    public HotelItem getNewHotel() {
        return this.newHotel;
    }

    public HotelPrice getOldHotelPrice() {
        return this.oldHotelPrice;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal items always share a hash code.
        return Objects.hash(this.newHotel, this.oldHotelPrice, this.balanceDetails);
    }

    public HotelExchangeItem newHotel(HotelItem hotelItem) {
        this.newHotel = hotelItem;
        return this;
    }

    public HotelExchangeItem oldHotelPrice(HotelPrice hotelPrice) {
        this.oldHotelPrice = hotelPrice;
        return this;
    }

    public void setBalanceDetails(BalanceDetails balanceDetails) {
        this.balanceDetails = balanceDetails;
    }

    public void setNewHotel(HotelItem hotelItem) {
        this.newHotel = hotelItem;
    }

    public void setOldHotelPrice(HotelPrice hotelPrice) {
        this.oldHotelPrice = hotelPrice;
    }

    @Override
    public String toString() {
        return "class HotelExchangeItem {\n    newHotel: " + toIndentedString(this.newHotel) + "\n    oldHotelPrice: " + toIndentedString(this.oldHotelPrice) + "\n    balanceDetails: " + toIndentedString(this.balanceDetails) + "\n}";
    }
}

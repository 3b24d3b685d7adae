/*
 * Collects the inputs for checking whether hotels in an order can be exchanged: order id, last
 * name, language, and a typed list of HotelExchangeItem entries, each bound to a JSON key by Gson.
 * The list can be supplied whole or grown one item at a time; equality, hashing and the debug
 * string cover all four fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class CheckHotelExchangeEligibilityRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Starts null, not empty, so a request with no items added differs from one given an empty list,
   * both in equals and in JSON, where Gson by default leaves a null field out.
   */
  @SerializedName("postHotelsExchangeBody")
  private List<HotelExchangeItem> postHotelsExchangeBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public CheckHotelExchangeEligibilityRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * Keeps the caller's list by reference rather than copying it, so later add calls here also
   * change that list.
   */
  public CheckHotelExchangeEligibilityRequest postHotelsExchangeBody(List<HotelExchangeItem> postHotelsExchangeBody) {
    this.postHotelsExchangeBody = postHotelsExchangeBody;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so items can be added to a fresh request; if a list was set
   * beforehand, the item is appended to it, and an unmodifiable list makes add throw
   * UnsupportedOperationException.
   */
  public CheckHotelExchangeEligibilityRequest addPostHotelsExchangeBodyItem(HotelExchangeItem item) {
    if (this.postHotelsExchangeBody == null) {
      this.postHotelsExchangeBody = new ArrayList<HotelExchangeItem>();
    }
    this.postHotelsExchangeBody.add(item);
    return this;
  }

  public List<HotelExchangeItem> getPostHotelsExchangeBody() {
    return postHotelsExchangeBody;
  }

  public void setPostHotelsExchangeBody(List<HotelExchangeItem> postHotelsExchangeBody) {
    this.postHotelsExchangeBody = postHotelsExchangeBody;
  }

  public CheckHotelExchangeEligibilityRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public CheckHotelExchangeEligibilityRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CheckHotelExchangeEligibilityRequest other = (CheckHotelExchangeEligibilityRequest) o;
    // List equality is element by element in order, so the same items in a different order make
    // the requests unequal.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postHotelsExchangeBody, other.postHotelsExchangeBody)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, postHotelsExchangeBody, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CheckHotelExchangeEligibilityRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    // The list prints in brackets through its own toString, and each item's extra lines are
    // indented four spaces.
    sb.append("    postHotelsExchangeBody: ").append(toIndentedString(postHotelsExchangeBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

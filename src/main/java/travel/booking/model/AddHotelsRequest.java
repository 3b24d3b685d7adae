/*
 * Bundles an order id, a last name and a list of HotelItem entries, mapped by Gson to their
 * SerializedName keys; it carries no language or first-name field. The hotel list starts null and
 * is set whole or grown by addPostHotelsBodyItem, and equals, hashCode and toString cover the
 * three fields.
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
public class AddHotelsRequest implements Serializable {
  /**
   * Fixed so Java-serialized instances stay loadable; altering it rejects earlier streams.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("postHotelsBody")
  private List<HotelItem> postHotelsBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  public AddHotelsRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public AddHotelsRequest postHotelsBody(List<HotelItem> postHotelsBody) {
    this.postHotelsBody = postHotelsBody;
    return this;
  }

  /**
   * When no list is set an ArrayList is created first; otherwise the item joins the existing list,
   * including one shared with the caller.
   */
  public AddHotelsRequest addPostHotelsBodyItem(HotelItem item) {
    if (this.postHotelsBody == null) {
      this.postHotelsBody = new ArrayList<HotelItem>();
    }
    this.postHotelsBody.add(item);
    return this;
  }

  public List<HotelItem> getPostHotelsBody() {
    return postHotelsBody;
  }

  public void setPostHotelsBody(List<HotelItem> postHotelsBody) {
    this.postHotelsBody = postHotelsBody;
  }

  public AddHotelsRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddHotelsRequest other = (AddHotelsRequest) o;
    // orderId and lastName compare as strings, case-sensitively, and the hotel lists must match
    // element by element in order.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postHotelsBody, other.postHotelsBody)
        && Objects.equals(this.lastName, other.lastName);
  }

  @Override
  public int hashCode() {
    // With all three fields null the result is 29791.
    return Objects.hash(orderId, postHotelsBody, lastName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddHotelsRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postHotelsBody: ").append(toIndentedString(postHotelsBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * null becomes the text null; other values get four spaces after each newline.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

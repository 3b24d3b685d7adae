/*
 * Carries the arguments of one order call: an order id, a body typed as a plain Object, and a
 * lastName string; it has no lang field. Values go in through the chaining methods or the setters,
 * unchecked. equals, hashCode and toString read all three fields in the same order.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class RepriceOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Any object fits here; when Gson reads JSON into this field it gets generic maps, lists and
   * values, not a model type.
   */
  @SerializedName("postOrderRepricingBody")
  private Object postOrderRepricingBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  public RepriceOrderRequest orderId(String orderId) {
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
   * Keeps the caller's reference, so later edits to that object are visible here.
   */
  public RepriceOrderRequest postOrderRepricingBody(Object postOrderRepricingBody) {
    this.postOrderRepricingBody = postOrderRepricingBody;
    return this;
  }

  public Object getPostOrderRepricingBody() {
    return postOrderRepricingBody;
  }

  public void setPostOrderRepricingBody(Object postOrderRepricingBody) {
    this.postOrderRepricingBody = postOrderRepricingBody;
  }

  /**
   * lastName is passed through unchanged; a null leaves it unset.
   */
  public RepriceOrderRequest lastName(String lastName) {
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
    RepriceOrderRequest other = (RepriceOrderRequest) o;
    // The body is compared with its own equals, which is identity for classes that do not override
    // it.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postOrderRepricingBody, other.postOrderRepricingBody)
        && Objects.equals(this.lastName, other.lastName);
  }

  @Override
  public int hashCode() {
    // Three null fields give 29791.
    return Objects.hash(orderId, postOrderRepricingBody, lastName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RepriceOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postOrderRepricingBody: ").append(toIndentedString(postOrderRepricingBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * The body's toString decides how it prints; its newlines are indented four spaces.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

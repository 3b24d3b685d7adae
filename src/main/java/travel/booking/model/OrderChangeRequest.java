/*
 * Carries the two identifiers of one order change, the order id and the change id, as strings
 * mapped by Gson that stay null until set. The fluent setters chain and the plain setters replace
 * the value. equals, hashCode and toString are all built from the same two fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class OrderChangeRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("orderChangeId")
  private String orderChangeId = null;

  public OrderChangeRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public OrderChangeRequest orderChangeId(String orderChangeId) {
    this.orderChangeId = orderChangeId;
    return this;
  }

  public String getOrderChangeId() {
    return orderChangeId;
  }

  public void setOrderChangeId(String orderChangeId) {
    this.orderChangeId = orderChangeId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // With an exact class match, two requests are equal only when both ids match, and two null ids
    // count as a match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderChangeRequest other = (OrderChangeRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.orderChangeId, other.orderChangeId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, orderChangeId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderChangeRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    orderChangeId: ").append(toIndentedString(orderChangeId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // A null value prints as null, and a value that spans several lines gets four extra spaces
    // after each newline, so it nests under its label.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

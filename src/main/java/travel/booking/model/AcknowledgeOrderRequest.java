/*
 * Holds an order id and an untyped acknowledge body, which Gson's SerializedName maps to the JSON
 * keys orderId and acknowledgeRequest. The fluent setters return this for chaining, while the
 * plain getters and setters serve bean-style access. Equality and hashing use both fields, and
 * toString prints one indented line per field.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class AcknowledgeOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("acknowledgeRequest")
  private Object acknowledgeRequest = null;

  public AcknowledgeOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public AcknowledgeOrderRequest acknowledgeRequest(Object acknowledgeRequest) {
    this.acknowledgeRequest = acknowledgeRequest;
    return this;
  }

  public Object getAcknowledgeRequest() {
    return acknowledgeRequest;
  }

  public void setAcknowledgeRequest(Object acknowledgeRequest) {
    this.acknowledgeRequest = acknowledgeRequest;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AcknowledgeOrderRequest other = (AcknowledgeOrderRequest) o;
    // Objects.equals treats two null fields as equal, so two empty requests compare equal and,
    // through Objects.hash, hash alike.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.acknowledgeRequest, other.acknowledgeRequest);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, acknowledgeRequest);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AcknowledgeOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    acknowledgeRequest: ").append(toIndentedString(acknowledgeRequest)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Indents the continuation lines of a nested value's multi-line toString by four spaces so
    // they sit under its label; null prints as the text null.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

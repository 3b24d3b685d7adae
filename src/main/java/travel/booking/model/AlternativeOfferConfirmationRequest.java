/*
 * Bundles an order id with a request body whose declared type is Object. Gson binds both fields by
 * their annotated keys, and the chaining methods return the same instance for call chaining.
 * equals, hashCode and toString each cover both fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class AlternativeOfferConfirmationRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Declared as Object, so Gson writes whatever runtime object is stored. On reading, it produces
   * a generic value such as a map, list, string, number or boolean.
   */
  @SerializedName("alternativeOfferConfirmationRequest")
  private Object alternativeOfferConfirmationRequest = null;

  public AlternativeOfferConfirmationRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public AlternativeOfferConfirmationRequest alternativeOfferConfirmationRequest(Object alternativeOfferConfirmationRequest) {
    this.alternativeOfferConfirmationRequest = alternativeOfferConfirmationRequest;
    return this;
  }

  public Object getAlternativeOfferConfirmationRequest() {
    return alternativeOfferConfirmationRequest;
  }

  public void setAlternativeOfferConfirmationRequest(Object alternativeOfferConfirmationRequest) {
    this.alternativeOfferConfirmationRequest = alternativeOfferConfirmationRequest;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlternativeOfferConfirmationRequest other = (AlternativeOfferConfirmationRequest) o;
    // The body is compared with the stored object's own equals. After Gson reads the body, that
    // means map or list equality.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.alternativeOfferConfirmationRequest, other.alternativeOfferConfirmationRequest);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, alternativeOfferConfirmationRequest);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlternativeOfferConfirmationRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    // The body prints through its own toString, and any line breaks in it are indented by four
    // spaces.
    sb.append("    alternativeOfferConfirmationRequest: ").append(toIndentedString(alternativeOfferConfirmationRequest)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

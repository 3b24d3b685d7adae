/*
 * Holds the values for one request as a mutable bean: two ids, a language value and a body of any
 * type. Values go in through setters, or through same-named methods that return the instance so
 * calls can be chained, and come back out through getters. Gson takes each JSON key from the
 * annotations, so renaming a Java field leaves the JSON unchanged. Equality, hashing and the text
 * form all cover the same four fields, so a new field must be added to each.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class CreateOrderChangesPaymentRecordsRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("orderChangeId")
  private String orderChangeId = null;

  /**
   * Typed as Object, so any body shape is accepted, but Java serialization of this request fails
   * with NotSerializableException if the stored body is not itself Serializable.
   */
  @SerializedName("createPaymentRecordsBody")
  private Object createPaymentRecordsBody = null;

  @SerializedName("lang")
  private String lang = null;

  /**
   * Returns this rather than a copy, so a chain such as orderId(a).lang(b) fills one instance, and
   * later calls overwrite earlier values.
   */
  public CreateOrderChangesPaymentRecordsRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public CreateOrderChangesPaymentRecordsRequest orderChangeId(String orderChangeId) {
    this.orderChangeId = orderChangeId;
    return this;
  }

  public String getOrderChangeId() {
    return orderChangeId;
  }

  public void setOrderChangeId(String orderChangeId) {
    this.orderChangeId = orderChangeId;
  }

  public CreateOrderChangesPaymentRecordsRequest createPaymentRecordsBody(Object createPaymentRecordsBody) {
    this.createPaymentRecordsBody = createPaymentRecordsBody;
    return this;
  }

  public Object getCreatePaymentRecordsBody() {
    return createPaymentRecordsBody;
  }

  public void setCreatePaymentRecordsBody(Object createPaymentRecordsBody) {
    this.createPaymentRecordsBody = createPaymentRecordsBody;
  }

  public CreateOrderChangesPaymentRecordsRequest lang(String lang) {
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
    CreateOrderChangesPaymentRecordsRequest other = (CreateOrderChangesPaymentRecordsRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.orderChangeId, other.orderChangeId)
        && Objects.equals(this.createPaymentRecordsBody, other.createPaymentRecordsBody)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Uses the same fields that equals compares, so equal requests hash alike. Changing a field
    // after the request is stored in a hash set or map changes its hash, and the entry can no
    // longer be found.
    return Objects.hash(orderId, orderChangeId, createPaymentRecordsBody, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateOrderChangesPaymentRecordsRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    orderChangeId: ").append(toIndentedString(orderChangeId)).append("\n");
    sb.append("    createPaymentRecordsBody: ").append(toIndentedString(createPaymentRecordsBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

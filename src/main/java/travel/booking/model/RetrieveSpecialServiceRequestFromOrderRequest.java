/*
 * Keeps orderId, specialServiceRequestId, lastName and lang as nullable strings in a mutable bean.
 * Callers fill it either by chaining the methods that return this or by the void setters, which
 * write the same fields. Gson maps each field to a JSON key of the same name through
 * @SerializedName. The four fields together decide equals, hashCode and the printed form, and none
 * is checked.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class RetrieveSpecialServiceRequestFromOrderRequest implements Serializable {
  /**
   * Changing this value makes previously serialized instances fail to load with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Gson uses this annotation string as the JSON key, independent of the Java field name.
   */
  @SerializedName("specialServiceRequestId")
  private String specialServiceRequestId = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public RetrieveSpecialServiceRequestFromOrderRequest orderId(String orderId) {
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
   * Returns this so it chains after orderId(...); it replaces any earlier value, including one set
   * through setSpecialServiceRequestId.
   */
  public RetrieveSpecialServiceRequestFromOrderRequest specialServiceRequestId(String specialServiceRequestId) {
    this.specialServiceRequestId = specialServiceRequestId;
    return this;
  }

  public String getSpecialServiceRequestId() {
    return specialServiceRequestId;
  }

  public void setSpecialServiceRequestId(String specialServiceRequestId) {
    this.specialServiceRequestId = specialServiceRequestId;
  }

  public RetrieveSpecialServiceRequestFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public RetrieveSpecialServiceRequestFromOrderRequest lang(String lang) {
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
    // Requires the exact runtime class, so subclass instances are never equal, and a null argument
    // returns false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RetrieveSpecialServiceRequestFromOrderRequest other = (RetrieveSpecialServiceRequestFromOrderRequest) o;
    // Compares orderId first and lang last, treating two nulls as equal at each step.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.specialServiceRequestId, other.specialServiceRequestId)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Hashes the fields equals uses, in the same order; four nulls give 31^4 = 923521.
    return Objects.hash(orderId, specialServiceRequestId, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RetrieveSpecialServiceRequestFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    specialServiceRequestId: ").append(toIndentedString(specialServiceRequestId)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Indents continuation lines of a multi-line value four spaces; null prints as the text null.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

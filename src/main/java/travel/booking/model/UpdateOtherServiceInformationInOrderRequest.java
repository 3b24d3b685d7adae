/*
 * Carries the parameters for updating one OtherServiceInformation entry of an order: the order id,
 * that entry's id, a single OtherServiceInformation body, and lastName and lang strings. Each
 * field has a fluent method returning this for chaining, plus a getter and setter. All fields
 * start null, and nothing checks for missing values. equals, hashCode and toString all read the
 * same five fields, so the three stay consistent with each other.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class UpdateOtherServiceInformationInOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("otherServiceInformationId")
  private String otherServiceInformationId = null;

  /**
   * Holds one object by reference, unlike the list body of the plural request. Changes made later
   * to the passed object show up in this request.
   */
  @SerializedName("patchOtherServiceInformationBody")
  private OtherServiceInformation patchOtherServiceInformationBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public UpdateOtherServiceInformationInOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public UpdateOtherServiceInformationInOrderRequest otherServiceInformationId(String otherServiceInformationId) {
    this.otherServiceInformationId = otherServiceInformationId;
    return this;
  }

  public String getOtherServiceInformationId() {
    return otherServiceInformationId;
  }

  public void setOtherServiceInformationId(String otherServiceInformationId) {
    this.otherServiceInformationId = otherServiceInformationId;
  }

  public UpdateOtherServiceInformationInOrderRequest patchOtherServiceInformationBody(OtherServiceInformation patchOtherServiceInformationBody) {
    this.patchOtherServiceInformationBody = patchOtherServiceInformationBody;
    return this;
  }

  public OtherServiceInformation getPatchOtherServiceInformationBody() {
    return patchOtherServiceInformationBody;
  }

  public void setPatchOtherServiceInformationBody(OtherServiceInformation patchOtherServiceInformationBody) {
    this.patchOtherServiceInformationBody = patchOtherServiceInformationBody;
  }

  public UpdateOtherServiceInformationInOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public UpdateOtherServiceInformationInOrderRequest lang(String lang) {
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
    // Exact class comparison: a subclass instance is never equal to this type, even with equal
    // fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdateOtherServiceInformationInOrderRequest other = (UpdateOtherServiceInformationInOrderRequest) o;
    // All five fields must match, and Objects.equals counts two nulls as equal, so two freshly
    // created requests compare equal.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.otherServiceInformationId, other.otherServiceInformationId)
        && Objects.equals(this.patchOtherServiceInformationBody, other.patchOtherServiceInformationBody)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals. Changing a field after the request is stored as a
    // HashMap key or HashSet element moves its hash, and lookups then miss it.
    return Objects.hash(orderId, otherServiceInformationId, patchOtherServiceInformationBody, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UpdateOtherServiceInformationInOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    otherServiceInformationId: ").append(toIndentedString(otherServiceInformationId)).append("\n");
    sb.append("    patchOtherServiceInformationBody: ").append(toIndentedString(patchOtherServiceInformationBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // A nested value printing as a, newline, b comes out as a, newline, four spaces, b, which
    // keeps its later lines under the field label.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

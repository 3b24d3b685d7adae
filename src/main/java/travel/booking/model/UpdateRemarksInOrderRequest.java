/*
 * Holds the parameters for updating several Remark entries of one order at once: an order id, a
 * list body, and lastName and lang strings. Fluent methods set a field and return this, and
 * addPatchRemarksBodyItem appends one Remark at a time. All fields start null and nothing checks
 * for missing values. equals, hashCode and toString use the same four fields.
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
public class UpdateRemarksInOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("patchRemarksBody")
  private List<Remark> patchRemarksBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public UpdateRemarksInOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public UpdateRemarksInOrderRequest patchRemarksBody(List<Remark> patchRemarksBody) {
    this.patchRemarksBody = patchRemarksBody;
    return this;
  }

  /**
   * Creates an ArrayList only while the body is null. A list set earlier is appended to in place,
   * so the caller's list changes too and must be modifiable.
   */
  public UpdateRemarksInOrderRequest addPatchRemarksBodyItem(Remark item) {
    if (this.patchRemarksBody == null) {
      this.patchRemarksBody = new ArrayList<Remark>();
    }
    this.patchRemarksBody.add(item);
    return this;
  }

  /**
   * Returns the stored list, not a copy.
   */
  public List<Remark> getPatchRemarksBody() {
    return patchRemarksBody;
  }

  public void setPatchRemarksBody(List<Remark> patchRemarksBody) {
    this.patchRemarksBody = patchRemarksBody;
  }

  public UpdateRemarksInOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public UpdateRemarksInOrderRequest lang(String lang) {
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
      // Exact class check, so subclass instances are never equal.
      return false;
    }
    UpdateRemarksInOrderRequest other = (UpdateRemarksInOrderRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.patchRemarksBody, other.patchRemarksBody)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // The list contributes its element-wise hash, so adding a Remark after the request went into a
    // hash set changes its hash.
    return Objects.hash(orderId, patchRemarksBody, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UpdateRemarksInOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    patchRemarksBody: ").append(toIndentedString(patchRemarksBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Multi-line nested text gets a four-space indent after each line break; null prints as null.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

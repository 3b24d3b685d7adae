/*
 * Holds the parameters for updating several OtherServiceInformation entries of one order in a
 * single request: an order id, a list body, and lastName and lang strings. Fluent methods set a
 * field and return this, and addPatchOtherServiceInformationsBodyItem grows the list one entry at
 * a time. All fields start null with no check for missing values, and equals, hashCode and
 * toString use the same four fields.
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
public class UpdateOtherServiceInformationsInOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("patchOtherServiceInformationsBody")
  private List<OtherServiceInformation> patchOtherServiceInformationsBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public UpdateOtherServiceInformationsInOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public UpdateOtherServiceInformationsInOrderRequest patchOtherServiceInformationsBody(List<OtherServiceInformation> patchOtherServiceInformationsBody) {
    this.patchOtherServiceInformationsBody = patchOtherServiceInformationsBody;
    return this;
  }

  /**
   * Creates the list only on the first add. A request never given items keeps a null body, while
   * one given an empty list keeps that empty list, and equals tells these two apart.
   */
  public UpdateOtherServiceInformationsInOrderRequest addPatchOtherServiceInformationsBodyItem(OtherServiceInformation item) {
    if (this.patchOtherServiceInformationsBody == null) {
      this.patchOtherServiceInformationsBody = new ArrayList<OtherServiceInformation>();
    }
    this.patchOtherServiceInformationsBody.add(item);
    return this;
  }

  /**
   * Returns the live list, so adding through it changes this request without going through the add
   * method.
   */
  public List<OtherServiceInformation> getPatchOtherServiceInformationsBody() {
    return patchOtherServiceInformationsBody;
  }

  public void setPatchOtherServiceInformationsBody(List<OtherServiceInformation> patchOtherServiceInformationsBody) {
    this.patchOtherServiceInformationsBody = patchOtherServiceInformationsBody;
  }

  public UpdateOtherServiceInformationsInOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public UpdateOtherServiceInformationsInOrderRequest lang(String lang) {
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
    // Exact class check, so subclass instances never compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdateOtherServiceInformationsInOrderRequest other = (UpdateOtherServiceInformationsInOrderRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.patchOtherServiceInformationsBody, other.patchOtherServiceInformationsBody)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Objects.hash hashes the four values in this order the way Arrays.hashCode does, so a list
    // body contributes its element-wise List.hashCode.
    return Objects.hash(orderId, patchOtherServiceInformationsBody, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UpdateOtherServiceInformationsInOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    patchOtherServiceInformationsBody: ").append(toIndentedString(patchOtherServiceInformationsBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // A list prints through its own toString on one bracketed line, so only line breaks inside
    // element text gain the four-space indent.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

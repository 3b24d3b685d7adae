/*
 * Carries the inputs for deleting several special service requests from one order: an order id, a
 * list of request ids, a last name and a language, each tied to a Gson JSON key by its annotation.
 * The list is filled whole by the list setters, or one id at a time by
 * addSpecialServiceRequestIdsItem, which creates it on first use. equals, hashCode and toString
 * all read the same four fields.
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
public class DeleteSpecialServiceRequestsFromOrderRequest implements Serializable {
  /**
   * Stays at 1 so stored serialized instances still load. Java serialization also needs the list
   * held in specialServiceRequestIds to be serializable, as ArrayList is.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("specialServiceRequestIds")
  private List<String> specialServiceRequestIds = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public DeleteSpecialServiceRequestsFromOrderRequest orderId(String orderId) {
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
   * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
   * show up in this request.
   */
  public DeleteSpecialServiceRequestsFromOrderRequest specialServiceRequestIds(List<String> specialServiceRequestIds) {
    this.specialServiceRequestIds = specialServiceRequestIds;
    return this;
  }

  public DeleteSpecialServiceRequestsFromOrderRequest addSpecialServiceRequestIdsItem(String item) {
    if (this.specialServiceRequestIds == null) {
      this.specialServiceRequestIds = new ArrayList<String>();
    }
    this.specialServiceRequestIds.add(item);
    return this;
  }

  public List<String> getSpecialServiceRequestIds() {
    return specialServiceRequestIds;
  }

  public void setSpecialServiceRequestIds(List<String> specialServiceRequestIds) {
    this.specialServiceRequestIds = specialServiceRequestIds;
  }

  public DeleteSpecialServiceRequestsFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteSpecialServiceRequestsFromOrderRequest lang(String lang) {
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
    DeleteSpecialServiceRequestsFromOrderRequest other = (DeleteSpecialServiceRequestsFromOrderRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.specialServiceRequestIds, other.specialServiceRequestIds)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Objects.hash starts at 1 and, for each value in this order, multiplies by 31 before adding
    // the value's hash, so all four null gives 923521.
    return Objects.hash(orderId, specialServiceRequestIds, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteSpecialServiceRequestsFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    specialServiceRequestIds: ").append(toIndentedString(specialServiceRequestIds)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Shifts each line break of a nested value four more spaces in, so a value printed across
   * several lines stays under its label. For example, "class X {\n    id: 1\n}" becomes "class X
   * {\n        id: 1\n    }", and null prints as null.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

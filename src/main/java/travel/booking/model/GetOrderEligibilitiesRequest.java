/*
 * Carries an order id, a list of target action strings, a last name and a language. The strings
 * are set whole through chainable methods or setters. targetAction can also be built one item at a
 * time, with addTargetActionItem creating an ArrayList on first use. No field is required or
 * validated, and equals, hashCode and toString cover all four.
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
public class GetOrderEligibilitiesRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Null until set; the list given to targetAction() or setTargetAction is stored as is and
   * returned live by the getter, so later changes made through either reference show up here.
   */
  @SerializedName("targetAction")
  private List<String> targetAction = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public GetOrderEligibilitiesRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public GetOrderEligibilitiesRequest targetAction(List<String> targetAction) {
    this.targetAction = targetAction;
    return this;
  }

  /**
   * Example: on a fresh request, addTargetActionItem(a) then addTargetActionItem(b) yields [a, b];
   * if an unmodifiable list was set first, add throws UnsupportedOperationException.
   */
  public GetOrderEligibilitiesRequest addTargetActionItem(String item) {
    if (this.targetAction == null) {
      this.targetAction = new ArrayList<String>();
    }
    this.targetAction.add(item);
    return this;
  }

  public List<String> getTargetAction() {
    return targetAction;
  }

  public void setTargetAction(List<String> targetAction) {
    this.targetAction = targetAction;
  }

  public GetOrderEligibilitiesRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public GetOrderEligibilitiesRequest lang(String lang) {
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
    GetOrderEligibilitiesRequest other = (GetOrderEligibilitiesRequest) o;
    // targetAction compares in order, so [a, b] and [b, a] make two otherwise identical requests
    // unequal; a null list and an empty list also differ.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.targetAction, other.targetAction)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, targetAction, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetOrderEligibilitiesRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    // The list prints in its own [x, y] form and is indented like the other values.
    sb.append("    targetAction: ").append(toIndentedString(targetAction)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

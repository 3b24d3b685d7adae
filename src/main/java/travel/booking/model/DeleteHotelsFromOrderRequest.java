/*
 * Holds an order id, a list of ids, a last name and a language code as one value object that Gson
 * maps to and from JSON. Callers fill it with the chaining methods, which return this same
 * instance, or with the plain setters; both write the same fields, and every field starts as null.
 * equals, hashCode and toString each read all four fields, so a new field must be added to all
 * three to keep them in step.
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
public class DeleteHotelsFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Gson uses the key given in SerializedName, so renaming this Java field leaves the JSON key
   * orderId unchanged.
   */
  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("ids")
  private List<String> ids = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public DeleteHotelsFromOrderRequest orderId(String orderId) {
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
   * Keeps the caller's list reference as given rather than a copy, so later changes to that list
   * show through this request.
   */
  public DeleteHotelsFromOrderRequest ids(List<String> ids) {
    this.ids = ids;
    return this;
  }

  /**
   * Creates the list on first use, so a fresh request needs no earlier ids() call; adding "a" then
   * "b" leaves [a, b] in that order.
   */
  public DeleteHotelsFromOrderRequest addIdsItem(String item) {
    if (this.ids == null) {
      this.ids = new ArrayList<String>();
    }
    this.ids.add(item);
    return this;
  }

  public List<String> getIds() {
    return ids;
  }

  public void setIds(List<String> ids) {
    this.ids = ids;
  }

  public DeleteHotelsFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteHotelsFromOrderRequest lang(String lang) {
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
    DeleteHotelsFromOrderRequest other = (DeleteHotelsFromOrderRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.ids, other.ids)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, ids, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteHotelsFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    ids: ").append(toIndentedString(ids)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

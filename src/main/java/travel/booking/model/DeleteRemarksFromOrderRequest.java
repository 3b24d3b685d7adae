/*
 * Holds an order id, a list of remark ids, a last name and a language code as a Gson-mapped value
 * object. Fields start as null; the chaining methods return this instance, and the setters write
 * the same fields. The remark id list can be set whole or grown one id at a time. equals, hashCode
 * and toString read every field, so they must be kept in step when fields change.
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
public class DeleteRemarksFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * The SerializedName key remarkIds fixes the JSON name independently of the Java identifier.
   */
  @SerializedName("remarkIds")
  private List<String> remarkIds = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public DeleteRemarksFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public DeleteRemarksFromOrderRequest remarkIds(List<String> remarkIds) {
    this.remarkIds = remarkIds;
    return this;
  }

  /**
   * Creates the list lazily so the first add works on a new request; after adding "r1" then "r2",
   * getRemarkIds returns [r1, r2].
   */
  public DeleteRemarksFromOrderRequest addRemarkIdsItem(String item) {
    if (this.remarkIds == null) {
      this.remarkIds = new ArrayList<String>();
    }
    this.remarkIds.add(item);
    return this;
  }

  public List<String> getRemarkIds() {
    return remarkIds;
  }

  public void setRemarkIds(List<String> remarkIds) {
    this.remarkIds = remarkIds;
  }

  public DeleteRemarksFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteRemarksFromOrderRequest lang(String lang) {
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
    DeleteRemarksFromOrderRequest other = (DeleteRemarksFromOrderRequest) o;
    // List equality depends on element order, so [a, b] and [b, a] make two requests unequal even
    // when every other field matches.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.remarkIds, other.remarkIds)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, remarkIds, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteRemarksFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    // An empty ArrayList prints [] while an unset list prints null, so the two cases can be told
    // apart in the output.
    sb.append("    remarkIds: ").append(toIndentedString(remarkIds)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

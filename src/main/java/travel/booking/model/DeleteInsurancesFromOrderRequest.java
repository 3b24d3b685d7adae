/*
 * Holds an order id, a list of insurance ids, a last name and a language code as one Gson-mapped
 * value object. The fluent methods and the setters write the same fields, which all start as null,
 * and the fluent ones return this instance so calls can be chained. equals, hashCode and toString
 * cover every field, so a field added later belongs in all three. An empty list and a null list
 * are distinct states: equals treats them as different, and toString prints [] for an empty
 * ArrayList but null for an unset field.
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
public class DeleteInsurancesFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The SerializedName value fixes the JSON key, independent of the Java field name.
   */
  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("insuranceIds")
  private List<String> insuranceIds = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public DeleteInsurancesFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public DeleteInsurancesFromOrderRequest insuranceIds(List<String> insuranceIds) {
    this.insuranceIds = insuranceIds;
    return this;
  }

  /**
   * Starts an ArrayList only when none is set yet, then appends, so repeated calls build the list
   * in call order.
   */
  public DeleteInsurancesFromOrderRequest addInsuranceIdsItem(String item) {
    if (this.insuranceIds == null) {
      this.insuranceIds = new ArrayList<String>();
    }
    this.insuranceIds.add(item);
    return this;
  }

  public List<String> getInsuranceIds() {
    return insuranceIds;
  }

  public void setInsuranceIds(List<String> insuranceIds) {
    this.insuranceIds = insuranceIds;
  }

  public DeleteInsurancesFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteInsurancesFromOrderRequest lang(String lang) {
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
    // Compares exact runtime classes rather than using instanceof, so an instance of a subclass
    // never equals an instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeleteInsurancesFromOrderRequest other = (DeleteInsurancesFromOrderRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.insuranceIds, other.insuranceIds)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, insuranceIds, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteInsurancesFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    insuranceIds: ").append(toIndentedString(insuranceIds)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

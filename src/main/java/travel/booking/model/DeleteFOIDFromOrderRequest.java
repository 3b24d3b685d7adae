/*
 * Keeps an order id, a list of detail ids, two name values and a language value as one mutable,
 * serializable bean whose JSON keys come from the Gson annotations. The id list is either set
 * whole or built by the add method, which creates it on first use. Setters and getters hand the
 * same references in and out. Equality, hashing and printing all use every field in declaration
 * order.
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
public class DeleteFOIDFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Null until set or first added to. Null and an empty list are distinct states for equals and
   * hashCode.
   */
  @SerializedName("formOfIdentificationDetailIds")
  private List<String> formOfIdentificationDetailIds = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lang")
  private String lang = null;

  public DeleteFOIDFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public DeleteFOIDFromOrderRequest formOfIdentificationDetailIds(List<String> formOfIdentificationDetailIds) {
    this.formOfIdentificationDetailIds = formOfIdentificationDetailIds;
    return this;
  }

  /**
   * The null check lets the first add work on a fresh request, since it creates an ArrayList
   * before appending. Starting from null, adding "f1" then "f1" gives a two-element list, because
   * duplicates stay.
   */
  public DeleteFOIDFromOrderRequest addFormOfIdentificationDetailIdsItem(String item) {
    if (this.formOfIdentificationDetailIds == null) {
      this.formOfIdentificationDetailIds = new ArrayList<String>();
    }
    this.formOfIdentificationDetailIds.add(item);
    return this;
  }

  /**
   * Hands back the live list or null, not a copy, so a caller can change the request's ids through
   * it.
   */
  public List<String> getFormOfIdentificationDetailIds() {
    return formOfIdentificationDetailIds;
  }

  public void setFormOfIdentificationDetailIds(List<String> formOfIdentificationDetailIds) {
    this.formOfIdentificationDetailIds = formOfIdentificationDetailIds;
  }

  public DeleteFOIDFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteFOIDFromOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public DeleteFOIDFromOrderRequest lang(String lang) {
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
    DeleteFOIDFromOrderRequest other = (DeleteFOIDFromOrderRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.formOfIdentificationDetailIds, other.formOfIdentificationDetailIds)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.firstName, other.firstName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Hash inputs match the fields equals uses. A null id list hashes as 0 and an empty one as 1,
    // so the two give different results even when every other field is the same.
    return Objects.hash(orderId, formOfIdentificationDetailIds, lastName, firstName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteFOIDFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    formOfIdentificationDetailIds: ").append(toIndentedString(formOfIdentificationDetailIds)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

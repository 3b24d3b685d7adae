/*
 * Gathers an order id, a traveler id, a list of detail ids, two name values and a language value
 * into one mutable bean that Gson can map by the annotated keys. The list can be replaced as a
 * whole, or built up one item at a time with the add method, which creates the list on first use.
 * Getters and setters pass the same object references in and out, so whoever holds the list can
 * change the request's content. equals, hashCode and toString all cover every field.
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
public class DeleteAPISFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("travelerId")
  private String travelerId = null;

  /**
   * Starts as null, not as an empty list. A request never given ids keeps null here, and that null
   * differs from an empty list in equals and hashCode.
   */
  @SerializedName("regulatoryApisDetailIds")
  private List<String> regulatoryApisDetailIds = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lang")
  private String lang = null;

  public DeleteAPISFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public DeleteAPISFromOrderRequest travelerId(String travelerId) {
    this.travelerId = travelerId;
    return this;
  }

  public String getTravelerId() {
    return travelerId;
  }

  public void setTravelerId(String travelerId) {
    this.travelerId = travelerId;
  }

  /**
   * Stores the caller's list object itself, so later changes the caller makes to that list show up
   * in this request too.
   */
  public DeleteAPISFromOrderRequest regulatoryApisDetailIds(List<String> regulatoryApisDetailIds) {
    this.regulatoryApisDetailIds = regulatoryApisDetailIds;
    return this;
  }

  /**
   * Creates an ArrayList on the first call, then appends to it. Duplicates and null items are
   * kept, so adding "x" twice from a fresh request gives ["x", "x"]. If the list was set to an
   * unmodifiable one, add throws UnsupportedOperationException.
   */
  public DeleteAPISFromOrderRequest addRegulatoryApisDetailIdsItem(String item) {
    if (this.regulatoryApisDetailIds == null) {
      this.regulatoryApisDetailIds = new ArrayList<String>();
    }
    this.regulatoryApisDetailIds.add(item);
    return this;
  }

  /**
   * Returns the stored list itself, which may be null. Changes made through it change this
   * request, including its hash.
   */
  public List<String> getRegulatoryApisDetailIds() {
    return regulatoryApisDetailIds;
  }

  public void setRegulatoryApisDetailIds(List<String> regulatoryApisDetailIds) {
    this.regulatoryApisDetailIds = regulatoryApisDetailIds;
  }

  public DeleteAPISFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteAPISFromOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public DeleteAPISFromOrderRequest lang(String lang) {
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
    DeleteAPISFromOrderRequest other = (DeleteAPISFromOrderRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.travelerId, other.travelerId)
        && Objects.equals(this.regulatoryApisDetailIds, other.regulatoryApisDetailIds)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.firstName, other.firstName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // A null list contributes 0 to the hash, while an empty list contributes 1 under the List
    // hashCode contract. Two requests that differ only in null versus empty ids therefore hash
    // differently, and equals also returns false for them.
    return Objects.hash(orderId, travelerId, regulatoryApisDetailIds, lastName, firstName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteAPISFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    travelerId: ").append(toIndentedString(travelerId)).append("\n");
    sb.append("    regulatoryApisDetailIds: ").append(toIndentedString(regulatoryApisDetailIds)).append("\n");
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

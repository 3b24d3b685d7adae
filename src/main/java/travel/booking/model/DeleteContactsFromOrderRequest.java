/*
 * Collects an order id, a list of contact ids, two name values and a language value in one mutable
 * bean whose JSON keys Gson takes from the annotations. The id list can be supplied whole or grown
 * item by item, in which case it is created on first use. The list is shared by reference with
 * callers through the setter and getter. All five fields take part in equality, hashing and the
 * text form.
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
public class DeleteContactsFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("contactIds")
  private List<String> contactIds = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lang")
  private String lang = null;

  public DeleteContactsFromOrderRequest orderId(String orderId) {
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
   * Keeps the caller's list reference without copying it, so edits to that list after this call
   * still reach this request.
   */
  public DeleteContactsFromOrderRequest contactIds(List<String> contactIds) {
    this.contactIds = contactIds;
    return this;
  }

  /**
   * Lazily creates an ArrayList when none is set, then appends. Order is kept and duplicates are
   * not removed, so adding "c1", "c2", "c1" gives ["c1", "c2", "c1"].
   */
  public DeleteContactsFromOrderRequest addContactIdsItem(String item) {
    if (this.contactIds == null) {
      this.contactIds = new ArrayList<String>();
    }
    this.contactIds.add(item);
    return this;
  }

  public List<String> getContactIds() {
    return contactIds;
  }

  public void setContactIds(List<String> contactIds) {
    this.contactIds = contactIds;
  }

  public DeleteContactsFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteContactsFromOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public DeleteContactsFromOrderRequest lang(String lang) {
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
    DeleteContactsFromOrderRequest other = (DeleteContactsFromOrderRequest) o;
    // List equality is ordered, so ["a", "b"] and ["b", "a"] make two requests unequal. A null
    // list and an empty list also count as different.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.contactIds, other.contactIds)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.firstName, other.firstName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, contactIds, lastName, firstName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteContactsFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    // A list prints on one line, for example [a, b], so the indenting step changes nothing for it.
    sb.append("    contactIds: ").append(toIndentedString(contactIds)).append("\n");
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

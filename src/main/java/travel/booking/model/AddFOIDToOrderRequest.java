/*
 * Bundles an order id, language, last name, first name and a list of FormOfIdentification entries
 * as the body, with Gson mapping each field to its SerializedName key. The list is either set
 * whole or built item by item, and equals, hashCode and toString span all five fields in
 * declaration order.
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
public class AddFOIDToOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Starts null; a request on which no identification entry was added or set keeps it null rather
   * than empty.
   */
  @SerializedName("postFOIDBody")
  private List<FormOfIdentification> postFOIDBody = null;

  @SerializedName("lang")
  private String lang = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  public AddFOIDToOrderRequest orderId(String orderId) {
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
   * Replaces any list built so far with the given reference, so items added earlier through
   * addPostFOIDBodyItem are dropped from this request.
   */
  public AddFOIDToOrderRequest postFOIDBody(List<FormOfIdentification> postFOIDBody) {
    this.postFOIDBody = postFOIDBody;
    return this;
  }

  /**
   * Appends to whatever list is currently stored, creating an ArrayList first when it is null;
   * calling it twice with the same entry stores it twice.
   */
  public AddFOIDToOrderRequest addPostFOIDBodyItem(FormOfIdentification item) {
    if (this.postFOIDBody == null) {
      this.postFOIDBody = new ArrayList<FormOfIdentification>();
    }
    this.postFOIDBody.add(item);
    return this;
  }

  public List<FormOfIdentification> getPostFOIDBody() {
    return postFOIDBody;
  }

  /**
   * Accepts null, which returns the field to its initial state so the next add starts a fresh
   * list.
   */
  public void setPostFOIDBody(List<FormOfIdentification> postFOIDBody) {
    this.postFOIDBody = postFOIDBody;
  }

  public AddFOIDToOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public AddFOIDToOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public AddFOIDToOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddFOIDToOrderRequest other = (AddFOIDToOrderRequest) o;
    // Two requests built the same way, for example with the same orderId and one identical entry
    // added, are equal as long as FormOfIdentification treats those entries as equal.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postFOIDBody, other.postFOIDBody)
        && Objects.equals(this.lang, other.lang)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.firstName, other.firstName);
  }

  @Override
  public int hashCode() {
    // The hash changes whenever a field or the stored list changes, so a request should not be
    // mutated while it sits in a hash-based collection.
    return Objects.hash(orderId, postFOIDBody, lang, lastName, firstName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddFOIDToOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postFOIDBody: ").append(toIndentedString(postFOIDBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Gathers the inputs for checking whether insurances in an order can be exchanged: order id, last
 * name, language and a list of InsuranceExchangeItemRequest entries, each tied to a JSON key by
 * Gson. The list is either set whole or built up through an add method that creates it when
 * absent, and all four fields take part in equality, hashing and the debug string.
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
public class CheckInsuranceExchangeEligibilityRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Null until set or first added to; Gson by default omits a null field, whereas an empty list is
   * written as [].
   */
  @SerializedName("postInsurancesExchangeBody")
  private List<InsuranceExchangeItemRequest> postInsurancesExchangeBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public CheckInsuranceExchangeEligibilityRequest orderId(String orderId) {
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
   * Stores the given reference, so the caller and this request share one list and changes through
   * either are seen by both.
   */
  public CheckInsuranceExchangeEligibilityRequest postInsurancesExchangeBody(List<InsuranceExchangeItemRequest> postInsurancesExchangeBody) {
    this.postInsurancesExchangeBody = postInsurancesExchangeBody;
    return this;
  }

  /**
   * For example, two calls on a new request create an ArrayList holding the two items in call
   * order; a null item is appended like any other.
   */
  public CheckInsuranceExchangeEligibilityRequest addPostInsurancesExchangeBodyItem(InsuranceExchangeItemRequest item) {
    if (this.postInsurancesExchangeBody == null) {
      this.postInsurancesExchangeBody = new ArrayList<InsuranceExchangeItemRequest>();
    }
    this.postInsurancesExchangeBody.add(item);
    return this;
  }

  public List<InsuranceExchangeItemRequest> getPostInsurancesExchangeBody() {
    return postInsurancesExchangeBody;
  }

  public void setPostInsurancesExchangeBody(List<InsuranceExchangeItemRequest> postInsurancesExchangeBody) {
    this.postInsurancesExchangeBody = postInsurancesExchangeBody;
  }

  public CheckInsuranceExchangeEligibilityRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public CheckInsuranceExchangeEligibilityRequest lang(String lang) {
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
    CheckInsuranceExchangeEligibilityRequest other = (CheckInsuranceExchangeEligibilityRequest) o;
    // Ordered comparison of the item lists means [a, b] and [b, a] are unequal, and a null list
    // never equals an empty one.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postInsurancesExchangeBody, other.postInsurancesExchangeBody)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Adding items after the request is used as a hash key changes this value, so such a request
    // must not be mutated while stored in a hash-based collection.
    return Objects.hash(orderId, postInsurancesExchangeBody, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CheckInsuranceExchangeEligibilityRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postInsurancesExchangeBody: ").append(toIndentedString(postInsurancesExchangeBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Bundles an order id, last name, language and a list of Insurance entries, with Gson mapping each
 * field to its SerializedName key. The insurance list is either set whole or built item by item,
 * and equals, hashCode and toString all follow the field order orderId, postInsurancesBody,
 * lastName, lang.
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
public class AddInsurancesRequest implements Serializable {
  /**
   * Must stay the same for earlier Java-serialized instances to deserialize.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("postInsurancesBody")
  private List<Insurance> postInsurancesBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  public AddInsurancesRequest orderId(String orderId) {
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
   * Keeps the given reference without copying; a null argument resets the list so the next add
   * starts a new one.
   */
  public AddInsurancesRequest postInsurancesBody(List<Insurance> postInsurancesBody) {
    this.postInsurancesBody = postInsurancesBody;
    return this;
  }

  /**
   * Each call appends one insurance, so adding the same entry twice stores the reference twice.
   */
  public AddInsurancesRequest addPostInsurancesBodyItem(Insurance item) {
    if (this.postInsurancesBody == null) {
      this.postInsurancesBody = new ArrayList<Insurance>();
    }
    this.postInsurancesBody.add(item);
    return this;
  }

  public List<Insurance> getPostInsurancesBody() {
    return postInsurancesBody;
  }

  public void setPostInsurancesBody(List<Insurance> postInsurancesBody) {
    this.postInsurancesBody = postInsurancesBody;
  }

  public AddInsurancesRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public AddInsurancesRequest lang(String lang) {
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
    AddInsurancesRequest other = (AddInsurancesRequest) o;
    // Every field must match; a request with lang "en" and one with lang null are unequal even if
    // all else matches.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postInsurancesBody, other.postInsurancesBody)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Objects.hash depends on argument order, so swapping lastName and lang here would change
    // every hash value without changing equality; four nulls give 923521.
    return Objects.hash(orderId, postInsurancesBody, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddInsurancesRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postInsurancesBody: ").append(toIndentedString(postInsurancesBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns the text null for a null field and otherwise indents continuation lines by four
   * spaces.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Collects the inputs for adding remarks to an order: the order id, a list of Remark items, a
 * language and a last name. Each is bound to a JSON key through Gson and is null until given.
 * Fluent methods return this so values can be chained. The remark list can also be built item by
 * item, with its ArrayList made on the first add. equals, hashCode and toString cover all four
 * fields.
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
public class AddRemarksRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("postRemarksBody")
  private List<Remark> postRemarksBody = null;

  @SerializedName("lang")
  private String lang = null;

  @SerializedName("lastName")
  private String lastName = null;

  public AddRemarksRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public AddRemarksRequest postRemarksBody(List<Remark> postRemarksBody) {
    this.postRemarksBody = postRemarksBody;
    return this;
  }

  /**
   * On a fresh request, addPostRemarksBodyItem(r1).addPostRemarksBodyItem(r2) leaves the body as
   * [r1, r2].
   */
  public AddRemarksRequest addPostRemarksBodyItem(Remark item) {
    if (this.postRemarksBody == null) {
      this.postRemarksBody = new ArrayList<Remark>();
    }
    this.postRemarksBody.add(item);
    return this;
  }

  public List<Remark> getPostRemarksBody() {
    return postRemarksBody;
  }

  /**
   * Stores the given reference, so later edits the caller makes to that list show up in this
   * request.
   */
  public void setPostRemarksBody(List<Remark> postRemarksBody) {
    this.postRemarksBody = postRemarksBody;
  }

  public AddRemarksRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public AddRemarksRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and any other runtime class, including subclasses, before the cast below.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddRemarksRequest other = (AddRemarksRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postRemarksBody, other.postRemarksBody)
        && Objects.equals(this.lang, other.lang)
        && Objects.equals(this.lastName, other.lastName);
  }

  @Override
  public int hashCode() {
    // Covers the same fields as equals, so two requests that compare equal also hash equal.
    return Objects.hash(orderId, postRemarksBody, lang, lastName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddRemarksRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postRemarksBody: ").append(toIndentedString(postRemarksBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Null prints as the word null; for other values, every inner line break is followed by four
    // spaces.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

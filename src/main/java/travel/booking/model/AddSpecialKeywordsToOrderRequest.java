/*
 * Holds the inputs for adding special keywords to an order: the order id, the keyword list sent as
 * the body, and the lang and lastName values. Gson reads and writes each field under the JSON key
 * named in its SerializedName annotation. Callers fill it either with the chaining methods, which
 * set one field and return this same instance, or with the plain setters. equals, hashCode and
 * toString all read the same four fields, so two requests built with equal values compare equal
 * and hash alike.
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
public class AddSpecialKeywordsToOrderRequest implements Serializable {
  /**
   * Pinned so Java serialization does not derive a version from the class layout, which would make
   * stored instances unreadable after any field change.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("postSpecialKeywordsBody")
  private List<SpecialKeyword> postSpecialKeywordsBody = null;

  @SerializedName("lang")
  private String lang = null;

  @SerializedName("lastName")
  private String lastName = null;

  public AddSpecialKeywordsToOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public AddSpecialKeywordsToOrderRequest postSpecialKeywordsBody(List<SpecialKeyword> postSpecialKeywordsBody) {
    this.postSpecialKeywordsBody = postSpecialKeywordsBody;
    return this;
  }

  /**
   * Creates an ArrayList on first use when the list is null, then appends. The list is stored
   * without copying, so after a list has been passed in, this appends to the caller's own list. A
   * fixed-size or unmodifiable list makes add throw.
   */
  public AddSpecialKeywordsToOrderRequest addPostSpecialKeywordsBodyItem(SpecialKeyword item) {
    if (this.postSpecialKeywordsBody == null) {
      this.postSpecialKeywordsBody = new ArrayList<SpecialKeyword>();
    }
    this.postSpecialKeywordsBody.add(item);
    return this;
  }

  public List<SpecialKeyword> getPostSpecialKeywordsBody() {
    return postSpecialKeywordsBody;
  }

  public void setPostSpecialKeywordsBody(List<SpecialKeyword> postSpecialKeywordsBody) {
    this.postSpecialKeywordsBody = postSpecialKeywordsBody;
  }

  public AddSpecialKeywordsToOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public AddSpecialKeywordsToOrderRequest lastName(String lastName) {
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
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddSpecialKeywordsToOrderRequest other = (AddSpecialKeywordsToOrderRequest) o;
    // List equality is element by element and in order, so a null body and an empty body are not
    // equal, and the same keywords in another order are not equal either.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postSpecialKeywordsBody, other.postSpecialKeywordsBody)
        && Objects.equals(this.lang, other.lang)
        && Objects.equals(this.lastName, other.lastName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, postSpecialKeywordsBody, lang, lastName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddSpecialKeywordsToOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postSpecialKeywordsBody: ").append(toIndentedString(postSpecialKeywordsBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

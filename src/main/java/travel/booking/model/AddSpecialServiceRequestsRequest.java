/*
 * Carries what is needed to add special service requests to an order: the order id, the list of
 * requests that forms the body, and the lang and lastName values. Gson maps each field to the key
 * in its SerializedName annotation. The chaining methods and the setters write the same fields,
 * and addPostSpecialServiceRequestsBodyItem grows the list one entry at a time. equals and
 * hashCode use exactly the fields that toString prints, keeping the three consistent for maps,
 * sets and logs.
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
public class AddSpecialServiceRequestsRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("postSpecialServiceRequestsBody")
  private List<SpecialServiceRequest> postSpecialServiceRequestsBody = null;

  @SerializedName("lang")
  private String lang = null;

  @SerializedName("lastName")
  private String lastName = null;

  public AddSpecialServiceRequestsRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public AddSpecialServiceRequestsRequest postSpecialServiceRequestsBody(List<SpecialServiceRequest> postSpecialServiceRequestsBody) {
    this.postSpecialServiceRequestsBody = postSpecialServiceRequestsBody;
    return this;
  }

  /**
   * When no list exists yet, an ArrayList is made before appending. Otherwise the item goes into
   * whatever list the setter or the chaining method stored, which the caller may still hold.
   */
  public AddSpecialServiceRequestsRequest addPostSpecialServiceRequestsBodyItem(SpecialServiceRequest item) {
    if (this.postSpecialServiceRequestsBody == null) {
      this.postSpecialServiceRequestsBody = new ArrayList<SpecialServiceRequest>();
    }
    this.postSpecialServiceRequestsBody.add(item);
    return this;
  }

  public List<SpecialServiceRequest> getPostSpecialServiceRequestsBody() {
    return postSpecialServiceRequestsBody;
  }

  public void setPostSpecialServiceRequestsBody(List<SpecialServiceRequest> postSpecialServiceRequestsBody) {
    this.postSpecialServiceRequestsBody = postSpecialServiceRequestsBody;
  }

  public AddSpecialServiceRequestsRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public AddSpecialServiceRequestsRequest lastName(String lastName) {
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
    // Compares runtime classes rather than using instanceof, so an instance of a subclass never
    // equals an instance of this class, and equality stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddSpecialServiceRequestsRequest other = (AddSpecialServiceRequestsRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postSpecialServiceRequestsBody, other.postSpecialServiceRequestsBody)
        && Objects.equals(this.lang, other.lang)
        && Objects.equals(this.lastName, other.lastName);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields, in the same order, that equals compares, so equal requests
    // always give equal hash codes.
    return Objects.hash(orderId, postSpecialServiceRequestsBody, lang, lastName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddSpecialServiceRequestsRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postSpecialServiceRequestsBody: ").append(toIndentedString(postSpecialServiceRequestsBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Puts four spaces after every line break so a nested object's multi-line text lines up under
   * its label. For example, "a\nb" becomes "a\n    b". A null value prints as the text null.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

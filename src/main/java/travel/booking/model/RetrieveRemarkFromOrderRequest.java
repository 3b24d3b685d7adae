package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Retrieve Remark Request.
 */
public class RetrieveRemarkFromOrderRequest  implements Serializable {

  /**
   * Keep at 1L so instances serialized earlier still deserialize.
   */
  private static final long serialVersionUID = 1L;
  /**
   * The order identifier.
   */
  @SerializedName("orderId")
  private String orderId = null;

  /**
   * The traveler's last name.
   */
  @SerializedName("lastName")
  private String lastName = null;

  /**
   * The remark identifier.
   */
  @SerializedName("remarkId")
  private String remarkId = null;

  /**
   * The language preference.
   */
  @SerializedName("lang")
  private String lang = null;

  /**
   * The order identifier.
   * @return orderId
   */
  public String getOrderId() {
    return orderId;
  }

  /**
   * Fluent form of setOrderId; returns this for chaining.
   */
  public RetrieveRemarkFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  /**
   * Sets the order identifier.
   * @param orderId
   */
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * The traveler's last name.
   * @return lastName
   */
  public String getLastName() {
    return lastName;
  }

  public RetrieveRemarkFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * Sets the traveler's last name.
   * @param lastName
   */
  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * The remark identifier.
   * @return remarkId
   */
  public String getRemarkId() {
    return remarkId;
  }

  public RetrieveRemarkFromOrderRequest remarkId(String remarkId) {
    this.remarkId = remarkId;
    return this;
  }

  /**
   * Sets the remark identifier.
   * @param remarkId
   */
  public void setRemarkId(String remarkId) {
    this.remarkId = remarkId;
  }

  /**
   * The language preference.
   * @return lang
   */
  public String getLang() {
    return lang;
  }

  public RetrieveRemarkFromOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  /**
   * Sets the language preference.
   * @param lang
   */
  public void setLang(String lang) {
    this.lang = lang;
  }

  /**
   * String comparison is case-sensitive, so lastName "Smith" and "SMITH" make two requests
   * unequal. Null fields equal only null.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || this.getClass() != obj.getClass()) return false;
    RetrieveRemarkFromOrderRequest o = (RetrieveRemarkFromOrderRequest) obj;
    return Objects.equals(this.orderId, o.orderId) &&
        Objects.equals(this.lastName, o.lastName) &&
        Objects.equals(this.remarkId, o.remarkId) &&
        Objects.equals(this.lang, o.lang);
  }

  /**
   * Same four fields as equals. Changing a field after hashing the request moves it to a different
   * bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(orderId, lastName, remarkId, lang);
  }

  /**
   * Four-space indent for any line breaks inside a value. Null prints as "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    String sb = "class RetrieveRemarkFromOrderRequest {\n"
        .concat("    orderId: ").concat(toIndentedString(orderId)).concat("\n")
        .concat("    lastName: ").concat(toIndentedString(lastName)).concat("\n")
        .concat("    remarkId: ").concat(toIndentedString(remarkId)).concat("\n")
        .concat("    lang: ").concat(toIndentedString(lang)).concat("\n")
        .concat("}");
    return sb;
  }

}

/*
 * Carries the four string values a delete-keyword call needs (an order id, a keyword id, a last
 * name and a language) and lets Gson map them to and from JSON under the keys named on each field.
 * Callers fill it through chainable setters or plain bean setters. equals, hashCode and toString
 * each read the same four fields, so a new field must be added to all three.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class DeleteSpecialKeywordRequest implements Serializable {
  /**
   * Fixed at 1 so Java serialization accepts stored instances; changing it makes previously
   * written forms fail to load with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Gson uses the quoted key, not the Java field name, so renaming the field leaves the JSON
   * unchanged as long as the annotation stays.
   */
  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("specialKeywordId")
  private String specialKeywordId = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("lang")
  private String lang = null;

  /**
   * Returns this so settings chain. For example, new
   * DeleteSpecialKeywordRequest().orderId("A1").lang("en") leaves the other two fields null.
   */
  public DeleteSpecialKeywordRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public DeleteSpecialKeywordRequest specialKeywordId(String specialKeywordId) {
    this.specialKeywordId = specialKeywordId;
    return this;
  }

  public String getSpecialKeywordId() {
    return specialKeywordId;
  }

  public void setSpecialKeywordId(String specialKeywordId) {
    this.specialKeywordId = specialKeywordId;
  }

  public DeleteSpecialKeywordRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public DeleteSpecialKeywordRequest lang(String lang) {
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
    DeleteSpecialKeywordRequest other = (DeleteSpecialKeywordRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.specialKeywordId, other.specialKeywordId)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // With all four fields null this is 31^4 = 923521.
    return Objects.hash(orderId, specialKeywordId, lastName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeleteSpecialKeywordRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    specialKeywordId: ").append(toIndentedString(specialKeywordId)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

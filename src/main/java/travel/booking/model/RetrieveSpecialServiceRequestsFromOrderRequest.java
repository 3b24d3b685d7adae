/*
 * Holds orderId, lang and lastName as nullable strings in a mutable bean, set by chained or void
 * setters that share fields. Gson uses the @SerializedName keys, equal to the field names, for
 * JSON. equals, hashCode and toString all follow this declaration order, with lang before
 * lastName.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class RetrieveSpecialServiceRequestsFromOrderRequest implements Serializable {
  /**
   * Fixed so Java serialization keeps accepting streams from compatible earlier forms; changing it
   * causes InvalidClassException on read.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("lang")
  private String lang = null;

  @SerializedName("lastName")
  private String lastName = null;

  public RetrieveSpecialServiceRequestsFromOrderRequest orderId(String orderId) {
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
   * Returns this for chaining; shares its field with setLang, so the last write wins.
   */
  public RetrieveSpecialServiceRequestsFromOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public RetrieveSpecialServiceRequestsFromOrderRequest lastName(String lastName) {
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
    RetrieveSpecialServiceRequestsFromOrderRequest other = (RetrieveSpecialServiceRequestsFromOrderRequest) o;
    // Order matters only for short-circuiting here; equality itself depends on all three fields
    // matching under Objects.equals.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.lang, other.lang)
        && Objects.equals(this.lastName, other.lastName);
  }

  @Override
  public int hashCode() {
    // The argument order changes the result: swapping lang and lastName gives a different hash for
    // the same values. All three null gives 31^3 = 29791.
    return Objects.hash(orderId, lang, lastName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RetrieveSpecialServiceRequestsFromOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Indents continuation lines four spaces and prints null as null.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

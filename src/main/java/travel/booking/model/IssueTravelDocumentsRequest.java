/*
 * Bundles what one travel-documents issue call needs: the order id, a request body typed as plain
 * Object and a language, each bound by Gson to its JSON key. Nothing is validated here. The fluent
 * methods return this for chaining, and the setters replace values in place. equals and hashCode
 * cover the three values together.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class IssueTravelDocumentsRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Typed as Object, so any value can be stored. equals, hashCode and toString on this request use
   * whatever that object's own methods return. When Gson reads JSON into this field, it has only
   * Object as the declared type.
   */
  @SerializedName("createTravelDocumentsBody")
  private Object createTravelDocumentsBody = null;

  @SerializedName("lang")
  private String lang = null;

  public IssueTravelDocumentsRequest orderId(String orderId) {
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
   * Stores the reference as given, so later changes to the passed object show up in this request.
   */
  public IssueTravelDocumentsRequest createTravelDocumentsBody(Object createTravelDocumentsBody) {
    this.createTravelDocumentsBody = createTravelDocumentsBody;
    return this;
  }

  public Object getCreateTravelDocumentsBody() {
    return createTravelDocumentsBody;
  }

  public void setCreateTravelDocumentsBody(Object createTravelDocumentsBody) {
    this.createTravelDocumentsBody = createTravelDocumentsBody;
  }

  public IssueTravelDocumentsRequest lang(String lang) {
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
    IssueTravelDocumentsRequest other = (IssueTravelDocumentsRequest) o;
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.createTravelDocumentsBody, other.createTravelDocumentsBody)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, createTravelDocumentsBody, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IssueTravelDocumentsRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    createTravelDocumentsBody: ").append(toIndentedString(createTravelDocumentsBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Each newline in a nested value gains four spaces, so a multi-line body prints inside the
   * block; null prints "null".
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

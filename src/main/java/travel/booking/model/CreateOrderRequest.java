/*
 * Bundles a cart id, an untyped body and a language value into one mutable, serializable object.
 * It is filled by chained or plain setters and compared, hashed and printed by all three fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class CreateOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("cartId")
  private String cartId = null;

  @SerializedName("createOrderBody")
  private Object createOrderBody = null;

  @SerializedName("lang")
  private String lang = null;

  public CreateOrderRequest cartId(String cartId) {
    this.cartId = cartId;
    return this;
  }

  public String getCartId() {
    return cartId;
  }

  public void setCartId(String cartId) {
    this.cartId = cartId;
  }

  public CreateOrderRequest createOrderBody(Object createOrderBody) {
    this.createOrderBody = createOrderBody;
    return this;
  }

  public Object getCreateOrderBody() {
    return createOrderBody;
  }

  public void setCreateOrderBody(Object createOrderBody) {
    this.createOrderBody = createOrderBody;
  }

  public CreateOrderRequest lang(String lang) {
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
      // Compares exact runtime classes instead of using instanceof, so a subclass instance is
      // never equal to this one, even when every field matches.
      return false;
    }
    CreateOrderRequest other = (CreateOrderRequest) o;
    return Objects.equals(this.cartId, other.cartId)
        && Objects.equals(this.createOrderBody, other.createOrderBody)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(cartId, createOrderBody, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateOrderRequest {\n");
    sb.append("    cartId: ").append(toIndentedString(cartId)).append("\n");
    sb.append("    createOrderBody: ").append(toIndentedString(createOrderBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Indents each line after the first by four spaces so nested text lines up with the field
    // labels. A body whose text is "a\nb" prints as "createOrderBody: a" followed by "    b", and
    // a null value prints as the word null.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

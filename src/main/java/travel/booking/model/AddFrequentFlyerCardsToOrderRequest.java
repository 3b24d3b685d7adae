/*
 * Bundles an order id, language, last name, first name and a list of FrequentFlyerCard entries,
 * with Gson mapping each field to its SerializedName key. Callers chain the fluent setters, each
 * returning this, or use the bean setters; the card list alone can also be grown one card at a
 * time. equals, hashCode and toString span all five fields, so two requests match only when every
 * field matches.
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
public class AddFrequentFlyerCardsToOrderRequest implements Serializable {
  /**
   * A fixed value stops the JVM from computing one, so instances written with Java serialization
   * can still be read after compatible class edits; changing it breaks that.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("postFrequentFlyerCardsBody")
  private List<FrequentFlyerCard> postFrequentFlyerCardsBody = null;

  @SerializedName("lang")
  private String lang = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  public AddFrequentFlyerCardsToOrderRequest orderId(String orderId) {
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
   * Stores the given reference directly; passing null clears the list, and an unmodifiable list
   * makes later addPostFrequentFlyerCardsBodyItem calls throw UnsupportedOperationException.
   */
  public AddFrequentFlyerCardsToOrderRequest postFrequentFlyerCardsBody(List<FrequentFlyerCard> postFrequentFlyerCardsBody) {
    this.postFrequentFlyerCardsBody = postFrequentFlyerCardsBody;
    return this;
  }

  /**
   * Starting from null, two calls leave a two-element ArrayList holding the cards in call order.
   */
  public AddFrequentFlyerCardsToOrderRequest addPostFrequentFlyerCardsBodyItem(FrequentFlyerCard item) {
    if (this.postFrequentFlyerCardsBody == null) {
      this.postFrequentFlyerCardsBody = new ArrayList<FrequentFlyerCard>();
    }
    this.postFrequentFlyerCardsBody.add(item);
    return this;
  }

  /**
   * Exposes the stored list directly, so edits through it are edits to this request.
   */
  public List<FrequentFlyerCard> getPostFrequentFlyerCardsBody() {
    return postFrequentFlyerCardsBody;
  }

  public void setPostFrequentFlyerCardsBody(List<FrequentFlyerCard> postFrequentFlyerCardsBody) {
    this.postFrequentFlyerCardsBody = postFrequentFlyerCardsBody;
  }

  public AddFrequentFlyerCardsToOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public AddFrequentFlyerCardsToOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public AddFrequentFlyerCardsToOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddFrequentFlyerCardsToOrderRequest other = (AddFrequentFlyerCardsToOrderRequest) o;
    // Fields are compared in declaration order and the check stops at the first mismatch; each
    // card pair is compared with FrequentFlyerCard's own equals.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.postFrequentFlyerCardsBody, other.postFrequentFlyerCardsBody)
        && Objects.equals(this.lang, other.lang)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.firstName, other.firstName);
  }

  @Override
  public int hashCode() {
    // Five null fields hash to 28629151; setting any one of them changes the result.
    return Objects.hash(orderId, postFrequentFlyerCardsBody, lang, lastName, firstName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddFrequentFlyerCardsToOrderRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    postFrequentFlyerCardsBody: ").append(toIndentedString(postFrequentFlyerCardsBody)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Keeps a nested multi-line card list aligned: "x\ny" comes out as "x\n    y".
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * The object to request the air bound exchanges confirmation.
 */
public class AirBoundExchangesConfirmationRequest  implements Serializable {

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
   * The traveler's first name.
   */
  @SerializedName("firstName")
  private String firstName = null;

  /**
   * The language preference.
   */
  @SerializedName("lang")
  private String lang = null;

  /**
   * The body of the air bound exchanges confirmation.
   */
  @SerializedName("airBoundExchangesConfirmationBody")
  private OrderAirExchangeRequest airBoundExchangesConfirmationBody = null;

  /**
   * The order identifier.
   * @return orderId
   */
  public String getOrderId() {
    return orderId;
  }

  public AirBoundExchangesConfirmationRequest orderId(String orderId) {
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

  public AirBoundExchangesConfirmationRequest lastName(String lastName) {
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
   * The traveler's first name.
   * @return firstName
   */
  public String getFirstName() {
    return firstName;
  }

  public AirBoundExchangesConfirmationRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * Sets the traveler's first name.
   * @param firstName
   */
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /**
   * The language preference.
   * @return lang
   */
  public String getLang() {
    return lang;
  }

  public AirBoundExchangesConfirmationRequest lang(String lang) {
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
   * The body of the air bound exchanges confirmation.
   * @return airBoundExchangesConfirmationBody
   */
  public OrderAirExchangeRequest getAirBoundExchangesConfirmationBody() {
    return airBoundExchangesConfirmationBody;
  }

  /**
   * Stores the body object itself. Later changes to it through another reference affect this
   * request and its equality.
   */
  public AirBoundExchangesConfirmationRequest airBoundExchangesConfirmationBody(OrderAirExchangeRequest airBoundExchangesConfirmationBody) {
    this.airBoundExchangesConfirmationBody = airBoundExchangesConfirmationBody;
    return this;
  }

  /**
   * Sets the body of the air bound exchanges confirmation.
   * @param airBoundExchangesConfirmationBody
   */
  public void setAirBoundExchangesConfirmationBody(OrderAirExchangeRequest airBoundExchangesConfirmationBody) {
    this.airBoundExchangesConfirmationBody = airBoundExchangesConfirmationBody;
  }

  /**
   * Exact class check. The nested body is compared with its own equals, and the name strings are
   * case-sensitive, so "Smith" and "smith" differ.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || this.getClass() != obj.getClass()) return false;
    AirBoundExchangesConfirmationRequest o = (AirBoundExchangesConfirmationRequest) obj;
    return Objects.equals(this.orderId, o.orderId) &&
        Objects.equals(this.lastName, o.lastName) &&
        Objects.equals(this.firstName, o.firstName) &&
        Objects.equals(this.lang, o.lang) &&
        Objects.equals(this.airBoundExchangesConfirmationBody, o.airBoundExchangesConfirmationBody);
  }

  /**
   * Uses the same five fields as equals, body included. Changing the body after hashing changes
   * this hash too.
   */
  @Override
  public int hashCode() {
    return Objects.hash(orderId, lastName, firstName, lang, airBoundExchangesConfirmationBody);
  }

  /**
   * Indents each following line of the nested body by four spaces so its block nests under its
   * label. For example, "x\ny" becomes "x\n    y". Null prints as "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * One labelled line per field in declaration order. Unset fields show as null.
   */
  @Override
  public String toString() {
    String sb = "class AirBoundExchangesConfirmationRequest {\n"
        .concat("    orderId: ").concat(toIndentedString(orderId)).concat("\n")
        .concat("    lastName: ").concat(toIndentedString(lastName)).concat("\n")
        .concat("    firstName: ").concat(toIndentedString(firstName)).concat("\n")
        .concat("    lang: ").concat(toIndentedString(lang)).concat("\n")
        .concat("    airBoundExchangesConfirmationBody: ").concat(toIndentedString(airBoundExchangesConfirmationBody)).concat("\n")
        .concat("}");
    return sb;
  }

}

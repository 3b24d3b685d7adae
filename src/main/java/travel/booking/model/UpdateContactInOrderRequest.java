package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Update contact details
 * 
 */

public class UpdateContactInOrderRequest implements Serializable {
  /**
   * Gson maps each field to the JSON name in its SerializedName. Renaming a Java field is safe,
   * but changing the annotation changes the wire format.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("contactId")
  private String contactId = null;

  @SerializedName("lang")
  private String lang = null;

  /**
   * A nested Contact. Equality, hashing and toString all defer to Contact's own methods for this
   * field.
   */
  @SerializedName("patchContactBody")
  private Contact patchContactBody = null;

  /**
   * Helper convert to indented string
   * 
   * @param o
   * @return String
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Contact's multi-line toString is shifted four spaces per line so it nests under
    // "patchContactBody:".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Set contactId
   * 
   * @param contactId contactId
   * @return UpdateContactInOrderRequest
   */
  public UpdateContactInOrderRequest contactId(String contactId) {
    // Like the other fluent setters, this returns this so a request can be built in one chained
    // expression.
    this.contactId = contactId;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact class must match, so subclasses are never equal to this type.
    if (o == null || UpdateContactInOrderRequest.class != o.getClass()) {
      return false;
    }
    UpdateContactInOrderRequest updateContactInOrderRequest = (UpdateContactInOrderRequest) o;
    // All six fields take part, and nulls compare equal to nulls. When a field is added, it must
    // go here, in hashCode and in toString.
    return Objects.equals(this.orderId, updateContactInOrderRequest.orderId)
        && Objects.equals(this.lastName, updateContactInOrderRequest.lastName)
        && Objects.equals(this.firstName, updateContactInOrderRequest.firstName)
        && Objects.equals(this.contactId, updateContactInOrderRequest.contactId)
        && Objects.equals(this.lang, updateContactInOrderRequest.lang)
        && Objects.equals(this.patchContactBody, updateContactInOrderRequest.patchContactBody);
  }

  /**
   * Set firstName
   * 
   * @param firstName firstName
   * @return UpdateContactInOrderRequest
   */
  public UpdateContactInOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * Get contactId
   * 
   * @return contactId
   **/
  public String getContactId() {
    return contactId;
  }

  /**
   * Get firstName
   * 
   * @return firstName
   **/
  public String getFirstName() {
    return firstName;
  }

  /**
   * Get lang
   * 
   * @return lang
   **/
  public String getLang() {
    return lang;
  }

  /**
   * Get lastName
   * 
   * @return lastName
   **/
  public String getLastName() {
    return lastName;
  }

  /**
   * Get orderId
   * 
   * @return orderId
   **/
  public String getOrderId() {
    return orderId;
  }

  /**
   * Get patchContactBody
   * 
   * @return patchContactBody
   */
  public Contact getPatchContactBody() {
    return patchContactBody;
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, in the same order, so equal requests hash alike.
    return Objects.hash(orderId, lastName, firstName, contactId, lang, patchContactBody);
  }

  /**
   * Set lang
   * 
   * @param lang lang
   * @return UpdateContactInOrderRequest
   */
  public UpdateContactInOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  /**
   * Set lastName
   * 
   * @param lastName lastName
   * @return UpdateContactInOrderRequest
   */
  public UpdateContactInOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * Set orderId
   * 
   * @param orderId orderId
   * @return UpdateContactInOrderRequest
   */
  public UpdateContactInOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  /**
   * Set patchContactBody
   * 
   * @param patchContactBody patchContactBody
   * @return UpdateContactInOrderRequest
   */
  public UpdateContactInOrderRequest patchContactBody(Contact patchContactBody) {
    this.patchContactBody = patchContactBody;
    return this;
  }

  /**
   * Set contactId
   * 
   * @param contactId contactId
   */
  public void setContactId(String contactId) {
    this.contactId = contactId;
  }

  /**
   * Set firstName
   * 
   * @param firstName firstName
   */
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /**
   * Set lang
   * 
   * @param lang lang
   */
  public void setLang(String lang) {
    this.lang = lang;
  }

  /**
   * Set lastName
   * 
   * @param lastName lastName
   */
  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * Set orderId
   * 
   * @param orderId orderId
   */
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * Set patchContactBody
   * 
   * @param patchContactBody patchContactBody
   */
  public void setPatchContactBody(Contact patchContactBody) {
    this.patchContactBody = patchContactBody;
  }

  @Override
  public String toString() {

    // Prints every field, including nulls as "null". The output spans several lines.
    return "class UpdateContactInOrderRequest {\n" + "    orderId: " + toIndentedString(orderId) + "\n"
        + "    lastName: " + toIndentedString(lastName) + "\n" + "    firstName: " + toIndentedString(firstName) + "\n"
        + "    contactId: " + toIndentedString(contactId) + "\n" + "    lang: " + toIndentedString(lang) + "\n"
        + "    patchContactBody: " + toIndentedString(patchContactBody) + "\n" + "}";
  }
}

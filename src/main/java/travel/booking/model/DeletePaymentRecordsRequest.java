package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The payment records deletion request.
 */
public class DeletePaymentRecordsRequest  implements Serializable {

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
   * The language preference.
   */
  @SerializedName("lang")
  private String lang = null;

  /**
   * The identifiers of the payment records to delete.
   */
  @SerializedName("paymentRecordIds")
  private List<String> paymentRecordIds = null;

  /**
   * The order identifier.
   * @return orderId
   */
  public String getOrderId() {
    return orderId;
  }

  public DeletePaymentRecordsRequest orderId(String orderId) {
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

  public DeletePaymentRecordsRequest lastName(String lastName) {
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
   * The language preference.
   * @return lang
   */
  public String getLang() {
    return lang;
  }

  public DeletePaymentRecordsRequest lang(String lang) {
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
   * The identifiers of the payment records to delete.
   * @return paymentRecordIds
   */
  public List<String> getPaymentRecordIds() {
    return paymentRecordIds;
  }

  /**
   * Stores the caller's list itself, so later edits to it change this request.
   */
  public DeletePaymentRecordsRequest paymentRecordIds(List<String> paymentRecordIds) {
    this.paymentRecordIds = paymentRecordIds;
    return this;
  }

  /**
   * Creates an ArrayList on the first add only. The same id added twice appears twice, and null is
   * accepted.
   */
  public DeletePaymentRecordsRequest addPaymentRecordIdsItem(String paymentRecordIdsItem) {
    if (this.paymentRecordIds == null) {
      this.paymentRecordIds = new ArrayList<String>();
    }
    this.paymentRecordIds.add(paymentRecordIdsItem);
    return this;
  }

  /**
   * Sets the identifiers of the payment records to delete.
   * @param paymentRecordIds
   */
  public void setPaymentRecordIds(List<String> paymentRecordIds) {
    this.paymentRecordIds = paymentRecordIds;
  }

  /**
   * Exact class check. Ids are compared in order, so ["a","b"] and ["b","a"] make two requests
   * unequal, and null differs from an empty list.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || this.getClass() != obj.getClass()) return false;
    DeletePaymentRecordsRequest o = (DeletePaymentRecordsRequest) obj;
    return Objects.equals(this.orderId, o.orderId) &&
        Objects.equals(this.lastName, o.lastName) &&
        Objects.equals(this.lang, o.lang) &&
        Objects.equals(this.paymentRecordIds, o.paymentRecordIds);
  }

  /**
   * Same four fields as equals. A request whose id list changes after hashing can no longer be
   * found in a hash set.
   */
  @Override
  public int hashCode() {
    return Objects.hash(orderId, lastName, lang, paymentRecordIds);
  }

  /**
   * Four-space indent for line breaks inside a value. Null prints as "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    String sb = "class DeletePaymentRecordsRequest {\n"
        .concat("    orderId: ").concat(toIndentedString(orderId)).concat("\n")
        .concat("    lastName: ").concat(toIndentedString(lastName)).concat("\n")
        .concat("    lang: ").concat(toIndentedString(lang)).concat("\n")
        .concat("    paymentRecordIds: ").concat(toIndentedString(paymentRecordIds)).concat("\n")
        .concat("}");
    return sb;
  }

}

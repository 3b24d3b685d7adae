/*
 * Carries six independent nullable strings: a frequent flyer card number with its company code, a
 * travel document id, a last name, a first name and a language. Each has a chainable method that
 * returns this and a void setter. None is required or cross-checked here, so a caller may fill
 * only the card pair or only the document id. equals and hashCode cover all six fields, and
 * toString prints them in declaration order.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class GetListOfOrderPreviewsRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The card number and companyCode are separate fields with no enforced link between them;
   * setting one leaves the other null.
   */
  @SerializedName("frequentFlyerCardNumber")
  private String frequentFlyerCardNumber = null;

  @SerializedName("companyCode")
  private String companyCode = null;

  @SerializedName("travelDocumentId")
  private String travelDocumentId = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lang")
  private String lang = null;

  /**
   * Example: new
   * GetListOfOrderPreviewsRequest().frequentFlyerCardNumber(n).companyCode(c).lastName(l) returns
   * the same object with three fields set and three still null.
   */
  public GetListOfOrderPreviewsRequest frequentFlyerCardNumber(String frequentFlyerCardNumber) {
    this.frequentFlyerCardNumber = frequentFlyerCardNumber;
    return this;
  }

  public String getFrequentFlyerCardNumber() {
    return frequentFlyerCardNumber;
  }

  public void setFrequentFlyerCardNumber(String frequentFlyerCardNumber) {
    this.frequentFlyerCardNumber = frequentFlyerCardNumber;
  }

  public GetListOfOrderPreviewsRequest companyCode(String companyCode) {
    this.companyCode = companyCode;
    return this;
  }

  public String getCompanyCode() {
    return companyCode;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  public GetListOfOrderPreviewsRequest travelDocumentId(String travelDocumentId) {
    this.travelDocumentId = travelDocumentId;
    return this;
  }

  public String getTravelDocumentId() {
    return travelDocumentId;
  }

  public void setTravelDocumentId(String travelDocumentId) {
    this.travelDocumentId = travelDocumentId;
  }

  public GetListOfOrderPreviewsRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public GetListOfOrderPreviewsRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public GetListOfOrderPreviewsRequest lang(String lang) {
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
    GetListOfOrderPreviewsRequest other = (GetListOfOrderPreviewsRequest) o;
    // All six fields must match under Objects.equals; the && chain stops at the first mismatch,
    // and two nulls in the same field count as equal.
    return Objects.equals(this.frequentFlyerCardNumber, other.frequentFlyerCardNumber)
        && Objects.equals(this.companyCode, other.companyCode)
        && Objects.equals(this.travelDocumentId, other.travelDocumentId)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.firstName, other.firstName)
        && Objects.equals(this.lang, other.lang);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same six fields keeps hashing consistent with equals; each null field
    // contributes zero to the combined value.
    return Objects.hash(frequentFlyerCardNumber, companyCode, travelDocumentId, lastName, firstName, lang);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetListOfOrderPreviewsRequest {\n");
    sb.append("    frequentFlyerCardNumber: ").append(toIndentedString(frequentFlyerCardNumber)).append("\n");
    sb.append("    companyCode: ").append(toIndentedString(companyCode)).append("\n");
    sb.append("    travelDocumentId: ").append(toIndentedString(travelDocumentId)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns "null" for null and otherwise indents every newline by four spaces, so nested text
   * stays under its label.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

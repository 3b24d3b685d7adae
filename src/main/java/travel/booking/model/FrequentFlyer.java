/*
 * Pairs a card number with a company code as two independent nullable strings that Gson maps to
 * JSON keys. Both fields feed equals, hashCode and toString, so two references match only when the
 * card number and the company code both match, nulls included. Nothing ties the two values
 * together or checks their format.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A frequent flyer reference.
 */
public class FrequentFlyer implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("cardNumber")
  private String cardNumber = null;

  @SerializedName("companyCode")
  private String companyCode = null;

  /**
   * Returns this, so new FrequentFlyer().cardNumber(n).companyCode(c) builds a full reference in
   * one expression.
   */
  public FrequentFlyer cardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
    return this;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public FrequentFlyer companyCode(String companyCode) {
    this.companyCode = companyCode;
    return this;
  }

  public String getCompanyCode() {
    return companyCode;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FrequentFlyer other = (FrequentFlyer) o;
    // Both fields must match; a reference with only the card number set differs from one that also
    // carries a company code.
    return Objects.equals(this.cardNumber, other.cardNumber)
        && Objects.equals(this.companyCode, other.companyCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(cardNumber, companyCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FrequentFlyer {\n");
    sb.append("    cardNumber: ").append(toIndentedString(cardNumber)).append("\n");
    sb.append("    companyCode: ").append(toIndentedString(companyCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

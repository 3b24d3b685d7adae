/*
 * Holds a money amount as a nullable whole-number value paired with a currency code, read and
 * written as JSON through Gson and usable with Java serialization; two amounts are equal only when
 * both number and code match, so 500 with one code never equals 500 with another.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * An amount in the smallest unit of its currency (value 12345 with 2 decimals is 123.45).
 */
public class Amount implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Boxed so that a missing JSON value stays null instead of becoming zero.
   */
  @SerializedName("value")
  private Long value = null;

  @SerializedName("currencyCode")
  private String currencyCode = null;

  public Amount value(Long value) {
    this.value = value;
    return this;
  }

  public Long getValue() {
    return value;
  }

  public void setValue(Long value) {
    this.value = value;
  }

  public Amount currencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
    return this;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Amount other = (Amount) o;
    // Both parts must match, and a null value or code matches only null on the other side.
    return Objects.equals(this.value, other.value)
        && Objects.equals(this.currencyCode, other.currencyCode);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal amounts hash alike.
    return Objects.hash(value, currencyCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Amount {\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

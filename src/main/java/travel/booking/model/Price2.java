/*
 * Holds one price as three boxed Long amounts (base, totalTaxes and total) plus a currencyCode
 * string, each Gson-mapped under its field name. Values are set by chaining fluent methods, which
 * return this, or by setters, and any left unset stay null rather than zero. equals, hashCode and
 * toString read all four fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One total price; amounts in the smallest currency unit.
 */
public class Price2 implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Amounts are whole numbers of the smallest unit, so 12.50 in a currency with two decimals is
   * stored as 1250. total is kept as given, not computed from base and totalTaxes.
   */
  @SerializedName("base")
  private Long base = null;

  @SerializedName("totalTaxes")
  private Long totalTaxes = null;

  @SerializedName("total")
  private Long total = null;

  @SerializedName("currencyCode")
  private String currencyCode = null;

  public Price2 base(Long base) {
    this.base = base;
    return this;
  }

  public Long getBase() {
    return base;
  }

  public void setBase(Long base) {
    this.base = base;
  }

  public Price2 totalTaxes(Long totalTaxes) {
    this.totalTaxes = totalTaxes;
    return this;
  }

  public Long getTotalTaxes() {
    return totalTaxes;
  }

  public void setTotalTaxes(Long totalTaxes) {
    this.totalTaxes = totalTaxes;
  }

  public Price2 total(Long total) {
    this.total = total;
    return this;
  }

  public Long getTotal() {
    return total;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  public Price2 currencyCode(String currencyCode) {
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
    Price2 other = (Price2) o;
    // Objects.equals calls Long.equals, so two amounts of 1250 match even when they are distinct
    // boxed objects. The same amount with a different currencyCode does not match.
    return Objects.equals(this.base, other.base)
        && Objects.equals(this.totalTaxes, other.totalTaxes)
        && Objects.equals(this.total, other.total)
        && Objects.equals(this.currencyCode, other.currencyCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(base, totalTaxes, total, currencyCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Price2 {\n");
    sb.append("    base: ").append(toIndentedString(base)).append("\n");
    sb.append("    totalTaxes: ").append(toIndentedString(totalTaxes)).append("\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

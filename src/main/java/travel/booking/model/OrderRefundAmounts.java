/*
 * Keeps three Amount values (base, totalTaxes and total) in one serializable object whose fields
 * Gson maps to the JSON keys named in SerializedName. Values are set through the plain setters or
 * the chaining methods that return this, and equals, hashCode and toString all cover the same
 * three fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * OrderRefundAmounts
 */
public class OrderRefundAmounts implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("base")
  private Amount base = null;

  @SerializedName("totalTaxes")
  private Amount totalTaxes = null;

  @SerializedName("total")
  private Amount total = null;

  /**
   * A null value prints as the text "null"; otherwise four spaces follow each newline so a
   * multi-line Amount lines up under its label, e.g. "a\nb" becomes "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Returns this so calls chain, e.g. new OrderRefundAmounts().base(b).total(t).
   */
  public OrderRefundAmounts base(Amount base) {
    this.base = base;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes rather than using instanceof, so a subclass instance never equals
    // this one.
    if (o == null || OrderRefundAmounts.class != o.getClass()) {
      return false;
    }
    OrderRefundAmounts other = (OrderRefundAmounts) o;
    return Objects.equals(base, other.base)
          && Objects.equals(totalTaxes, other.totalTaxes)
          && Objects.equals(total, other.total);
  }

  public Amount getBase() {
    return base;
  }

  public Amount getTotal() {
    return total;
  }

  public Amount getTotalTaxes() {
    return totalTaxes;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, so equal objects get equal hashes.
    return Objects.hash(base, totalTaxes, total);
  }

  public void setBase(Amount base) {
    this.base = base;
  }

  public void setTotal(Amount total) {
    this.total = total;
  }

  public void setTotalTaxes(Amount totalTaxes) {
    this.totalTaxes = totalTaxes;
  }

  @Override
  public String toString() {

    String sb = "class OrderRefundAmounts {\n" +
          "    base: " + toIndentedString(base) + "\n" +
          "    totalTaxes: " + toIndentedString(totalTaxes) + "\n" +
          "    total: " + toIndentedString(total) + "\n" +
          "}";
    return sb;
  }

  public OrderRefundAmounts total(Amount total) {
    this.total = total;
    return this;
  }

  public OrderRefundAmounts totalTaxes(Amount totalTaxes) {
    this.totalTaxes = totalTaxes;
    return this;
  }
}

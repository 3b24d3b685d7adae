/*
 * Groups the three Amount values of one price, mapped by Gson from the keys base, totalTaxes and
 * total. The class stores them as given and does no arithmetic between them, and any of them may
 * be null on its own. equals, hashCode and toString cover all three fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One price of an order.
 */
public class OrderPrice implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("base")
  private Amount base = null;

  @SerializedName("totalTaxes")
  private Amount totalTaxes = null;

  @SerializedName("total")
  private Amount total = null;

  /**
   * This is the fluent form of setBase; because it returns this, a price can be built as new
   * OrderPrice().base(a).totalTaxes(t).total(s).
   */
  public OrderPrice base(Amount base) {
    this.base = base;
    return this;
  }

  public Amount getBase() {
    return base;
  }

  public void setBase(Amount base) {
    this.base = base;
  }

  public OrderPrice totalTaxes(Amount totalTaxes) {
    this.totalTaxes = totalTaxes;
    return this;
  }

  public Amount getTotalTaxes() {
    return totalTaxes;
  }

  public void setTotalTaxes(Amount totalTaxes) {
    this.totalTaxes = totalTaxes;
  }

  public OrderPrice total(Amount total) {
    this.total = total;
    return this;
  }

  public Amount getTotal() {
    return total;
  }

  public void setTotal(Amount total) {
    this.total = total;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderPrice other = (OrderPrice) o;
    // The amounts compare through their own equals, so two prices match only when all three pairs
    // match, with a null matching only a null.
    return Objects.equals(this.base, other.base)
        && Objects.equals(this.totalTaxes, other.totalTaxes)
        && Objects.equals(this.total, other.total);
  }

  @Override
  public int hashCode() {
    return Objects.hash(base, totalTaxes, total);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderPrice {\n");
    sb.append("    base: ").append(toIndentedString(base)).append("\n");
    sb.append("    totalTaxes: ").append(toIndentedString(totalTaxes)).append("\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Indents each inner line of a nested Amount by four spaces, so its fields sit under the
    // label.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Wraps a hotel's total as an Amount under the JSON key "total". equals, hashCode and toString
 * each defer to that Amount, so their results follow how Amount implements them, and a null total
 * on both sides counts as equal.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Price of a hotel.
 */
public class HotelPrice implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("total")
  private Amount total = null;

  public HotelPrice total(Amount total) {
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
    HotelPrice other = (HotelPrice) o;
    return Objects.equals(this.total, other.total);
  }

  @Override
  public int hashCode() {
    return Objects.hash(total);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HotelPrice {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Shifts each line after the first four spaces right, so a multi-line nested text sits inside
   * this block; null prints as "null".
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

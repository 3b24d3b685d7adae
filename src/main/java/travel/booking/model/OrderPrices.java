/*
 * Holds the list of OrderPrice entries for an order under the JSON key totalPrices; the list is
 * null until Gson or a caller fills it. Entries can be set as a whole list or appended one at a
 * time. equals, hashCode and toString depend on that list alone.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Prices of an order.
 */
public class OrderPrices implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("totalPrices")
  private List<OrderPrice> totalPrices = null;

  public OrderPrices totalPrices(List<OrderPrice> totalPrices) {
    this.totalPrices = totalPrices;
    return this;
  }

  /**
   * Creates the list lazily and then appends, so entries keep the order in which they were added.
   */
  public OrderPrices addTotalPricesItem(OrderPrice item) {
    if (this.totalPrices == null) {
      this.totalPrices = new ArrayList<OrderPrice>();
    }
    this.totalPrices.add(item);
    return this;
  }

  public List<OrderPrice> getTotalPrices() {
    return totalPrices;
  }

  public void setTotalPrices(List<OrderPrice> totalPrices) {
    this.totalPrices = totalPrices;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderPrices other = (OrderPrices) o;
    // Two objects are equal when both lists are null or when both hold equal prices in the same
    // positions.
    return Objects.equals(this.totalPrices, other.totalPrices);
  }

  @Override
  public int hashCode() {
    return Objects.hash(totalPrices);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderPrices {\n");
    sb.append("    totalPrices: ").append(toIndentedString(totalPrices)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Groups the air part of an order: its list of AirBound bounds and an OrderPrices total. Gson maps
 * both fields by their annotated keys. Bounds can be set whole or appended one at a time, and
 * equals, hashCode and toString each cover both fields.
 */
package travel.booking.model;

import app.travel.core.model.AirBound;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Air part of an order: its bounds and prices.
 */
public class AirInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * AirBound comes from the separate app.travel.core.model package.
   */
  @SerializedName("bounds")
  private List<AirBound> bounds = null;

  @SerializedName("prices")
  private OrderPrices prices = null;

  public AirInfo bounds(List<AirBound> bounds) {
    this.bounds = bounds;
    return this;
  }

  /**
   * Starts an ArrayList when bounds is still null. Otherwise it appends to the list already
   * stored, which may be the caller's own list.
   */
  public AirInfo addBoundsItem(AirBound item) {
    if (this.bounds == null) {
      this.bounds = new ArrayList<AirBound>();
    }
    this.bounds.add(item);
    return this;
  }

  public List<AirBound> getBounds() {
    return bounds;
  }

  public void setBounds(List<AirBound> bounds) {
    this.bounds = bounds;
  }

  public AirInfo prices(OrderPrices prices) {
    this.prices = prices;
    return this;
  }

  public OrderPrices getPrices() {
    return prices;
  }

  public void setPrices(OrderPrices prices) {
    this.prices = prices;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AirInfo other = (AirInfo) o;
    // Bound order counts, because list equality compares positions.
    return Objects.equals(this.bounds, other.bounds)
        && Objects.equals(this.prices, other.prices);
  }

  @Override
  public int hashCode() {
    return Objects.hash(bounds, prices);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AirInfo {\n");
    sb.append("    bounds: ").append(toIndentedString(bounds)).append("\n");
    sb.append("    prices: ").append(toIndentedString(prices)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Pairs a departure date and a return date, both kept as plain strings, with the Prices found for
 * them. Gson maps each field to the key given in its SerializedName annotation. The chaining
 * methods set a field and return the same object so that calls can be strung together.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Best price for one departure (and return) date.
 */
public class AirBestPrice implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("departureDate")
  private String departureDate = null;

  @SerializedName("returnDate")
  private String returnDate = null;

  @SerializedName("prices")
  private Prices prices = null;

  public AirBestPrice departureDate(String departureDate) {
    this.departureDate = departureDate;
    return this;
  }

  public String getDepartureDate() {
    return departureDate;
  }

  public void setDepartureDate(String departureDate) {
    this.departureDate = departureDate;
  }

  public AirBestPrice returnDate(String returnDate) {
    this.returnDate = returnDate;
    return this;
  }

  public String getReturnDate() {
    return returnDate;
  }

  public void setReturnDate(String returnDate) {
    this.returnDate = returnDate;
  }

  public AirBestPrice prices(Prices prices) {
    this.prices = prices;
    return this;
  }

  public Prices getPrices() {
    return prices;
  }

  public void setPrices(Prices prices) {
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
    // All three fields take part, and a null on one side matches only a null on the other, because
    // Objects.equals treats two nulls as equal.
    AirBestPrice other = (AirBestPrice) o;
    return Objects.equals(this.departureDate, other.departureDate)
        && Objects.equals(this.returnDate, other.returnDate)
        && Objects.equals(this.prices, other.prices);
  }

  @Override
  public int hashCode() {
    // Built from the same three fields as equals, so equal prices always share a hash code.
    return Objects.hash(departureDate, returnDate, prices);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AirBestPrice {\n");
    sb.append("    departureDate: ").append(toIndentedString(departureDate)).append("\n");
    sb.append("    returnDate: ").append(toIndentedString(returnDate)).append("\n");
    sb.append("    prices: ").append(toIndentedString(prices)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

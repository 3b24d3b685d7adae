/*
 * Groups a list of Price2 totals with one MilesConversion, both Gson-mapped under their field
 * names and null until set. The list is set whole through a fluent method returning this or a
 * setter, or grown by addTotalPricesItem, which creates an ArrayList on first use. The
 * MilesConversion is set as one object. equals and hashCode combine both fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Prices of one best-price entry.
 */
public class Prices implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("totalPrices")
  private List<Price2> totalPrices = null;

  @SerializedName("milesConversion")
  private MilesConversion milesConversion = null;

  public Prices totalPrices(List<Price2> totalPrices) {
    this.totalPrices = totalPrices;
    return this;
  }

  public Prices addTotalPricesItem(Price2 item) {
    if (this.totalPrices == null) {
      this.totalPrices = new ArrayList<Price2>();
    }
    this.totalPrices.add(item);
    return this;
  }

  public List<Price2> getTotalPrices() {
    return totalPrices;
  }

  public void setTotalPrices(List<Price2> totalPrices) {
    this.totalPrices = totalPrices;
  }

  public Prices milesConversion(MilesConversion milesConversion) {
    this.milesConversion = milesConversion;
    return this;
  }

  public MilesConversion getMilesConversion() {
    return milesConversion;
  }

  public void setMilesConversion(MilesConversion milesConversion) {
    this.milesConversion = milesConversion;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Prices other = (Prices) o;
    // Equality holds only when the totals match element by element in the same order and the
    // MilesConversion objects are equal by their own equals, or both are null.
    return Objects.equals(this.totalPrices, other.totalPrices)
        && Objects.equals(this.milesConversion, other.milesConversion);
  }

  @Override
  public int hashCode() {
    return Objects.hash(totalPrices, milesConversion);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Prices {\n");
    // Each Price2 in the list prints over several lines. toIndentedString pushes those lines four
    // spaces right so they nest under totalPrices.
    sb.append("    totalPrices: ").append(toIndentedString(totalPrices)).append("\n");
    sb.append("    milesConversion: ").append(toIndentedString(milesConversion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Lists the air bound ids whose exchange an order should confirm, serialised by Gson under
 * "airBoundIds". The list starts null, the add method creates an ArrayList on first use, and the
 * fluent method and setter keep the caller's list. Equality and hashing follow the list, so the
 * same ids in a different order make unequal requests.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Air bound exchanges to confirm.
 */
public class OrderAirExchangeRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("airBoundIds")
  private List<String> airBoundIds = null;

  public OrderAirExchangeRequest airBoundIds(List<String> airBoundIds) {
    this.airBoundIds = airBoundIds;
    return this;
  }

  /**
   * Repeated ids are kept, and a list given through airBoundIds(...) must accept add.
   */
  public OrderAirExchangeRequest addAirBoundIdsItem(String item) {
    if (this.airBoundIds == null) {
      this.airBoundIds = new ArrayList<String>();
    }
    this.airBoundIds.add(item);
    return this;
  }

  public List<String> getAirBoundIds() {
    return airBoundIds;
  }

  public void setAirBoundIds(List<String> airBoundIds) {
    this.airBoundIds = airBoundIds;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderAirExchangeRequest other = (OrderAirExchangeRequest) o;
    return Objects.equals(this.airBoundIds, other.airBoundIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(airBoundIds);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderAirExchangeRequest {\n");
    sb.append("    airBoundIds: ").append(toIndentedString(airBoundIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Null becomes "null"; each newline gains four spaces.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

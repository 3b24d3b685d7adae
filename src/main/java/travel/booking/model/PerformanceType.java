/*
 * Holds one Gson-mapped percentage for a flight as a boxed Integer, so an absent value stays null
 * rather than zero. It is set by a chaining method that returns this or by a setter, and equals
 * and hashCode depend on that value alone.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * On-time performance of a flight.
 */
public class PerformanceType implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Nothing here limits the range: any int, including a negative one or one above 100, is kept as
   * given.
   */
  @SerializedName("percentage")
  private Integer percentage = null;

  public PerformanceType percentage(Integer percentage) {
    this.percentage = percentage;
    return this;
  }

  public Integer getPercentage() {
    return percentage;
  }

  public void setPercentage(Integer percentage) {
    this.percentage = percentage;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PerformanceType other = (PerformanceType) o;
    return Objects.equals(this.percentage, other.percentage);
  }

  @Override
  public int hashCode() {
    return Objects.hash(percentage);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PerformanceType {\n");
    sb.append("    percentage: ").append(toIndentedString(percentage)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

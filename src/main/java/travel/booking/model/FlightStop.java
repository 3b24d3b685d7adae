/*
 * Holds one stop's location code as a Gson-mapped value object: the chainable locationCode method
 * and the setter both write the single field, and equals, hashCode and toString all read it, so
 * two stops with the same code, or both with a null code, are equal and hash alike.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A technical stop of a flight.
 */
public class FlightStop implements Serializable {
  /**
   * Pins the Java serialization stream version, so saved instances don't depend on a hash the
   * runtime would otherwise compute from the class shape.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("locationCode")
  private String locationCode = null;

  public FlightStop locationCode(String locationCode) {
    this.locationCode = locationCode;
    return this;
  }

  public String getLocationCode() {
    return locationCode;
  }

  public void setLocationCode(String locationCode) {
    this.locationCode = locationCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FlightStop other = (FlightStop) o;
    return Objects.equals(this.locationCode, other.locationCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(locationCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FlightStop {\n");
    sb.append("    locationCode: ").append(toIndentedString(locationCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

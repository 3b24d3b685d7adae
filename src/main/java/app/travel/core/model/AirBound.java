/*
 * Models one bound of an order's air part as Gson reads it: each field is bound to its JSON key by
 * @SerializedName, and a key missing from the JSON leaves the field null. Every field has a
 * chaining setter that returns this, next to the plain getter and setter. Two bounds are equal
 * when all five fields are equal, including their flight lists item by item, and toString nests
 * each FlightRef's own text.
 */
package app.travel.core.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One bound (journey) of an order's air part.
 */
public class AirBound implements Serializable {
  /**
   * A fixed serial version keeps serialized bounds readable as long as the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("airBoundId")
  private String airBoundId = null;

  @SerializedName("originLocationCode")
  private String originLocationCode = null;

  @SerializedName("destinationLocationCode")
  private String destinationLocationCode = null;

  /**
   * Nullable: null means the reply gave no duration.
   */
  @SerializedName("duration")
  private Integer duration = null;

  /**
   * Stays null until it is set or parsed or a flight is added, so getFlights can return null.
   */
  @SerializedName("flights")
  private List<FlightRef> flights = null;

  public AirBound airBoundId(String airBoundId) {
    this.airBoundId = airBoundId;
    return this;
  }

  public String getAirBoundId() {
    return airBoundId;
  }

  public void setAirBoundId(String airBoundId) {
    this.airBoundId = airBoundId;
  }

  public AirBound originLocationCode(String originLocationCode) {
    this.originLocationCode = originLocationCode;
    return this;
  }

  public String getOriginLocationCode() {
    return originLocationCode;
  }

  public void setOriginLocationCode(String originLocationCode) {
    this.originLocationCode = originLocationCode;
  }

  public AirBound destinationLocationCode(String destinationLocationCode) {
    this.destinationLocationCode = destinationLocationCode;
    return this;
  }

  public String getDestinationLocationCode() {
    return destinationLocationCode;
  }

  public void setDestinationLocationCode(String destinationLocationCode) {
    this.destinationLocationCode = destinationLocationCode;
  }

  public AirBound duration(Integer duration) {
    this.duration = duration;
    return this;
  }

  public Integer getDuration() {
    return duration;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  /**
   * Stores the given list itself, not a copy, so later changes to that list show up in this bound.
   */
  public AirBound flights(List<FlightRef> flights) {
    this.flights = flights;
    return this;
  }

  public AirBound addFlightsItem(FlightRef item) {
    // Creates the list on first use: two calls on a fresh bound leave a list of two flights in
    // call order.
    if (this.flights == null) {
      this.flights = new ArrayList<FlightRef>();
    }
    this.flights.add(item);
    return this;
  }

  public List<FlightRef> getFlights() {
    return flights;
  }

  public void setFlights(List<FlightRef> flights) {
    this.flights = flights;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing classes rather than using instanceof means an instance of a subclass never equals
    // an AirBound.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AirBound other = (AirBound) o;
    // Objects.equals counts two nulls as equal; the flight lists compare element by element in
    // order through FlightRef.equals.
    return Objects.equals(this.airBoundId, other.airBoundId)
        && Objects.equals(this.originLocationCode, other.originLocationCode)
        && Objects.equals(this.destinationLocationCode, other.destinationLocationCode)
        && Objects.equals(this.duration, other.duration)
        && Objects.equals(this.flights, other.flights);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal bounds hash alike.
    return Objects.hash(airBoundId, originLocationCode, destinationLocationCode, duration, flights);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AirBound {\n");
    sb.append("    airBoundId: ").append(toIndentedString(airBoundId)).append("\n");
    sb.append("    originLocationCode: ").append(toIndentedString(originLocationCode)).append("\n");
    sb.append("    destinationLocationCode: ").append(toIndentedString(destinationLocationCode)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    flights: ").append(toIndentedString(flights)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Indents continuation lines by four spaces so that a nested multi-line text lines up: a
    // flight's "\n    id: x" becomes "\n        id: x".
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

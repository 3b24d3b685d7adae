/*
 * Holds four string identifiers that Gson reads from and writes to JSON: the entry's own id, a
 * seat number, and the ids of a traveler and of a flight. The traveler and flight values are plain
 * strings; nothing here resolves them to objects or checks that they exist. The fluent methods
 * chain, and equals, hashCode and toString read all four fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A seat of an order.
 */
public class ReplyData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private String id = null;

  /**
   * Kept as text and compared by exact characters, so "12A" and "12a" count as different seats.
   */
  @SerializedName("seatNumber")
  private String seatNumber = null;

  /**
   * Links to a traveler by id only; nothing here checks that the id matches a traveler elsewhere
   * in the reply.
   */
  @SerializedName("travelerId")
  private String travelerId = null;

  @SerializedName("flightId")
  private String flightId = null;

  public ReplyData id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ReplyData seatNumber(String seatNumber) {
    this.seatNumber = seatNumber;
    return this;
  }

  public String getSeatNumber() {
    return seatNumber;
  }

  public void setSeatNumber(String seatNumber) {
    this.seatNumber = seatNumber;
  }

  public ReplyData travelerId(String travelerId) {
    this.travelerId = travelerId;
    return this;
  }

  public String getTravelerId() {
    return travelerId;
  }

  public void setTravelerId(String travelerId) {
    this.travelerId = travelerId;
  }

  public ReplyData flightId(String flightId) {
    this.flightId = flightId;
    return this;
  }

  public String getFlightId() {
    return flightId;
  }

  public void setFlightId(String flightId) {
    this.flightId = flightId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReplyData other = (ReplyData) o;
    // All four fields must match, so two entries with the same id but different seat numbers are
    // unequal.
    return Objects.equals(this.id, other.id)
        && Objects.equals(this.seatNumber, other.seatNumber)
        && Objects.equals(this.travelerId, other.travelerId)
        && Objects.equals(this.flightId, other.flightId);
  }

  @Override
  public int hashCode() {
    // Four null fields give 923521; any set field changes the result.
    return Objects.hash(id, seatNumber, travelerId, flightId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReplyData {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    seatNumber: ").append(toIndentedString(seatNumber)).append("\n");
    sb.append("    travelerId: ").append(toIndentedString(travelerId)).append("\n");
    sb.append("    flightId: ").append(toIndentedString(flightId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Strings contain no nested layout, so this mostly just turns null into the text null.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

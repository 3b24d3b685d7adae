/*
 * Holds one end of a flight (a location code, a Joda DateTime and a terminal), mapped to JSON keys
 * by Gson, and compares, hashes and prints all three fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;
import org.joda.time.DateTime;

/**
 * Departure or arrival of a flight.
 */
public class FlightEndPoint implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("locationCode")
  private String locationCode = null;

  /**
   * Joda DateTime equality compares the instant and the chronology, which includes the time zone.
   * So 10:00 UTC and 12:00 at +02:00 are the same moment but are not equal here.
   */
  @SerializedName("dateTime")
  private DateTime dateTime = null;

  @SerializedName("terminal")
  private String terminal = null;

  public FlightEndPoint locationCode(String locationCode) {
    this.locationCode = locationCode;
    return this;
  }

  public String getLocationCode() {
    return locationCode;
  }

  public void setLocationCode(String locationCode) {
    this.locationCode = locationCode;
  }

  /**
   * Stores the given DateTime as is; Joda DateTime objects are immutable, so two endpoints sharing
   * one cannot change each other's time.
   */
  public FlightEndPoint dateTime(DateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public DateTime getDateTime() {
    return dateTime;
  }

  public void setDateTime(DateTime dateTime) {
    this.dateTime = dateTime;
  }

  public FlightEndPoint terminal(String terminal) {
    this.terminal = terminal;
    return this;
  }

  public String getTerminal() {
    return terminal;
  }

  public void setTerminal(String terminal) {
    this.terminal = terminal;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FlightEndPoint other = (FlightEndPoint) o;
    return Objects.equals(this.locationCode, other.locationCode)
        && Objects.equals(this.dateTime, other.dateTime)
        && Objects.equals(this.terminal, other.terminal);
  }

  @Override
  public int hashCode() {
    // With all three fields null the result is 31^3 = 29791.
    return Objects.hash(locationCode, dateTime, terminal);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FlightEndPoint {\n");
    sb.append("    locationCode: ").append(toIndentedString(locationCode)).append("\n");
    // A DateTime prints in Joda's ISO 8601 text, including its offset, and a null one prints as
    // null.
    sb.append("    dateTime: ").append(toIndentedString(dateTime)).append("\n");
    sb.append("    terminal: ").append(toIndentedString(terminal)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

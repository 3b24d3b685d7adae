/*
 * Holds five lookup tables of an order reply, each a map keyed by string: flight segments,
 * locations, plain strings under airline and aircraft, and currency specs. Gson fills each map
 * from the JSON object under the key named on the field, and a key absent from the JSON leaves
 * that map null. The maps are stored and returned as given, and equals, hashCode and toString
 * cover all five.
 */
package travel.booking.model;

import app.travel.core.model.Location;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Dictionaries of an order reply: flights, locations, airlines, aircraft and currencies by code.
 */
public class Dictionaries2 implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("flight")
  private Map<String, FlightSegment> flight = null;

  /**
   * Location comes from the app.travel.core.model package rather than this one, so changes to that
   * class affect how this map is read, compared and printed.
   */
  @SerializedName("location")
  private Map<String, Location> location = null;

  @SerializedName("airline")
  private Map<String, String> airline = null;

  @SerializedName("aircraft")
  private Map<String, String> aircraft = null;

  @SerializedName("currency")
  private Map<String, CurrencySpec> currency = null;

  public Dictionaries2 flight(Map<String, FlightSegment> flight) {
    this.flight = flight;
    return this;
  }

  /**
   * Returns the stored map, which is null when the reply had no flight key, so callers check it
   * before a lookup such as getFlight().get(key).
   */
  public Map<String, FlightSegment> getFlight() {
    return flight;
  }

  public void setFlight(Map<String, FlightSegment> flight) {
    this.flight = flight;
  }

  public Dictionaries2 location(Map<String, Location> location) {
    this.location = location;
    return this;
  }

  public Map<String, Location> getLocation() {
    return location;
  }

  public void setLocation(Map<String, Location> location) {
    this.location = location;
  }

  public Dictionaries2 airline(Map<String, String> airline) {
    this.airline = airline;
    return this;
  }

  public Map<String, String> getAirline() {
    return airline;
  }

  public void setAirline(Map<String, String> airline) {
    this.airline = airline;
  }

  public Dictionaries2 aircraft(Map<String, String> aircraft) {
    this.aircraft = aircraft;
    return this;
  }

  public Map<String, String> getAircraft() {
    return aircraft;
  }

  public void setAircraft(Map<String, String> aircraft) {
    this.aircraft = aircraft;
  }

  public Dictionaries2 currency(Map<String, CurrencySpec> currency) {
    this.currency = currency;
    return this;
  }

  public Map<String, CurrencySpec> getCurrency() {
    return currency;
  }

  public void setCurrency(Map<String, CurrencySpec> currency) {
    this.currency = currency;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Dictionaries2 other = (Dictionaries2) o;
    // Map equality ignores entry order, so two dictionaries with the same key-to-value pairs match
    // however the JSON listed them.
    return Objects.equals(this.flight, other.flight)
        && Objects.equals(this.location, other.location)
        && Objects.equals(this.airline, other.airline)
        && Objects.equals(this.aircraft, other.aircraft)
        && Objects.equals(this.currency, other.currency);
  }

  @Override
  public int hashCode() {
    // With all five maps null the result is 31^5 = 28629151.
    return Objects.hash(flight, location, airline, aircraft, currency);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Dictionaries2 {\n");
    sb.append("    flight: ").append(toIndentedString(flight)).append("\n");
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("    airline: ").append(toIndentedString(airline)).append("\n");
    sb.append("    aircraft: ").append(toIndentedString(aircraft)).append("\n");
    sb.append("    currency: ").append(toIndentedString(currency)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

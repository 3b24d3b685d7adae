/*
 * Models one dictionary location (airport or city) as Gson reads it: a city code and name, an
 * airport name and a country code, each bound to its JSON key and null when that key is absent.
 * Each field has a chaining setter that returns this, so a location can be built in one
 * expression, beside the usual getter and setter. Two locations are equal when all four fields
 * match, with nulls equal to nulls.
 */
package app.travel.core.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A location of a dictionary (airport or city).
 */
public class Location implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("cityCode")
  private String cityCode = null;

  @SerializedName("cityName")
  private String cityName = null;

  @SerializedName("airportName")
  private String airportName = null;

  @SerializedName("countryCode")
  private String countryCode = null;

  /**
   * Returns this so that calls chain, as in new Location().cityCode("X").cityName("Y").
   */
  public Location cityCode(String cityCode) {
    this.cityCode = cityCode;
    return this;
  }

  public String getCityCode() {
    return cityCode;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public Location cityName(String cityName) {
    this.cityName = cityName;
    return this;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public Location airportName(String airportName) {
    this.airportName = airportName;
    return this;
  }

  public String getAirportName() {
    return airportName;
  }

  public void setAirportName(String airportName) {
    this.airportName = airportName;
  }

  public Location countryCode(String countryCode) {
    this.countryCode = countryCode;
    return this;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Comparing classes means an instance of a subclass never equals a Location.
      return false;
    }
    Location other = (Location) o;
    // A location with only an airport name never equals one that also has a city name, because
    // every field takes part.
    return Objects.equals(this.cityCode, other.cityCode)
        && Objects.equals(this.cityName, other.cityName)
        && Objects.equals(this.airportName, other.airportName)
        && Objects.equals(this.countryCode, other.countryCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal locations hash alike.
    return Objects.hash(cityCode, cityName, airportName, countryCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Location {\n");
    sb.append("    cityCode: ").append(toIndentedString(cityCode)).append("\n");
    sb.append("    cityName: ").append(toIndentedString(cityName)).append("\n");
    sb.append("    airportName: ").append(toIndentedString(airportName)).append("\n");
    sb.append("    countryCode: ").append(toIndentedString(countryCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // A null field prints as the text "null"; any other value has each of its line breaks followed
    // by four spaces of indent.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

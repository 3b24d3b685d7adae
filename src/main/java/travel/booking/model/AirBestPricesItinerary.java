/*
 * Describes one search leg by an origin code, a destination code and a departure moment held as a
 * Joda DateTime. Gson binds each field to the key named in its annotation. The chaining methods
 * and the setters write the same fields. equals, hashCode and toString all read all three fields,
 * so a leg used as a map key must not be changed after it is inserted.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;
import org.joda.time.DateTime;

/**
 * One leg of a best-prices search.
 */
public class AirBestPricesItinerary implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("originLocationCode")
  private String originLocationCode = null;

  @SerializedName("destinationLocationCode")
  private String destinationLocationCode = null;

  @SerializedName("departureDateTime")
  private DateTime departureDateTime = null;

  public AirBestPricesItinerary originLocationCode(String originLocationCode) {
    this.originLocationCode = originLocationCode;
    return this;
  }

  public String getOriginLocationCode() {
    return originLocationCode;
  }

  public void setOriginLocationCode(String originLocationCode) {
    this.originLocationCode = originLocationCode;
  }

  public AirBestPricesItinerary destinationLocationCode(String destinationLocationCode) {
    this.destinationLocationCode = destinationLocationCode;
    return this;
  }

  public String getDestinationLocationCode() {
    return destinationLocationCode;
  }

  public void setDestinationLocationCode(String destinationLocationCode) {
    this.destinationLocationCode = destinationLocationCode;
  }

  public AirBestPricesItinerary departureDateTime(DateTime departureDateTime) {
    this.departureDateTime = departureDateTime;
    return this;
  }

  public DateTime getDepartureDateTime() {
    return departureDateTime;
  }

  public void setDepartureDateTime(DateTime departureDateTime) {
    this.departureDateTime = departureDateTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // DateTime.equals compares both the instant and the chronology, including the zone. So the
    // same instant expressed in two different zones does not make two legs equal.
    AirBestPricesItinerary other = (AirBestPricesItinerary) o;
    return Objects.equals(this.originLocationCode, other.originLocationCode)
        && Objects.equals(this.destinationLocationCode, other.destinationLocationCode)
        && Objects.equals(this.departureDateTime, other.departureDateTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same three values as equals. Changing any field after the leg is put in a HashSet
    // or HashMap leaves it under its old hash, and lookups then miss it.
    return Objects.hash(originLocationCode, destinationLocationCode, departureDateTime);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AirBestPricesItinerary {\n");
    sb.append("    originLocationCode: ").append(toIndentedString(originLocationCode)).append("\n");
    sb.append("    destinationLocationCode: ").append(toIndentedString(destinationLocationCode)).append("\n");
    // DateTime prints in ISO-8601 form here, and a single line means no extra indentation is
    // added.
    sb.append("    departureDateTime: ").append(toIndentedString(departureDateTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

/*
 * Describes one traveler by id, passenger type code, a list of TravelerName values and a Joda-Time
 * LocalDate of birth, all mapped by Gson under the annotated keys. Each field can be set by a
 * chainable method or a setter, and the names list can also be built one item at a time. equals,
 * hashCode and toString cover all four fields.
 */
package travel.booking.model;

import app.travel.core.model.TravelerName;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.joda.time.LocalDate;

/**
 * A traveler of an order.
 */
public class Traveler implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private String id = null;

  @SerializedName("passengerTypeCode")
  private String passengerTypeCode = null;

  @SerializedName("names")
  private List<TravelerName> names = null;

  /**
   * A Joda-Time LocalDate is a calendar date with no time of day or time zone.
   */
  @SerializedName("dateOfBirth")
  private LocalDate dateOfBirth = null;

  public Traveler id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Traveler passengerTypeCode(String passengerTypeCode) {
    this.passengerTypeCode = passengerTypeCode;
    return this;
  }

  public String getPassengerTypeCode() {
    return passengerTypeCode;
  }

  public void setPassengerTypeCode(String passengerTypeCode) {
    this.passengerTypeCode = passengerTypeCode;
  }

  public Traveler names(List<TravelerName> names) {
    // Stores the list passed in, not a copy, so the caller and this traveler share it.
    this.names = names;
    return this;
  }

  public Traveler addNamesItem(TravelerName item) {
    // Starts an ArrayList on the first addNamesItem, so names can be appended without setting the
    // list first; the order of additions is kept.
    if (this.names == null) {
      this.names = new ArrayList<TravelerName>();
    }
    this.names.add(item);
    return this;
  }

  public List<TravelerName> getNames() {
    return names;
  }

  public void setNames(List<TravelerName> names) {
    this.names = names;
  }

  public Traveler dateOfBirth(LocalDate dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
    return this;
  }

  public LocalDate getDateOfBirth() {
    return dateOfBirth;
  }

  public void setDateOfBirth(LocalDate dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Traveler other = (Traveler) o;
    // Names are compared as lists, so the same names in another order make two travelers unequal.
    return Objects.equals(this.id, other.id)
        && Objects.equals(this.passengerTypeCode, other.passengerTypeCode)
        && Objects.equals(this.names, other.names)
        && Objects.equals(this.dateOfBirth, other.dateOfBirth);
  }

  @Override
  public int hashCode() {
    // Four null fields hash to 31^4 = 923521.
    return Objects.hash(id, passengerTypeCode, names, dateOfBirth);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Traveler {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    passengerTypeCode: ").append(toIndentedString(passengerTypeCode)).append("\n");
    sb.append("    names: ").append(toIndentedString(names)).append("\n");
    sb.append("    dateOfBirth: ").append(toIndentedString(dateOfBirth)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

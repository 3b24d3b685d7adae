/*
 * Describes one currency as a name and a count of decimal places, both nullable. Value equality
 * and hashing cover both fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A currency of a dictionary: its name and decimal places.
 */
public class CurrencySpec implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("name")
  private String name = null;

  /**
   * Boxed Integer, so null can mean no value was given, unlike an int, which would default to 0.
   */
  @SerializedName("decimalPlaces")
  private Integer decimalPlaces = null;

  public CurrencySpec name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public CurrencySpec decimalPlaces(Integer decimalPlaces) {
    this.decimalPlaces = decimalPlaces;
    return this;
  }

  public Integer getDecimalPlaces() {
    return decimalPlaces;
  }

  public void setDecimalPlaces(Integer decimalPlaces) {
    this.decimalPlaces = decimalPlaces;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CurrencySpec other = (CurrencySpec) o;
    // Objects.equals calls Integer.equals, which compares by value. Two separate Integer objects
    // holding 300 therefore match here, where == could report them as different.
    return Objects.equals(this.name, other.name)
        && Objects.equals(this.decimalPlaces, other.decimalPlaces);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, decimalPlaces);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CurrencySpec {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    decimalPlaces: ").append(toIndentedString(decimalPlaces)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

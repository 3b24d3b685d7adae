/*
 * Holds a price expressed in miles as a single Price2 under the JSON key "convertedMiles". equals,
 * hashCode and toString all defer to that Price2, so their behaviour follows its implementation; a
 * null value on both sides compares equal.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The same price converted to miles.
 */
public class MilesConversion implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Null until set, since nothing initialises it. Writing an instance with Java serialization also
   * needs Price2 to be serializable.
   */
  @SerializedName("convertedMiles")
  private Price2 convertedMiles = null;

  public MilesConversion convertedMiles(Price2 convertedMiles) {
    this.convertedMiles = convertedMiles;
    return this;
  }

  public Price2 getConvertedMiles() {
    return convertedMiles;
  }

  public void setConvertedMiles(Price2 convertedMiles) {
    this.convertedMiles = convertedMiles;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MilesConversion other = (MilesConversion) o;
    return Objects.equals(this.convertedMiles, other.convertedMiles);
  }

  @Override
  public int hashCode() {
    return Objects.hash(convertedMiles);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MilesConversion {\n");
    sb.append("    convertedMiles: ").append(toIndentedString(convertedMiles)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Four-space indent on nested lines; null prints "null".
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

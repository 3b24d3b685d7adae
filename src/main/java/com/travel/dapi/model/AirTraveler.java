/*
 * Wraps the passenger type code of one traveler in a best-prices search, mapped by Gson to
 * passengerTypeCode; the code stays null until it is set.
 */
package com.travel.dapi.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A traveler of a best-prices search.
 */
public class AirTraveler implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("passengerTypeCode")
  private String passengerTypeCode = null;

  /**
   * Sets the code and returns this instance, so it can be chained after the constructor.
   */
  public AirTraveler passengerTypeCode(String passengerTypeCode) {
    this.passengerTypeCode = passengerTypeCode;
    return this;
  }

  public String getPassengerTypeCode() {
    return passengerTypeCode;
  }

  public void setPassengerTypeCode(String passengerTypeCode) {
    this.passengerTypeCode = passengerTypeCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Instances of other classes, subclasses included, are never equal; two travelers whose codes
    // are both null are.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AirTraveler other = (AirTraveler) o;
    return Objects.equals(this.passengerTypeCode, other.passengerTypeCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(passengerTypeCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AirTraveler {\n");
    sb.append("    passengerTypeCode: ").append(toIndentedString(passengerTypeCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * A null code prints as null; line breaks inside a value get four spaces of indent.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

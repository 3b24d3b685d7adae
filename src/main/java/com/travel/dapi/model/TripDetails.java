/*
 * Carries the trip length, its flexibility and the departure range of a best-prices search as a
 * Gson-mapped bean. The Integer fields start null, so an unset value can be told apart from zero.
 * The fluent methods set one value and return this, e.g. new
 * TripDetails().tripDuration(7).durationFlexibility(2). equals, hashCode and toString cover all
 * three fields.
 */
package com.travel.dapi.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Trip length and flexibility of a best-prices search (days).
 */
public class TripDetails implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Boxed, so with Gson's default settings a null value writes no JSON property at all, whereas 0
   * would be sent as 0.
   */
  @SerializedName("tripDuration")
  private Integer tripDuration = null;

  @SerializedName("durationFlexibility")
  private Integer durationFlexibility = null;

  @SerializedName("rangeOfDeparture")
  private Integer rangeOfDeparture = null;

  public TripDetails tripDuration(Integer tripDuration) {
    this.tripDuration = tripDuration;
    return this;
  }

  public Integer getTripDuration() {
    return tripDuration;
  }

  public void setTripDuration(Integer tripDuration) {
    this.tripDuration = tripDuration;
  }

  public TripDetails durationFlexibility(Integer durationFlexibility) {
    this.durationFlexibility = durationFlexibility;
    return this;
  }

  public Integer getDurationFlexibility() {
    return durationFlexibility;
  }

  public void setDurationFlexibility(Integer durationFlexibility) {
    this.durationFlexibility = durationFlexibility;
  }

  public TripDetails rangeOfDeparture(Integer rangeOfDeparture) {
    this.rangeOfDeparture = rangeOfDeparture;
    return this;
  }

  public Integer getRangeOfDeparture() {
    return rangeOfDeparture;
  }

  public void setRangeOfDeparture(Integer rangeOfDeparture) {
    this.rangeOfDeparture = rangeOfDeparture;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TripDetails other = (TripDetails) o;
    // Compares all three values with Objects.equals, so null equals only null, and a duration of 7
    // equals any other Integer 7 whatever the boxed instance.
    return Objects.equals(this.tripDuration, other.tripDuration)
        && Objects.equals(this.durationFlexibility, other.durationFlexibility)
        && Objects.equals(this.rangeOfDeparture, other.rangeOfDeparture);
  }

  @Override
  public int hashCode() {
    // Built from the same three fields as equals, as the hash contract needs.
    return Objects.hash(tripDuration, durationFlexibility, rangeOfDeparture);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TripDetails {\n");
    sb.append("    tripDuration: ").append(toIndentedString(tripDuration)).append("\n");
    sb.append("    durationFlexibility: ").append(toIndentedString(durationFlexibility)).append("\n");
    sb.append("    rangeOfDeparture: ").append(toIndentedString(rangeOfDeparture)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

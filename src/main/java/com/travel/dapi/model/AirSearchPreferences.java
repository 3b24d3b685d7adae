/*
 * Holds the preference block of a best-prices search as a Gson-mapped bean. Each field starts
 * null, so a preference stays unset until one of the fluent methods or setters fills it. The
 * fluent methods return this so calls can be chained, e.g. new
 * AirSearchPreferences().mode(Mode.BESTBYDAY).showThemes(true). The two enums carry their wire
 * names, and equals, hashCode and toString cover all eight fields.
 */
package com.travel.dapi.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Preferences of a best-prices search.
 */
public class AirSearchPreferences implements Serializable {
  /**
   * Java serialization checks this number when reading an instance back; it is fixed at 1 rather
   * than computed from the shape of the class.
   */
  private static final long serialVersionUID = 1L;

  public enum Mode {
    @SerializedName("bestByDay")
    BESTBYDAY("bestByDay"),

    @SerializedName("bestByMonth")
    BESTBYMONTH("bestByMonth");

    private final String value;

    Mode(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    /**
     * Returns the wire name, so string concatenation and toString output show bestByDay, not
     * BESTBYDAY.
     */
    @Override
    public String toString() {
      return value;
    }
  }

  /**
   * The two theme matching modes, matchAtLeastOne and matchAll, mapped to their wire names the
   * same way as Mode.
   */
  public enum ThemeSearchMode {
    @SerializedName("matchAtLeastOne")
    MATCHATLEASTONE("matchAtLeastOne"),

    @SerializedName("matchAll")
    MATCHALL("matchAll");

    private final String value;

    ThemeSearchMode(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return value;
    }
  }

  @SerializedName("mode")
  private Mode mode = null;

  /**
   * Boolean wrappers rather than boolean, so null can mean not set; Gson by default leaves null
   * fields out of the JSON it writes.
   */
  @SerializedName("showPricesPerBound")
  private Boolean showPricesPerBound = null;

  @SerializedName("showMilesPrice")
  private Boolean showMilesPrice = null;

  @SerializedName("cheapestPriceInMiles")
  private Boolean cheapestPriceInMiles = null;

  @SerializedName("showFareDetails")
  private Boolean showFareDetails = null;

  @SerializedName("showFlightDetails")
  private Boolean showFlightDetails = null;

  @SerializedName("showThemes")
  private Boolean showThemes = null;

  @SerializedName("themeSearchMode")
  private ThemeSearchMode themeSearchMode = null;

  /**
   * Sets the mode and returns this same instance, not a copy, so a chain of calls changes one
   * object.
   */
  public AirSearchPreferences mode(Mode mode) {
    this.mode = mode;
    return this;
  }

  public Mode getMode() {
    return mode;
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public AirSearchPreferences showPricesPerBound(Boolean showPricesPerBound) {
    this.showPricesPerBound = showPricesPerBound;
    return this;
  }

  public Boolean getShowPricesPerBound() {
    return showPricesPerBound;
  }

  public void setShowPricesPerBound(Boolean showPricesPerBound) {
    this.showPricesPerBound = showPricesPerBound;
  }

  public AirSearchPreferences showMilesPrice(Boolean showMilesPrice) {
    this.showMilesPrice = showMilesPrice;
    return this;
  }

  public Boolean getShowMilesPrice() {
    return showMilesPrice;
  }

  public void setShowMilesPrice(Boolean showMilesPrice) {
    this.showMilesPrice = showMilesPrice;
  }

  public AirSearchPreferences cheapestPriceInMiles(Boolean cheapestPriceInMiles) {
    this.cheapestPriceInMiles = cheapestPriceInMiles;
    return this;
  }

  public Boolean getCheapestPriceInMiles() {
    return cheapestPriceInMiles;
  }

  public void setCheapestPriceInMiles(Boolean cheapestPriceInMiles) {
    this.cheapestPriceInMiles = cheapestPriceInMiles;
  }

  public AirSearchPreferences showFareDetails(Boolean showFareDetails) {
    this.showFareDetails = showFareDetails;
    return this;
  }

  public Boolean getShowFareDetails() {
    return showFareDetails;
  }

  public void setShowFareDetails(Boolean showFareDetails) {
    this.showFareDetails = showFareDetails;
  }

  public AirSearchPreferences showFlightDetails(Boolean showFlightDetails) {
    this.showFlightDetails = showFlightDetails;
    return this;
  }

  public Boolean getShowFlightDetails() {
    return showFlightDetails;
  }

  public void setShowFlightDetails(Boolean showFlightDetails) {
    this.showFlightDetails = showFlightDetails;
  }

  public AirSearchPreferences showThemes(Boolean showThemes) {
    this.showThemes = showThemes;
    return this;
  }

  public Boolean getShowThemes() {
    return showThemes;
  }

  public void setShowThemes(Boolean showThemes) {
    this.showThemes = showThemes;
  }

  public AirSearchPreferences themeSearchMode(ThemeSearchMode themeSearchMode) {
    this.themeSearchMode = themeSearchMode;
    return this;
  }

  public ThemeSearchMode getThemeSearchMode() {
    return themeSearchMode;
  }

  public void setThemeSearchMode(ThemeSearchMode themeSearchMode) {
    this.themeSearchMode = themeSearchMode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof, so an instance of a subclass never equals an
    // AirSearchPreferences.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AirSearchPreferences other = (AirSearchPreferences) o;
    // Objects.equals treats two nulls as equal, so two instances with the same fields unset
    // compare equal.
    return Objects.equals(this.mode, other.mode)
        && Objects.equals(this.showPricesPerBound, other.showPricesPerBound)
        && Objects.equals(this.showMilesPrice, other.showMilesPrice)
        && Objects.equals(this.cheapestPriceInMiles, other.cheapestPriceInMiles)
        && Objects.equals(this.showFareDetails, other.showFareDetails)
        && Objects.equals(this.showFlightDetails, other.showFlightDetails)
        && Objects.equals(this.showThemes, other.showThemes)
        && Objects.equals(this.themeSearchMode, other.themeSearchMode);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal instances always get equal hash
    // codes.
    return Objects.hash(mode, showPricesPerBound, showMilesPrice, cheapestPriceInMiles, showFareDetails, showFlightDetails, showThemes, themeSearchMode);
  }

  /**
   * Prints each field on its own line; the enum fields show their wire names through their
   * toString above.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AirSearchPreferences {\n");
    sb.append("    mode: ").append(toIndentedString(mode)).append("\n");
    sb.append("    showPricesPerBound: ").append(toIndentedString(showPricesPerBound)).append("\n");
    sb.append("    showMilesPrice: ").append(toIndentedString(showMilesPrice)).append("\n");
    sb.append("    cheapestPriceInMiles: ").append(toIndentedString(cheapestPriceInMiles)).append("\n");
    sb.append("    showFareDetails: ").append(toIndentedString(showFareDetails)).append("\n");
    sb.append("    showFlightDetails: ").append(toIndentedString(showFlightDetails)).append("\n");
    sb.append("    showThemes: ").append(toIndentedString(showThemes)).append("\n");
    sb.append("    themeSearchMode: ").append(toIndentedString(themeSearchMode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents every line after the first of a nested value by four spaces so it lines up inside the
   * braces; null prints as the text null.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

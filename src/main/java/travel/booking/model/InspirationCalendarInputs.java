/*
 * Gathers the inputs of an inspiration-calendar search: three lists and three single values, each
 * mapped by Gson to the JSON key of the same name. The lists start null and are created as an
 * ArrayList by their add method on first use. The setters and fluent methods store references
 * without copying. The fluent methods return this, so a caller can build the inputs in one chain,
 * for example new InspirationCalendarInputs().currencyCode(code).addTravelersItem(t). equals and
 * hashCode cover all six fields in the same order.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import com.travel.dapi.model.AirSearchPreferences;
import com.travel.dapi.model.AirTraveler;
import com.travel.dapi.model.TripDetails;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Search inputs of the inspiration calendar.
 */
public class InspirationCalendarInputs implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Plain strings, so no value check happens here. When unset, the list stays null; Gson omits it
   * from output by default or writes null when configured to serialize nulls.
   */
  @SerializedName("commercialFareFamilies")
  private List<String> commercialFareFamilies = null;

  @SerializedName("travelers")
  private List<AirTraveler> travelers = null;

  @SerializedName("itineraries")
  private List<AirBestPricesItinerary> itineraries = null;

  @SerializedName("searchPreferences")
  private AirSearchPreferences searchPreferences = null;

  @SerializedName("tripDetails")
  private TripDetails tripDetails = null;

  @SerializedName("currencyCode")
  private String currencyCode = null;

  public InspirationCalendarInputs commercialFareFamilies(List<String> commercialFareFamilies) {
    this.commercialFareFamilies = commercialFareFamilies;
    return this;
  }

  /**
   * If the list came from commercialFareFamilies(...) or its setter, the item lands in that
   * caller-owned list, which must support add; duplicates are kept.
   */
  public InspirationCalendarInputs addCommercialFareFamiliesItem(String item) {
    if (this.commercialFareFamilies == null) {
      this.commercialFareFamilies = new ArrayList<String>();
    }
    this.commercialFareFamilies.add(item);
    return this;
  }

  public List<String> getCommercialFareFamilies() {
    return commercialFareFamilies;
  }

  public void setCommercialFareFamilies(List<String> commercialFareFamilies) {
    this.commercialFareFamilies = commercialFareFamilies;
  }

  public InspirationCalendarInputs travelers(List<AirTraveler> travelers) {
    this.travelers = travelers;
    return this;
  }

  public InspirationCalendarInputs addTravelersItem(AirTraveler item) {
    if (this.travelers == null) {
      this.travelers = new ArrayList<AirTraveler>();
    }
    this.travelers.add(item);
    return this;
  }

  public List<AirTraveler> getTravelers() {
    return travelers;
  }

  public void setTravelers(List<AirTraveler> travelers) {
    this.travelers = travelers;
  }

  public InspirationCalendarInputs itineraries(List<AirBestPricesItinerary> itineraries) {
    this.itineraries = itineraries;
    return this;
  }

  /**
   * Same lazy pattern as the other add methods: a fresh ArrayList on the first call, then appends
   * in call order.
   */
  public InspirationCalendarInputs addItinerariesItem(AirBestPricesItinerary item) {
    if (this.itineraries == null) {
      this.itineraries = new ArrayList<AirBestPricesItinerary>();
    }
    this.itineraries.add(item);
    return this;
  }

  public List<AirBestPricesItinerary> getItineraries() {
    return itineraries;
  }

  public void setItineraries(List<AirBestPricesItinerary> itineraries) {
    this.itineraries = itineraries;
  }

  /**
   * A single object rather than a list, so it has a fluent setter but no add method; passing null
   * clears it.
   */
  public InspirationCalendarInputs searchPreferences(AirSearchPreferences searchPreferences) {
    this.searchPreferences = searchPreferences;
    return this;
  }

  public AirSearchPreferences getSearchPreferences() {
    return searchPreferences;
  }

  public void setSearchPreferences(AirSearchPreferences searchPreferences) {
    this.searchPreferences = searchPreferences;
  }

  public InspirationCalendarInputs tripDetails(TripDetails tripDetails) {
    this.tripDetails = tripDetails;
    return this;
  }

  public TripDetails getTripDetails() {
    return tripDetails;
  }

  public void setTripDetails(TripDetails tripDetails) {
    this.tripDetails = tripDetails;
  }

  /**
   * Stored as given, with no format or case check.
   */
  public InspirationCalendarInputs currencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
    return this;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InspirationCalendarInputs other = (InspirationCalendarInputs) o;
    // Compares all six fields with Objects.equals, so null matches only null, and lists must hold
    // equal elements in the same order.
    return Objects.equals(this.commercialFareFamilies, other.commercialFareFamilies)
        && Objects.equals(this.travelers, other.travelers)
        && Objects.equals(this.itineraries, other.itineraries)
        && Objects.equals(this.searchPreferences, other.searchPreferences)
        && Objects.equals(this.tripDetails, other.tripDetails)
        && Objects.equals(this.currencyCode, other.currencyCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, keeping the equals/hashCode contract.
    return Objects.hash(commercialFareFamilies, travelers, itineraries, searchPreferences, tripDetails, currencyCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InspirationCalendarInputs {\n");
    sb.append("    commercialFareFamilies: ").append(toIndentedString(commercialFareFamilies)).append("\n");
    sb.append("    travelers: ").append(toIndentedString(travelers)).append("\n");
    sb.append("    itineraries: ").append(toIndentedString(itineraries)).append("\n");
    sb.append("    searchPreferences: ").append(toIndentedString(searchPreferences)).append("\n");
    sb.append("    tripDetails: ").append(toIndentedString(tripDetails)).append("\n");
    sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents nested lines by four spaces. Lists print through their own toString, e.g. "[a, b]" for
   * an ArrayList of two fare families.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}

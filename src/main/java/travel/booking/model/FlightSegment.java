/*
 * Holds one flight segment as a JSON-mapped bean. Gson reads and writes each field under the key
 * named in its @SerializedName annotation. FlightStatus has its own adapter, so it travels as a
 * lowercase-style string rather than as the constant name. Callers fill an instance either through
 * chained methods that set a field and return the same object, or through plain void setters, and
 * read it back through getters that return the stored references. equals, hashCode and toString
 * all cover the same twenty-one fields, so two segments are equal only when every field matches.
 */
package travel.booking.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization writes every non-null field, so a segment can only be serialized when the
 * FlightEndPoint, FlightStop and MealOptions objects it references are serializable too.
 */
public class FlightSegment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each annotation key matches its field name. Renaming a Java field leaves the JSON key alone
     * as long as the annotation string stays, while editing the string changes the key on the
     * wire.
     */
    @SerializedName("marketingAirlineCode")
    private String marketingAirlineCode = null;

    @SerializedName("operatingAirlineCode")
    private String operatingAirlineCode = null;

    @SerializedName("operatingAirlineName")
    private String operatingAirlineName = null;

    @SerializedName("marketingFlightNumber")
    private String marketingFlightNumber = null;

    @SerializedName("operatingAirlineFlightNumber")
    private String operatingAirlineFlightNumber = null;

    @SerializedName("aircraftOwnerAirlineCode")
    private String aircraftOwnerAirlineCode = null;

    @SerializedName("aircraftOwnerAirlineName")
    private String aircraftOwnerAirlineName = null;

    @SerializedName("suffix")
    private String suffix = null;

    @SerializedName("departure")
    private FlightEndPoint departure = null;

    @SerializedName("arrival")
    private FlightEndPoint arrival = null;

    @SerializedName("aircraftCode")
    private String aircraftCode = null;

    @SerializedName("duration")
    private Integer duration = null;

    /**
     * Starts as false rather than null, as secureFlightIndicator does. Gson builds instances
     * through the no-argument constructor, so a payload without this key leaves false in place.
     * Under Gson's default settings false is written out, while null fields are dropped.
     */
    @SerializedName("isOpenSegment")
    private Boolean isOpenSegment = false;

    /**
     * This flag and isSubjectToGovernmentApproval start null, so their getters can return null,
     * and unboxing that result to boolean throws a NullPointerException.
     */
    @SerializedName("isInformational")
    private Boolean isInformational = null;

    @SerializedName("secureFlightIndicator")
    private Boolean secureFlightIndicator = false;

    @SerializedName("isSubjectToGovernmentApproval")
    private Boolean isSubjectToGovernmentApproval = null;

    @SerializedName("performanceIndicator")
    private PerformanceType performanceIndicator = null;

    /**
     * Stays null until addStopsItem, stops or setStops supplies a list. Objects.equals treats null
     * and an empty list as different, so a segment with no stops set does not equal one holding an
     * empty list.
     */
    @SerializedName("stops")
    private List<FlightStop> stops = null;

    @SerializedName("meals")
    private MealOptions meals = null;

    @SerializedName("flightStatus")
    private FlightStatus flightStatus = null;

    @SerializedName("aircraftConfigurationVersion")
    private String aircraftConfigurationVersion = null;

    /**
     * Creates the ArrayList on first use, so stops can be added one at a time without setting a
     * list first. If a list was handed in through stops or setStops, items are appended to that
     * same caller-owned list, which throws UnsupportedOperationException when it is unmodifiable.
     * A null stopsItem is stored as given.
     */
    public FlightSegment addStopsItem(FlightStop stopsItem) {
        if (this.stops == null) {
            this.stops = new ArrayList<FlightStop>();
        }
        this.stops.add(stopsItem);
        return this;
    }

    /**
     * Pushes continuation lines of a nested value's text right by four spaces so they sit under
     * the field label in toString, e.g. "A {\n  x\n}" becomes "A {\n      x\n    }". A null value
     * prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Chained setters like this one store the value unchecked, null included, and return the same
     * instance, so calls can be strung together as new
     * FlightSegment().aircraftCode(a).duration(d).
     */
    public FlightSegment aircraftCode(String aircraftCode) {
        this.aircraftCode = aircraftCode;
        return this;
    }

    public FlightSegment marketingAirlineCode(String marketingAirlineCode) {
        this.marketingAirlineCode = marketingAirlineCode;
        return this;
    }

    public FlightSegment marketingFlightNumber(String marketingFlightNumber) {
        this.marketingFlightNumber = marketingFlightNumber;
        return this;
    }

    public FlightSegment aircraftConfigurationVersion(String aircraftConfigurationVersion) {
        this.aircraftConfigurationVersion = aircraftConfigurationVersion;
        return this;
    }

    public FlightSegment aircraftOwnerAirlineCode(String aircraftOwnerAirlineCode) {
        this.aircraftOwnerAirlineCode = aircraftOwnerAirlineCode;
        return this;
    }

    public FlightSegment aircraftOwnerAirlineName(String aircraftOwnerAirlineName) {
        this.aircraftOwnerAirlineName = aircraftOwnerAirlineName;
        return this;
    }

    public FlightSegment arrival(FlightEndPoint arrival) {
        this.arrival = arrival;
        return this;
    }

    public FlightSegment departure(FlightEndPoint departure) {
        this.departure = departure;
        return this;
    }

    public FlightSegment duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Compares the exact runtime class, so a subclass instance never equals a FlightSegment
        // even with identical fields. Two null fields count as equal through Objects.equals.
        if (o == null || FlightSegment.class != o.getClass()) {
            return false;
        }
        FlightSegment flight = (FlightSegment) o;
        // Nested values such as departure, stops and meals are compared through their own equals,
        // so the comparison only goes as deep as those classes define it.
        return Objects.equals(this.marketingAirlineCode, flight.marketingAirlineCode) &&
                Objects.equals(this.operatingAirlineCode, flight.operatingAirlineCode) &&
                Objects.equals(this.operatingAirlineName, flight.operatingAirlineName) &&
                Objects.equals(this.marketingFlightNumber, flight.marketingFlightNumber) &&
                Objects.equals(this.operatingAirlineFlightNumber, flight.operatingAirlineFlightNumber) &&
                Objects.equals(this.aircraftOwnerAirlineCode, flight.aircraftOwnerAirlineCode) &&
                Objects.equals(this.aircraftOwnerAirlineName, flight.aircraftOwnerAirlineName) &&
                Objects.equals(this.suffix, flight.suffix) &&
                Objects.equals(this.departure, flight.departure) &&
                Objects.equals(this.arrival, flight.arrival) &&
                Objects.equals(this.aircraftCode, flight.aircraftCode) &&
                Objects.equals(this.duration, flight.duration) &&
                Objects.equals(this.isOpenSegment, flight.isOpenSegment) &&
                Objects.equals(this.isInformational, flight.isInformational) &&
                Objects.equals(this.secureFlightIndicator, flight.secureFlightIndicator) &&
                Objects.equals(this.isSubjectToGovernmentApproval, flight.isSubjectToGovernmentApproval) &&
                Objects.equals(this.performanceIndicator, flight.performanceIndicator) &&
                Objects.equals(this.stops, flight.stops) &&
                Objects.equals(this.meals, flight.meals) &&
                Objects.equals(this.flightStatus, flight.flightStatus) &&
                Objects.equals(this.aircraftConfigurationVersion, flight.aircraftConfigurationVersion);
    }

    public FlightSegment flightStatus(FlightStatus flightStatus) {
        this.flightStatus = flightStatus;
        return this;
    }

    /**
     * The annotation makes Gson use FlightStatusAdapter wherever this enum is read or written.
     * JSON therefore holds the strings in parentheses, for example "landingCancelled", and not the
     * constant names.
     */
    @JsonAdapter(FlightStatus.FlightStatusAdapter.class)
    public enum FlightStatus {
        SCHEDULED("scheduled"),
        DEPARTED("departed"),
        CANCELLED("cancelled"),
        DELAYED("delayed"),
        ARRIVED("arrived"),
        LANDINGCANCELLED("landingCancelled"),
        DIVERTED("diverted");

        private String value;

        FlightStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Scans the constants in order and matches case-sensitively: "diverted" gives DIVERTED,
         * while "Diverted", "DIVERTED" or null give null rather than an exception. Callers must
         * therefore handle a null result.
         */
        public static FlightStatus fromValue(String text) {
            for (FlightStatus b : FlightStatus.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        // Serializes the status as its string value
        public static class FlightStatusAdapter extends TypeAdapter<FlightStatus> {
            /**
             * Writes the same string that fromValue matches, so writing a status and reading it
             * back yields the original constant.
             */
            @Override
            public void write(JsonWriter jsonWriter, FlightStatus enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            /**
             * Any string outside the listed values becomes a null status through fromValue instead
             * of failing the parse.
             */
            @Override
            public FlightStatus read(JsonReader jsonReader) throws IOException {
                String value = String.valueOf(jsonReader.nextString());
                return FlightStatus.fromValue(value);
            }
        }
    }

    public FlightEndPoint getDeparture() {
        return departure;
    }

    public FlightEndPoint getArrival() {
        return arrival;
    }

    public String getAircraftCode() {
        return aircraftCode;
    }

    public String getAircraftConfigurationVersion() {
        return aircraftConfigurationVersion;
    }

    public FlightStatus getFlightStatus() {
        return flightStatus;
    }

    public MealOptions getMeals() {
        return meals;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    public String getOperatingAirlineFlightNumber() {
        return operatingAirlineFlightNumber;
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getMarketingFlightNumber() {
        return marketingFlightNumber;
    }

    public String getAircraftOwnerAirlineCode() {
        return aircraftOwnerAirlineCode;
    }

    public String getAircraftOwnerAirlineName() {
        return aircraftOwnerAirlineName;
    }

    public String getSuffix() {
        return suffix;
    }

    public PerformanceType getPerformanceIndicator() {
        return performanceIndicator;
    }

    public Boolean isSecureFlightIndicator() {
        return secureFlightIndicator;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this segment, its equality
     * and its hash code.
     */
    public List<FlightStop> getStops() {
        return stops;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * The name is the prefix is joined to the field name isOpenSegment, hence the doubled prefix.
     * It returns the stored Boolean, which is null if a setter stored null.
     */
    public Boolean isIsOpenSegment() {
        return isOpenSegment;
    }

    public Boolean isIsInformational() {
        return isInformational;
    }

    public Boolean isIsSubjectToGovernmentApproval() {
        return isSubjectToGovernmentApproval;
    }

    /**
     * Hashes the same 21 fields that equals compares, so equal segments get equal hash codes.
     * Every field is mutable, so changing a segment while it sits in a HashSet or serves as a
     * HashMap key leaves it filed under a stale hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(marketingAirlineCode, operatingAirlineCode, operatingAirlineName,
                marketingFlightNumber, operatingAirlineFlightNumber, aircraftOwnerAirlineCode,
                aircraftOwnerAirlineName, suffix, departure, arrival, aircraftCode, duration,
                isOpenSegment, isInformational, secureFlightIndicator,
                isSubjectToGovernmentApproval, performanceIndicator, stops, meals, flightStatus,
                aircraftConfigurationVersion);
    }

    public FlightSegment isInformational(Boolean isInformational) {
        this.isInformational = isInformational;
        return this;
    }

    public FlightSegment isOpenSegment(Boolean isOpenSegment) {
        this.isOpenSegment = isOpenSegment;
        return this;
    }

    public FlightSegment isSubjectToGovernmentApproval(Boolean isSubjectToGovernmentApproval) {
        this.isSubjectToGovernmentApproval = isSubjectToGovernmentApproval;
        return this;
    }

    public FlightSegment meals(MealOptions meals) {
        this.meals = meals;
        return this;
    }

    public FlightSegment operatingAirlineCode(String operatingAirlineCode) {
        this.operatingAirlineCode = operatingAirlineCode;
        return this;
    }

    public FlightSegment operatingAirlineFlightNumber(String operatingAirlineFlightNumber) {
        this.operatingAirlineFlightNumber = operatingAirlineFlightNumber;
        return this;
    }

    public FlightSegment operatingAirlineName(String operatingAirlineName) {
        this.operatingAirlineName = operatingAirlineName;
        return this;
    }

    public FlightSegment performanceIndicator(PerformanceType performanceIndicator) {
        this.performanceIndicator = performanceIndicator;
        return this;
    }

    public FlightSegment secureFlightIndicator(Boolean secureFlightIndicator) {
        this.secureFlightIndicator = secureFlightIndicator;
        return this;
    }

    /**
     * The void setters mirror the chained methods field for field. Gson does not call them by
     * default, since it sets fields directly by reflection.
     */
    public void setAircraftCode(String aircraftCode) {
        this.aircraftCode = aircraftCode;
    }

    public void setAircraftConfigurationVersion(String aircraftConfigurationVersion) {
        this.aircraftConfigurationVersion = aircraftConfigurationVersion;
    }

    public void setAircraftOwnerAirlineCode(String aircraftOwnerAirlineCode) {
        this.aircraftOwnerAirlineCode = aircraftOwnerAirlineCode;
    }

    public void setAircraftOwnerAirlineName(String aircraftOwnerAirlineName) {
        this.aircraftOwnerAirlineName = aircraftOwnerAirlineName;
    }

    public void setArrival(FlightEndPoint arrival) {
        this.arrival = arrival;
    }

    public void setDeparture(FlightEndPoint departure) {
        this.departure = departure;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setFlightStatus(FlightStatus flightStatus) {
        this.flightStatus = flightStatus;
    }

    public void setIsInformational(Boolean isInformational) {
        this.isInformational = isInformational;
    }

    public void setIsOpenSegment(Boolean isOpenSegment) {
        this.isOpenSegment = isOpenSegment;
    }

    public void setIsSubjectToGovernmentApproval(Boolean isSubjectToGovernmentApproval) {
        this.isSubjectToGovernmentApproval = isSubjectToGovernmentApproval;
    }

    public void setMarketingAirlineCode(String marketingAirlineCode) {
        this.marketingAirlineCode = marketingAirlineCode;
    }

    public void setMarketingFlightNumber(String marketingFlightNumber) {
        this.marketingFlightNumber = marketingFlightNumber;
    }

    public void setMeals(MealOptions meals) {
        this.meals = meals;
    }

    public void setOperatingAirlineCode(String operatingAirlineCode) {
        this.operatingAirlineCode = operatingAirlineCode;
    }

    public void setOperatingAirlineFlightNumber(String operatingAirlineFlightNumber) {
        this.operatingAirlineFlightNumber = operatingAirlineFlightNumber;
    }

    public void setOperatingAirlineName(String operatingAirlineName) {
        this.operatingAirlineName = operatingAirlineName;
    }

    public void setPerformanceIndicator(PerformanceType performanceIndicator) {
        this.performanceIndicator = performanceIndicator;
    }

    public void setSecureFlightIndicator(Boolean secureFlightIndicator) {
        this.secureFlightIndicator = secureFlightIndicator;
    }

    /**
     * Keeps the caller's list by reference, as stops(List) does, so later changes to that list
     * show up here. Passing null clears the stops.
     */
    public void setStops(List<FlightStop> stops) {
        this.stops = stops;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public FlightSegment stops(List<FlightStop> stops) {
        this.stops = stops;
        return this;
    }

    public FlightSegment suffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    /**
     * Builds a multi-line dump with one field per line, indented four spaces. Nested values pass
     * through toIndentedString so their own lines stay aligned under the label.
     */
    @Override
    public String toString() {
        String sb = "class Flight {\n" +
                "    marketingAirlineCode: " + toIndentedString(marketingAirlineCode) + "\n" +
                "    operatingAirlineCode: " + toIndentedString(operatingAirlineCode) + "\n" +
                "    operatingAirlineName: " + toIndentedString(operatingAirlineName) + "\n" +
                "    marketingFlightNumber: " + toIndentedString(marketingFlightNumber) + "\n" +
                "    operatingAirlineFlightNumber: " + toIndentedString(operatingAirlineFlightNumber) + "\n" +
                "    aircraftOwnerAirlineCode: " + toIndentedString(aircraftOwnerAirlineCode) + "\n" +
                "    aircraftOwnerAirlineName: " + toIndentedString(aircraftOwnerAirlineName) + "\n" +
                "    suffix: " + toIndentedString(suffix) + "\n" +
                "    departure: " + toIndentedString(departure) + "\n" +
                "    arrival: " + toIndentedString(arrival) + "\n" +
                "    aircraftCode: " + toIndentedString(aircraftCode) + "\n" +
                "    duration: " + toIndentedString(duration) + "\n" +
                "    isOpenSegment: " + toIndentedString(isOpenSegment) + "\n" +
                "    isInformational: " + toIndentedString(isInformational) + "\n" +
                "    secureFlightIndicator: " + toIndentedString(secureFlightIndicator) + "\n" +
                "    isSubjectToGovernmentApproval: " + toIndentedString(isSubjectToGovernmentApproval) + "\n" +
                "    performanceIndicator: " + toIndentedString(performanceIndicator) + "\n" +
                "    stops: " + toIndentedString(stops) + "\n" +
                "    meals: " + toIndentedString(meals) + "\n" +
                "    flightStatus: " + toIndentedString(flightStatus) + "\n" +
                "    aircraftConfigurationVersion: " + toIndentedString(aircraftConfigurationVersion) + "\n" +
                "}";
        return sb;
    }
}

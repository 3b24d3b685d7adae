/*
 * Holds one airport-list row as plain fields with getters and setters and no logic of its own.
 * Flags start as not a header, not saved, enabled and without destinations. The destination list
 * starts empty.
 */
package app.mobile.booking.flight.model.route;

import java.util.ArrayList;
import java.util.List;
import flight.booking.model.AirportItem;

/** One row of an airport list (autocomplete dialog, route restrictions): an airport or a section header, whether it is a saved (recent) choice, and for route restrictions the destinations it serves. */
public class AirportEntry {
    private String name;
    private String code;
    private String city;
    private String country;
    private String countryCode;
    private String flag;
    private String subtitle;
    private String secondaryName;
    /**
     * Defaults give a normal selectable airport row until a setter says otherwise.
     */
    private boolean isHeader = false;
    private boolean isSaved = false;
    private boolean isEnabled = true;
    private boolean hasDestinations = false;
    /**
     * Starts as an empty list, so the getter returns non-null until a setter passes null.
     */
    private List<AirportItem> airportItems = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isHasDestinations() {
        return hasDestinations;
    }

    public void setHasDestinations(boolean hasDestinations) {
        this.hasDestinations = hasDestinations;
    }

    public List<AirportItem> getAirportItems() {
        return airportItems;
    }

    public void setAirportItems(List<AirportItem> airportItems) {
        // The list given is kept as it is, so later changes by the caller show up in this entry.
        this.airportItems = airportItems;
    }

    /** The airport code, as the nearby-airport lookups name it. */
    public String getAirportCode() {
        // Reads the same field as getCode, so setCode changes both.
        return code;
    }

}

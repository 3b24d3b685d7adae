/*
 * A plain mutable holder with a getter and setter per field and no logic. The text fields start as
 * empty strings, so an instance from the no-argument constructor that is never set holds no null
 * text; the setters and the full constructor store whatever they receive, null included.
 */
package com.dalrotia.mdp.uikit.autocomplete.model;

/** An airport found near the device: its code, name, city and distance (in the configured units). */
public class NearbyAirport {
    private String airportCode = "";
    private String name = "";
    private String city = "";
    /**
     * 0.0 until set; the number carries no unit itself, which is kept in distanceUnit.
     */
    private double distance;
    private String distanceUnit = "";

    public NearbyAirport() {
    }

    public NearbyAirport(String airportCode, String name, String city, double distance, String distanceUnit) {
        this.airportCode = airportCode;
        this.name = name;
        this.city = city;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    /**
     * Reads the same field as getAirportCode, so both names always return one value.
     */
    public String getCode() {
        return airportCode;
    }

}

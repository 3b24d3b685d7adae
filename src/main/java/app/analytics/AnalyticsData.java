/*
 * Mutable holder for one analytics event's context: search and passenger objects, locale, device
 * details, login and permission flags, trip JSON and a free-form string map. The no-argument
 * constructor routes through the masked constructor, which puts a default in every field; setters
 * then replace single fields. equals, hashCode and toString all cover the same twenty fields, so
 * holders with equal contents compare equal. A holder whose fields change after it is used as a
 * hash key gets a different hash and is no longer found under the old one.
 */
package app.analytics;

import flight.booking.model.SearchData;

import app.profile.model.ProfileData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class AnalyticsData {
    private SearchData searchData;
    private ArrayList<ProfileData> passengerObject;
    private String country;
    private String language;
    private boolean locationStatus;
    private boolean pushNotificationStatus;
    private boolean loginStatus;
    private String userID;
    private String totalTrips;
    private boolean embeddedMode;
    private String deviceOS;
    private String deviceModel;
    /**
     * Defaults to 203 when built through the masked or no-argument constructor; the full
     * constructor stores whatever it is given.
     */
    private long networkInfo;
    /**
     * Defaults to 0, not the current time, and nothing in this class stamps it.
     */
    private long eventTime;

    /**
     * Kotlin's null check throws on a null argument, and setFlowSource, setEventSpecificDataMap
     * and setStatus do the same; the full constructor stores null for these fields without
     * complaint.
     */
    public final void setInputMode(String inputMode) {
        Intrinsics.checkNotNullParameter(inputMode, "<set-?>");
        this.inputMode = inputMode;
    }

    private String inputMode;
    private JSONArray tripJsonArray;
    private String flowSource;
    private String status;
    private boolean searchButtonStatus;
    /**
     * The default is a new empty HashMap for each instance, so holders built with defaults never
     * share one map; the setter stores the caller's map itself, not a copy.
     */
    private Map<String, String> eventSpecificDataMap;

    public final void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public final void setPassengerObject(ArrayList<ProfileData> passengerObject) {
        this.passengerObject = passengerObject;
    }

    public final void setSearchButtonStatus(boolean searchButtonStatus) {
        this.searchButtonStatus = searchButtonStatus;
    }

    public final void setEmbeddedMode(boolean embeddedMode) {
        this.embeddedMode = embeddedMode;
    }

    public final void setTripJsonArray(JSONArray tripJsonArray) {
        this.tripJsonArray = tripJsonArray;
    }

    public final void setFlowSource(String flowSource) {
        Intrinsics.checkNotNullParameter(flowSource, "<set-?>");
        this.flowSource = flowSource;
    }

    public final void setEventSpecificDataMap(Map<String, String> eventSpecificDataMap) {
        Intrinsics.checkNotNullParameter(eventSpecificDataMap, "<set-?>");
        this.eventSpecificDataMap = eventSpecificDataMap;
    }

    /**
     * Stores every argument unchanged with no null checks, so fields whose setters reject null can
     * still be null when built here.
     */
    public AnalyticsData(SearchData searchData, ArrayList<ProfileData> passengerObject, String country, String language, boolean locationStatus, boolean pushNotificationStatus, boolean loginStatus, String userID, String totalTrips, boolean embeddedMode, String deviceOS, String deviceModel, long networkInfo, long eventTime, String inputMode, JSONArray tripJsonArray, String flowSource, String status, boolean searchButtonStatus, Map<String, String> eventSpecificDataMap) {
        this.searchData = searchData;
        this.passengerObject = passengerObject;
        this.country = country;
        this.language = language;
        this.locationStatus = locationStatus;
        this.pushNotificationStatus = pushNotificationStatus;
        this.loginStatus = loginStatus;
        this.userID = userID;
        this.totalTrips = totalTrips;
        this.embeddedMode = embeddedMode;
        this.deviceOS = deviceOS;
        this.deviceModel = deviceModel;
        this.networkInfo = networkInfo;
        this.eventTime = eventTime;
        this.inputMode = inputMode;
        this.tripJsonArray = tripJsonArray;
        this.flowSource = flowSource;
        this.status = status;
        this.searchButtonStatus = searchButtonStatus;
        this.eventSpecificDataMap = eventSpecificDataMap;
    }

    /**
     * 1048575 is 2^20 - 1, with the low twenty bits all set, so every one of the twenty arguments
     * is swapped for its default and the nulls and falses passed here are never used.
     */
    public AnalyticsData() {
        this((SearchData) null, (ArrayList) null,(String) null, (String) null, false, false, false,
                (String) null, (String) null, false, (String) null, (String) null,
                0L, 0L, (String) null, (JSONArray) null, (String) null, (String) null,
                false, (Map) null, 1048575, (DefaultConstructorMarker) null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AnalyticsData(SearchData searchData, ArrayList passengerObject, String country, String language, boolean locationStatus, boolean pushNotificationStatus, boolean loginStatus, String userID, String totalTrips, boolean embeddedMode, String deviceOS, String deviceModel, long networkInfo, long eventTime, String inputMode, JSONArray tripJsonArray, String flowSource, String status, boolean searchButtonStatus, Map eventSpecificDataMap, int mask, DefaultConstructorMarker marker) {
        // Bit values follow parameter order: 1 for searchData, 2 for passengerObject, doubling up
        // to 524288 for eventSpecificDataMap. Defaults are null for searchData, passengerObject
        // and tripJsonArray, empty strings for the other text fields, true for locationStatus and
        // searchButtonStatus, false for the other flags, 203 for networkInfo, 0 for eventTime and
        // a new HashMap for the map. For example, mask 4096 alone keeps every argument except
        // networkInfo, which becomes 203. The marker argument is never read.
        this((mask & 1) != 0 ? null : searchData, (mask & 2) != 0 ? null : passengerObject, (mask & 4) != 0 ? "" : country, (mask & 8) != 0 ? "" : language, (mask & 16) != 0 ? true : locationStatus, (mask & 32) != 0 ? false : pushNotificationStatus, (mask & 64) != 0 ? false : loginStatus, (mask & 128) != 0 ? "" : userID, (mask & 256) != 0 ? "" : totalTrips, (mask & 512) == 0 ? embeddedMode : false, (mask & 1024) != 0 ? "" : deviceOS, (mask & 2048) != 0 ? "" : deviceModel, (mask & 4096) != 0 ? 203L : networkInfo, (mask & 8192) != 0 ? 0L : eventTime, (mask & 16384) != 0 ? "" : inputMode, (mask & 32768) != 0 ? null : tripJsonArray, (65536 & mask) != 0 ? "" : flowSource, (131072 & mask) == 0 ? status : "", (262144 & mask) == 0 ? searchButtonStatus : true, (524288 & mask) != 0 ? new HashMap() : eventSpecificDataMap);
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists all twenty fields in constructor order; nested objects, the JSON array and the map
        // print through their own toString.
        return "AnalyticsData(searchData=" + this.searchData + ", passengerObject=" + this.passengerObject + ", country=" + this.country + ", language=" + this.language + ", locationStatus=" + this.locationStatus + ", pushNotificationStatus=" + this.pushNotificationStatus + ", loginStatus=" + this.loginStatus + ", userID=" + this.userID + ", totalTrips=" + this.totalTrips + ", embeddedMode=" + this.embeddedMode + ", deviceOS=" + this.deviceOS + ", deviceModel=" + this.deviceModel + ", networkInfo=" + this.networkInfo + ", eventTime=" + this.eventTime + ", inputMode=" + this.inputMode + ", tripJsonArray=" + this.tripJsonArray + ", flowSource=" + this.flowSource + ", status=" + this.status + ", searchButtonStatus=" + this.searchButtonStatus + ", eventSpecificDataMap=" + this.eventSpecificDataMap + ")";
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order as result = (result + fieldHash) * 31, with null
        // counting as 0 and each boolean as 1 or 0; the last field is added without a final
        // multiply. If every field is null, false or 0, the result stays 0. A true locationStatus
        // alone adds 1 at its step, and that 1 is then multiplied by 31 fifteen times, wrapping in
        // int arithmetic.
        SearchData searchDataValue = this.searchData;
        int result = (searchDataValue != null ? searchDataValue.hashCode() : 0) * 31;
        ArrayList passengers = this.passengerObject;
        result = (result + (passengers != null ? passengers.hashCode() : 0)) * 31;
        String text = this.country;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.language;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        boolean flag = this.locationStatus;
        int flagHash;
        if (flag) {
            flagHash = 1;
        } else {
            flagHash = 0;
        }

        result = (result + flagHash) * 31;
        flag = this.pushNotificationStatus;
        if (flag) {
            flagHash = 1;
        } else {
            flagHash = 0;
        }

        result = (result + flagHash) * 31;
        flag = this.loginStatus;
        if (flag) {
            flagHash = 1;
        } else {
            flagHash = 0;
        }

        result = (result + flagHash) * 31;
        text = this.userID;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.totalTrips;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.embeddedMode;
        if (flag) {
            flagHash = 1;
        } else {
            flagHash = 0;
        }

        result = (result + flagHash) * 31;
        text = this.deviceOS;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.deviceModel;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        // Long.hashCode folds the 64-bit value into an int by XOR-ing its high and low halves.
        result = (result + Long.hashCode(this.networkInfo)) * 31;
        result = (result + Long.hashCode(this.eventTime)) * 31;
        text = this.inputMode;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        JSONArray trips = this.tripJsonArray;
        result = (result + (trips != null ? trips.hashCode() : 0)) * 31;
        text = this.flowSource;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.searchButtonStatus;
        if (flag) {
            flagHash = 1;
        } else {
            flagHash = 0;
        }

        result = (result + flagHash) * 31;
        Map dataMap = this.eventSpecificDataMap;
        result += dataMap != null ? dataMap.hashCode() : 0;
        return result;
    }

    // Overridden equals method to compare two AnalyticsData objects.
    @Override
    public boolean equals(Object other) {
        // Same reference is equal at once. Otherwise object fields go through Intrinsics.areEqual and
        // primitives through ==, over the same twenty fields as hashCode.
        if (this != other) {
            // A null argument or any other type ends in false. Intrinsics.areEqual below treats
            // two nulls as equal and otherwise calls equals.
            if (other instanceof AnalyticsData) {
                AnalyticsData that = (AnalyticsData)other;
                if (Intrinsics.areEqual(this.searchData, that.searchData) && Intrinsics.areEqual(this.passengerObject, that.passengerObject) && Intrinsics.areEqual(this.country, that.country) && Intrinsics.areEqual(this.language, that.language) && this.locationStatus == that.locationStatus && this.pushNotificationStatus == that.pushNotificationStatus && this.loginStatus == that.loginStatus && Intrinsics.areEqual(this.userID, that.userID) && Intrinsics.areEqual(this.totalTrips, that.totalTrips) && this.embeddedMode == that.embeddedMode && Intrinsics.areEqual(this.deviceOS, that.deviceOS) && Intrinsics.areEqual(this.deviceModel, that.deviceModel) && this.networkInfo == that.networkInfo && this.eventTime == that.eventTime && Intrinsics.areEqual(this.inputMode, that.inputMode) && Intrinsics.areEqual(this.tripJsonArray, that.tripJsonArray) && Intrinsics.areEqual(this.flowSource, that.flowSource) && Intrinsics.areEqual(this.status, that.status) && this.searchButtonStatus == that.searchButtonStatus && Intrinsics.areEqual(this.eventSpecificDataMap, that.eventSpecificDataMap)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}

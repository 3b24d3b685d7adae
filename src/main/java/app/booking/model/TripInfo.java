/*
 * Holds one trip's booking summary as a mutable bean that Gson fills from JSON through the
 * @SerializedName keys and that Android can pass between components as a Parcel or through Java
 * serialization. writeToParcel and TripCreator.createFromParcel walk one shared field sequence,
 * the constructor's parameter order, and that order alone defines the parcel layout; nested
 * TripSegment objects use TripSegment's own parcel code. equals and hashCode both cover every
 * instance field in that same order, so they stay consistent with each other. The no-argument
 * constructor goes through the masked constructor to fill in defaults, including empty lists.
 * Getters and setters expose the fields, and a few alias getters return the same values under
 * other names.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements both Parcelable and Serializable, so an instance can travel either as a parcel built
 * by writeToParcel or as a Java-serialized object. The two paths are independent, and only the
 * parcel path depends on the hand-kept field order below. Adding a field means updating the full
 * constructor, both masks of the masked constructor, the reader, the writer, equals, hashCode and
 * toString together.
 */
public final class TripInfo implements Parcelable, Serializable {
    /**
     * Android finds a Parcelable's creator through this public static CREATOR field when it
     * unparcels, so the field must stay public, static and non-null.
     */
    public static final Parcelable.Creator<TripInfo> CREATOR = new TripCreator();
    @SerializedName("time")
    private long time;
    /**
     * Defaults to 0L and is parceled as a long directly after isRefreshing; equals compares it
     * with == and hashCode folds it through Long.hashCode.
     */
    @SerializedName("checkInClosesCounter")
    private long checkInClosesCounter;
    /**
     * Like every boolean here, this is parceled as an int 1 or 0 and defaults to false in the
     * masked constructor.
     */
    @SerializedName("isRefreshing")
    private boolean isRefreshing;
    @SerializedName("isPayLaterExpired")
    private boolean isPayLaterExpired;
    @SerializedName("localeDatetime")
    private String localeDatetime;
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("localbDatetime")
    private String localbDatetime;
    @SerializedName("isBoardingPassAvailable")
    private boolean isBoardingPassAvailable;
    /**
     * A plain String in this class; nothing here parses or checks its contents, and it takes part
     * in equals, hashCode and toString like any other field.
     */
    @SerializedName("allTripJson")
    private String allTripJson;
    @SerializedName("isRTReturnBound")
    private boolean isRTReturnBound;
    @SerializedName("watchData")
    private String watchData;
    @SerializedName("eLoc")
    private String eLoc;
    @SerializedName("bLoc")
    private String bLoc;
    @SerializedName("eDatetimeGMT")
    private String eDatetimeGMT;
    @SerializedName("bDatetimeGMT")
    private String bDatetimeGMT;
    @SerializedName("ffNumber")
    private String ffNumber;
    /**
     * Must be non-null: the full constructor and setFlights reject null, and writeToParcel calls
     * size() on it. The masked constructor defaults it to a fresh empty ArrayList. It is parceled
     * as a count followed by that many strings.
     */
    @SerializedName("flights")
    private ArrayList<String> flights;
    @SerializedName("eTicketNumber")
    private String eTicketNumber;
    /**
     * The only boxed Integer field, so it can hold null. The masked constructor defaults it to
     * Integer 0, not null, so a default-constructed trip reports 0. It is parceled with a presence
     * flag before the value.
     */
    @SerializedName("segmentsLeftCount")
    private Integer segmentsLeftCount;
    @SerializedName("arrivalDate")
    private String arrivalDate;
    @SerializedName("tripType")
    private String tripType;
    @SerializedName("depCityIATA")
    private String depCityIATA;
    @SerializedName("arrCityIATA")
    private String arrCityIATA;
    @SerializedName("depCountryIATA")
    private String depCountryIATA;
    @SerializedName("arrCountryIATA")
    private String arrCountryIATA;
    @SerializedName("tripDuration")
    private String tripDuration;
    @SerializedName("numberOfTravellers")
    private String numberOfTravellers;
    @SerializedName("endDateTime")
    private String endDateTime;
    @SerializedName("beginDateTime")
    private String beginDateTime;
    /**
     * Defaults to 0L and is parceled as a long between departureDate and beginDateTime, which is
     * near the end of the layout.
     */
    @SerializedName("activeBoundDepartTime")
    private long activeBoundDepartTime;
    @SerializedName("departureDate")
    private String departureDate;
    @SerializedName("addServiceEnabled")
    private boolean addServiceEnabled;
    @SerializedName("isTripLinkedToFF")
    private boolean isTripLinkedToFF;
    /**
     * Must be non-null for the same reasons as flights, and also defaults to an empty ArrayList.
     * Each element is parceled by TripSegment itself, after a count.
     */
    @SerializedName("segments")
    private List<TripSegment> segments;
    /**
     * The first value in the parcel layout and the first value equals and hashCode look at, even
     * though it is declared far down the field list.
     */
    @SerializedName("checkInOpenCounter")
    private long checkInOpenCounter;
    @SerializedName("depCity")
    private String depCity;
    @SerializedName("arrCity")
    private String arrCity;
    @SerializedName("depMonth")
    private String depMonth;
    @SerializedName("depDate")
    private String depDate;
    @SerializedName("travelDates")
    private String travelDates;
    @SerializedName("bookingRef")
    private String bookingRef;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("checkInOpen")
    private boolean checkInOpen;
    @SerializedName("tripTime")
    private String tripTime;
    @SerializedName("departingInTime")
    private String departingInTime;
    @SerializedName("pastTrip")
    private boolean pastTrip;
    @SerializedName("onHold")
    private boolean onHold;
    @SerializedName("payLater")
    private boolean payLater;
    @SerializedName("checkedIn")
    private boolean checkedIn;
    @SerializedName("disableCheckinCodeshare")
    private boolean disableCheckinCodeshare;
    @SerializedName("onHoldTime")
    private long onHoldTime;
    @SerializedName("arrAirportIATA")
    private String arrAirportIATA;
    @SerializedName("depAirportIATA")
    private String depAirportIATA;
    @SerializedName("dhDateDepart")
    private String dhDateDepart;
    @SerializedName("dhDateArrival")
    private String dhDateArrival;
    @SerializedName("dhTimeDepart")
    private String dhTimeDepart;
    @SerializedName("dhTimeArrival")
    private String dhTimeArrival;
    @SerializedName("cabinClass")
    private String cabinClass;
    @SerializedName("legsOfFlight")
    private String legsOfFlight;

    /**
     * Reads fields in exactly the order writeToParcel writes them, one read per value, because a
     * Parcel carries no field names or tags. Reading one value out of order shifts every later
     * read onto the wrong bytes and fills fields with garbage or throws.
     */
    public static final class TripCreator implements Parcelable.Creator<TripInfo> {
        @Override
        public final TripInfo createFromParcel(Parcel parcel) {
            // Fails fast on a null parcel; the label "in" only names the parameter in the failure
            // message.
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The locals are declared in constructor-parameter order, so the final constructor
            // call can pass them straight through. checkInOpenCounter is read first as a long,
            // matching the first writeLong in the writer.
            long checkInOpenCounter = parcel.readLong();
            String depCity = parcel.readString();
            String arrCity = parcel.readString();
            String depDate = parcel.readString();
            String depMonth = parcel.readString();
            String travelDates = parcel.readString();
            String bookingRef = parcel.readString();
            String lastName = parcel.readString();
            String firstName = parcel.readString();
            // Booleans travel as ints. The != 0 test turns the written 1 back into true and 0 into
            // false, and it would also read any other nonzero int as true.
            boolean checkInOpen = parcel.readInt() != 0;
            String tripTime = parcel.readString();
            String departingInTime = parcel.readString();
            boolean pastTrip = parcel.readInt() != 0;
            boolean onHold = parcel.readInt() != 0;
            boolean payLater = parcel.readInt() != 0;
            boolean checkedIn = parcel.readInt() != 0;
            boolean disableCheckinCodeshare = parcel.readInt() != 0;
            // time and onHoldTime follow the five booleans as two consecutive longs, in the same
            // position the writer places them.
            long time = parcel.readLong();
            long onHoldTime = parcel.readLong();
            String arrAirportIATA = parcel.readString();
            String depAirportIATA = parcel.readString();
            String dhDateDepart = parcel.readString();
            String dhDateArrival = parcel.readString();
            String dhTimeDepart = parcel.readString();
            String dhTimeArrival = parcel.readString();
            String cabinClass = parcel.readString();
            String legsOfFlight = parcel.readString();
            String numberOfTravellers = parcel.readString();
            String tripDuration = parcel.readString();
            String arrCountryIATA = parcel.readString();
            String depCountryIATA = parcel.readString();
            String arrCityIATA = parcel.readString();
            String depCityIATA = parcel.readString();
            String tripType = parcel.readString();
            String arrivalDate = parcel.readString();
            // Reads a presence flag first: 0 means null and no value follows, otherwise the next
            // int is the value. For segmentsLeftCount 3 the writer emits 1 then 3, which reads
            // back as Integer 3. For null it emits only 0, so only one int is consumed here.
            Integer segmentsLeftCount = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String eTicketNumber = parcel.readString();
            // The flight list is prefixed by its element count, which decides how many strings are
            // read next and must equal the size the writer recorded.
            int flightCount = parcel.readInt();
            // Sizing the list to the count avoids regrowth. A count of 0 yields an empty list
            // rather than null, which the constructor's non-null check needs. A negative count
            // makes the ArrayList constructor throw.
            ArrayList<String> flights = new ArrayList<>(flightCount);
            // Counts down to zero, so exactly flightCount strings are consumed; for a count of 2
            // the loop body runs twice.
            for (; flightCount != 0; flightCount--) {
                // readString returns null for a null written by writeString, so a null entry
                // round-trips as a null element inside the list.
                flights.add(parcel.readString());
            }
            String ffNumber = parcel.readString();
            String bDatetimeGMT = parcel.readString();
            String eDatetimeGMT = parcel.readString();
            String bLoc = parcel.readString();
            String eLoc = parcel.readString();
            String watchData = parcel.readString();
            boolean isRTReturnBound = parcel.readInt() != 0;
            String allTripJson = parcel.readString();
            boolean isBoardingPassAvailable = parcel.readInt() != 0;
            String localbDatetime = parcel.readString();
            String totalAmount = parcel.readString();
            String localeDatetime = parcel.readString();
            boolean isPayLaterExpired = parcel.readInt() != 0;
            boolean isRefreshing = parcel.readInt() != 0;
            long checkInClosesCounter = parcel.readLong();
            // Segments use the same count-prefix scheme as flights, but each element's bytes are
            // produced by TripSegment's writer and consumed by its CREATOR.
            int segmentCount = parcel.readInt();
            ArrayList<TripSegment> segments = new ArrayList<>(segmentCount);
            for (; segmentCount != 0; segmentCount--) {
                // Each call must consume exactly one segment's data. Otherwise the
                // isTripLinkedToFF read that follows the loop lands on the wrong bytes.
                segments.add(TripSegment.CREATOR.createFromParcel(parcel));
            }
            boolean isTripLinkedToFF = parcel.readInt() != 0;
            boolean addServiceEnabled = parcel.readInt() != 0;
            String departureDate = parcel.readString();
            long activeBoundDepartTime = parcel.readLong();
            String beginDateTime = parcel.readString();
            String endDateTime = parcel.readString();
            // Goes through the full constructor. Its non-null checks on flights and segments pass
            // because both lists were just built here, even when they are empty.
            return new TripInfo(checkInOpenCounter, depCity, arrCity, depDate, depMonth, travelDates, bookingRef,
                    lastName, firstName, checkInOpen, tripTime, departingInTime, pastTrip, onHold, payLater, checkedIn,
                    disableCheckinCodeshare, time, onHoldTime, arrAirportIATA, depAirportIATA, dhDateDepart,
                    dhDateArrival, dhTimeDepart, dhTimeArrival, cabinClass, legsOfFlight, numberOfTravellers,
                    tripDuration, arrCountryIATA, depCountryIATA, arrCityIATA, depCityIATA, tripType, arrivalDate,
                    segmentsLeftCount, eTicketNumber, flights, ffNumber, bDatetimeGMT, eDatetimeGMT, bLoc, eLoc,
                    watchData, isRTReturnBound, allTripJson, isBoardingPassAvailable, localbDatetime, totalAmount,
                    localeDatetime, isPayLaterExpired, isRefreshing, checkInClosesCounter, segments, isTripLinkedToFF,
                    addServiceEnabled, departureDate, activeBoundDepartTime, beginDateTime, endDateTime);
        }

        @Override
        public final TripInfo[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new TripInfo[size];
        }
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened form of this object carries no file descriptors.
        return 0;
    }

    /**
     * Folds every field in the same order as equals using the multiply-by-31 step, so equal
     * objects always hash equally; int overflow wraps silently. The fields are mutable, so
     * changing one while the object is a HashMap key or HashSet member changes its hash, and
     * lookups then miss it.
     */
    @Override
    public int hashCode() {
        // Long.hashCode xors the high and low 32 bits. For checkInOpenCounter 5 it gives 5, and
        // with depCity null the next step yields 5*31+0 = 155.
        int result = Long.hashCode(this.checkInOpenCounter);
        // A null reference adds 0 instead of being dereferenced. This matches equals, where
        // Intrinsics.areEqual treats two nulls as equal.
        result = result * 31 + (this.depCity != null ? this.depCity.hashCode() : 0);
        result = result * 31 + (this.arrCity != null ? this.arrCity.hashCode() : 0);
        result = result * 31 + (this.depDate != null ? this.depDate.hashCode() : 0);
        result = result * 31 + (this.depMonth != null ? this.depMonth.hashCode() : 0);
        result = result * 31 + (this.travelDates != null ? this.travelDates.hashCode() : 0);
        result = result * 31 + (this.bookingRef != null ? this.bookingRef.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        // Booleans add 1 for true and 0 for false.
        result = result * 31 + (this.checkInOpen ? 1 : 0);
        result = result * 31 + (this.tripTime != null ? this.tripTime.hashCode() : 0);
        result = result * 31 + (this.departingInTime != null ? this.departingInTime.hashCode() : 0);
        result = result * 31 + (this.pastTrip ? 1 : 0);
        result = result * 31 + (this.onHold ? 1 : 0);
        result = result * 31 + (this.payLater ? 1 : 0);
        result = result * 31 + (this.checkedIn ? 1 : 0);
        result = result * 31 + (this.disableCheckinCodeshare ? 1 : 0);
        result = result * 31 + Long.hashCode(this.time);
        result = result * 31 + Long.hashCode(this.onHoldTime);
        result = result * 31 + (this.arrAirportIATA != null ? this.arrAirportIATA.hashCode() : 0);
        result = result * 31 + (this.depAirportIATA != null ? this.depAirportIATA.hashCode() : 0);
        result = result * 31 + (this.dhDateDepart != null ? this.dhDateDepart.hashCode() : 0);
        result = result * 31 + (this.dhDateArrival != null ? this.dhDateArrival.hashCode() : 0);
        result = result * 31 + (this.dhTimeDepart != null ? this.dhTimeDepart.hashCode() : 0);
        result = result * 31 + (this.dhTimeArrival != null ? this.dhTimeArrival.hashCode() : 0);
        result = result * 31 + (this.cabinClass != null ? this.cabinClass.hashCode() : 0);
        result = result * 31 + (this.legsOfFlight != null ? this.legsOfFlight.hashCode() : 0);
        result = result * 31 + (this.numberOfTravellers != null ? this.numberOfTravellers.hashCode() : 0);
        result = result * 31 + (this.tripDuration != null ? this.tripDuration.hashCode() : 0);
        result = result * 31 + (this.arrCountryIATA != null ? this.arrCountryIATA.hashCode() : 0);
        result = result * 31 + (this.depCountryIATA != null ? this.depCountryIATA.hashCode() : 0);
        result = result * 31 + (this.arrCityIATA != null ? this.arrCityIATA.hashCode() : 0);
        result = result * 31 + (this.depCityIATA != null ? this.depCityIATA.hashCode() : 0);
        result = result * 31 + (this.tripType != null ? this.tripType.hashCode() : 0);
        result = result * 31 + (this.arrivalDate != null ? this.arrivalDate.hashCode() : 0);
        // Integer.hashCode is the int value itself, so segmentsLeftCount 0 and null both add 0
        // here, while equals still tells them apart.
        result = result * 31 + (this.segmentsLeftCount != null ? this.segmentsLeftCount.hashCode() : 0);
        result = result * 31 + (this.eTicketNumber != null ? this.eTicketNumber.hashCode() : 0);
        // List hashCode depends on each element in order, so the same flights in a different order
        // usually hash differently, in line with List.equals.
        result = result * 31 + (this.flights != null ? this.flights.hashCode() : 0);
        result = result * 31 + (this.ffNumber != null ? this.ffNumber.hashCode() : 0);
        result = result * 31 + (this.bDatetimeGMT != null ? this.bDatetimeGMT.hashCode() : 0);
        result = result * 31 + (this.eDatetimeGMT != null ? this.eDatetimeGMT.hashCode() : 0);
        result = result * 31 + (this.bLoc != null ? this.bLoc.hashCode() : 0);
        result = result * 31 + (this.eLoc != null ? this.eLoc.hashCode() : 0);
        result = result * 31 + (this.watchData != null ? this.watchData.hashCode() : 0);
        result = result * 31 + (this.isRTReturnBound ? 1 : 0);
        result = result * 31 + (this.allTripJson != null ? this.allTripJson.hashCode() : 0);
        result = result * 31 + (this.isBoardingPassAvailable ? 1 : 0);
        result = result * 31 + (this.localbDatetime != null ? this.localbDatetime.hashCode() : 0);
        result = result * 31 + (this.totalAmount != null ? this.totalAmount.hashCode() : 0);
        result = result * 31 + (this.localeDatetime != null ? this.localeDatetime.hashCode() : 0);
        result = result * 31 + (this.isPayLaterExpired ? 1 : 0);
        result = result * 31 + (this.isRefreshing ? 1 : 0);
        result = result * 31 + Long.hashCode(this.checkInClosesCounter);
        // Depends on each TripSegment's own hashCode, so it only matches equals if TripSegment
        // keeps those two consistent.
        result = result * 31 + (this.segments != null ? this.segments.hashCode() : 0);
        result = result * 31 + (this.isTripLinkedToFF ? 1 : 0);
        result = result * 31 + (this.addServiceEnabled ? 1 : 0);
        result = result * 31 + (this.departureDate != null ? this.departureDate.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.activeBoundDepartTime);
        result = result * 31 + (this.beginDateTime != null ? this.beginDateTime.hashCode() : 0);
        result = result * 31 + (this.endDateTime != null ? this.endDateTime.hashCode() : 0);
        return result;
    }

    /**
     * Returns true for the same reference. It returns false for null or any object that is not a
     * TripInfo. Otherwise it returns true only when all fields match: primitives by ==, and
     * references through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripInfo) {
                TripInfo other = (TripInfo) obj;
                // The && chain stops at the first mismatch. References compare by value, so two
                // separate Integer 3 objects for segmentsLeftCount are equal. Two flights lists
                // holding the same strings in the same order are equal even when they are
                // different ArrayList instances.
                if (this.checkInOpenCounter == other.checkInOpenCounter && Intrinsics.areEqual(this.depCity, other.depCity)
                        && Intrinsics.areEqual(this.arrCity, other.arrCity) && Intrinsics.areEqual(this.depDate, other.depDate)
                        && Intrinsics.areEqual(this.depMonth, other.depMonth)
                        && Intrinsics.areEqual(this.travelDates, other.travelDates)
                        && Intrinsics.areEqual(this.bookingRef, other.bookingRef)
                        && Intrinsics.areEqual(this.lastName, other.lastName)
                        && Intrinsics.areEqual(this.firstName, other.firstName) && this.checkInOpen == other.checkInOpen
                        && Intrinsics.areEqual(this.tripTime, other.tripTime)
                        && Intrinsics.areEqual(this.departingInTime, other.departingInTime) && this.pastTrip == other.pastTrip
                        && this.onHold == other.onHold && this.payLater == other.payLater
                        && this.checkedIn == other.checkedIn
                        && this.disableCheckinCodeshare == other.disableCheckinCodeshare && this.time == other.time
                        && this.onHoldTime == other.onHoldTime
                        && Intrinsics.areEqual(this.arrAirportIATA, other.arrAirportIATA)
                        && Intrinsics.areEqual(this.depAirportIATA, other.depAirportIATA)
                        && Intrinsics.areEqual(this.dhDateDepart, other.dhDateDepart)
                        && Intrinsics.areEqual(this.dhDateArrival, other.dhDateArrival)
                        && Intrinsics.areEqual(this.dhTimeDepart, other.dhTimeDepart)
                        && Intrinsics.areEqual(this.dhTimeArrival, other.dhTimeArrival)
                        && Intrinsics.areEqual(this.cabinClass, other.cabinClass)
                        && Intrinsics.areEqual(this.legsOfFlight, other.legsOfFlight)
                        && Intrinsics.areEqual(this.numberOfTravellers, other.numberOfTravellers)
                        && Intrinsics.areEqual(this.tripDuration, other.tripDuration)
                        && Intrinsics.areEqual(this.arrCountryIATA, other.arrCountryIATA)
                        && Intrinsics.areEqual(this.depCountryIATA, other.depCountryIATA)
                        && Intrinsics.areEqual(this.arrCityIATA, other.arrCityIATA)
                        && Intrinsics.areEqual(this.depCityIATA, other.depCityIATA)
                        && Intrinsics.areEqual(this.tripType, other.tripType)
                        && Intrinsics.areEqual(this.arrivalDate, other.arrivalDate)
                        && Intrinsics.areEqual(this.segmentsLeftCount, other.segmentsLeftCount)
                        && Intrinsics.areEqual(this.eTicketNumber, other.eTicketNumber)
                        && Intrinsics.areEqual(this.flights, other.flights)
                        && Intrinsics.areEqual(this.ffNumber, other.ffNumber)
                        && Intrinsics.areEqual(this.bDatetimeGMT, other.bDatetimeGMT)
                        && Intrinsics.areEqual(this.eDatetimeGMT, other.eDatetimeGMT)
                        && Intrinsics.areEqual(this.bLoc, other.bLoc) && Intrinsics.areEqual(this.eLoc, other.eLoc)
                        && Intrinsics.areEqual(this.watchData, other.watchData)
                        && this.isRTReturnBound == other.isRTReturnBound
                        && Intrinsics.areEqual(this.allTripJson, other.allTripJson)
                        && this.isBoardingPassAvailable == other.isBoardingPassAvailable
                        && Intrinsics.areEqual(this.localbDatetime, other.localbDatetime)
                        && Intrinsics.areEqual(this.totalAmount, other.totalAmount)
                        && Intrinsics.areEqual(this.localeDatetime, other.localeDatetime)
                        && this.isPayLaterExpired == other.isPayLaterExpired && this.isRefreshing == other.isRefreshing
                        && this.checkInClosesCounter == other.checkInClosesCounter
                        && Intrinsics.areEqual(this.segments, other.segments)
                        && this.isTripLinkedToFF == other.isTripLinkedToFF
                        && this.addServiceEnabled == other.addServiceEnabled
                        && Intrinsics.areEqual(this.departureDate, other.departureDate)
                        && this.activeBoundDepartTime == other.activeBoundDepartTime
                        && Intrinsics.areEqual(this.beginDateTime, other.beginDateTime)
                        && Intrinsics.areEqual(this.endDateTime, other.endDateTime)) {
                    return true;
                }
            }
            // Reached when obj is null, of another type, or differs in at least one field.
            return false;
        }
        // Same reference, so no field comparison is needed.
        return true;
    }

    @Override
    public String toString() {
        // Prints every field as name=value in constructor order inside a "TripObject(" wrapper.
        // Null fields print as null, and lists print through their own toString, for example
        // flights=[A, B].
        return "TripObject(checkInOpenCounter=" + this.checkInOpenCounter + ", depCity=" + this.depCity + ", arrCity=" + this.arrCity + ", depDate=" + this.depDate + ", depMonth=" + this.depMonth + ", travelDates=" + this.travelDates + ", bookingRef=" + this.bookingRef + ", lastName=" + this.lastName + ", firstName=" + this.firstName + ", checkInOpen=" + this.checkInOpen + ", tripTime=" + this.tripTime + ", departingInTime=" + this.departingInTime + ", pastTrip=" + this.pastTrip + ", onHold=" + this.onHold + ", payLater=" + this.payLater + ", checkedIn=" + this.checkedIn + ", disableCheckinCodeshare=" + this.disableCheckinCodeshare + ", time=" + this.time + ", onHoldTime=" + this.onHoldTime + ", arrAirportIATA=" + this.arrAirportIATA + ", depAirportIATA=" + this.depAirportIATA + ", dhDateDepart=" + this.dhDateDepart + ", dhDateArrival=" + this.dhDateArrival + ", dhTimeDepart=" + this.dhTimeDepart + ", dhTimeArrival=" + this.dhTimeArrival + ", cabinClass=" + this.cabinClass + ", legsOfFlight=" + this.legsOfFlight + ", numberOfTravellers=" + this.numberOfTravellers + ", tripDuration=" + this.tripDuration + ", arrCountryIATA=" + this.arrCountryIATA + ", depCountryIATA=" + this.depCountryIATA + ", arrCityIATA=" + this.arrCityIATA + ", depCityIATA=" + this.depCityIATA + ", tripType=" + this.tripType + ", arrivalDate=" + this.arrivalDate + ", segmentsLeftCount=" + this.segmentsLeftCount + ", eTicketNumber=" + this.eTicketNumber + ", flights=" + this.flights + ", ffNumber=" + this.ffNumber + ", bDatetimeGMT=" + this.bDatetimeGMT + ", eDatetimeGMT=" + this.eDatetimeGMT + ", bLoc=" + this.bLoc + ", eLoc=" + this.eLoc + ", watchData=" + this.watchData + ", isRTReturnBound=" + this.isRTReturnBound + ", allTripJson=" + this.allTripJson + ", isBoardingPassAvailable=" + this.isBoardingPassAvailable + ", localbDatetime=" + this.localbDatetime + ", totalAmount=" + this.totalAmount + ", localeDatetime=" + this.localeDatetime + ", isPayLaterExpired=" + this.isPayLaterExpired + ", isRefreshing=" + this.isRefreshing + ", checkInClosesCounter=" + this.checkInClosesCounter + ", segments=" + this.segments + ", isTripLinkedToFF=" + this.isTripLinkedToFF + ", addServiceEnabled=" + this.addServiceEnabled + ", departureDate=" + this.departureDate + ", activeBoundDepartTime=" + this.activeBoundDepartTime + ", beginDateTime=" + this.beginDateTime + ", endDateTime=" + this.endDateTime + ")";
    }

    /**
     * Writes values in constructor-parameter order, which createFromParcel must mirror read for
     * read. The flags argument is not consulted, and segments are written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws on a null parcel before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.checkInOpenCounter);
        parcel.writeString(this.depCity);
        parcel.writeString(this.arrCity);
        parcel.writeString(this.depDate);
        parcel.writeString(this.depMonth);
        parcel.writeString(this.travelDates);
        parcel.writeString(this.bookingRef);
        parcel.writeString(this.lastName);
        parcel.writeString(this.firstName);
        // Booleans are stored as int 1 or 0, and the reader maps any nonzero int back to true.
        parcel.writeInt(this.checkInOpen ? 1 : 0);
        parcel.writeString(this.tripTime);
        parcel.writeString(this.departingInTime);
        parcel.writeInt(this.pastTrip ? 1 : 0);
        parcel.writeInt(this.onHold ? 1 : 0);
        parcel.writeInt(this.payLater ? 1 : 0);
        parcel.writeInt(this.checkedIn ? 1 : 0);
        parcel.writeInt(this.disableCheckinCodeshare ? 1 : 0);
        // Two longs back to back, time then onHoldTime, matching the two readLong calls after
        // disableCheckinCodeshare in the reader.
        parcel.writeLong(this.time);
        parcel.writeLong(this.onHoldTime);
        parcel.writeString(this.arrAirportIATA);
        parcel.writeString(this.depAirportIATA);
        parcel.writeString(this.dhDateDepart);
        parcel.writeString(this.dhDateArrival);
        parcel.writeString(this.dhTimeDepart);
        parcel.writeString(this.dhTimeArrival);
        parcel.writeString(this.cabinClass);
        parcel.writeString(this.legsOfFlight);
        parcel.writeString(this.numberOfTravellers);
        parcel.writeString(this.tripDuration);
        parcel.writeString(this.arrCountryIATA);
        parcel.writeString(this.depCountryIATA);
        parcel.writeString(this.arrCityIATA);
        parcel.writeString(this.depCityIATA);
        parcel.writeString(this.tripType);
        parcel.writeString(this.arrivalDate);
        // The field is read into a local once, so the null test and the unboxing below act on the
        // same reference.
        Integer num = this.segmentsLeftCount;
        if (num != null) {
            // A 1 flag tells the reader that a second int carrying the value follows; a lone 0
            // means null.
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.eTicketNumber);
        // size() needs a non-null list. The constructors and setFlights reject null, and the count
        // written here is what the reader uses to size its list and drive its loop.
        Collection<String> collection = this.flights;
        parcel.writeInt(collection.size());
        // Entries are written in iteration order with writeString, which also accepts null
        // entries.
        for (String flight : collection) {
            parcel.writeString(flight);
        }
        parcel.writeString(this.ffNumber);
        parcel.writeString(this.bDatetimeGMT);
        parcel.writeString(this.eDatetimeGMT);
        parcel.writeString(this.bLoc);
        parcel.writeString(this.eLoc);
        parcel.writeString(this.watchData);
        parcel.writeInt(this.isRTReturnBound ? 1 : 0);
        parcel.writeString(this.allTripJson);
        parcel.writeInt(this.isBoardingPassAvailable ? 1 : 0);
        parcel.writeString(this.localbDatetime);
        parcel.writeString(this.totalAmount);
        parcel.writeString(this.localeDatetime);
        parcel.writeInt(this.isPayLaterExpired ? 1 : 0);
        parcel.writeInt(this.isRefreshing ? 1 : 0);
        parcel.writeLong(this.checkInClosesCounter);
        // Same count-prefix scheme as flights, with the same non-null requirement enforced by the
        // constructors and setSegments.
        Collection<TripSegment> collection2 = this.segments;
        parcel.writeInt(collection2.size());
        for (TripSegment segment : collection2) {
            // Each segment appends its fields inline, with no per-segment length marker. The
            // reader therefore depends on TripSegment.CREATOR consuming exactly what this call
            // wrote.
            segment.writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.isTripLinkedToFF ? 1 : 0);
        parcel.writeInt(this.addServiceEnabled ? 1 : 0);
        parcel.writeString(this.departureDate);
        parcel.writeLong(this.activeBoundDepartTime);
        parcel.writeString(this.beginDateTime);
        // endDateTime is the last value. Any new field must be written here and read in
        // createFromParcel at the same position.
        parcel.writeString(this.endDateTime);
    }

    /**
     * Stores the lists by reference without copying, so later changes to a list passed in show
     * through this object, and the reverse.
     */
    public TripInfo(long checkInOpenCounter, String depCity, String arrCity, String depDate, String depMonth, String travelDates, String bookingRef, String lastName, String firstName, boolean checkInOpen, String tripTime, String departingInTime, boolean pastTrip, boolean onHold, boolean payLater, boolean checkedIn, boolean disableCheckinCodeshare, long time, long onHoldTime, String arrAirportIATA, String depAirportIATA, String dhDateDepart, String dhDateArrival, String dhTimeDepart, String dhTimeArrival, String cabinClass, String legsOfFlight, String numberOfTravellers, String tripDuration, String arrCountryIATA, String depCountryIATA, String arrCityIATA, String depCityIATA, String tripType, String arrivalDate, Integer segmentsLeftCount, String eTicketNumber, ArrayList<String> flights, String ffNumber, String bDatetimeGMT, String eDatetimeGMT, String bLoc, String eLoc, String watchData, boolean isRTReturnBound, String allTripJson, boolean isBoardingPassAvailable, String localbDatetime, String totalAmount, String localeDatetime, boolean isPayLaterExpired, boolean isRefreshing, long checkInClosesCounter, List<TripSegment> segments, boolean isTripLinkedToFF, boolean addServiceEnabled, String departureDate, long activeBoundDepartTime, String beginDateTime, String endDateTime) {
        // Only the two lists are null-checked. Every other reference may be null, and the numbers
        // get no range checks.
        Intrinsics.checkNotNullParameter(flights, "flights");
        Intrinsics.checkNotNullParameter(segments, "segments");
        this.checkInOpenCounter = checkInOpenCounter;
        this.depCity = depCity;
        this.arrCity = arrCity;
        this.depDate = depDate;
        this.depMonth = depMonth;
        this.travelDates = travelDates;
        this.bookingRef = bookingRef;
        this.lastName = lastName;
        this.firstName = firstName;
        this.checkInOpen = checkInOpen;
        this.tripTime = tripTime;
        this.departingInTime = departingInTime;
        this.pastTrip = pastTrip;
        this.onHold = onHold;
        this.payLater = payLater;
        this.checkedIn = checkedIn;
        this.disableCheckinCodeshare = disableCheckinCodeshare;
        this.time = time;
        this.onHoldTime = onHoldTime;
        this.arrAirportIATA = arrAirportIATA;
        this.depAirportIATA = depAirportIATA;
        this.dhDateDepart = dhDateDepart;
        this.dhDateArrival = dhDateArrival;
        this.dhTimeDepart = dhTimeDepart;
        this.dhTimeArrival = dhTimeArrival;
        this.cabinClass = cabinClass;
        this.legsOfFlight = legsOfFlight;
        this.numberOfTravellers = numberOfTravellers;
        this.tripDuration = tripDuration;
        this.arrCountryIATA = arrCountryIATA;
        this.depCountryIATA = depCountryIATA;
        this.arrCityIATA = arrCityIATA;
        this.depCityIATA = depCityIATA;
        this.tripType = tripType;
        this.arrivalDate = arrivalDate;
        this.segmentsLeftCount = segmentsLeftCount;
        this.eTicketNumber = eTicketNumber;
        this.flights = flights;
        this.ffNumber = ffNumber;
        this.bDatetimeGMT = bDatetimeGMT;
        this.eDatetimeGMT = eDatetimeGMT;
        this.bLoc = bLoc;
        this.eLoc = eLoc;
        this.watchData = watchData;
        this.isRTReturnBound = isRTReturnBound;
        this.allTripJson = allTripJson;
        this.isBoardingPassAvailable = isBoardingPassAvailable;
        this.localbDatetime = localbDatetime;
        this.totalAmount = totalAmount;
        this.localeDatetime = localeDatetime;
        this.isPayLaterExpired = isPayLaterExpired;
        this.isRefreshing = isRefreshing;
        this.checkInClosesCounter = checkInClosesCounter;
        this.segments = segments;
        this.isTripLinkedToFF = isTripLinkedToFF;
        this.addServiceEnabled = addServiceEnabled;
        this.departureDate = departureDate;
        this.activeBoundDepartTime = activeBoundDepartTime;
        this.beginDateTime = beginDateTime;
        this.endDateTime = endDateTime;
    }

    // Each set bit in the two masks replaces the matching argument with its default value.
    public TripInfo(long checkInOpenCounter, String depCity, String arrCity, String depDate, String depMonth, String travelDates, String bookingRef, String lastName, String firstName, boolean checkInOpen, String tripTime, String departingInTime, boolean pastTrip, boolean onHold, boolean payLater, boolean checkedIn, boolean disableCheckinCodeshare, long time, long onHoldTime, String arrAirportIATA, String depAirportIATA, String dhDateDepart, String dhDateArrival, String dhTimeDepart, String dhTimeArrival, String cabinClass, String legsOfFlight, String numberOfTravellers, String tripDuration, String arrCountryIATA, String depCountryIATA, String arrCityIATA, String depCityIATA, String tripType, String arrivalDate, Integer segmentsLeftCount, String eTicketNumber, ArrayList flights, String ffNumber, String bDatetimeGMT, String eDatetimeGMT, String bLoc, String eLoc, String watchData, boolean isRTReturnBound, String allTripJson, boolean isBoardingPassAvailable, String localbDatetime, String totalAmount, String localeDatetime, boolean isPayLaterExpired, boolean isRefreshing, long checkInClosesCounter, List segments, boolean isTripLinkedToFF, boolean addServiceEnabled, String departureDate, long activeBoundDepartTime, String beginDateTime, String endDateTime, int mask0, int mask1, DefaultConstructorMarker marker) {
        // For example, mask1 bit 0x20 replaces flights with a new empty ArrayList and bit 0x8
        // makes segmentsLeftCount Integer 0, while other references default to null, booleans to
        // false and longs to 0L. Bits 0x1 through 0x80000000 of mask0 cover the first 32
        // parameters, and bits 0x1 through 0x8000000 of mask1 cover the remaining 28. A null list
        // passes the full constructor's check only when its bit is set. The marker parameter only
        // gives this constructor a signature distinct from the full one.
        this((mask0 & 1) != 0 ? 0L : checkInOpenCounter,
                (mask0 & 2) != 0 ? null : depCity,
                (mask0 & 4) != 0 ? null : arrCity,
                (mask0 & 8) != 0 ? null : depDate,
                (mask0 & 0x10) != 0 ? null : depMonth,
                (mask0 & 0x20) != 0 ? null : travelDates,
                (mask0 & 0x40) != 0 ? null : bookingRef,
                (mask0 & 0x80) != 0 ? null : lastName,
                (mask0 & 0x100) != 0 ? null : firstName,
                (mask0 & 0x200) != 0 ? false : checkInOpen,
                (mask0 & 0x400) != 0 ? null : tripTime,
                (mask0 & 0x800) != 0 ? null : departingInTime,
                (mask0 & 0x1000) != 0 ? false : pastTrip,
                (mask0 & 0x2000) != 0 ? false : onHold,
                (mask0 & 0x4000) != 0 ? false : payLater,
                (mask0 & 0x8000) != 0 ? false : checkedIn,
                (mask0 & 0x10000) != 0 ? false : disableCheckinCodeshare,
                (mask0 & 0x20000) != 0 ? 0L : time,
                (mask0 & 0x40000) != 0 ? 0L : onHoldTime,
                (mask0 & 0x80000) != 0 ? null : arrAirportIATA,
                (mask0 & 0x100000) != 0 ? null : depAirportIATA,
                (mask0 & 0x200000) != 0 ? null : dhDateDepart,
                (mask0 & 0x400000) != 0 ? null : dhDateArrival,
                (mask0 & 0x800000) != 0 ? null : dhTimeDepart,
                (mask0 & 0x1000000) != 0 ? null : dhTimeArrival,
                (mask0 & 0x2000000) != 0 ? null : cabinClass,
                (mask0 & 0x4000000) != 0 ? null : legsOfFlight,
                (mask0 & 0x8000000) != 0 ? null : numberOfTravellers,
                (mask0 & 0x10000000) != 0 ? null : tripDuration,
                (mask0 & 0x20000000) != 0 ? null : arrCountryIATA,
                (mask0 & 0x40000000) != 0 ? null : depCountryIATA,
                (mask0 & 0x80000000) != 0 ? null : arrCityIATA,
                (mask1 & 1) != 0 ? null : depCityIATA,
                (mask1 & 2) != 0 ? null : tripType,
                (mask1 & 4) != 0 ? null : arrivalDate,
                (mask1 & 8) != 0 ? Integer.valueOf(0) : segmentsLeftCount,
                (mask1 & 0x10) != 0 ? null : eTicketNumber,
                (mask1 & 0x20) != 0 ? new ArrayList() : flights,
                (mask1 & 0x40) != 0 ? null : ffNumber,
                (mask1 & 0x80) != 0 ? null : bDatetimeGMT,
                (mask1 & 0x100) != 0 ? null : eDatetimeGMT,
                (mask1 & 0x200) != 0 ? null : bLoc,
                (mask1 & 0x400) != 0 ? null : eLoc,
                (mask1 & 0x800) != 0 ? null : watchData,
                (mask1 & 0x1000) != 0 ? false : isRTReturnBound,
                (mask1 & 0x2000) != 0 ? null : allTripJson,
                (mask1 & 0x4000) != 0 ? false : isBoardingPassAvailable,
                (mask1 & 0x8000) != 0 ? null : localbDatetime,
                (mask1 & 0x10000) != 0 ? null : totalAmount,
                (mask1 & 0x20000) != 0 ? null : localeDatetime,
                (mask1 & 0x40000) != 0 ? false : isPayLaterExpired,
                (mask1 & 0x80000) != 0 ? false : isRefreshing,
                (mask1 & 0x100000) != 0 ? 0L : checkInClosesCounter,
                (mask1 & 0x200000) != 0 ? new ArrayList() : segments,
                (mask1 & 0x400000) != 0 ? false : isTripLinkedToFF,
                (mask1 & 0x800000) != 0 ? false : addServiceEnabled,
                (mask1 & 0x1000000) != 0 ? null : departureDate,
                (mask1 & 0x2000000) != 0 ? 0L : activeBoundDepartTime,
                (mask1 & 0x4000000) != 0 ? null : beginDateTime,
                (mask1 & 0x8000000) != 0 ? null : endDateTime);
    }

    /**
     * Gson uses a no-argument constructor when one exists, so JSON keys missing from the input
     * leave these defaults in place, including empty flights and segments lists and
     * segmentsLeftCount 0.
     */
    public TripInfo() {
        // mask0 -1 sets all 32 bits, and mask1 268435455 is 0x0FFFFFFF, which sets the 28 bits in
        // use, so every argument here is replaced by its default. The null placeholders for
        // flights and segments pass the non-null check only because bits 0x20 and 0x200000 of
        // mask1 are set.
        this(0L, null, null, null, null, null, null, null, null, false, null, null, false, false, false, false, false,
                0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, false, null, false, null, null, null, false,
                false, 0L, null, false, false, null, 0L, null, null, -1, 268435455, null);
    }

    /**
     * Reads the same field as getDestination.
     */
    public final String getArrCity() {
        return this.arrCity;
    }

    /**
     * Also changes what getDestination returns. Like every setter here it validates nothing, and
     * it shifts equals and hashCode results.
     */
    public final void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    public final boolean isOnHold() {
        return this.onHold;
    }

    /**
     * Changes the onHold value that the parcel and equals see; onHoldTime is a separate field and
     * is left unchanged.
     */
    public final void setOnHold(boolean onHold) {
        this.onHold = onHold;
    }

    public final boolean isPayLater() {
        return this.payLater;
    }

    public final void setPayLater(boolean payLater) {
        this.payLater = payLater;
    }

    public final boolean isPastTrip() {
        return this.pastTrip;
    }

    public final void setPastTrip(boolean pastTrip) {
        this.pastTrip = pastTrip;
    }

    public final boolean isCheckInOpen() {
        return this.checkInOpen;
    }

    public final void setCheckInOpen(boolean checkInOpen) {
        this.checkInOpen = checkInOpen;
    }

    public final boolean isDisableCheckinCodeshare() {
        return this.disableCheckinCodeshare;
    }

    public final void setDisableCheckinCodeshare(boolean disableCheckinCodeshare) {
        this.disableCheckinCodeshare = disableCheckinCodeshare;
    }

    /**
     * A raw long; this class applies no unit and never counts it down.
     */
    public final long getCheckInOpenCounter() {
        return this.checkInOpenCounter;
    }

    public final void setCheckInOpenCounter(long checkInOpenCounter) {
        this.checkInOpenCounter = checkInOpenCounter;
    }

    /**
     * Returns the stored long as is. Nothing in this class derives it from the date or time
     * strings.
     */
    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final long getOnHoldTime() {
        return this.onHoldTime;
    }

    public final void setOnHoldTime(long onHoldTime) {
        this.onHoldTime = onHoldTime;
    }

    /**
     * Reads the same field as getOrigin.
     */
    public final String getDepCity() {
        return this.depCity;
    }

    /**
     * Also changes what getOrigin returns, since both read depCity.
     */
    public final void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    public final String getBookingRef() {
        return this.bookingRef;
    }

    public final void setBookingRef(String bookingRef) {
        this.bookingRef = bookingRef;
    }

    public final void setDepMonth(String depMonth) {
        this.depMonth = depMonth;
    }

    public final String getArrAirportIATA() {
        return this.arrAirportIATA;
    }

    public final void setArrAirportIATA(String arrAirportIATA) {
        this.arrAirportIATA = arrAirportIATA;
    }

    public final void setLegsOfFlight(String legsOfFlight) {
        this.legsOfFlight = legsOfFlight;
    }

    public final String getDepAirportIATA() {
        return this.depAirportIATA;
    }

    public final void setDepAirportIATA(String depAirportIATA) {
        this.depAirportIATA = depAirportIATA;
    }

    public final void setDhDateDepart(String dhDateDepart) {
        this.dhDateDepart = dhDateDepart;
    }

    public final String getDepCityIATA() {
        return this.depCityIATA;
    }

    public final void setDepCityIATA(String depCityIATA) {
        this.depCityIATA = depCityIATA;
    }

    public final String getArrCityIATA() {
        return this.arrCityIATA;
    }

    public final void setArrCityIATA(String arrCityIATA) {
        this.arrCityIATA = arrCityIATA;
    }

    public final void setDhDateArrival(String dhDateArrival) {
        this.dhDateArrival = dhDateArrival;
    }

    public final void setDhTimeArrival(String dhTimeArrival) {
        this.dhTimeArrival = dhTimeArrival;
    }

    public final void setDhTimeDepart(String dhTimeDepart) {
        this.dhTimeDepart = dhTimeDepart;
    }

    /** The names the upcoming-trip store reads the summary under. */
    public final String getOrigin() { return this.depCity; }

    /**
     * Alias for getArrCity. Gson serializes fields rather than getters, so the alias names never
     * appear as JSON keys.
     */
    public final String getDestination() { return this.arrCity; }

    /**
     * Same value as getTripDuration, returned as the stored String.
     */
    public final String getDuration() { return this.tripDuration; }

    /**
     * Same value as getCabinClass, so setCabinClass changes both.
     */
    public final String getCabin() { return this.cabinClass; }

    /**
     * Returns numberOfTravellers as the stored String, unparsed, so a caller needing a count must
     * convert it and handle null.
     */
    public final String getPaxCount() { return this.numberOfTravellers; }

    public final String getCabinClass() {
        return this.cabinClass;
    }

    /**
     * Also changes getCabin's result, since both read cabinClass.
     */
    public final void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getTripTime() {
        return this.tripTime;
    }

    public final void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }

    public final String getNumberOfTravellers() {
        return this.numberOfTravellers;
    }

    public final void setNumberOfTravellers(String numberOfTravellers) {
        this.numberOfTravellers = numberOfTravellers;
    }

    public final String getTripDuration() {
        return this.tripDuration;
    }

    public final void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public final String getTravelDates() {
        return this.travelDates;
    }

    public final void setTravelDates(String travelDates) {
        this.travelDates = travelDates;
    }

    public final void setArrCountryIATA(String arrCountryIATA) {
        this.arrCountryIATA = arrCountryIATA;
    }

    public final void setDepCountryIATA(String depCountryIATA) {
        this.depCountryIATA = depCountryIATA;
    }

    public final String getTripType() {
        return this.tripType;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public final String getArrivalDate() {
        return this.arrivalDate;
    }

    public final void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    /**
     * May return null after the setter or the full constructor stores null, while a
     * default-constructed object returns Integer 0.
     */
    public final Integer getSegmentsLeftCount() {
        return this.segmentsLeftCount;
    }

    public final void setSegmentsLeftCount(Integer segmentsLeftCount) {
        this.segmentsLeftCount = segmentsLeftCount;
    }

    public final String getETicketNumber() {
        return this.eTicketNumber;
    }

    public final void setETicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object's equals, hashCode
     * and parcel output.
     */
    public final ArrayList<String> getFlights() {
        return this.flights;
    }

    public final void setFlights(ArrayList<String> flights) {
        // Rejects null, and the failure message names the parameter "<set-?>". This keeps the
        // non-null list that writeToParcel's size() call depends on.
        Intrinsics.checkNotNullParameter(flights, "<set-?>");
        this.flights = flights;
    }

    public final String getFfNumber() {
        return this.ffNumber;
    }

    public final void setFfNumber(String ffNumber) {
        this.ffNumber = ffNumber;
    }

    public final void setBDatetimeGMT(String bDatetimeGMT) {
        this.bDatetimeGMT = bDatetimeGMT;
    }

    public final String getEDatetimeGMT() {
        return this.eDatetimeGMT;
    }

    public final void setEDatetimeGMT(String eDatetimeGMT) {
        this.eDatetimeGMT = eDatetimeGMT;
    }

    public final void setBLoc(String bLoc) {
        this.bLoc = bLoc;
    }

    public final String getELoc() {
        return this.eLoc;
    }

    public final void setELoc(String eLoc) {
        this.eLoc = eLoc;
    }

    public final String getWatchData() {
        return this.watchData;
    }

    public final void setWatchData(String watchData) {
        this.watchData = watchData;
    }

    /**
     * Kotlin-style accessor for the isRTReturnBound field; its setter drops the "is" prefix and is
     * named setRTReturnBound.
     */
    public final boolean isRTReturnBound() {
        return this.isRTReturnBound;
    }

    public final void setRTReturnBound(boolean isRTReturnBound) {
        this.isRTReturnBound = isRTReturnBound;
    }

    /**
     * Returned as the stored String; this class never parses it.
     */
    public final String getAllTripJson() {
        return this.allTripJson;
    }

    public final void setAllTripJson(String allTripJson) {
        this.allTripJson = allTripJson;
    }

    public final boolean isBoardingPassAvailable() {
        return this.isBoardingPassAvailable;
    }

    public final void setBoardingPassAvailable(boolean isBoardingPassAvailable) {
        this.isBoardingPassAvailable = isBoardingPassAvailable;
    }

    public final String getLocalbDatetime() {
        return this.localbDatetime;
    }

    public final void setLocalbDatetime(String localbDatetime) {
        this.localbDatetime = localbDatetime;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final String getLocaleDatetime() {
        return this.localeDatetime;
    }

    public final void setLocaleDatetime(String localeDatetime) {
        this.localeDatetime = localeDatetime;
    }

    public final boolean isPayLaterExpired() {
        return this.isPayLaterExpired;
    }

    public final void setPayLaterExpired(boolean isPayLaterExpired) {
        this.isPayLaterExpired = isPayLaterExpired;
    }

    public final boolean isRefreshing() {
        return this.isRefreshing;
    }

    public final void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public final long getCheckInClosesCounter() {
        return this.checkInClosesCounter;
    }

    public final void setCheckInClosesCounter(long checkInClosesCounter) {
        this.checkInClosesCounter = checkInClosesCounter;
    }

    public final long getActiveBoundDepartTime() {
        return this.activeBoundDepartTime;
    }

    public final void setActiveBoundDepartTime(long activeBoundDepartTime) {
        this.activeBoundDepartTime = activeBoundDepartTime;
    }

    public final void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public final String getDepartureDate() {
        return this.departureDate;
    }

    public final void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public final void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public final void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public final void setTripLinkedToFF(boolean isTripLinkedToFF) {
        this.isTripLinkedToFF = isTripLinkedToFF;
    }

    /**
     * Returns the live list, so changes made through it show in parceling, equals and hashCode.
     */
    public final List<TripSegment> getSegments() {
        return this.segments;
    }

    public final void setSegments(List<TripSegment> segments) {
        // Rejects null, the same way setFlights does, because writeToParcel calls size() on this
        // list.
        Intrinsics.checkNotNullParameter(segments, "<set-?>");
        this.segments = segments;
    }

    public final boolean isAddServiceEnabled() {
        return this.addServiceEnabled;
    }

    public final void setAddServiceEnabled(boolean addServiceEnabled) {
        this.addServiceEnabled = addServiceEnabled;
    }

    // Getters for the properties the Kotlin callers read.
    public final String getDepMonth() {
        // depMonth is its own stored string, and this class never derives it from depDate,
        // departureDate or the other date fields.
        return this.depMonth;
    }

    public final String getLegsOfFlight() {
        return this.legsOfFlight;
    }

    public final String getDhDateDepart() {
        return this.dhDateDepart;
    }

    public final String getDhDateArrival() {
        return this.dhDateArrival;
    }

    public final String getDhTimeArrival() {
        return this.dhTimeArrival;
    }

    public final String getDhTimeDepart() {
        return this.dhTimeDepart;
    }

    public final String getArrCountryIATA() {
        return this.arrCountryIATA;
    }

    public final String getDepCountryIATA() {
        return this.depCountryIATA;
    }

    public final String getBDatetimeGMT() {
        return this.bDatetimeGMT;
    }

    public final String getBLoc() {
        return this.bLoc;
    }

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    /**
     * depDate and departureDate are separate fields with separate JSON keys and parcel positions;
     * setting one leaves the other unchanged.
     */
    public final String getDepDate() {
        return this.depDate;
    }

    public final String getBeginDateTime() {
        return this.beginDateTime;
    }

    public final String getEndDateTime() {
        return this.endDateTime;
    }

    /**
     * Pairs with setTripLinkedToFF, which drops the "is" prefix in its name.
     */
    public final boolean isTripLinkedToFF() {
        return this.isTripLinkedToFF;
    }
    /**
     * checkedIn has no setter in this class, so it changes only through the constructors,
     * unparceling or Gson's field assignment.
     */
    public final boolean isCheckedIn() {
        return this.checkedIn;
    }
}

/*
 * Carries one flight segment of an itinerary: flight and airline identifiers, cabin data,
 * departure and arrival places and times, status flags and a list of BoardingPass objects. Gson
 * maps each field from the JSON key named in its @SerializedName annotation. Android parceling
 * goes through writeToParcel and TripSegmentCreator.createFromParcel, which must write and read
 * the fields in the same order and with the same primitive types. The main constructor rejects
 * null strings and a null list. equals, hashCode and toString each cover every field in
 * declaration order, and only four fields have setters here.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.booking.boardingpass.BoardingPass;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class TripSegment implements Parcelable, Serializable {
    /**
     * Android's Parcelable machinery looks up this static CREATOR to rebuild instances and to
     * allocate arrays of them.
     */
    public static final Creator<TripSegment> CREATOR = new TripSegmentCreator();
    /**
     * Each annotation's key equals its field's name, so a field can be renamed in Java without
     * changing the JSON key, as long as the annotation string stays as it is.
     */
    @SerializedName("itineraryIndex")
    private int itineraryIndex;
    @SerializedName("flightNumber")
    private String flightNumber;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("equipmentName")
    private String equipmentName;
    @SerializedName("fareFamily")
    private String fareFamily;
    @SerializedName("cabinClass")
    private String cabinClass;
    @SerializedName("duration")
    private int duration;
    @SerializedName("layover")
    private int layover;
    @SerializedName("departureCityCode")
    private String departureCityCode;
    @SerializedName("departureCityName")
    private String departureCityName;
    @SerializedName("departureAirportCode")
    private String departureAirportCode;
    @SerializedName("departureAirportName")
    private String departureAirportName;
    /**
     * Departure and arrival each hold a GMT time and a separate time as longs; nothing here
     * derives one from the other or converts between them.
     */
    @SerializedName("departureDateTimeGMT")
    private long departureDateTimeGMT;
    @SerializedName("departureDateTime")
    private long departureDateTime;
    @SerializedName("arrivalCityCode")
    private String arrivalCityCode;
    @SerializedName("arrivalCityName")
    private String arrivalCityName;
    @SerializedName("arrivalAirportCode")
    private String arrivalAirportCode;
    @SerializedName("arrivalAirportName")
    private String arrivalAirportName;
    @SerializedName("arrivalDateTimeGMT")
    private long arrivalDateTimeGMT;
    @SerializedName("arrivalDateTime")
    private long arrivalDateTime;
    @SerializedName("arrivalTerminal")
    private String arrivalTerminal;
    @SerializedName("departureTerminal")
    private String departureTerminal;
    @SerializedName("mode")
    private String mode;
    @SerializedName("eligibleForStatusCheck")
    private boolean eligibleForStatusCheck;
    @SerializedName("eligibleForCheckIn")
    private boolean eligibleForCheckIn;
    @SerializedName("isBoardingPassAvailable")
    private boolean isBoardingPassAvailable;
    @SerializedName("isPastSegment")
    private boolean isPastSegment;
    /**
     * The list is kept by reference: the constructor, setter and getter never copy it, so changes
     * made through any holder of the list show up in equals, hashCode, toString and the next
     * writeToParcel.
     */
    @SerializedName("mbpList")
    private ArrayList<BoardingPass> mbpList;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on one side only shifts every later read and misreads all values after
     * it.
     */
    public static final class TripSegmentCreator implements Creator<TripSegment> {
        @Override
        public final TripSegment createFromParcel(Parcel parcel) {
            // The label "in" is the parameter name reported in the exception when a null parcel is
            // passed.
            Intrinsics.checkNotNullParameter(parcel, "in");
            int itineraryIndex = parcel.readInt();
            String flightNumber = parcel.readString();
            String airlineName = parcel.readString();
            String airlineCode = parcel.readString();
            String equipmentName = parcel.readString();
            String fareFamily = parcel.readString();
            String cabinClass = parcel.readString();
            int duration = parcel.readInt();
            int layover = parcel.readInt();
            String departureCityCode = parcel.readString();
            String departureCityName = parcel.readString();
            String departureAirportCode = parcel.readString();
            String departureAirportName = parcel.readString();
            long departureDateTimeGMT = parcel.readLong();
            long departureDateTime = parcel.readLong();
            String arrivalCityCode = parcel.readString();
            String arrivalCityName = parcel.readString();
            String arrivalAirportCode = parcel.readString();
            String arrivalAirportName = parcel.readString();
            long arrivalDateTimeGMT = parcel.readLong();
            long arrivalDateTime = parcel.readLong();
            String arrivalTerminal = parcel.readString();
            String departureTerminal = parcel.readString();
            String mode = parcel.readString();
            // Booleans arrive as ints, and any nonzero value reads as true, which matches the 1 or
            // 0 that writeToParcel stores.
            boolean eligibleForStatusCheck = parcel.readInt() != 0;
            boolean eligibleForCheckIn = parcel.readInt() != 0;
            boolean isBoardingPassAvailable = parcel.readInt() != 0;
            boolean isPastSegment = parcel.readInt() != 0;
            // The list is length-prefixed: this count was written just before the passes, and the
            // loop reads one pass per count. A count of 2 reads exactly two passes, a count of 0
            // leaves the list empty and consumes nothing more, and a negative count makes the
            // ArrayList constructor throw IllegalArgumentException.
            int remaining = parcel.readInt();
            ArrayList<BoardingPass> mbpList = new ArrayList<>(remaining);
            while (true) {
                if (remaining == 0) {
                    break;
                }
                // Each createFromParcel call moves the parcel's read position past one pass, so
                // the next iteration starts at the following pass.
                mbpList.add(BoardingPass.CREATOR.createFromParcel(parcel));
                remaining--;
            }
            // Arguments go positionally in the constructor's parameter order, which equals the
            // read order. The constructor then applies its null checks to the strings and list
            // read back.
            return new TripSegment(itineraryIndex, flightNumber, airlineName, airlineCode, equipmentName, fareFamily, cabinClass, duration, layover, departureCityCode, departureCityName, departureAirportCode, departureAirportName, departureDateTimeGMT, departureDateTime, arrivalCityCode, arrivalCityName, arrivalAirportCode, arrivalAirportName, arrivalDateTimeGMT, arrivalDateTime, arrivalTerminal, departureTerminal, mode, eligibleForStatusCheck, eligibleForCheckIn, isBoardingPassAvailable, isPastSegment, mbpList);
        }

        @Override
        public final TripSegment[] newArray(int size) {
            // Required by Parcelable.Creator; the returned array has every slot null.
            return new TripSegment[size];
        }
    }

    /**
     * Every String and the list are checked for null before any field is assigned, so a rejected
     * call throws and builds no instance. The ints, longs and booleans accept any value, including
     * zero and negatives.
     */
    public TripSegment(int itineraryIndex, String flightNumber, String airlineName, String airlineCode, String equipmentName, String fareFamily, String cabinClass, int duration, int layover, String departureCityCode, String departureCityName, String departureAirportCode, String departureAirportName, long departureDateTimeGMT, long departureDateTime, String arrivalCityCode, String arrivalCityName, String arrivalAirportCode, String arrivalAirportName, long arrivalDateTimeGMT, long arrivalDateTime, String arrivalTerminal, String departureTerminal, String mode, boolean eligibleForStatusCheck, boolean eligibleForCheckIn, boolean isBoardingPassAvailable, boolean isPastSegment, ArrayList<BoardingPass> mbpList) {
        Intrinsics.checkNotNullParameter(flightNumber, "flightNumber");
        Intrinsics.checkNotNullParameter(airlineName, "airlineName");
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        Intrinsics.checkNotNullParameter(equipmentName, "equipmentName");
        Intrinsics.checkNotNullParameter(fareFamily, "fareFamily");
        Intrinsics.checkNotNullParameter(cabinClass, "cabinClass");
        Intrinsics.checkNotNullParameter(departureCityCode, "departureCityCode");
        Intrinsics.checkNotNullParameter(departureCityName, "departureCityName");
        Intrinsics.checkNotNullParameter(departureAirportCode, "departureAirportCode");
        Intrinsics.checkNotNullParameter(departureAirportName, "departureAirportName");
        Intrinsics.checkNotNullParameter(arrivalCityCode, "arrivalCityCode");
        Intrinsics.checkNotNullParameter(arrivalCityName, "arrivalCityName");
        Intrinsics.checkNotNullParameter(arrivalAirportCode, "arrivalAirportCode");
        Intrinsics.checkNotNullParameter(arrivalAirportName, "arrivalAirportName");
        Intrinsics.checkNotNullParameter(arrivalTerminal, "arrivalTerminal");
        Intrinsics.checkNotNullParameter(departureTerminal, "departureTerminal");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(mbpList, "mbpList");
        this.itineraryIndex = itineraryIndex;
        this.flightNumber = flightNumber;
        this.airlineName = airlineName;
        this.airlineCode = airlineCode;
        this.equipmentName = equipmentName;
        this.fareFamily = fareFamily;
        this.cabinClass = cabinClass;
        this.duration = duration;
        this.layover = layover;
        this.departureCityCode = departureCityCode;
        this.departureCityName = departureCityName;
        this.departureAirportCode = departureAirportCode;
        this.departureAirportName = departureAirportName;
        this.departureDateTimeGMT = departureDateTimeGMT;
        this.departureDateTime = departureDateTime;
        this.arrivalCityCode = arrivalCityCode;
        this.arrivalCityName = arrivalCityName;
        this.arrivalAirportCode = arrivalAirportCode;
        this.arrivalAirportName = arrivalAirportName;
        this.arrivalDateTimeGMT = arrivalDateTimeGMT;
        this.arrivalDateTime = arrivalDateTime;
        this.arrivalTerminal = arrivalTerminal;
        this.departureTerminal = departureTerminal;
        this.mode = mode;
        this.eligibleForStatusCheck = eligibleForStatusCheck;
        this.eligibleForCheckIn = eligibleForCheckIn;
        this.isBoardingPassAvailable = isBoardingPassAvailable;
        this.isPastSegment = isPastSegment;
        this.mbpList = mbpList;
    }

    /**
     * Getters return the stored fields as they are, with no copy or conversion.
     */
    public final String getAirlineCode() {
        return this.airlineCode;
    }

    public final String getArrivalAirportCode() {
        return this.arrivalAirportCode;
    }

    public final String getArrivalCityCode() {
        return this.arrivalCityCode;
    }

    public final String getArrivalCityName() {
        return this.arrivalCityName;
    }

    public final long getArrivalDateTime() {
        return this.arrivalDateTime;
    }

    public final long getArrivalDateTimeGMT() {
        return this.arrivalDateTimeGMT;
    }

    public final String getCabinClass() {
        return this.cabinClass;
    }

    public final String getDepartureAirportCode() {
        return this.departureAirportCode;
    }

    public final String getDepartureAirportName() {
        return this.departureAirportName;
    }

    public final String getDepartureCityCode() {
        return this.departureCityCode;
    }

    public final String getDepartureCityName() {
        return this.departureCityName;
    }

    public final long getDepartureDateTime() {
        return this.departureDateTime;
    }

    public final long getDepartureDateTimeGMT() {
        return this.departureDateTimeGMT;
    }

    public final String getDepartureTerminal() {
        return this.departureTerminal;
    }

    /**
     * duration and layover are plain ints stored as given; no unit or range is enforced here, so
     * zero or negative values pass through.
     */
    public final int getDuration() {
        return this.duration;
    }

    public final boolean getEligibleForStatusCheck() {
        return this.eligibleForStatusCheck;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final int getItineraryIndex() {
        return this.itineraryIndex;
    }

    /**
     * The two boolean getters here use the is- prefix, while eligibleForStatusCheck uses get-;
     * callers must use these exact names.
     */
    public final boolean isBoardingPassAvailable() {
        return this.isBoardingPassAvailable;
    }

    public final boolean isPastSegment() {
        return this.isPastSegment;
    }

    // Default-arguments constructor: bits 24-27 of mask reset the four flags to false.
    public TripSegment(int itineraryIndex, String flightNumber, String airlineName, String airlineCode, String equipmentName, String fareFamily, String cabinClass, int duration, int layover, String departureCityCode, String departureCityName, String departureAirportCode, String departureAirportName, long departureDateTimeGMT, long departureDateTime, String arrivalCityCode, String arrivalCityName, String arrivalAirportCode, String arrivalAirportName, long arrivalDateTimeGMT, long arrivalDateTime, String arrivalTerminal, String departureTerminal, String mode, boolean eligibleForStatusCheck, boolean eligibleForCheckIn, boolean isBoardingPassAvailable, boolean isPastSegment, ArrayList mbpList, int mask, DefaultConstructorMarker marker) {
        // With mask 83886080 (bits 24 and 26), eligibleForStatusCheck and isBoardingPassAvailable
        // become false and the other two flags are kept. No other mask bit is read and the marker
        // argument is ignored, so every other argument, mbpList included, still reaches the
        // checked primary constructor unchanged.
        this(itineraryIndex, flightNumber, airlineName, airlineCode, equipmentName, fareFamily, cabinClass, duration, layover, departureCityCode, departureCityName, departureAirportCode, departureAirportName, departureDateTimeGMT, departureDateTime, arrivalCityCode, arrivalCityName, arrivalAirportCode, arrivalAirportName, arrivalDateTimeGMT, arrivalDateTime, arrivalTerminal, departureTerminal, mode, (mask & 16777216) != 0 ? false : eligibleForStatusCheck, (mask & 33554432) != 0 ? false : eligibleForCheckIn, (mask & 67108864) != 0 ? false : isBoardingPassAvailable, (mask & 134217728) != 0 ? false : isPastSegment, mbpList);
    }

    /**
     * Flag setters accept any boolean without checks. A change alters equals and hashCode, so an
     * instance changed while it sits in a HashSet or serves as a HashMap key stays filed under its
     * old hash.
     */
    public final void setBoardingPassAvailable(boolean isBoardingPassAvailable) {
        this.isBoardingPassAvailable = isBoardingPassAvailable;
    }

    public final void setEligibleForStatusCheck(boolean eligibleForStatusCheck) {
        this.eligibleForStatusCheck = eligibleForStatusCheck;
    }

    /**
     * Returns the same list that writeToParcel iterates, so adding a pass through this reference
     * changes what the next parcel write emits.
     */
    public final ArrayList<BoardingPass> getMbpList() { return mbpList; }

    /**
     * Replaces the list reference; a null list is rejected with an exception before the field
     * changes.
     */
    public final void setMbpList(ArrayList<BoardingPass> mbpList) {
        Intrinsics.checkNotNullParameter(mbpList, "<set-?>");
        this.mbpList = mbpList;
    }

    public final void setPastSegment(boolean isPastSegment) {
        this.isPastSegment = isPastSegment;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the parceled data holds no file descriptors that need special
        // handling.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripSegment) {
                TripSegment tripSegment = (TripSegment) obj;
                // Compares every field in declaration order and stops at the first mismatch.
                // Primitives are compared with ==, and strings and the list through
                // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
                // List equality is order-sensitive and relies on BoardingPass.equals for each
                // element.
                if (this.itineraryIndex == tripSegment.itineraryIndex
                        && Intrinsics.areEqual(this.flightNumber, tripSegment.flightNumber)
                        && Intrinsics.areEqual(this.airlineName, tripSegment.airlineName)
                        && Intrinsics.areEqual(this.airlineCode, tripSegment.airlineCode)
                        && Intrinsics.areEqual(this.equipmentName, tripSegment.equipmentName)
                        && Intrinsics.areEqual(this.fareFamily, tripSegment.fareFamily)
                        && Intrinsics.areEqual(this.cabinClass, tripSegment.cabinClass)
                        && this.duration == tripSegment.duration
                        && this.layover == tripSegment.layover
                        && Intrinsics.areEqual(this.departureCityCode, tripSegment.departureCityCode)
                        && Intrinsics.areEqual(this.departureCityName, tripSegment.departureCityName)
                        && Intrinsics.areEqual(this.departureAirportCode, tripSegment.departureAirportCode)
                        && Intrinsics.areEqual(this.departureAirportName, tripSegment.departureAirportName)
                        && this.departureDateTimeGMT == tripSegment.departureDateTimeGMT
                        && this.departureDateTime == tripSegment.departureDateTime
                        && Intrinsics.areEqual(this.arrivalCityCode, tripSegment.arrivalCityCode)
                        && Intrinsics.areEqual(this.arrivalCityName, tripSegment.arrivalCityName)
                        && Intrinsics.areEqual(this.arrivalAirportCode, tripSegment.arrivalAirportCode)
                        && Intrinsics.areEqual(this.arrivalAirportName, tripSegment.arrivalAirportName)
                        && this.arrivalDateTimeGMT == tripSegment.arrivalDateTimeGMT
                        && this.arrivalDateTime == tripSegment.arrivalDateTime
                        && Intrinsics.areEqual(this.arrivalTerminal, tripSegment.arrivalTerminal)
                        && Intrinsics.areEqual(this.departureTerminal, tripSegment.departureTerminal)
                        && Intrinsics.areEqual(this.mode, tripSegment.mode)
                        && this.eligibleForStatusCheck == tripSegment.eligibleForStatusCheck
                        && this.eligibleForCheckIn == tripSegment.eligibleForCheckIn
                        && this.isBoardingPassAvailable == tripSegment.isBoardingPassAvailable
                        && this.isPastSegment == tripSegment.isPastSegment
                        && Intrinsics.areEqual(this.mbpList, tripSegment.mbpList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into one running int as result = (result + fieldHash) * 31, with no
        // multiply after the last field. Strings add their hashCode or 0 for null, ints their own
        // value, and longs Long.hashCode (high and low 32 bits XORed). Overflow wraps silently.
        // With itineraryIndex 2, result is 62 before the flightNumber hash is added.
        int result = Integer.hashCode(this.itineraryIndex) * 31;
        String flightNumber = this.flightNumber;
        result = (result + (flightNumber != null ? flightNumber.hashCode() : 0)) * 31;
        String airlineName = this.airlineName;
        result = (result + (airlineName != null ? airlineName.hashCode() : 0)) * 31;
        String airlineCode = this.airlineCode;
        result = (result + (airlineCode != null ? airlineCode.hashCode() : 0)) * 31;
        String equipmentName = this.equipmentName;
        result = (result + (equipmentName != null ? equipmentName.hashCode() : 0)) * 31;
        String fareFamily = this.fareFamily;
        result = (result + (fareFamily != null ? fareFamily.hashCode() : 0)) * 31;
        String cabinClass = this.cabinClass;
        // Several steps are merged into one expression here. Expanded, they follow the same
        // add-then-multiply pattern for cabinClass, duration and layover, in that order.
        result = (((((result + (cabinClass != null ? cabinClass.hashCode() : 0)) * 31) + Integer.hashCode(this.duration)) * 31) + Integer.hashCode(this.layover)) * 31;
        String departureCityCode = this.departureCityCode;
        result = (result + (departureCityCode != null ? departureCityCode.hashCode() : 0)) * 31;
        String departureCityName = this.departureCityName;
        result = (result + (departureCityName != null ? departureCityName.hashCode() : 0)) * 31;
        String departureAirportCode = this.departureAirportCode;
        result = (result + (departureAirportCode != null ? departureAirportCode.hashCode() : 0)) * 31;
        String departureAirportName = this.departureAirportName;
        result = (((((result + (departureAirportName != null ? departureAirportName.hashCode() : 0)) * 31) + Long.hashCode(this.departureDateTimeGMT)) * 31) + Long.hashCode(this.departureDateTime)) * 31;
        String arrivalCityCode = this.arrivalCityCode;
        result = (result + (arrivalCityCode != null ? arrivalCityCode.hashCode() : 0)) * 31;
        String arrivalCityName = this.arrivalCityName;
        result = (result + (arrivalCityName != null ? arrivalCityName.hashCode() : 0)) * 31;
        String arrivalAirportCode = this.arrivalAirportCode;
        result = (result + (arrivalAirportCode != null ? arrivalAirportCode.hashCode() : 0)) * 31;
        String arrivalAirportName = this.arrivalAirportName;
        result = (((((result + (arrivalAirportName != null ? arrivalAirportName.hashCode() : 0)) * 31) + Long.hashCode(this.arrivalDateTimeGMT)) * 31) + Long.hashCode(this.arrivalDateTime)) * 31;
        String arrivalTerminal = this.arrivalTerminal;
        result = (result + (arrivalTerminal != null ? arrivalTerminal.hashCode() : 0)) * 31;
        String departureTerminal = this.departureTerminal;
        result = (result + (departureTerminal != null ? departureTerminal.hashCode() : 0)) * 31;
        String mode = this.mode;
        result = (result + (mode != null ? mode.hashCode() : 0)) * 31;
        // Booleans add 1 or 0 here rather than Boolean.hashCode's 1231 or 1237. The scheme still
        // agrees with equals, because equal objects produce equal terms at every step.
        result = (result + (this.eligibleForStatusCheck ? 1 : 0)) * 31;
        result = (result + (this.eligibleForCheckIn ? 1 : 0)) * 31;
        result = (result + (this.isBoardingPassAvailable ? 1 : 0)) * 31;
        result = (result + (this.isPastSegment ? 1 : 0)) * 31;
        ArrayList<BoardingPass> mbpList = this.mbpList;
        // The final term is added without a trailing multiply. The list's hashCode combines its
        // passes' hash codes in order, so reordering passes changes the result.
        return result + (mbpList != null ? mbpList.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists every field with its name, in declaration order. mbpList is rendered through the
        // list's own toString, which calls toString on each BoardingPass.
        StringBuilder sb = new StringBuilder();
        sb.append("TripSegment(itineraryIndex=");
        sb.append(this.itineraryIndex);
        sb.append(", flightNumber=");
        sb.append(this.flightNumber);
        sb.append(", airlineName=");
        sb.append(this.airlineName);
        sb.append(", airlineCode=");
        sb.append(this.airlineCode);
        sb.append(", equipmentName=");
        sb.append(this.equipmentName);
        sb.append(", fareFamily=");
        sb.append(this.fareFamily);
        sb.append(", cabinClass=");
        sb.append(this.cabinClass);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", layover=");
        sb.append(this.layover);
        sb.append(", departureCityCode=");
        sb.append(this.departureCityCode);
        sb.append(", departureCityName=");
        sb.append(this.departureCityName);
        sb.append(", departureAirportCode=");
        sb.append(this.departureAirportCode);
        sb.append(", departureAirportName=");
        sb.append(this.departureAirportName);
        sb.append(", departureDateTimeGMT=");
        sb.append(this.departureDateTimeGMT);
        sb.append(", departureDateTime=");
        sb.append(this.departureDateTime);
        sb.append(", arrivalCityCode=");
        sb.append(this.arrivalCityCode);
        sb.append(", arrivalCityName=");
        sb.append(this.arrivalCityName);
        sb.append(", arrivalAirportCode=");
        sb.append(this.arrivalAirportCode);
        sb.append(", arrivalAirportName=");
        sb.append(this.arrivalAirportName);
        sb.append(", arrivalDateTimeGMT=");
        sb.append(this.arrivalDateTimeGMT);
        sb.append(", arrivalDateTime=");
        sb.append(this.arrivalDateTime);
        sb.append(", arrivalTerminal=");
        sb.append(this.arrivalTerminal);
        sb.append(", departureTerminal=");
        sb.append(this.departureTerminal);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", eligibleForStatusCheck=");
        sb.append(this.eligibleForStatusCheck);
        sb.append(", eligibleForCheckIn=");
        sb.append(this.eligibleForCheckIn);
        sb.append(", isBoardingPassAvailable=");
        sb.append(this.isBoardingPassAvailable);
        sb.append(", isPastSegment=");
        sb.append(this.isPastSegment);
        sb.append(", mbpList=");
        sb.append(this.mbpList);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the wire format that createFromParcel reads back, so any change here
        // needs the same change there.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.itineraryIndex);
        parcel.writeString(this.flightNumber);
        parcel.writeString(this.airlineName);
        parcel.writeString(this.airlineCode);
        parcel.writeString(this.equipmentName);
        parcel.writeString(this.fareFamily);
        parcel.writeString(this.cabinClass);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.layover);
        parcel.writeString(this.departureCityCode);
        parcel.writeString(this.departureCityName);
        parcel.writeString(this.departureAirportCode);
        parcel.writeString(this.departureAirportName);
        parcel.writeLong(this.departureDateTimeGMT);
        parcel.writeLong(this.departureDateTime);
        parcel.writeString(this.arrivalCityCode);
        parcel.writeString(this.arrivalCityName);
        parcel.writeString(this.arrivalAirportCode);
        parcel.writeString(this.arrivalAirportName);
        parcel.writeLong(this.arrivalDateTimeGMT);
        parcel.writeLong(this.arrivalDateTime);
        parcel.writeString(this.arrivalTerminal);
        parcel.writeString(this.departureTerminal);
        parcel.writeString(this.mode);
        // Booleans are written as 1 or 0 because the reader decodes them with readInt.
        parcel.writeInt(this.eligibleForStatusCheck ? 1 : 0);
        parcel.writeInt(this.eligibleForCheckIn ? 1 : 0);
        parcel.writeInt(this.isBoardingPassAvailable ? 1 : 0);
        parcel.writeInt(this.isPastSegment ? 1 : 0);
        // Writes the pass count first so the reader knows how many passes follow, then lets each
        // BoardingPass write itself with flags 0. The list must not be structurally changed during
        // this loop, since the ArrayList iterator fails fast with ConcurrentModificationException.
        Collection<BoardingPass> collection = this.mbpList;
        parcel.writeInt(collection.size());
        for (BoardingPass boardingPass : collection) {
            boardingPass.writeToParcel(parcel, 0);
        }
    }
}

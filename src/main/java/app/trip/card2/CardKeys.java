/*
 * Exposes a fixed set of string keys, codes and values through static getters, each returning one
 * private constant. The constants are declared after the getters, which works because literal
 * static final Strings are compile-time constants.
 */
package app.trip.card2;

public final class CardKeys {

    /**
     * Returns the value "1.0", which is paired with the key returned by getApiVersionKey.
     */
    public static final String getApiVersion() {
        return API_VERSION;
    }

    public static final String getBookingRefKey() {
        return BOOKING_REF_KEY;
    }

    /**
     * Returns "FF", the same text getFfCode returns, so the two are interchangeable by value.
     */
    public static final String getFfKey() {
        return FF_KEY;
    }

    public static final String getTicketKey() {
        return TICKET_KEY;
    }

    /**
     * Returns "type_my_trips"; it shares the "type_" prefix with getTypeNativeCheckin, so a prefix
     * check alone cannot tell the two apart.
     */
    public static final String getTypeMyTrips() {
        return TYPE_MY_TRIPS;
    }

    public static final String getTypeNativeCheckin() {
        return TYPE_NATIVE_CHECKIN;
    }

    public static final String getAirlineCodeKey() {
        return AIRLINE_CODE_KEY;
    }

    public static final String getDepDateTimeKey() {
        return DEP_DATETIME_KEY;
    }

    public static final String getFlightNumberKey() {
        return FLIGHT_NUMBER_KEY;
    }

    public static final String getEtCode() {
        return ET_CODE;
    }

    public static final String getFfCode() {
        return FF_CODE;
    }

    public static final String getRlValue() {
        return RL_VALUE;
    }

    public static final String getBpCode() {
        return BP_CODE;
    }

    public static final String getDdCode() {
        return DD_CODE;
    }

    public static final String getFnCode() {
        return FN_CODE;
    }

    public static final String getSnCode() {
        return SN_CODE;
    }

    public static final String getFltCarrierKey() {
        return FLT_CARRIER_KEY;
    }

    public static final String getEtktValue() {
        return ETKT_VALUE;
    }

    /**
     * Returns upper-case "PNR", while getPnrKey returns lower-case "pnr", so the two differ
     * wherever case matters.
     */
    public static final String getPnrValue() {
        return PNR_VALUE;
    }

    public static final String getBpointKey() {
        return BPOINT_KEY;
    }

    public static final String getDepCodeKey() {
        return DEP_CODE_KEY;
    }

    public static final String getDepDateKey() {
        return DEP_DATE_KEY;
    }

    public static final String getFfNumberKey() {
        return FF_NUMBER_KEY;
    }

    public static final String getFltNumberKey() {
        return FLT_NUMBER_KEY;
    }

    public static final String getFirstNameKey() {
        return FIRST_NAME_KEY;
    }

    public static final String getIdentificationKey() {
        return IDENTIFICATION_KEY;
    }

    public static final String getLanguageKey() {
        return LANGUAGE_KEY;
    }

    public static final String getLastNameKey() {
        return LAST_NAME_KEY;
    }

    public static final String getPnrKey() {
        return PNR_KEY;
    }

    public static final String getEticketKey() {
        return ETICKET_KEY;
    }

    /**
     * The pattern is in java.text form: a two-digit day, a two-digit month and a four-digit year,
     * separated by slashes; capital MM means month, and lower-case mm would mean minutes.
     */
    public static final String getDateFormat() {
        return DATE_FORMAT;
    }

    public static final String getApiVersionKey() {
        return API_VERSION_KEY;
    }

    /**
     * The key and its value sit side by side here, but callers get them separately.
     */
    private static final String API_VERSION_KEY = "postMessagesAPIVersion";
    private static final String API_VERSION = "1.0";

    /**
     * These keys are lower case or camel case, unlike the upper-case keys further down; keep the
     * exact spelling, because each getter returns the literal as it is.
     */
    private static final String LAST_NAME_KEY = "lname";
    private static final String DEP_CODE_KEY = "depcode";
    private static final String DEP_DATE_KEY = "depdate";
    private static final String BPOINT_KEY = "bpoint";
    private static final String ETICKET_KEY = "eticket";
    private static final String FIRST_NAME_KEY = "fname";
    private static final String FF_NUMBER_KEY = "ffnum";
    private static final String FLT_NUMBER_KEY = "fltnum";
    private static final String FLT_CARRIER_KEY = "fltcarrier";
    private static final String AIRLINE_CODE_KEY = "airlineCode";
    private static final String FLIGHT_NUMBER_KEY = "flightNumber";
    private static final String DEP_DATETIME_KEY = "departureDateTime";
    private static final String LANGUAGE_KEY = "language";
    private static final String IDENTIFICATION_KEY = "identification";

    /**
     * These are values rather than keys: two upper-case words, plus the date pattern returned by
     * getDateFormat.
     */
    private static final String PNR_VALUE = "PNR";
    private static final String ETKT_VALUE = "ETKT";
    private static final String DATE_FORMAT = "dd/MM/yyyy";

    private static final String ET_CODE = "ET";
    private static final String FF_CODE = "FF";
    private static final String RL_VALUE = "RL";

    private static final String BP_CODE = "BP";
    private static final String DD_CODE = "DD";
    private static final String FN_CODE = "FN";
    private static final String SN_CODE = "SN";

    /**
     * Unlike the keys near the top, these three are all upper case.
     */
    private static final String BOOKING_REF_KEY = "BOOKINGREF";
    private static final String TICKET_KEY = "TICKET";
    private static final String FF_KEY = "FF";

    private static final String TYPE_MY_TRIPS = "type_my_trips";
    private static final String TYPE_NATIVE_CHECKIN = "type_native_checkin";
    private static final String PNR_KEY = "pnr";
}

/*
 * Holds one mutable, insertion-ordered map from String keys to PassengerName values, and delegates
 * equality, hashing and the text form to that map. The main constructor and the setter reject a
 * null map, and the no-argument constructor starts from an empty one.
 */
package app.booking.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class BookingReference {
    /**
     * The getter hands out this same map object, so callers that add or remove entries change this
     * object's equality and hash code.
     */
    private LinkedHashMap<String, PassengerName> bookingReferenceMap;

    public BookingReference(LinkedHashMap<String, PassengerName> bookingReferenceMap) {
        Intrinsics.checkNotNullParameter(bookingReferenceMap, "bookingReferenceMap");
        this.bookingReferenceMap = bookingReferenceMap;
    }

    public final LinkedHashMap<String, PassengerName> getBookingReferenceMap() {
        return this.bookingReferenceMap;
    }

    public final void setBookingReferenceMap(LinkedHashMap<String, PassengerName> bookingReferenceMap) {
        Intrinsics.checkNotNullParameter(bookingReferenceMap, "<set-?>");
        this.bookingReferenceMap = bookingReferenceMap;
    }

    // Default-arguments constructor: bit 0 of mask replaces the map with an empty one.
    public BookingReference(LinkedHashMap map, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new LinkedHashMap() : map);
    }

    public BookingReference() {
        this(null, 1, null);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares map contents, and LinkedHashMap equality ignores insertion order, so
        // two references with the same entries in different orders are equal.
        if (this != obj) {
            if (obj instanceof BookingReference) {
                if (Intrinsics.areEqual(this.bookingReferenceMap, ((BookingReference) obj).bookingReferenceMap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        LinkedHashMap<String, PassengerName> bookingReferenceMap = this.bookingReferenceMap;
        return bookingReferenceMap != null ? bookingReferenceMap.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BookingReference(bookingReferenceMap=" + this.bookingReferenceMap + ")";
    }
}

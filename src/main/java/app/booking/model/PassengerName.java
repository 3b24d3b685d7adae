/*
 * Mutable pair of first and last name with value equality. Both names must be non-null in the main
 * constructor and in the setters. The no-argument constructor fills both with empty strings
 * through the default-arguments constructor.
 */
package app.booking.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PassengerName {
    private String firstName;
    private String lastName;

    public PassengerName(String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "<set-?>");
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "<set-?>");
        this.lastName = lastName;
    }

    // Default-arguments constructor: bits 0 and 1 of mask replace the names with empty strings.
    public PassengerName(String firstName, String lastName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : firstName, (mask & 2) != 0 ? "" : lastName);
    }

    public PassengerName() {
        // Mask 3 sets bits 0 and 1, so both null arguments are swapped for empty strings before
        // the checked constructor runs.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PassengerName) {
                PassengerName passengerName = (PassengerName) obj;
                // Both names must match; a difference in either one makes the objects unequal.
                if (Intrinsics.areEqual(this.firstName, passengerName.firstName) && Intrinsics.areEqual(this.lastName, passengerName.lastName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String firstName = this.firstName;
        int lastNameHash = 0;
        // Combines the two string hashes as first*31 + last in int arithmetic that wraps on
        // overflow. For "A" (65) and "B" (66) the result is 65*31+66 = 2081, while the swapped
        // pair gives 66*31+65 = 2111, so order matters.
        int result = (firstName != null ? firstName.hashCode() : 0) * 31;
        String lastName = this.lastName;
        if (lastName != null) {
            lastNameHash = lastName.hashCode();
        }
        return result + lastNameHash;
    }

    @Override
    public String toString() {
        return "PassengerName(firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
    }
}

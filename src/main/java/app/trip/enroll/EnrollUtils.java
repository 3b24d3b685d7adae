/*
 * Static helpers that write a count into the primary or secondary counter of an EnrollUserData and
 * return that same object, so calls can be chained.
 */
package app.trip.enroll;

import models.enroll.EnrollUserData;

public final class EnrollUtils {

    public static final EnrollUserData setPrimaryCount(int count, EnrollUserData enrollData) {
        enrollData.getPrimaryCount().set(count);
        return enrollData;
    }

    public static final EnrollUserData setSecondaryCount(int count, EnrollUserData enrollData) {
        enrollData.getSecondaryCount().set(count);
        return enrollData;
    }
}

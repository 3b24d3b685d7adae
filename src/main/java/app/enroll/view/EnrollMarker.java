/*
 * Declares an empty interface with no methods to implement.
 */
package app.enroll.view;

public interface EnrollMarker {}

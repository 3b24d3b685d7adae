/*
 * Declares no methods, so implementers are tied to it by type alone.
 */
package app.analytics;

public interface AnalyticsListener {
}

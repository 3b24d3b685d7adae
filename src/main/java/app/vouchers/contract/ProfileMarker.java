/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package app.vouchers.contract;

public interface ProfileMarker {
}

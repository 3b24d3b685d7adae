/*
 * Adds no members of its own to ProfileMarker.
 */
package app.loyalty.network;

import app.vouchers.contract.ProfileMarker;

public final class EmptyProfileListener implements ProfileMarker {
}

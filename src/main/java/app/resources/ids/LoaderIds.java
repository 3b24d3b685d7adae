/*
 * Holds four int identifiers as compile-time constants, copied into each class that reads them.
 */
package app.resources.ids;

public final class LoaderIds {

	public static final int content_loader = 2131623937;
	public static final int interstitial_loader = 2131623938;
	public static final int price_loader = 2131623940;
	public static final int refresh_trip = 2131623941;
}

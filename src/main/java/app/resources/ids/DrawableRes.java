/*
 * Re-exports drawable ids from com.dalrotia.mercimdp.wb.R under their resource names, so a
 * drawable renamed or removed there stops this class compiling. The class holds only constants and
 * cannot be instantiated from outside.
 */
package app.resources.ids;

import com.dalrotia.mercimdp.wb.R;

/** Drawables of the app (R.drawable). */
public final class DrawableRes {

    /**
     * Sorted by resource name. img_language comes before img_launch_logo because, after "img_la",
     * 'n' sorts before 'u'.
     */
    public static final int img_add_trip = R.drawable.img_add_trip;
    public static final int img_bp_logo = R.drawable.img_bp_logo;
    public static final int img_custom_launch_header_bg = R.drawable.img_custom_launch_header_bg;
    public static final int img_down_arrow = R.drawable.img_down_arrow;
    public static final int img_empty_boarding_pass = R.drawable.img_empty_boarding_pass;
    public static final int img_language = R.drawable.img_language;
    public static final int img_launch_logo = R.drawable.img_launch_logo;
    public static final int img_no_trips = R.drawable.img_no_trips;
    public static final int img_no_voucher = R.drawable.img_no_voucher;
    public static final int img_page_back = R.drawable.img_page_back;
    public static final int img_share_trip_oneway = R.drawable.img_share_trip_oneway;
    public static final int img_trip_default = R.drawable.img_trip_default;
    public static final int img_trip_more_actions = R.drawable.img_trip_more_actions;
    public static final int img_trip_share_with_circle = R.drawable.img_trip_share_with_circle;
    public static final int img_up_arrow = R.drawable.img_up_arrow;
    /**
     * The voucher drawables sit together because they share the img_voucher_ prefix.
     */
    public static final int img_voucher_drinks = R.drawable.img_voucher_drinks;
    public static final int img_voucher_fasttrack = R.drawable.img_voucher_fasttrack;
    public static final int img_voucher_lounge = R.drawable.img_voucher_lounge;
    public static final int img_voucher_snacks = R.drawable.img_voucher_snacks;
    public static final int img_voucher_unknown = R.drawable.img_voucher_unknown;

    /**
     * Private, so no instance can be made.
     */
    private DrawableRes() {
    }
}

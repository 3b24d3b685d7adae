/*
 * Re-exports three drawable ids from com.dalrotia.mercimdp.wb.R, sorted by resource name.
 */
package app.resources.ids;

import com.dalrotia.mercimdp.wb.R;

/** Drawables of the recent-search cards (R.drawable). */
public final class DrawableIds {

    public static final int img_recent_default = R.drawable.img_recent_default;
    public static final int img_recent_oneway = R.drawable.img_recent_oneway;
    public static final int img_recent_roundtrip = R.drawable.img_recent_roundtrip;

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private DrawableIds() {
    }
}

/*
 * Re-exports two style ids, DialogAnimation and DialogTheme, from com.dalrotia.mercimdp.wb.R.
 */
package app.resources.ids;

import com.dalrotia.mercimdp.wb.R;

/** Dialog styles (R.style). */
public final class StyleIds {

    public static final int DialogAnimation = R.style.DialogAnimation;
    public static final int DialogTheme = R.style.DialogTheme;

    private StyleIds() {
    }
}

/*
 * Re-exports the comma string id from com.dalrotia.mercimdp.wb.R.
 */
package app.resources.ids;

import com.dalrotia.mercimdp.wb.R;

/** String resources (R.string). */
public final class StringResources {

    public static final int comma = R.string.comma;

    private StringResources() {
    }
}

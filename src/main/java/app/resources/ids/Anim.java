/*
 * Re-exports the shake animation id from com.dalrotia.mercimdp.wb.R.
 */
package app.resources.ids;

import com.dalrotia.mercimdp.wb.R;

/** View animations (R.anim). */
public final class Anim {

    public static final int shake = R.anim.shake;

    private Anim() {
    }
}

package app.resources.ids;

import com.dalrotia.mercimdp.wb.R;

/**
 * Theme attribute and colour ids the dialogs colour themselves with. colorPrimaryDark is the theme
 * attribute (resolved against the theme, like R.attr.colorPrimaryDark elsewhere); transparent is
 * read with ContextCompat.getColor, so it is the colour resource.
 */
public final class AttrIds {

    public static final int colorPrimaryDark = R.attr.colorPrimaryDark;
    public static final int transparent = R.color.transparent;

    private AttrIds() {
    }
}

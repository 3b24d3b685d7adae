/*
 * Builds a horizontal row in code: a fixed-size icon, a title that takes the leftover width and a
 * fixed-size caret, all centred vertically. The whole tile is clickable, so an owner attaches one
 * listener to the tile rather than to its parts.
 */
package com.dalrotia.mdp.uikit.profiletile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tile of the profile screen: a section icon, the section title and a caret leading to the section.
 */
public class ProfileTile extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final ImageView caret;

    public ProfileTile(Context context) {
        this(context, null);
    }

    public ProfileTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Sizes are given in dp and turned into pixels with the screen density, rounded: at
        // density 2 the padding is 32 px and each icon 48 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        // Reusing the padding as the margin after the icon gives the same gap between icon and
        // title as at the tile's edges.
        iconParams.setMarginEnd(padding);
        addView(icon, iconParams);
        title = new TextView(context);
        // Zero width with weight 1 lets the title fill whatever the icon and caret leave, which
        // pushes the caret to the far end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        caret = new ImageView(context);
        addView(caret, new LayoutParams(iconSize, iconSize));
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getCaret() {
        return caret;
    }
}

/*
 * Lays out one menu row entirely in code, a fixed square icon followed by text that fills the
 * rest; callers set both through the getters.
 */
package com.dalrotia.mdp.uiKitCommon.customButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the More page menu: an option icon followed by the option's description.
 */
public class MoreButton extends LinearLayout {

    private final ImageView optionIcon;
    private final TextView optionDescription;

    public MoreButton(Context context) {
        this(context, null);
    }

    public MoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp times density, rounded, so at a density of 2.75 the padding is 44 px and
        // the icon 66 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        optionIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        // The same padding value also separates the icon from the text.
        iconParams.setMarginEnd(padding);
        addView(optionIcon, iconParams);
        optionDescription = new TextView(context);
        // Width 0 with weight 1 gives the text all width left after the icon, so long descriptions
        // wrap within the row.
        addView(optionDescription, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public ImageView getOptionIcon() {
        return optionIcon;
    }

    public TextView getOptionDescription() {
        return optionDescription;
    }
}

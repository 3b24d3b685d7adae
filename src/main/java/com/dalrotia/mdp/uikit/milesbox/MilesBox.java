/*
 * Lays out two equal columns in code, each a vertical stack of a header text over a value text:
 * the tier on the left, the miles on the right. Callers set all four texts through the getters.
 */
package com.dalrotia.mdp.uikit.milesbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The member's tier and total miles side by side, each a header over its value.
 */
public class MilesBox extends LinearLayout {

    private final TextView tierHeader;
    private final TextView tierValue;
    private final TextView milesHeader;
    private final TextView milesValue;

    public MilesBox(Context context) {
        this(context, null);
    }

    public MilesBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // column() adds each new column to this row as it creates it, so the order of calls fixes
        // the order on screen: tier first, then miles.
        LinearLayout tierColumn = column(context);
        tierHeader = new TextView(context);
        tierValue = new TextView(context);
        tierColumn.addView(tierHeader);
        tierColumn.addView(tierValue);
        LinearLayout milesColumn = column(context);
        milesHeader = new TextView(context);
        milesValue = new TextView(context);
        milesColumn.addView(milesHeader);
        milesColumn.addView(milesValue);
    }

    private LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        // Width 0 with weight 1 makes the columns share the row evenly: with 360 px free, each
        // gets 180 px whatever the length of its text.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return column;
    }

    public TextView getTierHeader() {
        return tierHeader;
    }

    public TextView getTierValue() {
        return tierValue;
    }

    public TextView getMilesHeader() {
        return milesHeader;
    }

    public TextView getMilesValue() {
        return milesValue;
    }
}

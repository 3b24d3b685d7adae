package com.dalrotia.mdp.uikit.milesfieldselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrotia.mercimdp.wb.R;

/**
 * The miles-and-cash field of the search page: the chosen option with the member's miles, and a
 * progress bar shown while the miles balance loads.
 */
public class MilesFieldSelector extends FrameLayout {

    private final TextView fieldSelectorText;
    private final ProgressBar milesFieldSelectorProgressBar;

    public MilesFieldSelector(Context context) {
        this(context, null);
    }

    public MilesFieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_miles_field_selector, this, true);
        fieldSelectorText = findViewById(R.id.miles_field_selector_text);
        milesFieldSelectorProgressBar = findViewById(R.id.miles_field_selector_progress_bar);
    }

    public TextView getFieldSelectorText() {
        return fieldSelectorText;
    }

    public ProgressBar getMilesFieldSelectorProgressBar() {
        return milesFieldSelectorProgressBar;
    }
}

package com.dalrotia.mdp.uikit.fieldselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.mercimdp.wb.R;

/**
 * A tappable field that shows the chosen value: an icon in a round frame, the value text and an
 * arrow. The owner sets the click listener that opens the choice.
 */
public class FieldSelector extends FrameLayout {

    private final FrameLayout fieldSelectorIconFrame;
    private final ImageView fieldSelectorIcon;
    private final TextView fieldSelectorText;
    private final ImageView fieldSelectorArrow;

    public FieldSelector(Context context) {
        this(context, null);
    }

    public FieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_field_selector, this, true);
        fieldSelectorIconFrame = findViewById(R.id.field_selector_icon_frame);
        fieldSelectorIcon = findViewById(R.id.field_selector_icon);
        fieldSelectorText = findViewById(R.id.field_selector_text);
        fieldSelectorArrow = findViewById(R.id.field_selector_arrow);
    }

    public FrameLayout getFieldSelectorIconFrame() {
        return fieldSelectorIconFrame;
    }

    public ImageView getFieldSelectorIcon() {
        return fieldSelectorIcon;
    }

    public TextView getFieldSelectorText() {
        return fieldSelectorText;
    }

    public ImageView getFieldSelectorArrow() {
        return fieldSelectorArrow;
    }
}

/*
 * Inflates its layout into itself and keeps the four children found there; screens fill them
 * through the getters, and the view sets none of their content itself.
 */
package com.dalrotia.mdp.uiKitCommon.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mercimdp.wb.R;

/**
 * Shown in place of an empty list: an icon, a heading, a line of text and an optional button
 * (hidden until a screen shows it).
 */
public class EmptyView extends FrameLayout {

    private final ImageView emptyIcon;
    private final TextView emptyHeadingText;
    private final TextView emptyContentText;
    private final ActionButton emptyViewButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflated views become children of this FrameLayout, so the
        // lookups below must come after it; findViewById returns null for an id the layout lacks.
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_empty_view, this, true);
        emptyIcon = findViewById(R.id.empty_icon);
        emptyHeadingText = findViewById(R.id.empty_heading_text);
        emptyContentText = findViewById(R.id.empty_content_text);
        // Found once here, so each getter returns the same instance for the view's whole life.
        emptyViewButton = findViewById(R.id.empty_view_button);
    }

    public ImageView getEmptyIcon() {
        return emptyIcon;
    }

    public TextView getEmptyHeadingText() {
        return emptyHeadingText;
    }

    public TextView getEmptyContentText() {
        return emptyContentText;
    }

    public ActionButton getEmptyViewButton() {
        return emptyViewButton;
    }
}

/*
 * Inflates the form header layout into this frame and keeps its icon and title views, which
 * callers fill through the getters.
 */
package com.dalrotia.mdp.uikit.formheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.mercimdp.wb.R;

/** Title bar of a form section: an icon and the section title. */
public class FormHeaderView extends FrameLayout {

    private final ImageView icon;
    private final TextView title;

    public FormHeaderView(Context context) {
        this(context, null);
    }

    public FormHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lookups below only find the icon and title once the layout is attached here, so they
        // must follow this line.
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_form_header, this, true);
        icon = findViewById(R.id.form_header_icon);
        title = findViewById(R.id.form_header_title);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }
}

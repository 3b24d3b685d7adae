/*
 * Inflates the launch-page header layout into this frame once, in the constructor, and keeps the
 * four child views it finds there. Callers fill all four at once through setUpHeader, or reach the
 * title and text views directly to restyle them.
 */
package com.dalrotia.mdp.uikit.customheader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.mercimdp.wb.R;

/** Branded header of the launch page: a background picture, a logo, a title and a text. */
public class CustomHeader extends FrameLayout {

    private final ImageView customHeaderBg;
    private final ImageView customHeaderLogo;
    private final TextView customHeaderTitle;
    private final TextView customHeaderContent;

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes this frame the layout's parent, so the lookups below search
        // the children just inflated; run before this line, each would return null.
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_custom_header, this, true);
        customHeaderBg = findViewById(R.id.custom_header_bg);
        customHeaderLogo = findViewById(R.id.custom_header_logo);
        customHeaderTitle = findViewById(R.id.custom_header_title);
        customHeaderContent = findViewById(R.id.custom_header_content);
    }

    /**
     * Each argument goes straight to its view with no checks, so a null drawable clears that
     * picture and a null text shows nothing.
     */
    public void setUpHeader(Drawable background, Drawable logo, String title, String content) {
        customHeaderBg.setImageDrawable(background);
        customHeaderLogo.setImageDrawable(logo);
        customHeaderTitle.setText(title);
        customHeaderContent.setText(content);
    }

    public TextView getCustomHeaderTitle() {
        return customHeaderTitle;
    }

    public TextView getCustomHeaderContent() {
        return customHeaderContent;
    }
}

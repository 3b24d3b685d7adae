package com.dalrotia.mdp.uikit.pageheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.mercimdp.wb.R;

/**
 * Page title bar: a title (or a logo in its place), a left icon (usually back), a right icon and
 * a reset icon. Screens fill and show the parts they need.
 */
public class PageHeader extends FrameLayout {

    private final View pageHeaderLayout;
    private final TextView pageHeaderText;
    private final ImageView pageHeaderLogo;
    private final ImageView pageHeaderIcon;
    private final ImageView pageHeaderIcon3;
    private final ImageView resetIcon;

    public PageHeader(Context context) {
        this(context, null);
    }

    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_page_header, this, true);
        pageHeaderLayout = findViewById(R.id.page_header_layout);
        pageHeaderText = findViewById(R.id.page_header_text);
        pageHeaderLogo = findViewById(R.id.page_header_logo);
        pageHeaderIcon = findViewById(R.id.page_header_icon);
        pageHeaderIcon3 = findViewById(R.id.page_header_icon3);
        resetIcon = findViewById(R.id.reset_icon);
    }

    /** The bar itself, for its background. */
    public View getPageHeaderLayout() {
        return pageHeaderLayout;
    }

    public TextView getPageHeaderText() {
        return pageHeaderText;
    }

    public ImageView getPageHeaderLogo() {
        return pageHeaderLogo;
    }

    /** Left icon, hidden until a screen shows it. */
    public ImageView getPageHeaderIcon() {
        return pageHeaderIcon;
    }

    /** Right icon, hidden until a screen shows it. */
    public ImageView getPageHeaderIcon3() {
        return pageHeaderIcon3;
    }

    public ImageView getResetIcon() {
        return resetIcon;
    }
}

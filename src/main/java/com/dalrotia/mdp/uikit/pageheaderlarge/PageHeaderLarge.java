package com.dalrotia.mdp.uikit.pageheaderlarge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrotia.mercimdp.wb.R;

/** Tall header of the sign-in screens; holds the back arrow, hidden until a screen shows it. */
public class PageHeaderLarge extends FrameLayout {

    private final ImageView pageBack;

    public PageHeaderLarge(Context context) {
        this(context, null);
    }

    public PageHeaderLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_page_header_large, this, true);
        pageBack = findViewById(R.id.page_back);
    }

    public ImageView getPageBack() {
        return pageBack;
    }
}

/*
 * Sizes the pager to its tallest child: after the normal measure pass, each child is remeasured
 * with the pager's width spec and no height limit. The largest height then becomes an exact height
 * spec for a final measure.
 */
package app.home.cards2;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewPager whose height is that of its tallest child.
 */
public final class WrapHeightViewPager extends ViewPager {

	public WrapHeightViewPager(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int tallest = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// UNSPECIFIED lets each child report its natural height, not one capped by the
			// parent's spec.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			Intrinsics.checkNotNullExpressionValue(child, "child");
			int height = child.getMeasuredHeight();
			if (height > tallest) {
				tallest = height;
            }
        }
		// With no children, tallest stays 0, so the pager is measured 0 pixels high.
		int tallestHeightSpec = MeasureSpec.makeMeasureSpec(tallest, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, tallestHeightSpec);
	}
}

package app.home.cards2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Depth-style page transformer: pages near the center are scaled down and faded,
 * pages further away are hidden.
 */
public final class DepthPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		Intrinsics.checkNotNullParameter(view, "view");

		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		// Pages more than one page width off-center are hidden entirely.
		if (position < -1) {
			view.setAlpha(0);
		} else if (position <= 1) {
			float MIN_SCALE = 0.85f;
			// Scale bottoms out at 0.85 once |position| passes 0.15; at position 0.1 the scale is
			// 0.9 and alpha about 0.67.
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
			float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;

			// Shifts the shrunken page back toward the center so the gap left by scaling is partly
			// closed.
			if (position < 0) {
				view.setTranslationX(horizontalMargin - verticalMargin / 2);
			} else {
				view.setTranslationX(-horizontalMargin + verticalMargin / 2);
			}

			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			// Alpha goes from 0.5 at the minimum scale to 1 at full size
			view.setAlpha((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * 0.5f + 0.5f);
		} else {
			view.setAlpha(0);
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
		new Companion(null);
	}
}

/*
 * Stand-in for the pre-AndroidX support library's AppCompatTextView (com.android.support:appcompat-v7), which the
 * Droppy 0.6.0 menu views (the trip card's overflow menu) extend: the same widget under its AndroidX
 * name, as the Jetifier maps it.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatTextView extends androidx.appcompat.widget.AppCompatTextView {
    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

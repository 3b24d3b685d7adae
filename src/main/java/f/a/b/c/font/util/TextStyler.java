/*
 * Applies theme-defined styles and fonts to TextViews, and derives a shared scale factor and
 * colors from the configuration and theme. scaleFactor is static state that only updateScaleFactor
 * changes.
 */
package f.a.b.c.font.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;

import app.ui.style.ViewStyler;
import f.a.b.c.font.model.FontObject;
import app.style.ThemeColorProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TextStyler {
    private static float scaleFactor = 1.0f;

    public static final float getScaleFactor() {
        return scaleFactor;
    }

    public static final void applyStyle(Context context, TextView textView, String style) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(style, "style");
        // The named style goes first so that the font applied next is set after it.
        ViewStyler.applyNamedStyle(textView, style);
        applyResolvedStyle(context, textView, style);
    }

    public static final void applyResolvedStyle(Context context, TextView textView, String style) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(style, "style");
        FontObject font = ThemeColorProvider.getFont(style);
        // Skipped silently when the style has no font or no context is given.
        if (font != null && context != null) {
            ViewStyler.applyFont(textView, context, font);
        }
    }

    public static final void updateScaleFactor(Context context) {
        if (context != null) {
            // Example: a smallest width of 360 dp gives about 0.779, and 462 dp gives 1.0.
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "it.resources");
            // 1/462 per dp of the smallest screen width
            scaleFactor = (0.0021645022f * ((float) resources.getConfiguration().smallestScreenWidthDp));
        }
    }

    public static final int parseColor(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        List<String> colorValues = ThemeColorProvider.getColorValues(color);
        // Returns 0 for an empty list; otherwise only the first value is parsed, and
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string.
        return !(colorValues.isEmpty() ^ true) ? 0 : Color.parseColor(colorValues.get(0));
    }
}

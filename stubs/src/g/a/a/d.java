// Stand-in for the minified toast library g.a.a.d (a styled-toast library no registry serves),
// written from its callers: d.b(ctx, msg) a short toast, d.a(ctx, msg[, duration, withIcon]),
// and the app-wide style config d.a (text colour, background colour, typeface) set once by MainActivity.
package g.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class d {
    private static int textColor = Color.WHITE;
    private static int backgroundColor = Color.DKGRAY;
    private static Typeface typeface = Typeface.DEFAULT;

    private d() {}

    /** A short toast in the configured style. */
    public static Toast b(Context context, CharSequence message) {
        return a(context, message, Toast.LENGTH_SHORT, false);
    }

    public static Toast a(Context context, CharSequence message) {
        return a(context, message, Toast.LENGTH_SHORT, false);
    }

    /** A toast in the configured style; withIcon puts the information icon before the text. */
    @SuppressWarnings("deprecation")
    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TextView text = new TextView(appContext);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTypeface(typeface);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, appContext.getResources().getDisplayMetrics());
        text.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(padding * 2);
        text.setBackground(background);
        if (withIcon) {
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
            text.setCompoundDrawablePadding(padding);
        }
        Toast toast = new Toast(appContext);
        toast.setDuration(duration);
        toast.setView(text);
        return toast;
    }

    /** The style of the toasts: b() starts from the current one, a() makes the changes apply. */
    public static final class a {
        private int textColor = d.textColor;
        private int backgroundColor = d.backgroundColor;
        private Typeface typeface = d.typeface;

        private a() {}

        public static a b() {
            return new a();
        }

        public a b(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public a a(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public a a(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public void a() {
            d.textColor = textColor;
            d.backgroundColor = backgroundColor;
            d.typeface = typeface;
        }
    }
}

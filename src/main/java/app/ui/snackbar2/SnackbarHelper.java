/*
 * Wraps one Material Snackbar made for a given parent view and text, and at construction sets its
 * margins and the maximum number of lines of its message. Callers can then add an action label,
 * show it, and dismiss it while it is on screen. Every method works on the same snackbar field.
 */
package app.ui.snackbar2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper class for showing a configurable snackbar.
 */
public final class SnackbarHelper {
    private Snackbar snackbar;

    /**
     * The snackbar must exist before configure and setMaxLines read its view. The duration goes
     * straight to Snackbar.make, which throws if it finds no suitable parent above the view.
     */
    public SnackbarHelper(ViewGroup view, String text, int duration, int marginStart, int marginTop, int marginEnd, int maxLines) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(text, "text");
        Snackbar snackbar = Snackbar.make(view, text, duration);
        Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(view, text, duration)");
        this.snackbar = snackbar;
        this.configure(marginStart, marginTop, marginEnd);
        this.setMaxLines(maxLines);
    }

    // maxLines defaults to 6 when bit 0x40 of the mask is set
    public SnackbarHelper(ViewGroup view, String text, int duration, int marginStart, int marginTop, int marginEnd, int maxLines, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x40 with maxLines 2 gives 6 lines, and mask 0 keeps 2. No other mask bit
        // is read here, so the margins are always used as passed.
        this(view, text, duration, marginStart, marginTop, marginEnd, (mask & 0x40) != 0 ? 6 : maxLines);
    }

    public final void configure(int marginStart, int marginTop, int marginEnd) {
        // The cast expects the snackbar view's layout params to be MarginLayoutParams; any other
        // type throws ClassCastException. Start and end margins follow the layout direction, and
        // of the vertical margins only the top is set.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.snackbar.getView().getLayoutParams();
        params.setMarginEnd(marginEnd);
        params.setMarginStart(marginStart);
        params.topMargin = marginTop;
        // The params are set back so the view applies the changed margins.
        this.snackbar.getView().setLayoutParams(params);
    }

    public final void show() {
        this.snackbar.show();
    }

    public final void setMaxLines(int maxLines) {
        // Looks up the message TextView by the Material library's snackbar_text id; if the view is
        // missing, the check on the next line throws.
        TextView textView = (TextView) this.snackbar.getView().findViewById(R.id.snackbar_text);
        Intrinsics.checkNotNullExpressionValue(textView, "snackbarView");
        textView.setMaxLines(maxLines);
    }

    public final void setActionText(String actionButtonText) {
        Intrinsics.checkNotNullParameter(actionButtonText, "actionButtonText");
        // The listener does nothing, so tapping the action does only what Snackbar itself does on
        // an action click.
        this.snackbar.setAction(actionButtonText, NoOpClickListener.instance);
    }

    public final void dismissIfShown() {
        Snackbar current = this.snackbar;
        // Dismisses only while the snackbar is shown; a call before show, or after it has hidden,
        // does nothing.
        if (current != null && current.isShown()) {
            this.snackbar.dismiss();
        }
    }
}

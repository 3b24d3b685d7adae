/*
 * Follows every global layout of the activity's content view and reports the keyboard crossing
 * between open and closed to a single callback. setKeyboardVisibilityCallback registers the
 * listener and stopListening removes it again. runOnNextLayout is separate: it hands its callback,
 * with the root view, to ViewSnackbarKt.hideKeyboard.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.snackbar.ViewSnackbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Tracks when the keyboard opens and closes by comparing the visible display frame
 * with the height of the activity's content view.
 */

public final class KeyboardVisibilityDetector
{

    private final View rootView;

    /**
     * Holds only the listener from the latest setKeyboardVisibilityCallback call, and that
     * listener is the one stopListening removes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardVisibilityDetector(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.rootView = activity.findViewById(android.R.id.content);
    }

    public final void setKeyboardVisibilityCallback(final Function2<? super Boolean, ? super Boolean, Unit> callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Last reported state, starting at closed; no callback fires until the keyboard first
        // opens, and each change is reported once.
        final Ref.ObjectRef<String> state = new Ref.ObjectRef<>();
        state.element = "closed";

        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect r = new Rect();
                View view = rootView;
                Intrinsics.checkNotNullExpressionValue(view, "rootView");
                view.getWindowVisibleDisplayFrame(r);
                View rootView = KeyboardVisibilityDetector.this.rootView;
                Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
                int screenHeight = rootView.getHeight();
                // Part of the view hidden below the visible frame. A height of 2000 with visible
                // bottom 1200 gives 800, above the 15% threshold of 300, so the state is open; a
                // bottom of 1950 gives 50, so the state is closed.
                int keyboardHeight = screenHeight - r.bottom;
                if ((double) keyboardHeight > (double) screenHeight * 0.15D) {
                    if (Intrinsics.areEqual(state.element, "open")) {
                        return;
                    }
                    boolean isOpen = true;
                    boolean isClosed = false;
                    // The arguments are (isOpen, isClosed) and always carry opposite values.
                    callback.invoke(isOpen, isClosed);
                    state.element = "open";
                } else {
                    if (Intrinsics.areEqual(state.element, "closed")) {
                        return;
                    }
                    callback.invoke(false, true);
                    state.element = "closed";
                }

            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);

    }


    public final void runOnNextLayout(final Function0<Unit> callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback is wrapped in ViewPostAction so it is passed as a Function0.
        ViewSnackbarKt.hideKeyboard(rootView, new ViewPostAction(callback));
    }



    public final void stopListening() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

}

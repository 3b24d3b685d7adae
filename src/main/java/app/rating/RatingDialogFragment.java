package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.resources.ids.LayoutIds;
import app.resources.ids.StyleIds;
import app.storage.database.local.preferences.PreferenceStore;
import app.trip.rating.RatingPrefs;
import app.trip.base.callbacks.FragmentCallbacks;

import j.b0.c.k_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Dialog shown at the bottom of the screen asking the user to rate the app. Click handling is
 * delegated to {@link RatingPresenter}.
 */
public final class RatingDialogFragment extends androidx.fragment.app.c implements View.OnClickListener, RatingDialogHost {

    /**
     * Single shared factory instance; it holds no state.
     */
    public static final Companion companion = new Companion();

    /**
     * Maps a view id to its found view. Created lazily and emptied in Q2 because those views
     * belong to the old view tree.
     */
    private HashMap viewCache;

    /**
     * Their getters never return null: an unset field ends in throw null.
     */
    public TextView ratingTitle;
    public TextView ratingSubtitle;
    public Button laterButton;
    public ActionButton positiveButton;
    public ActionButton negativeButton;

    private FragmentCallbacks fragmentCallbacks;
    /**
     * When this preference is missing, it counts as not rated because getBoolean defaults to
     * false.
     */
    private final String alreadyRatedKey = "APPLICATION_ALREADY_RATED";
    private RatingPresenter presenter;
    private Context ratingContext;

    @Override
    public void onClick(final View view) {
        k_2.c(view, "v");
        // Clicks that arrive before a(View, Bundle) creates the presenter are ignored.
        RatingPresenter presenter = this.presenter;

        if (presenter != null) {
            presenter.onClick(view);
        }
    }

    /**
     * Positions the dialog window at the bottom of the screen.
     */
    @Override
    public void U2() {
        // The window is reconfigured each time this runs, always after the superclass call.
        super.U2();
        this.configureWindow();
    }

    /**
     * Applies the dialog animation and reports the dialog creation.
     */
    @Override
    public void b(final Bundle savedInstanceState) {
        super.b(savedInstanceState);
        this.applyWindowAnimations();
        final FragmentCallbacks fragmentCallbacks = this.getFragmentCallbacks();
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onCreated("rating_dialog");
        }
    }

    /**
     * Inflates the rating dialog layout.
     */
    @Override
    public View a(final LayoutInflater inflater,
     final ViewGroup container,
     final Bundle savedInstanceState) {
        k_2.c(inflater, "inflater");
         // ratingContext is only replaced by a non-null context; otherwise the earlier value
         // stays.
         final Context it = this.i2();
        if (it != null) {
            k_2.b(it, "it");
            this.ratingContext = it;
        }
        return inflater.inflate(LayoutIds.layout_rating_dialog, container, false);
    }

    /**
     * Creates and starts the presenter for the inflated view.
     */
    @Override
    public void a(final View view, final Bundle savedInstanceState) {
        k_2.c(view, "view");
        super.a(view, savedInstanceState);
        Context ratingContext = this.ratingContext;

        if (ratingContext != null) {
            // The presenter holds the context and the fragment only weakly, so it does not keep
            // either alive and must handle a cleared reference.
            WeakReference appContext = new WeakReference<>(ratingContext);
            WeakReference appFrag = new WeakReference<>(this);
            this.presenter = new RatingPresenter(appContext, appFrag);
            RatingPresenter presenter = this.presenter;

            if (presenter != null) {
                presenter.init();
            }
            final FragmentCallbacks fragmentCallbacks = this.getFragmentCallbacks();
            if (fragmentCallbacks != null) {
                fragmentCallbacks.onViewed("rating_dialog");
            }
        } else {
            // Reached only if no context was ever stored during inflation.
            k_2.e("ratingContext");
            throw null;
        }
    }

    /**
     * Shows the dialog unless the app was already rated or rating is disabled.
     */
    public final void showRatingDialogIfNeeded(final m_2 fragmentManager) {
        final boolean alreadyRated = PreferenceStore.getPreferences().getBoolean(this.alreadyRatedKey, false);
        // All three conditions must hold; a null fragment manager skips showing the dialog without
        // error.
        if (RatingPrefs.shouldShowRating() && !alreadyRated && fragmentManager != null) {
            a(fragmentManager, "rating_dialog");
        }
    }

    /**
     * Clears the cached views.
     */
    @Override
    public void Q2() {
        super.Q2();
        this.clearViewCache();
    }

    public FragmentCallbacks getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    public void setFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    public TextView getRatingTitle() {
        TextView ratingTitle = this.ratingTitle;

        if (ratingTitle != null) {
            return ratingTitle;
        }

        else {
            k_2.e("ratingTitle");
            throw null;
        }
    }

    public void setRatingTitle(TextView ratingTitle) {
        k_2.c(ratingTitle, "<set-?>");
        this.ratingTitle = ratingTitle;
    }

    public TextView getRatingSubtitle() {
        TextView ratingSubtitle = this.ratingSubtitle;

        if (ratingSubtitle != null) {
            return ratingSubtitle;
        }

        else {
            k_2.e("ratingSubtitle");
            throw null;
        }
    }

    public void setRatingSubtitle(TextView ratingSubtitle) {
        k_2.c(ratingSubtitle, "<set-?>");
        this.ratingSubtitle = ratingSubtitle;
    }

    public Button getLaterButton() {
         Button laterButton = this.laterButton;

        if (laterButton != null) {
            return laterButton;
        }

        else {
            k_2.e("laterButton");
            throw null;
        }
    }

    public void setLaterButton(Button laterButton) {
        k_2.c(laterButton, "<set-?>");
        this.laterButton = laterButton;
    }

    public ActionButton getPositiveButton() {
        ActionButton positiveButton = this.positiveButton;

        if (positiveButton != null) {
            return positiveButton;
        } else {
            k_2.e("positiveButton");
            throw null;
        }
    }

    public void setPositiveButton(ActionButton positiveButton) {
        k_2.c(positiveButton, "<set-?>");
        this.positiveButton = positiveButton;
    }

    public ActionButton getNegativeButton() {
         ActionButton negativeButton = this.negativeButton;

        if (negativeButton != null) {
            return negativeButton;
        }
 
        else {
            k_2.e("negativeButton");
            throw null;
        }
    }

    public void setNegativeButton(ActionButton negativeButton)
    {
        k_2.c(negativeButton, "<set-?>");
        this.negativeButton = negativeButton;
    }

    private void applyWindowAnimations() {
        // Every step is null-checked, so a missing dialog, window or attributes leaves the
        // animation unchanged instead of throwing.
        final Dialog dialog = this.m3();
        if (dialog != null) {
            final Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null && dialogWindow.getAttributes() != null) {
                Dialog currentDialog = this.m3();
                if (currentDialog != null) {
                    Window window = currentDialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            attributes.windowAnimations = StyleIds.DialogAnimation;
                        }
                    }
                }
            }
        }

    }

    private void configureWindow() {
        Dialog dialog = this.m3();
        final Window window;

        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            // 80 is Gravity.BOTTOM.
            window.setGravity(80);
        }

        if (window != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, and as tall as the content.
            window.setLayout(-1, -2);
        }

        if (window != null) {
            // Removes the window's own background drawable, so only the layout's background shows.
            window.setBackgroundDrawable(null);
        }

    }

    /**
     * Same rules as the cookie screen: a null root view is not cached, and a missing id is
     * searched again on every call.
     */
    public View findCachedView(final int id)
    {
        if (this.viewCache == null)
        {
             this.viewCache = new HashMap<Integer, View>();

        }
        View v = (View) this.viewCache.get(id);
        if (v == null) {
            View rootView = this.C2();

            if (rootView == null)
                return null;

            v = rootView.findViewById(id);
            this.viewCache.put(id, v);
        }

        return v;
    }

    public void clearViewCache()
    {
        if (this.viewCache != null)
            this.viewCache.clear();

    }

    /**
     * Creates instances of the rating dialog.
     */
    public static final class Companion {
        public final RatingDialogFragment newInstance( FragmentCallbacks fragmentCallbacks) {
            // Unlike the cookie factory, this one passes the callbacks to k_2.c before storing
            // them.
            k_2.c(fragmentCallbacks, "fragmentCallbacks");
            RatingDialogFragment dialogFragment = new RatingDialogFragment();
            dialogFragment.setFragmentCallbacks(fragmentCallbacks);
            return dialogFragment;
        }

    }

}

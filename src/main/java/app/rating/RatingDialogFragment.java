/*
 * Shows a rating dialog anchored to the bottom of the screen and hands its clicks to a presenter.
 * Under the fragment lifecycle, onCreateView keeps the fragment's context. onViewCreated then
 * builds a RatingPresenter from weak references to that context and to this fragment, calls init,
 * and reports "rating_dialog" as viewed. onActivityCreated sets the window animation and reports
 * the same name as created, and onResume sizes and places the window. showRatingDialogIfNeeded
 * decides whether to show at all, from a stored preference flag and RatingPrefs, and view lookups
 * go through a lazily built id-to-view cache that onDestroyView empties.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.resources.ids.LayoutIds;
import app.resources.ids.StyleIds;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.trip.rating.RatingPrefs;
import app.core.navigation.FragmentCallbacks;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Dialog shown at the bottom of the screen asking the user to rate the app. Click handling is
 * delegated to {@link RatingPresenter}.
 */
public final class RatingDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, RatingDialogHost {

    /**
     * Shared factory instance; callers build the dialog through companion.newInstance rather than
     * the constructor.
     */
    public static final Companion companion = new Companion();

    /**
     * Raw map from boxed view id to the view found for it; it is null until the first
     * findCachedView call and is emptied, not discarded, in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Public view fields, set only through their setters, which reject null; each getter throws
     * through throwUninitializedPropertyAccessException while its field is still null.
     */
    public TextView ratingTitle;
    public TextView ratingSubtitle;
    public Button laterButton;
    public ActionButton positiveButton;
    public ActionButton negativeButton;

    private FragmentCallbacks fragmentCallbacks;
    /**
     * Preference key read in showRatingDialogIfNeeded with default false, so a missing entry
     * counts as not yet rated.
     */
    private final String alreadyRatedKey = "APPLICATION_ALREADY_RATED";
    /**
     * Null until onViewCreated runs with a stored context, and replaced by a new presenter each
     * time the view is created again.
     */
    private RatingPresenter presenter;
    /**
     * Stored by onCreateView only from a non-null getContext(); onViewCreated throws if it is
     * still unset.
     */
    private Context ratingContext;

    @Override
    public void onClick(final View view) {
        // Throws if the framework passes a null view, before the presenter is consulted.
        Intrinsics.checkNotNullParameter(view, "v");
        // Clicks that arrive before onViewCreated creates the presenter are ignored.
        RatingPresenter presenter = this.presenter;

        if (presenter != null) {
            presenter.onClick(view);
        }
    }

    /**
     * Positions the dialog window at the bottom of the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and each window setting is skipped rather than failing when there
        // is no dialog or window yet.
        this.configureWindow();
    }

    /**
     * Applies the dialog animation and reports the dialog creation.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the animation style before the created callback fires.
        this.applyWindowAnimations();
        final FragmentCallbacks fragmentCallbacks = this.getFragmentCallbacks();
        if (fragmentCallbacks != null) {
            // The same "rating_dialog" name is used for the viewed report and as the fragment tag
            // in show.
            fragmentCallbacks.onCreated("rating_dialog");
        }
    }

    /**
     * Inflates the rating dialog layout.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
     final ViewGroup container,
     final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
         final Context context = this.getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            // A null context leaves any earlier value in place; on a first creation with no
            // context, onViewCreated later throws.
            this.ratingContext = context;
        }
        // attachToRoot is false because the fragment framework adds the returned view itself;
        // passing true would attach it twice.
        return inflater.inflate(LayoutIds.layout_rating_dialog, container, false);
    }

    /**
     * Creates and starts the presenter for the inflated view.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context ratingContext = this.ratingContext;

        if (ratingContext != null) {
            // The presenter gets weak references, so it does not keep the context or this fragment
            // reachable by itself; its reads can yield null once they are collected.
            WeakReference appContext = new WeakReference<>(ratingContext);
            WeakReference appFrag = new WeakReference<>(this);
            // Each view creation builds a fresh presenter, and the earlier one is dropped.
            this.presenter = new RatingPresenter(appContext, appFrag);
            RatingPresenter presenter = this.presenter;

            if (presenter != null) {
                // The presenter was assigned just above, so init runs whenever this branch is
                // taken.
                presenter.init();
            }
            final FragmentCallbacks fragmentCallbacks = this.getFragmentCallbacks();
            if (fragmentCallbacks != null) {
                // Reported only after init, so the viewed event follows presenter setup.
                fragmentCallbacks.onViewed("rating_dialog");
            }
        } else {
            // Raises the uninitialized-property error naming ratingContext; throw null is reached
            // only if that call returns, and then throws a NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("ratingContext");
            throw null;
        }
    }

    /**
     * Shows the dialog unless the app was already rated or rating is disabled.
     */
    public final void showRatingDialogIfNeeded(final FragmentManager fragmentManager) {
        // Default false: without a stored flag the app counts as not yet rated.
        final boolean alreadyRated = PreferenceStore.getPreferences().getBoolean(this.alreadyRatedKey, false);
        // All three must hold, checked left to right: RatingPrefs allows it, the flag is false,
        // and a manager exists. For example, a stored flag of true blocks the dialog even when
        // RatingPrefs says to show it.
        if (RatingPrefs.INSTANCE.shouldShowRating() && !alreadyRated && fragmentManager != null) {
            // DialogFragment.show adds this fragment to the given manager under the tag
            // "rating_dialog".
            show(fragmentManager, "rating_dialog");
        }
    }

    /**
     * Clears the cached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass tears down the view, so no cached view outlives it.
        this.clearViewCache();
    }

    /**
     * May return null; every caller in this class checks before reporting.
     */
    public FragmentCallbacks getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    public void setFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    /**
     * Same pattern as the other view getters: returns the field or throws when it has not been
     * set.
     */
    public TextView getRatingTitle() {
        TextView ratingTitle = this.ratingTitle;

        if (ratingTitle != null) {
            return ratingTitle;
        }

        else {
            Intrinsics.throwUninitializedPropertyAccessException("ratingTitle");
            throw null;
        }
    }

    public void setRatingTitle(TextView ratingTitle) {
        // Each view setter rejects null before storing, so a getter never sees a null field once
        // its setter has run.
        Intrinsics.checkNotNullParameter(ratingTitle, "<set-?>");
        this.ratingTitle = ratingTitle;
    }

    public TextView getRatingSubtitle() {
        TextView ratingSubtitle = this.ratingSubtitle;

        if (ratingSubtitle != null) {
            return ratingSubtitle;
        }

        else {
            Intrinsics.throwUninitializedPropertyAccessException("ratingSubtitle");
            throw null;
        }
    }

    public void setRatingSubtitle(TextView ratingSubtitle) {
        Intrinsics.checkNotNullParameter(ratingSubtitle, "<set-?>");
        this.ratingSubtitle = ratingSubtitle;
    }

    public Button getLaterButton() {
         Button laterButton = this.laterButton;

        if (laterButton != null) {
            return laterButton;
        }

        else {
            Intrinsics.throwUninitializedPropertyAccessException("laterButton");
            throw null;
        }
    }

    public void setLaterButton(Button laterButton) {
        Intrinsics.checkNotNullParameter(laterButton, "<set-?>");
        this.laterButton = laterButton;
    }

    public ActionButton getPositiveButton() {
        ActionButton positiveButton = this.positiveButton;

        if (positiveButton != null) {
            return positiveButton;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("positiveButton");
            throw null;
        }
    }

    public void setPositiveButton(ActionButton positiveButton) {
        Intrinsics.checkNotNullParameter(positiveButton, "<set-?>");
        this.positiveButton = positiveButton;
    }

    public ActionButton getNegativeButton() {
         ActionButton negativeButton = this.negativeButton;

        if (negativeButton != null) {
            return negativeButton;
        }
 
        else {
            Intrinsics.throwUninitializedPropertyAccessException("negativeButton");
            throw null;
        }
    }

    public void setNegativeButton(ActionButton negativeButton)
    {
        Intrinsics.checkNotNullParameter(negativeButton, "<set-?>");
        this.negativeButton = negativeButton;
    }

    /**
     * Checks the dialog and window twice, then writes StyleIds.DialogAnimation into the window's
     * current attributes; it does nothing when there is no dialog, window or attributes object.
     */
    private void applyWindowAnimations() {
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            final Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null && dialogWindow.getAttributes() != null) {
                Dialog currentDialog = this.getDialog();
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

    /**
     * Anchors the window to the bottom edge, sizes it, and removes its background; with no dialog,
     * window stays null and each step is skipped.
     */
    private void configureWindow() {
        Dialog dialog = this.getDialog();
        final Window window;

        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        if (window != null) {
            // Full width, and as tall as the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        if (window != null) {
            // A null background drawable leaves only the inflated layout drawn, with no window
            // frame behind it.
            window.setBackgroundDrawable(null);
        }

    }

    /**
     * Returns the cached view for id, or looks it up under getView() and caches the result.
     */
    public View findCachedView(final int id)
    {
        if (this.viewCache == null)
        {
             // Created on first use, so a cleared cache keeps its instance and an unused one costs
             // nothing.
             this.viewCache = new HashMap<Integer, View>();

        }
        View v = (View) this.viewCache.get(id);
        if (v == null) {
            View rootView = this.getView();

            // With no root view yet, nothing is cached, so a later call can retry the lookup.
            if (rootView == null)
                return null;

            v = rootView.findViewById(id);
            // A missing id stores null, which the get above treats as a miss, so that id is
            // searched again on each call.
            this.viewCache.put(id, v);
        }

        return v;
    }

    public void clearViewCache()
    {
        // Empties the map but keeps it, so findCachedView refills it after the view is created
        // again.
        if (this.viewCache != null)
            this.viewCache.clear();

    }

    /**
     * Creates instances of the rating dialog.
     */
    public static final class Companion {
        /**
         * Returns a new dialog holding the given callbacks in a field only, not in the fragment's
         * arguments bundle.
         */
        public final RatingDialogFragment newInstance( FragmentCallbacks fragmentCallbacks) {
            // Unlike the cookie factory, this one passes the callbacks to Intrinsics.checkNotNullParameter before storing
            // them.
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            RatingDialogFragment dialogFragment = new RatingDialogFragment();
            dialogFragment.setFragmentCallbacks(fragmentCallbacks);
            return dialogFragment;
        }

    }

}

/*
 * A ConstraintLayout that inflates a field-selector layout into itself and exposes its holder,
 * title and FieldSelector through checked properties. The constructor finds the three views, hides
 * the selector's icon frame and applies the "searchHeading2" and "searchContent2" text styles.
 * Each getter throws UninitializedPropertyAccessException if it is read before its field is set.
 */
package app.profile.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import app.ui.style.ViewStyler;
import app.vouchers.contract.SessionMarker;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FieldSelectorLayout extends ConstraintLayout implements SessionMarker {
    /**
     * Caches views found under this layout by id; this class never clears it.
     */
    private HashMap viewCache;

    public ConstraintLayout selectorHolder;
    public TextView selectorTitle;
    public FieldSelector selectorView;
    /**
     * Holds the constructor's context, which is used for inflation and text styling.
     */
    private Context context;

    /**
     * Must run after selectorTitle and selectorView are set, or their getters throw.
     */
    private final void applyTextStyles() {
        ViewStyler.applyTextStyle(this.getSelectorTitle(), "searchHeading2", this.context);
        ViewStyler.applyTextStyle(this.getSelectorView().getFieldSelectorText(), "searchContent2", this.context);
    }

    public ConstraintLayout getSelectorHolder() {
        ConstraintLayout holder = this.selectorHolder;
        if (holder != null) {
            return holder;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectorHolder");
            throw null;
        }
    }

    public TextView getSelectorTitle() {
        TextView title = this.selectorTitle;
        if (title != null) {
            return title;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectorTitle");
            throw null;
        }
    }

    public FieldSelector getSelectorView() {
        FieldSelector selector = this.selectorView;
        if (selector != null) {
            return selector;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectorView");
            throw null;
        }
    }

    public void setSelectorHolder(ConstraintLayout selectorHolder) {
        // Null is rejected with an exception, so once set the field stays non-null.
        Intrinsics.checkNotNullParameter(selectorHolder, "<set-?>");
        this.selectorHolder = selectorHolder;
    }

    public void setSelectorTitle(TextView selectorTitle) {
        Intrinsics.checkNotNullParameter(selectorTitle, "<set-?>");
        this.selectorTitle = selectorTitle;
    }

    public void setSelectorView(FieldSelector selectorView) {
        Intrinsics.checkNotNullParameter(selectorView, "<set-?>");
        this.selectorView = selectorView;
    }

    /**
     * Searches this layout's own children rather than a fragment's view, so it works as soon as
     * the layout has been inflated into this view. A null lookup is stored but searched again on
     * the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public FieldSelectorLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        (LayoutInflater.from(this.context)).inflate(LayoutIds.layout_dynamic_field_selector,  this, true);
        // The layout was inflated with attachToRoot true, which makes its views children of this
        // layout, so these lookups find them. Each view must exist or the non-null check throws.
        ConstraintLayout holder = (ConstraintLayout) this.findCachedView(ViewIds.selector_holder);
        Intrinsics.checkNotNullExpressionValue(holder, "selector_holder");
        this.setSelectorHolder(holder);
        TextView title = (TextView) this.findCachedView(ViewIds.selector_title);
        Intrinsics.checkNotNullExpressionValue(title, "selector_title");
        this.setSelectorTitle(title);
        FieldSelector selector = (FieldSelector) this.findCachedView(ViewIds.selector_view);
        Intrinsics.checkNotNullExpressionValue(selector, "selector_view");
        this.setSelectorView(selector);
        // Gone rather than invisible, so the icon frame also takes up no space.
        this.getSelectorView().getFieldSelectorIconFrame().setVisibility(View.GONE);
        // Styles are applied last because they read the title and selector assigned just above.
        this.applyTextStyles();
    }
}

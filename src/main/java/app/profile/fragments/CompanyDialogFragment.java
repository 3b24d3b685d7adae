/*
 * Shows a dialog pinned to the bottom of the screen that lists companies taken from its arguments
 * and returns the one the user picks. Factory.newInstance puts the list in the arguments bundle
 * under "company_list_key" and keeps the callbacks only in a field. onViewCreated builds a
 * CompanyListAdapter whose selection handler calls selectCompany, which passes the name to the
 * target fragment through onActivityResult and dismisses the dialog. Callbacks, when present,
 * receive "company_dialog" from onActivityCreated and again after the list is set up in
 * onViewCreated. Views are found through a per-id cache that onDestroyView empties.
 */
package app.profile.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import f.a.b.c.font.util.TextStyler;
import app.core.navigation.FragmentCallbacks;
import app.data.model.miles.CompanyItem;
import app.validation.miles.CompanyListAdapter;
import app.resources.ids.LayoutIds;
import app.resources.ids.StyleIds;
import app.resources.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

public final class CompanyDialogFragment extends DialogFragment {
    /**
     * May stay null, because only setFragmentCallbacks assigns it; each use checks for null first.
     */
    private FragmentCallbacks fragmentCallbacks;
    /**
     * Maps view ids to views found in the current view hierarchy; findCachedView creates it on
     * first use.
     */
    private HashMap viewCache;
    public TextView companyHeader;
    public RecyclerView companyListView;
    public CompanyListAdapter companyListAdapter;

    public static final void setFragmentCallbacks(CompanyDialogFragment companyDialog, FragmentCallbacks fragmentCallbacks) {
        companyDialog.fragmentCallbacks = fragmentCallbacks;
    }

    /**
     * The result carries the selection under "selection_key" with result code -1, the value of
     * Activity.RESULT_OK. With no target fragment nothing is delivered, but the dialog is still
     * dismissed.
     */
    private final void finishWithSelection(String selection) {
        Intent intent = (new Intent()).putExtra("selection_key", selection);
        Fragment fragment = this.getTargetFragment();
        if (fragment != null) {
            fragment.onActivityResult(this.getTargetRequestCode(), -1, intent);
        }

        this.dismiss();
    }

    /**
     * The dialog spans the full width at the bottom and is as tall as its content. Nothing is
     * applied when there is no dialog or window.
     */
    private final void applyDialogWindowLayout() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable((Drawable) null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the full-width bottom layout is reapplied each time the dialog
        // comes back to the foreground.
        this.applyDialogWindowLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // Only the animation style is set here; onResume applies the window layout
                    // separately.
                    attributes.windowAnimations = StyleIds.DialogAnimation;
                }
            }
        }

        FragmentCallbacks callbacks = this.fragmentCallbacks;
        if (callbacks != null) {
            callbacks.onFragmentCreated("company_dialog");
        }

    }

    /**
     * Static entry point used by the selection handler built in onViewCreated.
     */
    public static final void selectCompany(CompanyDialogFragment companyDialog, String companyName) {
        companyDialog.finishWithSelection(companyName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.layout_mdp_company_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // findCachedView searches getView(), which is available here because onCreateView has
        // already returned the inflated layout.
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.company_list_view);
        Intrinsics.checkNotNullExpressionValue(listView, "company_list_view");
        this.companyListView = listView;
        TextView header = (TextView) this.findCachedView(ViewIds.company_header);
        Intrinsics.checkNotNullExpressionValue(header, "company_header");
        this.companyHeader = header;
        if (companyHeader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("companyHeader");
            throw null;
        }

        header.setText(LocalizationCache.instance.getString("tx_merciappsclaim_miles_company_hint"));
        ViewStyler.applyTextStyle(header, "list3TitleText", header.getContext());
        Drawable drawable = header.getBackground();
        // Only a GradientDrawable background is recolored; any other background is left unchanged.
        if (!(drawable instanceof GradientDrawable)) {
            drawable = null;
        }

        GradientDrawable background = (GradientDrawable) drawable;
        if (background != null) {
            background.setColor(TextStyler.parseColor("list3TitleBg"));
        }

        // Without arguments no adapter is created, and the uninitialized check further down
        // throws.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Forwards the company picked in the list as this dialog's result
            final class CompanySelectionHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object value) {
                    // Casts whatever the adapter passes in. A non-String value throws
                    // ClassCastException, and a null name fails the check in onCompanySelected.
                    this.onCompanySelected((String) value);
                    return Unit.INSTANCE;
                }

                public final void onCompanySelected(String companyName) {
                    Intrinsics.checkNotNullParameter(companyName, "companyName");
                    CompanyDialogFragment.selectCompany(CompanyDialogFragment.this, companyName);
                }

                CompanySelectionHandler() {
                    // Arity 1 matches Function1's single argument.
                    super(1);
                }
            }
            // getParcelableArrayList returns null when the key is absent, and the adapter receives
            // that value unchanged.
            this.companyListAdapter = new CompanyListAdapter(this.getActivity(), arguments.getParcelableArrayList("company_list_key"), new CompanySelectionHandler());
        }

        RecyclerView recyclerView = this.companyListView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("companyListView");
            throw null;
        }

        recyclerView.setBackgroundColor(TextStyler.parseColor("list3SelectedBg"));
        CompanyListAdapter adapter = this.companyListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("companyListAdapter");
            throw null;
        }

        recyclerView.setAdapter(adapter);
        // A RecyclerView needs both an adapter and a layout manager before it lays out any rows.
        recyclerView.setLayoutManager((new LinearLayoutManager(recyclerView.getContext())));
        FragmentCallbacks callbacks = this.fragmentCallbacks;
        if (callbacks != null) {
            callbacks.onFragmentViewCreated("company_dialog");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the views of the destroyed hierarchy, so a later view is not matched to
        // stale entries.
        this.clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Both arguments must be non-null or checkNotNullParameter throws. Only the list goes into
         * the arguments bundle; the callbacks are kept in a field.
         */
        public final CompanyDialogFragment newInstance(ArrayList<CompanyItem> companyList, FragmentCallbacks fragmentCallbacks) {
            Intrinsics.checkNotNullParameter(companyList, "companyList");
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            CompanyDialogFragment companyDialog = new CompanyDialogFragment();
            CompanyDialogFragment.setFragmentCallbacks(companyDialog, fragmentCallbacks);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("company_list_key", companyList);
            companyDialog.setArguments(bundle);
            return companyDialog;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shared factory instance; the marker constructor only delegates to the private one.
     */
    public static final CompanyDialogFragment.Factory FACTORY = new CompanyDialogFragment.Factory((DefaultConstructorMarker) null);

    /**
     * Returns the cached view for id, or else searches getView() and caches the result. Before a
     * view exists it returns null and caches nothing. A null result from findViewById is stored,
     * but because it reads back as null, the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View container = this.getView();
            if (container == null) {
                return null;
            }

            view = container.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Does nothing when no lookup has happened yet, because the map is created lazily.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}

/*
 * Shows a bottom-docked dialog that lists titles through a TitleListAdapter, under a header
 * localised from "tx_merciapps_loyalty_select_title". Tapping a row makes the adapter report that
 * row's position, and finishWithSelection hands it to the target fragment as "selection_key" with
 * result code -1 before dismissing. Example: a tap on the second row delivers 1.
 * Companion.newInstance stores the items and the initial selection in the arguments and the
 * optional callback in a field. onViewCreated rebuilds the adapter from those arguments, and
 * onDestroyView empties the view lookup map.
 */
package app.ui.actionsheet;

import android.app.Dialog;
import android.content.Intent;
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

import app.R;
import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import f.a.b.c.font.util.TextStyler;
import app.core.navigation.FragmentCallbacks;
import models.enroll.ActionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class TitleSheetFragment extends DialogFragment {
    public TextView titleHeader;
    public RecyclerView titleListView;
    public static final TitleSheetCompanion Companion = new TitleSheetCompanion(null);

    public static final class TitleSheetCompanion {
        private TitleSheetCompanion() {
        }

        public TitleSheetCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The list is checked non-null and travels in the bundle along with the selection. The
         * callback does not, so only instances built here, or given one through setCallback, send
         * the "item_dialog" notifications.
         */
        public final TitleSheetFragment newInstance(ArrayList<ActionItem> cabinList, int selection, FragmentCallbacks callback) {
            Intrinsics.checkNotNullParameter(cabinList, "cabinList");
            TitleSheetFragment fragment = new TitleSheetFragment();
            fragment.callback = callback;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("item_list_key", cabinList);
            bundle.putInt("selection", selection);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Left null when there are no arguments. The check that guards setAdapter then throws on a
     * first creation.
     */
    public TitleListAdapter adapter;

    /**
     * -1 equals Activity.RESULT_OK. The sheet closes even when no target fragment is set, in which
     * case the chosen position is dropped.
     */
    private void finishWithSelection(int cabin) {
        Fragment targetFragment;
        Intent intent = new Intent();
        intent.putExtra("selection_key", cabin);
        targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), -1, intent);
        }
        dismiss();
    }

    /**
     * The sheet docks to the bottom edge, with full width and content height. A null background leaves
     * only the layout's own colours visible. Each step is skipped when there is no dialog or
     * window.
     */
    private final void applyWindowStyle() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        if (window != null) {
            window.setBackgroundDrawable(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Window gravity, size and background are reapplied whenever the fragment resumes, when
        // the dialog window already exists.
        this.applyWindowStyle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // The animation style is assigned before the dialog is first shown, so it
                    // already applies to the entry. A missing dialog, window or attributes skips
                    // it.
                    attributes.windowAnimations = R.style.DialogAnimation;
                }
            }
        }

        if (this.callback != null) {
            this.callback.onDialogCreated("item_dialog");
            return;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.layout_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both lookups rely on getView() returning the view that onCreateView built. A layout
        // without these ids gives null, which the following check rejects by throwing.
        RecyclerView actionList = (RecyclerView)this.findCachedView(R.id.action_list_view);
        Intrinsics.checkNotNullExpressionValue(actionList, "action_list_view");
        this.titleListView = actionList;
        TextView headerView = (TextView)this.findCachedView(R.id.action_sheet_header);
        Intrinsics.checkNotNullExpressionValue(headerView, "action_sheet_header");
        this.titleHeader = headerView;
        TextView header = this.titleHeader;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleHeader");
        }

        header.setText(LocalizationCache.instance.getString("tx_merciapps_loyalty_select_title"));
        ViewStyler.applyTextStyle(header, "list3TitleText", this.getContext());
        header.setBackgroundColor(TextStyler.parseColor("list3TitleBg"));
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The selection from the bundle becomes the adapter's highlighted position. The lambda
            // receives the tapped row position and ends the dialog through finishWithSelection.
            this.adapter = new TitleListAdapter(this.getActivity(), arguments.getParcelableArrayList("item_list_key"), arguments.getInt("selection"), new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer title) {
                    TitleSheetFragment.this.finishWithSelection(title);
                    return Unit.INSTANCE;
                }
            });
        }

        RecyclerView listView = this.titleListView;
        if (this.titleListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleListView");
        }

        listView.setBackgroundColor(TextStyler.parseColor("list3SelectedBg"));
        RecyclerView recyclerView = this.titleListView;
        if (this.titleListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleListView");
        }

        RecyclerView.Adapter listAdapter = (RecyclerView.Adapter)this.adapter;
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleListAdapter");
        }

        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Sent only after the adapter and layout manager are attached, so a listener can count on
        // the list being ready.
        if (this.callback != null) {
            this.callback.onDialogViewCreated("item_dialog");
            return;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, views cached from the destroyed hierarchy would be handed out after the
        // view is created again.
        this.clearViewCache();
    }

    private HashMap viewCache;
    private FragmentCallbacks callback;

    // Looks views up by id once and keeps them for later calls.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(viewId);
        View result;
        if (cachedView == null) {
            View v = this.getView();
            // Before the view exists, or after it is gone, the lookup returns null without
            // caching, so a later call can still find the view.
            if (v == null) {
                return null;
            }

            Object foundView = v.findViewById(viewId);
            cachedView = (View)foundView;
            // A null from findViewById is stored as well, but it reads back as absent, so that id
            // is searched again next time.
            this.viewCache.put(viewId, foundView);
        }

        result = cachedView;
        return result;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public static final void onItemSelected(TitleSheetFragment fragment, int selection) {
        fragment.finishWithSelection(selection);
    }

    /**
     * Replaces the callback on an existing instance, for example one created without newInstance.
     */
    public static final void setCallback(TitleSheetFragment fragment, FragmentCallbacks callback) {
        fragment.callback = callback;
    }
}

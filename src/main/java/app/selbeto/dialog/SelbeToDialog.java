/*
 * Bottom dialog that lists payment options through SelbeToAdapter and hands the tapped option back
 * to its target fragment. newInstance puts the list and the starting selection into the arguments
 * and sets the screen callbacks directly. onViewCreated reads the arguments to build the adapter,
 * and a tap on an unrestricted row reaches returnSelection, which sends the position back in a
 * result intent and dismisses. Root views are looked up through a per-instance cache that is
 * emptied when the view is destroyed.
 */
package app.selbeto.dialog;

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

import app.mobile.main.R;
import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import app.core.navigation.FragmentCallbacks;
import flight.booking.model.MilesAndCashData;
import f.a.b.c.font.util.TextStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SelbeToDialog extends DialogFragment {
  public static final Companion Companion = new Companion(null);
  /**
   * These three are set in onViewCreated, and reading them before that is invalid.
   */
  public SelbeToAdapter selbeToListAdapter;
  public RecyclerView selbeToListView;
  public TextView selbeToHeader;

  /**
   * Set only by newInstance and not kept in the arguments, so any instance made another way,
   * including one re-created by the framework, skips the screen notices.
   */
  private FragmentCallbacks callbacks;

  /**
   * Maps view ids to views of the current root, created on the first lookup.
   */
  private HashMap viewCache;

  public static final void access$setCallbacks$p(SelbeToDialog dialog, FragmentCallbacks callbacks) {
    dialog.callbacks = callbacks;
  }

  // Reports the chosen option to the target fragment and closes the dialog.
  private final void returnSelection(int selbeToSelection) {
    Intent intent = new Intent();
    // The key here differs from the "selbeToSelection" argument key. The receiving fragment must
    // read this one.
    intent.putExtra("miles_cash_selection_key", selbeToSelection);
    Fragment targetFragment = getTargetFragment();
    if (targetFragment != null)
      targetFragment.onActivityResult(getTargetRequestCode(), -1, intent);
    dismiss();
  }

  /**
   * The dialog sits at the bottom and spans the full width at content height. A null background removes the default window frame so the layout's
   * own background shows.
   */
  private final void configureWindow() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable((Drawable)null);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, when the dialog and its window exist, so the window settings are
    // applied again each time.
    configureWindow();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A missing dialog, window or attributes object is skipped silently.
        if (layoutParams != null)
          layoutParams.windowAnimations = R.style.DialogAnimation;
      }
    } 
    FragmentCallbacks fragmentCallbacks = this.callbacks;
    if (fragmentCallbacks != null)
      fragmentCallbacks.onScreenCreated("miles_and_cash_dialog"); 
  }

  public static final void access$returnSelection(SelbeToDialog dialog, int selbeToSelection) {
    dialog.returnSelection(selbeToSelection);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.layout_miles_cash_dialog, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // getView is already set at this point, so the cache lookup finds the views; a layout lacking
    // either id fails the null checks.
    RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.miles_and_cash_list_view);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "miles_and_cash_list_view");
    this.selbeToListView = recyclerView;
    TextView headerView = 
      (TextView)findCachedView(R.id.miles_and_cash_header);
    Intrinsics.checkNotNullExpressionValue(headerView, "miles_and_cash_header");
    this.selbeToHeader = headerView;
    headerView.setText(LocalizationCache.instance
        .getString("tx_merciapps_select_payment_option"));
    ViewStyler.applyTextStyle(headerView, "list3TitleText", 
        getContext());
    Drawable background = headerView.getBackground();
    // Only a GradientDrawable background is recoloured; any other kind keeps its colour.
    GradientDrawable drawable = !(background instanceof GradientDrawable) ? null : (GradientDrawable)background;
    if (drawable != null) {
      drawable.setColor(TextStyler.parseColor(
            "list3TitleBg"));
    }
    // Without arguments selbeToListAdapter stays unset. Companion.newInstance is what supplies
    // them.
    Bundle arguments = getArguments();
    if (arguments != null) {
      this.selbeToListAdapter = new SelbeToAdapter(getActivity(), arguments
          .getParcelableArrayList("miles_and_cash_list_key"), arguments
          .getInt("selbeToSelection"), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer index) {
              // Unboxes the position, which the adapter passes from its row.
              select(index.intValue());
              return Unit.INSTANCE;
            }

            public final void select(int index) {
                SelbeToDialog.access$returnSelection(SelbeToDialog.this, index);
            }
          });
    } 
    RecyclerView listView = this.selbeToListView;
    if (listView == null)
      Intrinsics.throwUninitializedPropertyAccessException("selbeToListView"); 
    listView.setBackgroundColor(TextStyler.parseColor(
          "list3SelectedBg"));
    SelbeToAdapter selbeToAdapter = this.selbeToListAdapter;
    // A dialog built without arguments fails here with an uninitialized-property exception.
    if (selbeToAdapter == null)
      Intrinsics.throwUninitializedPropertyAccessException("selbeToListAdapter"); 
    listView.setAdapter(selbeToAdapter);
    RecyclerView layoutListView = this.selbeToListView;
    if (layoutListView == null)
      Intrinsics.throwUninitializedPropertyAccessException("selbeToListView"); 
    // Vertical linear layout; without a layout manager RecyclerView lays out no rows.
    layoutListView.setLayoutManager(new LinearLayoutManager(getContext()));
    FragmentCallbacks fragmentCallbacks = this.callbacks;
    if (fragmentCallbacks != null)
      fragmentCallbacks.onScreenViewCreated("miles_and_cash_dialog"); 
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptied here so that a later view never gets views of the destroyed root.
    clearViewCache();
  }

  // Finds views of the fragment's root view once and caches them by id.
  public View findCachedView(int viewId) {
    if (this.viewCache == null)
      this.viewCache = new HashMap<>(); 
    HashMap<Integer, View> hashMap = this.viewCache;
    View cachedView = hashMap.get(viewId);
    View foundView = cachedView;
    if (cachedView == null) {
      View rootView = getView();
      // Before onCreateView returns, or after the view is destroyed, there is no root, so null is
      // returned and nothing is cached.
      if (rootView == null)
        return null; 
      foundView = rootView.findViewById(viewId);
      // A missing id stores null, so that id is looked up again next time.
      hashMap.put(viewId, foundView);
    } 
    return foundView;
  }

  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null)
      hashMap.clear(); 
  }

  public static final class Companion {
    private Companion() {}

    /**
     * Both arguments are required. The list goes into the Bundle as Parcelables under the key that
     * onViewCreated reads.
     */
    public final SelbeToDialog newInstance(ArrayList<MilesAndCashData> milesAndCashList, int selbeToSelection, FragmentCallbacks fragmentCallbacks) {
      Intrinsics.checkNotNullParameter(milesAndCashList, "milesAndCashList");
      Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
      SelbeToDialog dialog = new SelbeToDialog();
      SelbeToDialog.access$setCallbacks$p(dialog, fragmentCallbacks);
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("miles_and_cash_list_key", milesAndCashList);
      bundle.putInt("selbeToSelection", selbeToSelection);
      dialog.setArguments(bundle);
      return dialog;
    }

    /**
     * Constructor that takes only the marker, used by the static Companion field.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}

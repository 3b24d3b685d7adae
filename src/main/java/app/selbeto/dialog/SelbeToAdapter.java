/*
 * Lists payment options as rows with a label, a selection icon and a divider, and tracks which row
 * is selected. Restricted options are dimmed, never show the icon and answer a tap with a toast
 * naming the option. A tap on any other row stores its position as selected, passes it to the
 * onSelected callback and redraws every row. The list and context may be null: a null list shows
 * no rows and a null context shows no toast.
 */
package app.selbeto.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.mobile.main.R;
import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import app.ui.snackbar.StringUtils;
import flight.booking.model.MilesAndCashData;
import f.a.b.c.font.util.TextStyler;
import g.a.a.d;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SelbeToAdapter extends RecyclerView.Adapter<SelbeToAdapter.ViewHolder> {
  /**
   * The toast shown last, kept so that a new one can cancel it first.
   */
  private Toast currentToast;

  private final Context context;

  private final ArrayList<MilesAndCashData> selbeToItems;

  private final Function1<Integer, Unit> onSelected;

  /**
   * The row that shows the icon. It starts from the constructor value and changes on each tap on
   * an unrestricted row; it is not range-checked, so a value outside the list selects nothing.
   */
  private int selectedIndex;

  /**
   * Static forwarders through which the holder reads and writes the adapter's private state.
   */
  public static final Context access$getContext$p(SelbeToAdapter adapter) {
    return adapter.context;
  }

  public static final ArrayList access$getItems$p(SelbeToAdapter adapter) {
    return adapter.selbeToItems;
  }

  public static final Function1 access$getOnSelected$p(SelbeToAdapter adapter) {
    return adapter.onSelected;
  }

  public static final int access$getSelectedIndex$p(SelbeToAdapter adapter) {
    return adapter.selectedIndex;
  }

  public static final void access$setSelectedIndex$p(SelbeToAdapter adapter, int selectedIndex) {
    adapter.selectedIndex = selectedIndex;
  }

  public static final void access$showRestrictedInfo(SelbeToAdapter adapter, MilesAndCashData milesAndCashData) {
    adapter.showRestrictedInfo(milesAndCashData);
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    Intrinsics.checkNotNullParameter(viewHolder, "holder");
    viewHolder.bind(position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(this.context).inflate(R.layout.layout_miles_cash_item, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026      false\n            )");
    return new ViewHolder(view);
  }

  @Override
  public int getItemCount() {
    ArrayList<MilesAndCashData> arrayList = this.selbeToItems;
    int count = 0;
    // A null list counts as empty.
    if (arrayList != null)
      count = arrayList.size(); 
    return count;
  }

  // Replaces any visible toast with the restricted cabin message for the item.
  private final void showRestrictedInfo(MilesAndCashData item) {
    Toast previousToast = this.currentToast;
    // Cancelling first stops repeated taps from queuing toasts one behind another.
    if (previousToast != null)
      previousToast.cancel(); 
    Context context = this.context;
    // The localized template gets the item's label as its only argument. With no context, no toast
    // is built and currentToast becomes null.
    this.currentToast = context != null
        ? d.a(context, 
            StringUtils.format(LocalizationCache.instance
              .getString("tx_merciapps_restricted_cabin_info"), 
              CollectionsKt.listOf(item.getLabel())), 1, false)
        : null;
    Toast shownToast = this.currentToast;
    if (shownToast != null)
      shownToast.show(); 
  }

  /**
   * Only the callback must be non-null; context and items are stored as given, and selectedIndex
   * is a position in selbeToItems.
   */
  public SelbeToAdapter(Context context, ArrayList<MilesAndCashData> selbeToItems, int selectedIndex, Function1<? super Integer, Unit> onSelbeToSelected) {
    super();
    Intrinsics.checkNotNullParameter(onSelbeToSelected, "onSelbeToSelected");
    this.context = context;
    this.selbeToItems = selbeToItems;
    this.selectedIndex = selectedIndex;
    this.onSelected = (Function1<Integer, Unit>) onSelbeToSelected;
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {
    private final FrameLayout divider;

    private final TextView selbeToText;

    private final ImageView milesSelectionIcon;

    public final void bind(final int position) {
      ArrayList<MilesAndCashData> items = SelbeToAdapter.access$getItems$p(SelbeToAdapter.this);
      // With no list the row is left as it was.
      if (items != null) {
        final MilesAndCashData item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "it[position]");
        TextView labelText = this.selbeToText;
        Intrinsics.checkNotNullExpressionValue(labelText, "selbeToText");
        labelText.setText(item.getLabel());
        TextView textView;
        // Both a matching position and an unrestricted item are needed, so a restricted item at
        // selectedIndex looks unselected.
        if (position == SelbeToAdapter.access$getSelectedIndex$p(SelbeToAdapter.this) && !item
          .isRestricted()) {
          ImageView selectionIcon = this.milesSelectionIcon;
          Intrinsics.checkNotNullExpressionValue(selectionIcon, "milesSelectionIcon");
          // 0 is View.VISIBLE.
          selectionIcon.setVisibility(0);
          textView = this.selbeToText;
          Intrinsics.checkNotNullExpressionValue(textView, "selbeToText");
          ViewStyler.applyTextStyle(textView, "list3SelectedText", 
              SelbeToAdapter.access$getContext$p(SelbeToAdapter.this));
        } else {
          ImageView selectionIcon = this.milesSelectionIcon;
          Intrinsics.checkNotNullExpressionValue(selectionIcon, "milesSelectionIcon");
          // 8 is View.GONE.
          selectionIcon.setVisibility(8);
          textView = this.selbeToText;
          Intrinsics.checkNotNullExpressionValue(textView, "selbeToText");
          ViewStyler.applyTextStyle(textView, "list3ItemText", 
              SelbeToAdapter.access$getContext$p(SelbeToAdapter.this));
        } 
        // Both branches set alpha and the enabled state explicitly, because a reused holder may
        // carry the previous item's look.
        if (item.isRestricted()) {
          TextView dimmedText = this.selbeToText;
          Intrinsics.checkNotNullExpressionValue(dimmedText, "selbeToText");
          dimmedText.setAlpha(0.4F);
          View itemRoot = this.itemView;
          Intrinsics.checkNotNullExpressionValue(itemRoot, "itemView");
          // setOnClickListener below makes the view clickable again, so restricted rows still
          // receive taps and reach the toast branch.
          itemRoot.setClickable(false);
          dimmedText = this.selbeToText;
          Intrinsics.checkNotNullExpressionValue(dimmedText, "selbeToText");
          dimmedText.setEnabled(false);
        } else {
          this.selbeToText.setAlpha(1.0F);
          this.selbeToText.setEnabled(true);
        } 
        // A new listener on each bind captures this row's item and position.
        this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                  if (!item.isRestricted()) {
                    SelbeToAdapter.access$setSelectedIndex$p(SelbeToAdapter.this, position);
                    SelbeToAdapter.access$getOnSelected$p(SelbeToAdapter.this).invoke(position);
                    // Every row is bound again so the old selection loses its icon.
                    SelbeToAdapter.this.notifyDataSetChanged();
                  } else {
                    SelbeToAdapter.access$showRestrictedInfo(SelbeToAdapter.this, item);
                  } 
                }
              });
      }
    }

    public ViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      // The row layout must provide these three ids; only the divider is used right away.
      this.selbeToText = (TextView)view.findViewById(R.id.miles_and_cash_text);
      this.milesSelectionIcon = (ImageView)view.findViewById(R.id.miles_selection_icon);
      this.divider = (FrameLayout)view.findViewById(R.id.miles_and_cash_divider);
      this.divider.setBackgroundColor(TextStyler.parseColor(
            "divider1"));
    }
  }
}

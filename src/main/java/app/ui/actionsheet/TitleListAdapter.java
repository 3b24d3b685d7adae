/*
 * Binds a list of ActionItem entries to rows that show the item's name, a divider and a selection
 * icon. The icon appears only on the row whose position equals the selection field. Tapping a row
 * stores its position as the selection, passes that position to the onCabinSelected function and
 * redraws every row, so the icon and the selected text style move to the tapped row. A null list
 * gives zero rows. The static accessors let the inner holder and its click listener reach the
 * adapter's private fields.
 */
package app.ui.actionsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ui.style.ViewStyler;
import f.a.b.c.font.util.TextStyler;
import models.enroll.ActionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TitleListAdapter extends RecyclerView.Adapter<TitleListAdapter.TitleViewHolder> {
    private final ArrayList<ActionItem> items;
    private final Context context;
    private final Function1<Integer, Unit> onCabinSelected;
    /**
     * Adapter position of the highlighted row. A value outside 0 to count minus 1 highlights no
     * row.
     */
    private int selection;

    @Override
    public TitleListAdapter.TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(this.context).inflate(R.layout.layout_action_sheet_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(cont\u2026      false\n            )");
        return new TitleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TitleListAdapter.TitleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means bind is never asked for a row of that list.
        return this.items != null ? this.items.size() : 0;
    }

    public TitleListAdapter(Context context, ArrayList<ActionItem> items, int selection, Function1<? super Integer, Unit> onCabinSelected) {
        super();
        Intrinsics.checkNotNullParameter(onCabinSelected, "onCabinSelected");
        this.context = context;
        this.items = items;
        this.selection = selection;
        this.onCabinSelected = (Function1<Integer, Unit>) onCabinSelected;
    }

    public static final ArrayList getItems(TitleListAdapter adapter) {
        return adapter.items;
    }

    public static final Context getContext(TitleListAdapter adapter) {
        return adapter.context;
    }

    public static final Function1 getOnCabinSelected(TitleListAdapter adapter) {
        return adapter.onCabinSelected;
    }

    public static final int getSelection(TitleListAdapter adapter) {
        return adapter.selection;
    }

    public static final void setSelection(TitleListAdapter adapter, int selection) {
        adapter.selection = selection;
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after super(view) has set itemView, so each lookup happens once
         * per holder, not on every bind.
         */
        private final TextView titleText = (TextView)this.itemView.findViewById(R.id.item_text);
        private final ImageView selectionIcon = (ImageView)this.itemView.findViewById(R.id.selection_icon);
        private final FrameLayout itemDivider = (FrameLayout)this.itemView.findViewById(R.id.item_divider);

        public final void bind() {
            ActionItem item = new ActionItem();
            if (getItems(TitleListAdapter.this) != null) {
                Object element = getItems(TitleListAdapter.this).get(this.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(element, "cabinList[adapterPosition]");
                item = (ActionItem)element;
            }

            TextView title = this.titleText;
            Intrinsics.checkNotNullExpressionValue(title, "titleText");
            title.setText(item.getName());
            ImageView icon;
            // With selection 2, only the third row shows the icon.
            if (this.getAdapterPosition() == getSelection(TitleListAdapter.this)) {
                icon = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(icon, "selectionIcon");
                icon.setVisibility(View.VISIBLE);
                ViewStyler.applyTextStyle(title, "list3SelectedText", getContext(TitleListAdapter.this));
            } else {
                icon = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(icon, "selectionIcon");
                icon.setVisibility(View.GONE);
                ViewStyler.applyTextStyle(title, "list3ItemText", getContext(TitleListAdapter.this));
            }

            // The listener is set again on each bind and reads the position at tap time, so a
            // reused holder reports its current row.
            this.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The selection is stored before the function is invoked, and
                    // notifyDataSetChanged rebinds all rows. Example: with selection 0, tapping
                    // the third row sets it to 2, sends 2 to onCabinSelected, and after the rebind
                    // only that row shows the icon.
                    setSelection(TitleViewHolder.this.getOuter(), TitleViewHolder.this.getAdapterPosition());
                    getOnCabinSelected(TitleViewHolder.this.getOuter()).invoke(TitleViewHolder.this.getAdapterPosition());
                    getOuter().notifyDataSetChanged();
                }
            }));
        }

        public TitleViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Holders are reused across rows, so colouring the divider once at construction covers
            // every row that the holder later shows.
            this.itemDivider.setBackgroundColor(TextStyler.parseColor("divider1"));
        }

        /**
         * Gives the anonymous click listener the enclosing adapter, which it needs for the static
         * accessors.
         */
        final TitleListAdapter getOuter() {
            return TitleListAdapter.this;
        }
    }
}

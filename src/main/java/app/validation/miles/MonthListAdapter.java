/*
 * RecyclerView adapter that shows one box per month, with a month-and-year header and either a
 * nested list of that month's records or a no-records message. Records come as a map from
 * MonthGroup to a map of ActivityCategory to activity lists. The constructor copies the map's
 * keys, in insertion order, into months, so a row position can be turned into a MonthGroup.
 * onBindViewHolder uses that key to look up the month's category map and passes it to a
 * MilesDateAdapter for the inner list. The row count follows the outer map's size, and a null map
 * gives no rows.
 */
package app.validation.miles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import app.data.model.miles.ActivityCategory;
import app.data.model.miles.MilesActivity;
import app.data.model.miles.MonthGroup;
import app.ui.drawable.ButtonBackground;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class MonthListAdapter extends RecyclerView.Adapter<MonthListAdapter.MonthViewHolder> {
    private final Context context;
    /**
     * Held by reference; its iteration order decides the order of months on screen, because months
     * is built from its keys.
     */
    private final LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>> recordsByMonth;
    /**
     * Positions are turned into months through this list, so it matches getItemCount only while
     * the map keeps the keys it had at construction.
     */
    private final List<MonthGroup> months;

    @Override
    public MonthListAdapter.MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_mdp_month_box, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026month_box, parent, false)");
        return new MonthListAdapter.MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthListAdapter.MonthViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView monthView = holder.getMonthAndYear();
        StringBuilder builder = new StringBuilder();
        List<MonthGroup> monthList = this.months;
        MonthGroup group;
        String monthName;
        // The header is the month, a space, then the year; a null month or year is appended as the
        // text "null" by StringBuilder.
        if (monthList != null && (group = monthList.get(holder.getAdapterPosition())) != null) {
            monthName = group.getMonth();
        } else {
            monthName = null;
        }
        StringBuilder monthPrefix = builder.append(monthName).append(" ");
        String year;
        if (this.months != null && (group = this.months.get(holder.getAdapterPosition())) != null) {
            year = group.getYear();
        } else {
            year = null;
        }
        monthView.setText(monthPrefix.append(year).toString());
        RecyclerView datesList = holder.getDatesList();
        // A new vertical LinearLayoutManager is set on every bind and replaces any layout manager
        // left by an earlier bind of a recycled holder.
        datesList.setLayoutManager(new LinearLayoutManager(holder.getDatesList().getContext()));
        if (this.recordsByMonth != null) {
            // The lookup key is the month at the holder's adapter position; a null months list
            // looks up the null key.
            LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>> records =
                    this.recordsByMonth.get(this.months != null ? this.months.get(holder.getAdapterPosition()) : null);
            // 8 is GONE and 0 is VISIBLE. Only an empty, non-null category map reaches this
            // branch, and it returns before any adapter is set. The path below shows the list and
            // hides the no-records box when the month has records.
            if (records != null && records.size() == 0) {
                holder.getDatesList().setVisibility(8);
                holder.getNoTransactions().setVisibility(0);
                holder.getSpace().setVisibility(0);
                holder.getNoTransactions().setText(LocalizationCache.instance.getString("tx_merciapps_loyalty_loyalty_no_records"));
                this.styleMonthHeader(holder);
                return;
            }
        }

        if (this.recordsByMonth != null) {
            LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>> records =
                    this.recordsByMonth.get(this.months != null ? this.months.get(holder.getAdapterPosition()) : null);
            // Reached with a non-empty category map or with null; only a non-null map gets a new
            // MilesDateAdapter, which receives the month's categories and the outer context.
            if (records != null) {
                datesList.setVisibility(0);
                holder.getNoTransactions().setVisibility(8);
                datesList.setAdapter(new MilesDateAdapter(records, this.context));
            }
        }

        this.styleMonthHeader(holder);
    }

    @Override
    public int getItemCount() {
        // Counts the live map, not the months list.
        LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>> records = this.recordsByMonth;
        if (records != null) {
            return records.size();
        }
        return 0;
    }

    /**
     * Both bind paths call this. It gives the no-records text a bordered background with radius 10
     * and shadow offset 2, and applies the milesNoRecord style even while that text is hidden.
     */
    private final void styleMonthHeader(MonthListAdapter.MonthViewHolder holder) {
        ViewStyler.applyTextStyle(holder.getMonthAndYear(), "milesHeading4", this.context);
        TextView noTransactions = holder.getNoTransactions();
        ButtonBackground background = new ButtonBackground("widget2Border", 1, "widget2Bg", "widget2BorderShadow");
        background.setCornerRadius(10.0F);
        background.setShadowOffset(2.0F);
        noTransactions.setBackground(background);
        ViewStyler.applyStyle(holder.getNoTransactions(), "milesNoRecord");
    }

    /**
     * recordsByMonth may be null, which leaves months null and the adapter empty.
     */
    public MonthListAdapter(LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>> recordsByMonth, Context context) {
        this.recordsByMonth = recordsByMonth;
        this.context = context;
        LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>> records = this.recordsByMonth;
        Set<MonthGroup> keys;
        List<MonthGroup> monthList;
        // The keySet of a LinkedHashMap keeps insertion order, so position 0 is the first month
        // inserted. Example: keys inserted as A, then B, give months [A, B], and row 1 shows B.
        if (records != null && (keys = records.keySet()) != null) {
            monthList = CollectionsKt.toList(keys);
        } else {
            monthList = null;
        }
        this.months = monthList;
    }

    public static final class MonthViewHolder extends RecyclerView.ViewHolder {
        private final TextView monthView;
        private final RecyclerView datesList;
        private final TextView noTransactionsView;
        private final Space spaceView;

        public final TextView getMonthAndYear() {
            return this.monthView;
        }

        public final TextView getNoTransactions() {
            return this.noTransactionsView;
        }

        public final RecyclerView getDatesList() {
            return this.datesList;
        }

        public final Space getSpace() {
            return this.spaceView;
        }

        public MonthViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The month box layout must contain all four ids; a missing one makes its null check
            // throw while the holder is created.
            TextView monthView = (TextView) view.findViewById(ViewIds.month_and_year);
            Intrinsics.checkNotNullExpressionValue(monthView, "view.month_and_year");
            this.monthView = monthView;
            RecyclerView datesList = (RecyclerView) view.findViewById(ViewIds.rv_dates_list);
            Intrinsics.checkNotNullExpressionValue(datesList, "view.rv_dates_list");
            this.datesList = datesList;
            TextView noTransactionsView = (TextView) view.findViewById(ViewIds.no_transactions);
            Intrinsics.checkNotNullExpressionValue(noTransactionsView, "view.no_transactions");
            this.noTransactionsView = noTransactionsView;
            Space spaceView = (Space) view.findViewById(ViewIds.space_card);
            Intrinsics.checkNotNullExpressionValue(spaceView, "view.space_card");
            this.spaceView = spaceView;
        }
    }
}

package app.validation.miles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.style.ViewStyler;
import app.ui.snackbar.StringUtils;
import app.data.model.miles.MilesActivity;
import app.ui.drawable.ButtonBackground;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MilesListAdapter extends RecyclerView.Adapter<MilesListAdapter.MilesViewHolder> {
    /**
     * May be null; every read in onBindViewHolder and getItemCount checks for that first.
     */
    private final ArrayList<MilesActivity> miles;
    private final Context context;

    @Override
    public MilesListAdapter.MilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_mdp_miles_activity_box, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026ivity_box, parent, false)");
        return new MilesListAdapter.MilesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MilesListAdapter.MilesViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<MilesActivity> milesList = this.miles;
        MilesActivity item;
        CharSequence definition;
        // Each field looks up the item again by getAdapterPosition instead of using the position
        // argument; a null list, null item or null definition all fall back to an empty
        // definition.
        if (milesList == null || (item = milesList.get(holder.getAdapterPosition())) == null || (definition = item.getDefinition()) == null) {
            definition = "";
        }
        // An empty definition hides the heading with GONE (8), so it takes no space; otherwise it
        // is made VISIBLE (0) again, which a recycled holder needs after an earlier hide. Example:
        // a definition of "" hides the heading, and a definition of "Flight" shows it.
        if (definition.length() == 0) {
            holder.getDefinitionView().setVisibility(8);
        } else {
            holder.getDefinitionView().setVisibility(0);
            holder.getDefinitionView().setText(definition);
        }
        TextView activityView = holder.getActivityView();
        String activity;
        // A null list or null item sets null, which leaves the activity text empty.
        if (this.miles != null && (item = this.miles.get(holder.getAdapterPosition())) != null) {
            activity = item.getActivity();
        } else {
            activity = null;
        }
        activityView.setText(activity);
        TextView pointsTypeView = holder.getPointsTypeView();
        // Starts as null, so the type text is cleared when the list or the item is missing.
        String pointsType = null;
        if (this.miles != null) {
            item = this.miles.get(holder.getAdapterPosition());
            if (item != null) {
                pointsType = item.getPointsType();
            }
        }
        pointsTypeView.setText(pointsType);
        if (this.miles != null) {
            item = this.miles.get(holder.getAdapterPosition());
            if (item != null) {
                // A null points value clears the points text and applies the credited styles, so
                // the box keeps nothing from an earlier bind.
                String points = item.getPoints();
                if (points != null) {
                    // A value that parses to zero or more gets a leading plus and the credited
                    // styles; a value below zero keeps its own text and gets the debited styles.
                    // Example: "150" shows "+150" in the credited style, and "-20" shows "-20" in
                    // the debited style. The string is parsed twice, once for the text and once
                    // for the style.
                    holder.getPointsView().setText(StringUtils.toDouble(points) >= 0.0 ? "+" + points : points);
                    this.bindMilesStyle(holder, StringUtils.toDouble(points) >= 0.0);
                } else {
                    holder.getPointsView().setText(null);
                    this.bindMilesStyle(holder, true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        ArrayList<MilesActivity> milesList = this.miles;
        if (milesList != null) {
            return milesList.size();
        }
        return 0;
    }

    /**
     * A new background with corner radius 10 and shadow offset 2 is built for the box on every
     * bind, so each row gets its own drawable.
     */
    private final void bindMilesStyle(MilesListAdapter.MilesViewHolder holder, boolean credited) {
        ViewGroup container = holder.getContainer();
        ButtonBackground background = new ButtonBackground("widget2Border", 1, "widget2Bg", "widget2BorderShadow");
        background.setCornerRadius(10.0F);
        background.setShadowOffset(2.0F);
        container.setBackground(background);
        ViewStyler.applyTextStyle(holder.getDefinitionView(), "milesHeading1", this.context);
        ViewStyler.applyTextStyle(holder.getActivityView(), "milesContent1", this.context);
        // Only the points value and the points type change between credit and debit; the heading
        // and activity styles are the same in both cases.
        if (credited) {
            ViewStyler.applyTextStyle(holder.getPointsView(), "milesCreditedValue", this.context);
            ViewStyler.applyTextStyle(holder.getPointsTypeView(), "milesCreditedText", this.context);
        } else {
            ViewStyler.applyTextStyle(holder.getPointsView(), "milesDebitedValue", this.context);
            ViewStyler.applyTextStyle(holder.getPointsTypeView(), "milesDebitedText", this.context);
        }
    }

    /**
     * Neither argument is checked for null; context is only passed on to ViewStyler.
     */
    public MilesListAdapter(ArrayList<MilesActivity> miles, Context context) {
        this.miles = miles;
        this.context = context;
    }

    public static final class MilesViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final TextView definitionView;
        private final TextView activityView;
        private final TextView pointsView;
        private final TextView pointsTypeView;

        public final TextView getActivityView() {
            return this.activityView;
        }

        public final TextView getDefinitionView() {
            return this.definitionView;
        }

        public final TextView getPointsView() {
            return this.pointsView;
        }

        public final TextView getPointsTypeView() {
            return this.pointsTypeView;
        }

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public MilesViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The box layout must contain all five ids; a missing view makes its null check throw
            // while the holder is created, before any bind.
            ConstraintLayout container = (ConstraintLayout) view.findViewById(ViewIds.miles_activity_box);
            Intrinsics.checkNotNullExpressionValue(container, "view.miles_activity_box");
            this.container = container;
            TextView definitionView = (TextView) view.findViewById(ViewIds.definition);
            Intrinsics.checkNotNullExpressionValue(definitionView, "view.definition");
            this.definitionView = definitionView;
            TextView activityView = (TextView) view.findViewById(ViewIds.activity);
            Intrinsics.checkNotNullExpressionValue(activityView, "view.activity");
            this.activityView = activityView;
            TextView pointsView = (TextView) view.findViewById(ViewIds.mile_points);
            Intrinsics.checkNotNullExpressionValue(pointsView, "view.mile_points");
            this.pointsView = pointsView;
            TextView pointsTypeView = (TextView) view.findViewById(ViewIds.mile_points_type);
            Intrinsics.checkNotNullExpressionValue(pointsTypeView, "view.mile_points_type");
            this.pointsTypeView = pointsTypeView;
        }
    }
}

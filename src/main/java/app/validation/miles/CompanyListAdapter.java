/*
 * RecyclerView adapter that lists companies by name and reports the tapped one, by name, to the
 * onCompanySelected callback. onCreateViewHolder inflates the row layout; onBindViewHolder sets
 * the name, styles the row and attaches a click listener; getItemCount follows the size of the
 * companies list. The list is held by reference and may be null, which gives an empty list. After
 * each tap the whole adapter is redrawn with notifyDataSetChanged.
 */
package app.validation.miles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.style.ViewStyler;
import f.a.b.c.font.util.TextStyler;
import app.data.model.miles.CompanyItem;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {
    /**
     * Used only to resolve text styles in styleItem; the constructor does not check it for null.
     */
    private final Context context;
    private final ArrayList<CompanyItem> companies;
    private final Function1<String, Unit> onCompanySelected;

    @Override
    public CompanyListAdapter.CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_mdp_company_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new CompanyListAdapter.CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompanyListAdapter.CompanyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView nameView = holder.getNameView();
        ArrayList<CompanyItem> companyList = this.companies;
        CompanyItem company;
        String name;
        // Reads the item at getAdapterPosition rather than at the position argument; a null list
        // or null entry sets null, which leaves the name text empty.
        if (companyList != null && (company = companyList.get(holder.getAdapterPosition())) != null) {
            name = company.getName();
        } else {
            name = null;
        }
        nameView.setText(name);
        this.styleItem(holder);
        // Each bind attaches a new listener, which replaces the one from any earlier bind of a
        // recycled row, so a row only reports the company it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function1<String, Unit> listener = CompanyListAdapter.this.onCompanySelected;
                ArrayList<CompanyItem> companyList = CompanyListAdapter.this.companies;
                CompanyItem clicked;
                String clickedName;
                // The position is read at click time rather than taken at bind time, so a row that
                // has moved reports its current company; NO_POSITION (-1) means the row is no
                // longer bound, and the click is ignored.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // A null list, null item or null name each send an empty string to the callback
                // instead of null; for example, a company with no name reports "".
                if (companyList == null || (clicked = companyList.get(clickedPosition)) == null || (clickedName = clicked.getName()) == null) {
                    clickedName = "";
                }
                listener.invoke(clickedName);
                // Rebinds every visible row after the callback has run, so the list shows any
                // change the callback made.
                CompanyListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        ArrayList<CompanyItem> companyList = this.companies;
        // A null list counts as zero items, so onBindViewHolder is never called for it.
        return companyList != null ? companyList.size() : 0;
    }

    private final void styleItem(CompanyListAdapter.CompanyViewHolder holder) {
        // The text style and the divider colour are looked up by key and applied again on every
        // bind.
        ViewStyler.applyTextStyle(holder.getNameView(), "list3ItemText", this.context);
        holder.getDivider().setBackgroundColor(TextStyler.parseColor("divider1"));
    }

    public CompanyListAdapter(Context context, ArrayList<CompanyItem> companies, Function1<? super String, Unit> onCompanySelected) {
        Intrinsics.checkNotNullParameter(onCompanySelected, "onCompanySelected");
        this.context = context;
        this.companies = companies;
        // The unchecked cast narrows the callback from a supertype of String to String; any
        // function that accepts a supertype of String also accepts every String.
        this.onCompanySelected = (Function1<String, Unit>) onCompanySelected;
    }

    public static final class CompanyViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final FrameLayout dividerView;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final FrameLayout getDivider() {
            return this.dividerView;
        }

        public CompanyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The row layout must contain company_name and company_divider; if either is missing,
            // its null check throws while the holder is created.
            TextView nameView = (TextView) view.findViewById(ViewIds.company_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "view.company_name");
            this.nameView = nameView;
            FrameLayout dividerView = (FrameLayout) view.findViewById(ViewIds.company_divider);
            Intrinsics.checkNotNullExpressionValue(dividerView, "view.company_divider");
            this.dividerView = dividerView;
        }
    }
}

/*
 * Shows a member's loyalty vouchers in a RecyclerView, one row each. onCreateViewHolder inflates
 * the item layout, and the holder looks up its two views once. onBindViewHolder builds the row
 * text from the voucher at that position, styles it and sets the icon.
 */
package app.validation.miles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mobile.core.data.model.loyalty.Voucher;
import app.resources.ids.DrawableRes;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.ui.snackbar.DrawableLoader;
import app.ui.style.ViewStyler;
import app.validation.FormUtils;

import java.util.ArrayList;

/**
 * One row per loyalty voucher of the member: its description, number and expiry date.
 */
public final class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherViewHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied; getItemCount and binding read it directly.
     */
    private final ArrayList<Voucher> vouchers;

    public VoucherListAdapter(Context context, ArrayList<Voucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row layout's parameters while
        // leaving the RecyclerView to add the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_voucher_item, parent, false);
        return new VoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        Voucher voucher = vouchers.get(position);
        StringBuilder text = new StringBuilder();
        if (voucher.getDescription() != null) {
            text.append(voucher.getDescription());
        }
        if (voucher.getVoucherNumber() != null) {
            // A newline goes in only after earlier text, so missing parts leave no blank lines: a
            // null description with a number and an expiry date gives the number, a newline, then
            // the formatted date.
            if (text.length() > 0) text.append('\n');
            text.append(voucher.getVoucherNumber());
        }
        // An empty expiry date is skipped like a null one.
        if (voucher.getExpiryDate() != null && !voucher.getExpiryDate().isEmpty()) {
            if (text.length() > 0) text.append('\n');
            text.append(FormUtils.formatDate(voucher.getExpiryDate()));
        }
        holder.description.setText(text);
        ViewStyler.applyTextStyle(holder.description, "milesContent1", context);
        // Every row shows the same icon, whatever the voucher.
        holder.icon.setImageDrawable(DrawableLoader.load(context, DrawableRes.img_voucher_unknown));
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    static final class VoucherViewHolder extends RecyclerView.ViewHolder {
        final TextView description;
        final ImageView icon;

        VoucherViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(ViewIds.voucherDescription);
            icon = itemView.findViewById(ViewIds.voucherItemIcon);
        }
    }
}

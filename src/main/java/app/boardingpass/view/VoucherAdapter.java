/*
 * Shows each voucher code from a list as one row with an icon and a label in a scrolling list.
 * onCreateViewHolder inflates a row and the holder looks up its two child views once.
 * onBindViewHolder then passes the string at that position to bind. bind trims the string and
 * compares it with four fixed codes. A match picks that code's drawable and localized label; any
 * other string gets a generic icon and its own text.
 */
package app.boardingpass.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.localization.LocalizationCache;
import app.resources.ids.DrawableRes;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.ui.snackbar.DrawableLoader;
import app.ui.style.ViewStyler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

import java.util.ArrayList;

public final class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>
{
    private final Context context;
    /**
     * Backing list read by position. The caller's list reference is stored as is, so later changes
     * to it reach the screen only once the caller notifies the adapter.
     */
    private final ArrayList<String> voucherItems;
    /**
     * These codes are compared exactly and case-sensitively with the trimmed item, so "drnk" falls
     * through to the unknown branch.
     */
    private final String drinkCode = "DRNK";
    private final String snackCode = "SNAK";
    private final String loungeCode = "LNGE";
    private final String fastTrackCode = "FAST";

    public VoucherAdapter(Context ctx, ArrayList<String> items)
    {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(items, "voucherItems");
        this.context = ctx;
        this.voucherItems = items;
    }

    @Override
    public int getItemCount()
    {
        return voucherItems.size();
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "voucherViewHolder");
        // RecyclerView passes positions from 0 to getItemCount() - 1, which is the list size, so
        // this lookup stays in range.
        String item = voucherItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "voucherItems[position]");
        holder.bind(item);
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the root's layout params resolve against it.
        View inflated = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.layout_voucher_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "LayoutInflater.from(pare\u2026      false\n            )");
        return new VoucherViewHolder(inflated);
    }

    /**
     * Declared as an inner, non-static class so bind can read the outer adapter's context and code
     * fields.
     */
    public final class VoucherViewHolder extends RecyclerView.ViewHolder
    {
        private TextView description;
        private ImageView icon;

        /**
         * Both child views are looked up once per holder, so bind, which runs on every recycle,
         * only sets their contents.
         */
        public VoucherViewHolder(View view)
        {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            TextView descField = (TextView) view.findViewById(ViewIds.voucherDescription);
            Intrinsics.checkNotNullExpressionValue(descField, "itemView.voucherDescription");
            this.description = descField;
            ImageView iconField = (ImageView) view.findViewById(ViewIds.voucherItemIcon);
            Intrinsics.checkNotNullExpressionValue(iconField, "itemView.voucherItemIcon");
            this.icon = iconField;
        }

        public final void bind(String itemName)
        {
            Intrinsics.checkNotNullParameter(itemName, "voucherItem");
            // The style is applied on every bind, before any branch runs, so a recycled row always
            // gets the heading style whichever code it shows.
            ViewStyler.applyStyle(description, "bpInfoHeading2", null);
            
            try
            {
                // Trimming lets " LNGE " match the lounge code. The fallback branch still shows
                // the untrimmed itemName.
                String trimmed = StringsKt.trim(itemName).toString();
                if (Intrinsics.areEqual(trimmed, drinkCode))
                {
                    icon.setImageDrawable(DrawableLoader.getDrawable(context, DrawableRes.img_voucher_drinks));
                    description.setText(LocalizationCache.instance.getLabel("tx_merciapps_drink_voucher"));
                }
                else if (Intrinsics.areEqual(trimmed, snackCode))
                {
                    icon.setImageDrawable(DrawableLoader.getDrawable(context, DrawableRes.img_voucher_snacks));
                    description.setText(LocalizationCache.instance.getLabel("tx_merciapps_snack_voucher"));
                }
                else if (Intrinsics.areEqual(trimmed, loungeCode))
                {
                    icon.setImageDrawable(DrawableLoader.getDrawable(context, DrawableRes.img_voucher_lounge));
                    description.setText(LocalizationCache.instance.getLabel("tx_merciapps_lounge_voucher"));
                }
                else if (Intrinsics.areEqual(trimmed, fastTrackCode))
                {
                    icon.setImageDrawable(DrawableLoader.getDrawable(context, DrawableRes.img_voucher_fasttrack));
                    description.setText(LocalizationCache.instance.getLabel("tx_merciapps_fasttrack_voucher"));
                }
                else
                {
                    icon.setImageDrawable(DrawableLoader.getDrawable(context, DrawableRes.img_voucher_unknown));
                    description.setText(itemName);
                }
            }
            catch (Exception ex)
            {
                // A failure while loading a drawable or label is only logged. The row keeps
                // whatever icon or text was not yet replaced from its previous bind.
                Timber.e(ex.toString());
            }
        }
    }
}

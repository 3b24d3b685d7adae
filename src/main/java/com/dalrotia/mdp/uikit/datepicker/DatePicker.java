package com.dalrotia.mdp.uikit.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.localization.LocalizationCache;

import com.dalrotia.mercimdp.wb.R;

/**
 * Departure and return boxes above the round-trip calendar. The return box is marked as selected
 * once a whole range is chosen, and unmarked when the return date is cleared.
 */
public class DatePicker extends RelativeLayout {

    private final TextView departureTitle;
    private final TextView departureDate;
    private final TextView returnTitle;
    private final TextView returnDate;
    private final View returnContainer;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_date_picker, this, true);
        departureTitle = findViewById(R.id.departure_title);
        departureDate = findViewById(R.id.departure_date);
        returnTitle = findViewById(R.id.return_title);
        returnDate = findViewById(R.id.return_date);
        returnContainer = findViewById(R.id.return_container);
        if (!isInEditMode()) {
            departureTitle.setText(LocalizationCache.instance.getText("tx_merciapps_departure"));
            returnTitle.setText(LocalizationCache.instance.getText("tx_merciapps_return"));
        }
    }

    public TextView getDepartureTitle() {
        return departureTitle;
    }

    public TextView getDepartureDate() {
        return departureDate;
    }

    public TextView getReturnTitle() {
        return returnTitle;
    }

    public TextView getReturnDate() {
        return returnDate;
    }

    /** Both dates are chosen: the return box shows as filled. */
    public void onRangeSelected() {
        returnContainer.setSelected(true);
    }

    /** The return date is removed and its box shows as open again. */
    public void clearReturnDate() {
        returnDate.setText("");
        returnContainer.setSelected(false);
    }
}

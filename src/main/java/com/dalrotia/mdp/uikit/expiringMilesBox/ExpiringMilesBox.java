/*
 * Builds its two children in code rather than from a layout: a message text stacked above a redeem
 * button. Callers set the text and the click handling through the getters.
 */
package com.dalrotia.mdp.uikit.expiringMilesBox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The message about the member's miles about to expire, with a button to redeem them.
 */
public class ExpiringMilesBox extends LinearLayout {

    private final TextView expiringMilesMessage;
    private final Button redeemButton;

    public ExpiringMilesBox(Context context) {
        this(context, null);
    }

    public ExpiringMilesBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        expiringMilesMessage = new TextView(context);
        addView(expiringMilesMessage);
        redeemButton = new Button(context);
        // Wrap-content keeps the button at its natural width, while the message added without
        // params gets the vertical LinearLayout default of full width.
        addView(redeemButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getExpiringMilesMessage() {
        return expiringMilesMessage;
    }

    public Button getRedeemButton() {
        return redeemButton;
    }
}

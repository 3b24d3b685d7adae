/*
 * Adds no behaviour to SwitchCompat; the one-argument constructor passes null attributes to the
 * two-argument one, so both build alike.
 */
package com.dalrotia.mdp.uiKitCommon.toggleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The app's on/off switch. */
public class ToggleView extends SwitchCompat {

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

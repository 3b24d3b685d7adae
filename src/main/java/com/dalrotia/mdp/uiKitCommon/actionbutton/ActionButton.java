package com.dalrotia.mdp.uiKitCommon.actionbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button. Screens give it its text, background (ButtonBackground) and text style
 * (ViewStyler); it keeps the text as written rather than in capitals.
 */
public class ActionButton extends AppCompatButton {

    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }
}

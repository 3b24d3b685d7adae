/*
 * Exposes the add-flight button and the multi-city recycler view, plus a way to register a
 * no-argument callback for add-flight clicks.
 */
package com.dalrotia.mdp.searchpage.multicity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface MultiCityView2 {
    ActionButton getAddFlightButtonView();

    RecyclerView getMultiCityRecyclerView();

    void setOnAddFlightButtonClicked(Function0<Unit> listener);
}

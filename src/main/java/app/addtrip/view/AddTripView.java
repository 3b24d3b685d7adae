/*
 * Contract for the add-trip screen's widgets: getter and setter pairs for the page header,
 * reference selector, reference input, last-name input and done button, plus setters for the
 * container and form layouts, which have no getters. AddTripDialogFragment implements it and calls
 * each setter once in onViewCreated.
 */
package app.addtrip.view;

import android.widget.LinearLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

public interface AddTripView {
    public abstract TextInput getAddTripLastNameInput ();
    public abstract PageHeader getAddTripHeader ();
    public abstract void setAddTripRefSelector(TabSelector tabSelector);

    public abstract void setAddTripFormView(LinearLayout linearLayout);

    public abstract void setAddTripDoneButton(ActionButton actionButton);

    public abstract void setAddTripRefInput(TextInput textInput);

    public abstract void setAddTripHeader(PageHeader pageHeader);

    public abstract void setAddTripLastNameInput(TextInput textInput);

    public abstract void setAddTripContainerView(LinearLayout linearLayout);

    public abstract ActionButton getAddTripDoneButton();

    public abstract TextInput getAddTripRefInput();

    public abstract TabSelector getAddTripRefSelector();

}

/*
 * Shows a themed dialog for entering a trip reference and a last name. onCreate sets the dialog
 * style, and onCreateView keeps the context and inflates dialog_add_trip. onViewCreated then looks
 * each widget up through findCachedView, stores it through the AddTripView setters, prefills the
 * last name from app preferences, styles the header, and finally builds and starts an
 * AddTripPresenter. onActivityCreated adjusts the window before the base call; onDestroyView
 * empties the view cache, and onDestroy posts an AddTripScreenEvent on the shared EventBus. The
 * view getters throw until onViewCreated has filled their fields.
 */
package app.addtrip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import addtrip.presenter.AddTripPresenter;
import app.addtrip.view.AddTripView;
import app.bus.EventBus;
import app.storage.database.prefs.AppPrefsHolder;
import app.ui.style.ViewStyler;
import app.ui.snackbar.DrawableLoader;
import app.home.event.AddTripScreenEvent;
import app.resources.ids.AttrIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StyleIds;
import app.resources.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * The fragment passes itself twice to the AddTripPresenter constructor in onViewCreated, once as
 * each of the last two arguments.
 */
public final class AddTripDialogFragment extends DialogFragment implements AddTripView {

  /**
   * Callback taking three Strings and returning Unit; it starts unset, and getRequestParams throws
   * until setRequestParams or a direct write to this public field supplies one.
   */
  public Function3<? super String, ? super String, ? super String, Unit> requestParams;
  public PageHeader addTripHeader;
  public TextInput addTripRefInput;
  public TextInput addTripLastNameInput;
  public ActionButton addTripDoneButton;
  public TabSelector addTripRefSelector;
  private AddTripPresenter presenter;
  /**
   * Set in onCreateView only when getContext() is non-null; onViewCreated needs it to build the
   * presenter.
   */
  private Context safeContext;
  /**
   * Maps a view id to the View found for it; it is created on the first lookup and emptied, not
   * discarded, in onDestroyView.
   */
  private HashMap viewCache;

  /**
   * Returns the stored callback cast to exact String parameter types, which a Function3 accepting
   * any supertype of String can serve; reading it while unset raises
   * UninitializedPropertyAccessException.
   */
  public final Function3<String, String, String, Unit> getRequestParams() {
    Function3<? super String, ? super String, ? super String, Unit> params = this.requestParams;
    if (params == null) {
      Intrinsics.throwUninitializedPropertyAccessException("requestParams");
    } else {
      return (Function3<String, String, String, Unit>) params;
    }
    throw null;
  }

  /**
   * Reads the header through getAddTripHeader, so it must run after setAddTripHeader in
   * onViewCreated, and applies the "headerText" style to the header's text view with the current
   * context.
   */
  private final void updateHeaderText() {
    PageHeader pageHeader = getAddTripHeader();
    ViewStyler.applyStyle(pageHeader.getPageHeaderText(), "headerText", getContext());
  }

  @Override
  public void onDestroy() {
    // The event is posted after the base onDestroy and unconditionally, so every destruction of
    // this fragment reaches EventBus subscribers of AddTripScreenEvent.
    super.onDestroy();
    EventBus.getInstance().post(new AddTripScreenEvent());
  }

  /**
   * Rejects a null callback through checkNotNullParameter before storing it.
   */
  public final void setRequestParams(Function3<? super String, ? super String, ? super String, Unit> params) {
    Intrinsics.checkNotNullParameter(params, "<set-?>");
    this.requestParams = params;
  }

  /**
   * Like the other view getters, this returns the field or throws
   * UninitializedPropertyAccessException before onViewCreated has assigned it; onDestroyView does
   * not reset these fields, so afterwards they still point at the last inflated views.
   */
  @Override
  public TextInput getAddTripLastNameInput() {
    TextInput textInput = this.addTripLastNameInput;
    if (textInput != null) {
      return textInput;
    }
    Intrinsics.throwUninitializedPropertyAccessException("addTripLastNameInput");
    throw null;
  }

  @Override
  public ActionButton getAddTripDoneButton() {
    ActionButton actionButton = this.addTripDoneButton;
    if (actionButton != null) {
      return actionButton;
    }
    Intrinsics.throwUninitializedPropertyAccessException("addTripDoneButton");
    throw null;
  }

  @Override
  public PageHeader getAddTripHeader() {
    PageHeader pageHeader = this.addTripHeader;
    if (pageHeader != null) {
      return pageHeader;
    }
    Intrinsics.throwUninitializedPropertyAccessException("addTripHeader");
    throw null;
  }

  @Override
  public TabSelector getAddTripRefSelector() {
    TabSelector tabSelector = this.addTripRefSelector;
    if (tabSelector != null) {
      return tabSelector;
    }
    Intrinsics.throwUninitializedPropertyAccessException("addTripRefSelector");
    throw null;
  }

  /**
   * The window animation and flags are set before super.onActivityCreated. The dialog or its window may be null,
   * and then only the colour step can run, and only when getContext() is non-null.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    Window window;
    Dialog dialog = getDialog();
    // The assignment to window sits inside the condition, so the body runs only when both the
    // dialog and its window exist.
    if (!(dialog == null || (window = dialog.getWindow()) == null)) {
      Intrinsics.checkNotNullExpressionValue(window, "it");
      // Setting windowAnimations on the attributes object in place gives the window its enter and
      // exit animations from the DialogAnimation style.
      window.getAttributes().windowAnimations = StyleIds.DialogAnimation;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // lets the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
    }
    Context context = getContext();
    if (context != null) {
      // getDialog() is read again and passed as is, so applyDialogColor may receive null when the
      // block above was skipped.
      DrawableLoader.applyDialogColor(context, getDialog(), AttrIds.colorPrimaryDark);
    }
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public TextInput getAddTripRefInput() {
    TextInput textInput = this.addTripRefInput;
    if (textInput != null) {
      return textInput;
    }
    Intrinsics.throwUninitializedPropertyAccessException("addTripRefInput");
    throw null;
  }

  /**
   * When getContext() returns null, safeContext stays unassigned and onViewCreated later reaches the throw
   * null path.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Context context = getContext();
    if (context != null) {
      Intrinsics.checkNotNullExpressionValue(context, "it");
      safeContext = context;
    }
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(LayoutIds.dialog_add_trip, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is DialogFragment.STYLE_NORMAL; the theme has to be chosen here, before the dialog
    // is created.
    setStyle(0, StyleIds.DialogTheme);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Each id must exist in dialog_add_trip. A missing view comes back null from findCachedView
    // and is then passed to Intrinsics.checkNotNullExpressionValue.
    LinearLayout addTripContainerView = (LinearLayout) findCachedView(ViewIds.addTripContainerView);
    Intrinsics.checkNotNullExpressionValue(addTripContainerView, "addTripContainerView");
    setAddTripContainerView(addTripContainerView);
    LinearLayout addTripFormView = (LinearLayout) findCachedView(ViewIds.addTripFormView);
    Intrinsics.checkNotNullExpressionValue(addTripFormView, "addTripFormView");
    setAddTripFormView(addTripFormView);
    PageHeader addTripHeaderView = (PageHeader) findCachedView(ViewIds.addTripHeaderView);
    Intrinsics.checkNotNullExpressionValue(addTripHeaderView, "addTripHeaderView");
    setAddTripHeader(addTripHeaderView);
    TabSelector addTripRefSelectorView = (TabSelector) findCachedView(ViewIds.addTripRefSelectorView);
    Intrinsics.checkNotNullExpressionValue(addTripRefSelectorView, "addTripRefSelectorView");
    setAddTripRefSelector(addTripRefSelectorView);
    TextInput addTripRefInputView = (TextInput) findCachedView(ViewIds.addTripRefInputView);
    Intrinsics.checkNotNullExpressionValue(addTripRefInputView, "addTripRefInputView");
    setAddTripRefInput(addTripRefInputView);
    TextInput addTripLastNameInputView = (TextInput) findCachedView(ViewIds.addTripLastNameInputView);
    Intrinsics.checkNotNullExpressionValue(addTripLastNameInputView, "addTripLastNameInputView");
    setAddTripLastNameInput(addTripLastNameInputView);
    // Fills the last-name field with the value saved under "ADD_TRIP_LAST_NAME", or with an empty
    // text when that key is absent.
    TextInput addTripLastNameInput = getAddTripLastNameInput();
    addTripLastNameInput.getTextInputEditText()
        .setText(AppPrefsHolder.INSTANCE.getPreferences().getString("ADD_TRIP_LAST_NAME", ""));
    ActionButton addTripDoneBtn = (ActionButton) findCachedView(ViewIds.addTripDoneBtn);
    Intrinsics.checkNotNullExpressionValue(addTripDoneBtn, "addTripDoneBtn");
    setAddTripDoneButton(addTripDoneBtn);
    // Header styling must follow setAddTripHeader above, since updateHeaderText reaches the header
    // through the getter.
    updateHeaderText();
    // The presenter is created and started only after every widget field is assigned and the last
    // name prefilled; a safeContext that was never set ends here with
    // UninitializedPropertyAccessException.
    Context context = this.safeContext;
    if (context != null) {
      this.presenter = new AddTripPresenter(context, this, this);
      AddTripPresenter addTripPresenter = this.presenter;
      if (addTripPresenter != null) {
        addTripPresenter.start();
        return;
      }
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("safeContext");
    throw null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Without this clearing, findCachedView would keep returning views from the destroyed
    // hierarchy after recreation, because it consults getView() only on a cache miss.
    clearViewCache();
  }

  @Override
  public void setAddTripFormView(LinearLayout linearLayout) {
    Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
  }

  /**
   * The cache is created on first use. When getView() is null this returns null without caching. A null
   * lookup is stored, but get then yields null, so the next call looks it up again; only views
   * that were found stay cached.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View fragmentView = getView();
      if (fragmentView == null) {
        return null;
      }
      // findViewById searches the fragment's own root view, so only ids inside the inflated
      // dialog_add_trip hierarchy resolve.
      view = fragmentView.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void setAddTripContainerView(LinearLayout linearLayout) {
    Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
  }

  /**
   * Each widget setter rejects null and overwrites its field, so calling one again replaces what
   * the matching getter returns.
   */
  @Override
  public void setAddTripDoneButton(ActionButton actionButton) {
    Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
    this.addTripDoneButton = actionButton;
  }

  @Override
  public void setAddTripHeader(PageHeader pageHeader) {
    Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
    this.addTripHeader = pageHeader;
  }

  @Override
  public void setAddTripLastNameInput(TextInput textInput) {
    Intrinsics.checkNotNullParameter(textInput, "<set-?>");
    this.addTripLastNameInput = textInput;
  }

  /**
   * Leaves the map allocated for reuse and does nothing when no lookup has happened yet.
   */
  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void setAddTripRefInput(TextInput textInput) {
    Intrinsics.checkNotNullParameter(textInput, "<set-?>");
    this.addTripRefInput = textInput;
  }

  @Override
  public void setAddTripRefSelector(TabSelector tabSelector) {
    Intrinsics.checkNotNullParameter(tabSelector, "<set-?>");
    this.addTripRefSelector = tabSelector;
  }

}

/*
 * Shows a modal alert with a title, a message and up to two action buttons. It is built through
 * Companion.newInstance, which stores the four texts in the arguments bundle and keeps the two
 * callbacks in fields. The create callback runs in onCreate, before any view exists. When the view
 * is created, the widgets are looked up through a per-view cache, filled from the arguments and
 * styled, then passed to the view-created callback so callers can add listeners or change texts on
 * ready widgets. onStart resizes the dialog window, and onDestroyView drops the cached views.
 */
package app.alert;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.ui.drawable.ButtonBackground;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AlertDialogFragment extends DialogFragment
{
  public static final Companion Companion = new Companion();
  /**
   * These four widget fields stay null until onViewCreated assigns them; the getters below and
   * applyStyles throw an uninitialized-property exception if they read one before then.
   */
  public TextView alertTitle;
  public TextView alertMessage;
  public ActionButton secondaryButton;
  public ActionButton primaryButton;
  /**
   * The callbacks live only in fields, not in the arguments bundle, so an instance made with the
   * plain constructor runs neither of them.
   */
  private Function1<? super AlertDialogFragment, Unit> createCallback;
  private Function1<? super AlertDialogFragment, Unit> viewCreatedCallback;
  /**
   * Maps a view id to the View found for it; created lazily and emptied in onDestroyView so views
   * from a destroyed hierarchy are not returned for a new one.
   */
  private HashMap viewCache;
  
  private final void configureWindow()
  {
    Dialog dialog = getDialog();
    Window window;
    if (dialog == null) {
      window = null;
    } else {
      window = dialog.getWindow();
    }
    if (window != null)
    {
      // full width, wrapped height, no default window background
      window.setLayout(-1, -2);
      window.setBackgroundDrawable(null);
    }
  }
  
  public void clearViewCache()
  {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  /**
   * Returns the cached view for id, or looks it up in the current root view and caches it; returns
   * null without caching while the fragment has no view.
   */
  public View findCachedViewById(int id)
  {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    
    View cachedView = (View)viewCache.get(Integer.valueOf(id));
    View rootView;
    if (cachedView == null)
    {
      rootView = getView();
      if (rootView == null) {
        return null;
      }
      // A missing id stores null, so the next call for that id searches the root view again.
      cachedView = rootView.findViewById(id);
      viewCache.put(Integer.valueOf(id), cachedView);
    }
    return cachedView;
  }
  
  public final TextView getAlertMessage()
  {
    TextView textView = alertMessage;
    if (textView != null) {
      return textView;
    }
    Intrinsics.throwUninitializedPropertyAccessException("alertMessage");throw null;
  }
  
  public final TextView getAlertTitle()
  {
    TextView textView = alertTitle;
    if (textView != null) {
      return textView;
    }
    Intrinsics.throwUninitializedPropertyAccessException("alertTitle");throw null;
  }
  
  public final ActionButton getPrimaryButton()
  {
    ActionButton button = primaryButton;
    if (button != null) {
      return button;
    }
    Intrinsics.throwUninitializedPropertyAccessException("primaryButton");throw null;
  }
  
  public final ActionButton getSecondaryButton()
  {
    ActionButton button = secondaryButton;
    if (button != null) {
      return button;
    }
    Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");throw null;
  }
  
  /**
   * Needs all four widget fields, so it must run after onViewCreated assigns them; it styles in
   * the order title, message, primary, secondary and throws at the first unset field.
   */
  public final void applyStyles()
  {
    TextView title = alertTitle;
    if (title != null)
    {
      ViewStyler.applyStyle(title, "customTitle1Text", getContext());
      
      TextView message = alertMessage;
      if (message != null)
      {
        ViewStyler.applyStyle(message, "customMessage1Text", getContext());
        
        Button primaryBackgroundTarget = primaryButton;
        if (primaryBackgroundTarget != null)
        {
          primaryBackgroundTarget.setBackground(new ButtonBackground("", 5));
          
          ActionButton primary = primaryButton;
          if (primary != null)
          {
            ViewStyler.applyStyle(primary, "", getContext());
            
            Button secondaryBackgroundTarget = secondaryButton;
            if (secondaryBackgroundTarget != null)
            {
              secondaryBackgroundTarget.setBackground(new ButtonBackground("customBtn1SecondaryBorder", 4, ""));
              
              ActionButton secondary = secondaryButton;
              if (secondary != null)
              {
                ViewStyler.applyStyle(secondary, "", getContext());
                
                return;
              }
              
              Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");throw null;
            }
            
            Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");throw null;
          }
          
          Intrinsics.throwUninitializedPropertyAccessException("primaryButton");throw null;
        }
        
        Intrinsics.throwUninitializedPropertyAccessException("primaryButton");throw null;
      }
      
      Intrinsics.throwUninitializedPropertyAccessException("alertMessage");throw null;
    }
    
    Intrinsics.throwUninitializedPropertyAccessException("alertTitle");throw null;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment machinery adds the returned view to its container
    // itself.
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");return inflater.inflate(LayoutIds.layout_mdp_alert_dialog, container, false);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Runs before onCreateView, so the callback can work on the fragment and its arguments but not
    // on its widgets.
    Function1<? super AlertDialogFragment, Unit> callback = createCallback;
    
    if (callback != null) {
      callback.invoke(this);
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clears the cache after the base teardown so a later onViewCreated looks up the new
    // hierarchy's views.
    clearViewCache();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    configureWindow();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    
    // Each lookup must succeed; a missing id fails the not-null check, naming the view, before any
    // text is set.
    TextView titleView = (TextView)findCachedViewById(ViewIds.alert_title);
    Intrinsics.checkExpressionValueIsNotNull(titleView, "alert_title");alertTitle = titleView;
    
    TextView messageView = (TextView)findCachedViewById(ViewIds.alert_message);
    Intrinsics.checkExpressionValueIsNotNull(messageView, "alert_message");alertMessage = messageView;
    
    ActionButton primaryView = (ActionButton)findCachedViewById(ViewIds.primary_button);
    Intrinsics.checkExpressionValueIsNotNull(primaryView, "primary_button");primaryButton = primaryView;
    
    ActionButton secondaryView = (ActionButton)findCachedViewById(ViewIds.secondary_button);
    Intrinsics.checkExpressionValueIsNotNull(secondaryView, "secondary_button");secondaryButton = secondaryView;
    
    // Without arguments the widgets keep their layout texts and visibility; styling and the
    // callback still run.
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      TextView title = alertTitle;
      if (title != null)
      {
        title.setText(arguments.getString("title"));
        
        TextView message = alertMessage;
        if (message != null)
        {
          message.setText(arguments.getString("message"));
          
          ActionButton primary = primaryButton;
          if (primary != null)
          {
            // Button texts go through setTextOrHide, so a missing secondaryButtonText key, for
            // example, hides the secondary button, while title and message are set even when null.
            setTextOrHide((TextView)primary, arguments.getString("primaryButtonText"));
            
            ActionButton secondary = secondaryButton;
            if (secondary != null) {
              setTextOrHide((TextView)secondary, arguments.getString("secondaryButtonText"));
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");throw null;
            }
          }
          else
          {
            Intrinsics.throwUninitializedPropertyAccessException("primaryButton");throw null;
          }
        }
        else
        {
          Intrinsics.throwUninitializedPropertyAccessException("alertMessage");throw null;
        }
      }
      else
      {
        Intrinsics.throwUninitializedPropertyAccessException("alertTitle");throw null;
      }
    }
    
    // Styling comes after the texts and before the callback, so the callback sees the final,
    // styled widgets and can still override them.
    applyStyles();
    
    Function1<? super AlertDialogFragment, Unit> callback = viewCreatedCallback;
    if (callback != null) {
      callback.invoke(this);
    }
  }
  
  /**
   * A null or zero-length text hides the view with GONE so it takes no space; any other text is
   * set and the view is made visible again, undoing an earlier hide.
   */
  private final void setTextOrHide(TextView view, String text)
  {
    // 8 = GONE, 0 = VISIBLE
    if ((text == null) || (text.length() == 0))
    {
      view.setVisibility(View.GONE);
    }
    else
    {
      view.setText(text);
      view.setVisibility(View.VISIBLE);
    }
  }
  
  /** Dialog with these texts; cancelable, no create callback. */
  public static AlertDialogFragment newInstance(String title, String message, String positiveButtonText, String negativeButtonText, Function1<? super AlertDialogFragment, Unit> viewCreatedCallback)
  {
    return Companion.newInstance(title, message, positiveButtonText, negativeButtonText, viewCreatedCallback, null, true);
  }

  public static final class Companion
  {
    private Companion()
    {
    }
    
    // Replaces the arguments flagged in defaultsMask with their default values
    public static AlertDialogFragment newInstance(Companion companion, String title, String message, String positiveButtonText, String negativeButtonText, Function1 viewCreatedCallback, Function1 createCallback, boolean cancelable, int defaultsMask, Object marker)
    {
      // Bit 1 defaults the title, 4 the positive text and 8 the negative text, while 0x10 and 0x20
      // clear the callbacks and 0x40 forces cancelable; the message is always passed through. For
      // example, defaultsMask 0x48 keeps title, message and positive text, swaps the negative text
      // for the localized text of the negative-button key and makes the dialog cancelable.
      return companion.newInstance((defaultsMask & 1) != 0 ? LocalizationCache.getText("tx_merci_text_booking_apis_information") : title, message,
          (defaultsMask & 4) != 0 ? LocalizationCache.getText("") : positiveButtonText,
          (defaultsMask & 8) != 0 ? LocalizationCache.getText("tx_merciapps_cancel") : negativeButtonText, (defaultsMask & 0x10) != 0 ? null : viewCreatedCallback,
          (defaultsMask & 0x20) != 0 ? null : createCallback, (defaultsMask & 0x40) != 0 ? true : cancelable);
    }
    
    public final AlertDialogFragment newInstance(String title, String message, String positiveButtonText, String negativeButtonText, Function1<? super AlertDialogFragment, Unit> viewCreatedCallback, Function1<? super AlertDialogFragment, Unit> createCallback, boolean cancelable)
    {
      // A null text throws here, before any fragment is built.
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(message, "message");
      Intrinsics.checkParameterIsNotNull(positiveButtonText, "positiveButtonText");
      Intrinsics.checkParameterIsNotNull(negativeButtonText, "negativeButtonText");
      
      AlertDialogFragment fragment = new AlertDialogFragment();
      fragment.viewCreatedCallback = viewCreatedCallback;
      fragment.createCallback = createCallback;
      
      Bundle bundle = new Bundle();
      
      bundle.putString("title", title);
      bundle.putString("message", message);
      bundle.putString("primaryButtonText", positiveButtonText);
      bundle.putString("secondaryButtonText", negativeButtonText);
      
      // onViewCreated reads these four keys back, so renaming a key here means renaming it there
      // too.
      fragment.setArguments(bundle);
      fragment.setCancelable(cancelable);
      return fragment;
    }
  }
}
